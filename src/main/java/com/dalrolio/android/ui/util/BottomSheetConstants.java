package com.dalrolio.android.ui.util;

/** The timings of a bottom sheet screen's entrance: its background fading in, its sheet sliding up. */
public final class BottomSheetConstants {
    public static final long FADE_DURATION = AnimationDurations.DEFAULT_DURATION;
    public static final long SLIDE_DURATION = AnimationDurations.DEFAULT_DURATION;

    private BottomSheetConstants() {
    }
}
