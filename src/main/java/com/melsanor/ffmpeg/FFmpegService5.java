package com.melsanor.ffmpeg;

/**
 * Slot 5 of the pool FFmpegExecutor binds; declared in the manifest in its own process.
 */
public class FFmpegService5 extends FFmpegBaseService {
}
