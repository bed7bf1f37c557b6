package com.melsanor.ffmpeg;

public class ProcessUtils {

    /**
     * Ends the process with this pid; a service calling it with its own pid ends its own process.
     */
    public static void killProcess(int pid) {
        // Android kills only processes running under this app's uid.
        android.os.Process.killProcess(pid);
    }
}
