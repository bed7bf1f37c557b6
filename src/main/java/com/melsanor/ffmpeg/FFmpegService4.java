package com.melsanor.ffmpeg;

/**
 * Slot 4 of the pool FFmpegExecutor binds; declared in the manifest in its own process.
 */
public class FFmpegService4 extends FFmpegBaseService {
}
