package com.dalrolio.android.shimmer;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.core.content.ContextCompat;

import com.dalrolio.android.R;

/**
 * Paint of the shimmer placeholders: a light band that sweeps across the view's width as the
 * progress goes from 0 to 1.
 */
public final class ShimmerShader extends Paint {
    private final int baseColor;
    private final int highlightColor;
    private int viewWidth;
    private float progress;

    public ShimmerShader(Context context) {
        super(Paint.ANTI_ALIAS_FLAG);
        baseColor = ContextCompat.getColor(context, R.color.gray_light_interface);
        highlightColor = ContextCompat.getColor(context, R.color.gray_extra_light_interface);
        setColor(baseColor);
    }

    public void setViewWidth(int width) {
        viewWidth = width;
        setProgress(progress);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (viewWidth <= 0) {
            setShader(null);
            return;
        }
        // The band starts one width left of the view and ends at its right edge.
        float start = -viewWidth + 2f * viewWidth * progress;
        setShader(new LinearGradient(start, 0f, start + viewWidth, 0f,
                new int[] {baseColor, highlightColor, baseColor}, null, Shader.TileMode.CLAMP));
    }
}
