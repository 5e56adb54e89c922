/*
 * Keeps a text view's compound drawables tinted with its text color once that color has been set
 * explicitly, either from the custom text color attribute at inflation or through
 * setTextColor(int). applyTextColor records the color in textColor, applies it to the text, and
 * then passes the current drawables back through the overridden setCompoundDrawables or
 * setCompoundDrawablesRelative. Those setters tint each of the four drawables through
 * DrawableTintUtils whenever textColor differs from the Integer.MAX_VALUE marker. Drawables set
 * later go through the same setters, so they get the last recorded color.
 */
package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalrolio.android.R;
import com.dalrolio.android.drawables.DrawableTintUtils;

/**
 * A {@link android.widget.TextView} which tints all its compound Drawables with the text color (if the text color
 * has been explicitly set).
 */
@Deprecated
public class CaptionTextView extends AppCompatTextView {

    // Integer.MAX_VALUE means that no text color has been set explicitly.
    public int textColor = Integer.MAX_VALUE;

    // Stays false while the base constructor runs, before the field initializers above apply.
    private boolean initialized = true;

    /**
     * Uses the captionTextViewStyle theme attribute as the default style for views inflated from
     * XML.
     */
    public CaptionTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.captionTextViewStyle);
    }

    public CaptionTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            // R.style.CaptionTextView supplies values that neither the XML nor the theme style
            // provides.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CAPTION_TEXT_VIEW, defStyle,
                    R.style.CaptionTextView);

            // Integer.MAX_VALUE as the default means a missing attribute leaves textColor unset
            // and the drawables untinted.
            final int color = a.getColor(R.styleable.CAPTION_TEXT_VIEW_captionTextView_textColor, Integer.MAX_VALUE);
            if (color != Integer.MAX_VALUE) {
                applyTextColor(color);
            }

            a.recycle();
        }
    }

    /**
     * Routing plain int colors through applyTextColor means setting the color in code also retints
     * the drawables, and final keeps subclasses from bypassing that.
     */
    @Override
    public final void setTextColor(final int color) {
        applyTextColor(color);
    }

    public final void applyTextColor(final int color) {
        textColor = color;
        super.setTextColor(color);
        final Drawable[] drawables = getCompoundDrawables();

        // Only the four absolute slots are scanned here; relative drawables are checked only when
        // all four are empty.
        boolean hasDrawable = false;
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                hasDrawable = true;
                break;
            }
        }

        if (hasDrawable) {
            // Re-setting the same drawables is what tints them, because the overridden setter
            // wraps each one with the new color.
            setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        } else {
            final Drawable[] rtlDrawables = getCompoundDrawablesRelative();

            boolean hasRtlDrawable = false;
            for (Drawable drawable : rtlDrawables) {
                if (drawable != null) {
                    hasRtlDrawable = true;
                    break;
                }
            }

            if (hasRtlDrawable) {
                setCompoundDrawablesRelative(rtlDrawables[0], rtlDrawables[1], rtlDrawables[2], rtlDrawables[3]);
            }
        }
    }

    @Override
    public final void setCompoundDrawables(final Drawable drawLeft,
                                           final Drawable drawTop,
                                           final Drawable drawRight,
                                           final Drawable drawBottom) {
        // During the base constructor the initializers have not run, so textColor is 0 rather than
        // Integer.MAX_VALUE; without this guard, drawables the base constructor sets would be
        // tinted with color 0.
        if (!initialized) {
            super.setCompoundDrawables(drawLeft, drawTop, drawRight, drawBottom);
            return;
        }
        super.setCompoundDrawables(
                textColor != Integer.MAX_VALUE ? DrawableTintUtils.tint(drawLeft, textColor) : drawLeft,
                textColor != Integer.MAX_VALUE ? DrawableTintUtils.tint(drawTop, textColor) : drawTop,
                textColor != Integer.MAX_VALUE ? DrawableTintUtils.tint(drawRight, textColor) : drawRight,
                textColor != Integer.MAX_VALUE ? DrawableTintUtils.tint(drawBottom, textColor) : drawBottom);
    }

    @Override
    public final void setCompoundDrawablesRelative(final Drawable drawStart,
                                                   final Drawable drawTop,
                                                   final Drawable drawEnd,
                                                   final Drawable drawBottom) {
        // Same guard as setCompoundDrawables, for the start and end slots.
        if (!initialized) {
            super.setCompoundDrawablesRelative(drawStart, drawTop, drawEnd, drawBottom);
            return;
        }
        super.setCompoundDrawablesRelative(
                textColor != Integer.MAX_VALUE ? DrawableTintUtils.tint(drawStart, textColor) : drawStart,
                textColor != Integer.MAX_VALUE ? DrawableTintUtils.tint(drawTop, textColor) : drawTop,
                textColor != Integer.MAX_VALUE ? DrawableTintUtils.tint(drawEnd, textColor) : drawEnd,
                textColor != Integer.MAX_VALUE ? DrawableTintUtils.tint(drawBottom, textColor) : drawBottom);
    }

}
