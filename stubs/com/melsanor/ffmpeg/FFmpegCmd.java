// Stand-in for com.melsanor.ffmpeg.FFmpegCmd, the JNI bridge to ffmpeg's native library (not available here): runs Debian's ffmpeg program instead.
package com.melsanor.ffmpeg;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegCmd {
    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Set<Process> RUNNING = ConcurrentHashMap.newKeySet();

    /**
     * Runs ffmpeg with argv (argv[0] names the program) on a thread of its own. From that thread
     * the listener hears onProgress with the seconds of media done so far (at most durationMs when
     * that is known; the callers turn it into a percentage), then onSuccess, onFailure with
     * ffmpeg's last output line, or onCancel after stop(), and last onExit.
     */
    public static void exec(final String[] argv, final long durationMs, final OnCmdExecListener listener) {
        new Thread(() -> run(argv, durationMs, listener), "ffmpeg").start();
    }

    /** Ends every ffmpeg run that is going on; their listeners hear onCancel. */
    public static void stop() {
        for (Process process : RUNNING) {
            if (RUNNING.remove(process)) {
                process.destroy();
            }
        }
    }

    private static void run(String[] argv, long durationMs, OnCmdExecListener listener) {
        List<String> command = new ArrayList<>(Arrays.asList(argv));
        command.set(0, FFMPEG);
        Process process;
        try {
            process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        } catch (IOException e) {
            listener.onFailure(e.getMessage());
            listener.onExit();
            return;
        }
        RUNNING.add(process);
        String lastLine = "";
        int exitCode = -1;
        try (Reader reader = new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8)) {
            process.getOutputStream().close();
            StringBuilder line = new StringBuilder();
            for (int c; (c = reader.read()) >= 0; ) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                } else if (line.length() > 0) {
                    lastLine = line.toString();
                    line.setLength(0);
                    Matcher matcher = TIME.matcher(lastLine);
                    if (matcher.find()) {
                        float seconds = Integer.parseInt(matcher.group(1)) * 3600
                                + Integer.parseInt(matcher.group(2)) * 60 + Float.parseFloat(matcher.group(3));
                        listener.onProgress(durationMs > 0 ? Math.min(seconds, durationMs / 1000f) : seconds);
                    }
                }
            }
            exitCode = process.waitFor();
        } catch (IOException | InterruptedException e) {
            process.destroy();
            lastLine = String.valueOf(e.getMessage());
        }
        if (!RUNNING.remove(process)) {
            listener.onCancel();
        } else if (exitCode == 0) {
            listener.onSuccess();
        } else {
            listener.onFailure(lastLine);
        }
        listener.onExit();
    }

    public interface OnCmdExecListener {
        void onSuccess();

        void onFailure(String msg);

        void onProgress(float progress);

        void onCancel();

        void onExit();
    }
}
