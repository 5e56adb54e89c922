package com.dalrolio.android.mediaupload

/**
 * Represents the subset of supported pixel formats.
 *
 * @param fFmpegArgName The argument name used by FFmpeg to specify this pixel format.
 */
internal enum class PixelFormat(private val fFmpegArgName: String) {
    YUV420P("yuv420p");

    /**
     * Returns the FFmpeg argument name, so the constant can be interpolated straight into a
     * command line.
     */
    override fun toString(): String {
        return fFmpegArgName
    }
}
