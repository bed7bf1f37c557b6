package com.melsanor.ffmpeg;

/**
 * Slot 3 of the pool FFmpegExecutor binds; declared in the manifest in its own process.
 */
public class FFmpegService3 extends FFmpegBaseService {
}
