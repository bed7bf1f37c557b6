/*
 * Builds ffmpeg argument lists for extracting audio or video, muxing, mp3 conversion and plain
 * transcoding. Each list runs through FFmpegCmd.exec together with a source duration read by
 * getSourceDuration. mux and transform2Mp3 first check that each path has a dot followed by text,
 * and throw otherwise. Results reach the caller's listener, except with the listener-less execCmd,
 * which only logs them.
 */
package com.melsanor.ffmpeg;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.annotation.NonNull;

public class FFmpegUtil {
    private static final String TAG = "FFmpegUtil";
    public static final String EXTENSION_AUDIO = "(audio)";
    public static final String EXTENSION_MP3 = "(mp3)";
    public static final String EXTENSION_MUX = "(mux)";

    /**
     * The listener here only logs success, failure and progress; cancel and exit are ignored.
     */
    public static void execCmd(CmdList cmd, long duration) {
        // An empty array argument makes toArray return a new array sized to the list.
        String[] cmds = cmd.toArray(new String[0]);
        Log.i(TAG, "cmd:" + cmd);
        FFmpegCmd.exec(cmds, duration, new FFmpegCmd.OnCmdExecListener() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "onSuccess");
            }

            @Override
            public void onFailure(String errorMsg) {
                Log.e(TAG, "onFailure");
            }

            @Override
            public void onProgress(float progress) {
                Log.i(TAG, "progress : " + progress);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onExit() {

            }
        });
    }

    public static void execCmd(CmdList cmdList, long duration, FFmpegCmd.OnCmdExecListener onCmdExecListener){
        String[] cmds = cmdList.toArray(new String[cmdList.size()]);
        Log.i(TAG, "cmd:" + cmdList);
        FFmpegCmd.exec(cmds, duration, onCmdExecListener);
    }

    /**
     * 提取音频
     */
    public static void extractAudioCmd(String srcFile, String targetFile, FFmpegCmd.OnCmdExecListener onCmdExecListener) {
        // Each path is one argument, even with spaces in it.
        CmdList cmdList = new CmdList();
        // -acodec copy keeps the audio stream without re-encoding, and -vn drops the video.
        cmdList.append(new String[]{"ffmpeg", "-i", srcFile, "-acodec", "copy", "-vn", targetFile});
        // In milliseconds as MediaPlayer reports it, or 0 when the file can't be opened.
        int duration = getSourceDuration(srcFile);
        execCmd(cmdList, duration, onCmdExecListener);
    }

    /**
     * 提取视频
     */
    public static void extractVideoCmd(String srcFile, String targetFile, FFmpegCmd.OnCmdExecListener onCmdExecListener) {
        CmdList cmdList = new CmdList();
        // -vcodec copy keeps the video stream unchanged, and -an drops the audio.
        cmdList.append(new String[]{"ffmpeg", "-i", srcFile, "-vcodec", "copy", "-an", targetFile});
        int duration = getSourceDuration(srcFile);
        execCmd(cmdList, duration, onCmdExecListener);
    }

    /**
     * 合成视频
     */
    @SuppressLint("DefaultLocale")
    public static void mux(@NonNull String videoPath, @NonNull String audioPath, int duration, @NonNull String muxPath, FFmpegCmd.OnCmdExecListener onCmdExecListener) {
        String splits[];
        splits = videoPath.split("\\.");
        if (splits.length < 2) {
            throw new RuntimeException("请确保传入的文件是有格式的.");
        }
        splits = audioPath.split("\\.");
        if (splits.length < 2) {
            throw new RuntimeException("请确保传入的文件是有格式的.");
        }
        splits = muxPath.split("\\.");
        if (splits.length < 2) {
            throw new RuntimeException("请确保传入的文件是有格式的.");
        }
        // The duration passed on is read from the video file.
        int sourceDuration = getSourceDuration(videoPath);

        CmdList cmdList = new CmdList();
        // -c copy copies the streams of both inputs into muxPath without re-encoding.
        cmdList.append(new String[]{"ffmpeg", "-i", videoPath, "-i", audioPath, "-c", "copy", muxPath});
        execCmd(cmdList, sourceDuration, onCmdExecListener);
    }

    public static void transform2Mp3(@NonNull String videoFile, @NonNull String targetFile, int bitrate, FFmpegCmd.OnCmdExecListener onCmdExecListener){
        String splits[];
        splits = videoFile.split("\\.");
        if (splits.length < 2) {
            throw new RuntimeException("请确保传入的文件是有格式的.");
        }
        splits = targetFile.split("\\.");
        if (splits.length < 2) {
            throw new RuntimeException("请确保传入的文件是有格式的.");
        }
        CmdList cmdList = new CmdList();
        // Re-encodes audio only: -vn drops video, with 44100 Hz, two channels and the LAME
        // encoder. The bitrate is in kbit/s, so 128 becomes "128K". -f mp3 forces MP3 output
        // whatever targetFile's extension.
        cmdList.append(new String[]{"ffmpeg", "-i", videoFile, "-vn", "-ar", "44100", "-acodec", "libmp3lame", "-ac", "2", "-ab", bitrate+"K", "-f", "mp3", targetFile});
        int duration = getSourceDuration(videoFile);
        execCmd(cmdList, duration, onCmdExecListener);
    }

    /**
     * 转码
     */
    public static void transformCmd(String videoFile, String targetFile, FFmpegCmd.OnCmdExecListener onCmdExecListener) {
        CmdList cmdList = new CmdList();
        // With no codec options, ffmpeg picks the output format and codecs from targetFile's name.
        cmdList.append(new String[]{"ffmpeg", "-i", videoFile, targetFile});
        int duration = getSourceDuration(videoFile);
        execCmd(cmdList, duration, onCmdExecListener);
    }

    public static void stop() {
        FFmpegCmd.stop();
    }

    /**
     * Opens the file synchronously on the caller's thread and returns its length in milliseconds.
     * Any failure to open or prepare yields 0, and the player is released on both paths.
     */
    private static int getSourceDuration(String srcPath) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(srcPath);
            player.prepare();
            int duration = player.getDuration();
            return duration;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            player.release();
        }
    }
}
