package com.melsanor.ffmpeg;

/**
 * Slot 2 of the pool FFmpegExecutor binds; declared in the manifest in its own process.
 */
public class FFmpegService2 extends FFmpegBaseService {
}
