package com.dalrolio.android.ui.util;

import android.text.TextPaint;
import android.text.style.SuperscriptSpan;

public class TopAlignSuperscriptSpan extends SuperscriptSpan {
    private double scale = 0.5;
    protected float alignFactor = 0.0f;

    public TopAlignSuperscriptSpan() {}

    /**
     * Make a new superscript span.
     *
     * @param alignFactor value between 0 and 1, where 1 is perfectly aligned to the top of the
     *        normal text and 0 is perfectly aligned to the bottom. Defaults to 0; values
     *        outside that range are ignored.
     */
    public TopAlignSuperscriptSpan(float alignFactor) {
        // Factors outside 0 to 1 keep the default of 0.
        if (alignFactor < 0 || alignFactor > 1) {
            return;
        }
        this.alignFactor = alignFactor;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        float originalTop = tp.ascent();
        // Superscript text is drawn at half the surrounding size.
        tp.setTextSize((float)(tp.getTextSize() * scale));

        float newTop = tp.getFontMetrics().ascent;
        // The shift is (1 - alignFactor) * (originalTop - newTop) plus the existing shift. For
        // ascents of -20 and -10, a factor of 0 adds -10, and a factor of 1 adds nothing.
        int newBaselineShift = (int)(originalTop - alignFactor * originalTop - (newTop - alignFactor * newTop) + tp.baselineShift);

        tp.baselineShift = newBaselineShift;
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        // Measuring applies the same size and shift as drawing, so the line layout matches what is
        // drawn.
        updateDrawState(tp);
    }
};
