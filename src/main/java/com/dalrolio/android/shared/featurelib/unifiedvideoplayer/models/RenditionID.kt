/*
 * Pairs the one video rendition constant with its string identifier.
 */
package com.dalrolio.android.shared.featurelib.unifiedvideoplayer.models

public enum class RenditionID(public val id: String) {
    PROGRESSIVE_VIDEO_MEDIUM("progressive_video_medium")
}
