package com.melsanor.ffmpeg;

/**
 * Slot 1 of the pool FFmpegExecutor binds; declared in the manifest in its own process.
 */
public class FFmpegService1 extends FFmpegBaseService {
}
