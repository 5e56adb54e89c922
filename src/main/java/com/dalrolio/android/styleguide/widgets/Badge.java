/*
 * A text badge drawn on a rounded GradientDrawable whose fill, stroke colour, stroke width and
 * corner radius come from BADGE style attributes, with an optional start-side icon. The
 * constructor reads these attributes, then calls setBackgroundColor to build the background. Any
 * later setBackgroundColor call rebuilds the background with the stored radius and stroke,
 * changing only the fill.
 */
package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalrolio.android.R;
import androidx.core.content.ContextCompat;

@Deprecated
public class Badge extends AppCompatTextView {
    /**
     * Not final, because setBackgroundColor replaces it on every call.
     */
    public int backgroundColor;
    public final int cornerRadius;
    public final int strokeColor;
    public final int strokeWidth;

    public Badge(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.BADGE, defStyleAttr, defStyleAttr);
        // The indices are positions in R.styleable.BADGE and must match that array's
        // order. Colours fall back to red_dark_interface.
        this.backgroundColor = attributes.getColor(R.styleable.BADGE_badge_backgroundColor, ContextCompat.getColor(context, R.color.red_dark_interface));
        this.strokeColor = attributes.getColor(R.styleable.BADGE_badge_strokeColor, ContextCompat.getColor(context, R.color.red_dark_interface));
        // Defaults to 0, which leaves the outline off in setBackgroundColor.
        this.strokeWidth = attributes.getDimensionPixelSize(R.styleable.BADGE_badge_strokeWidth, 0);
        // Falls back to the app's shared corner_radius dimension when the attribute is absent.
        this.cornerRadius = attributes.getDimensionPixelSize(R.styleable.BADGE_badge_cornerRadius, getResources().getDimensionPixelSize(R.dimen.corner_radius));
        // Must come after the stroke and radius are read, because setBackgroundColor uses them to
        // build the background.
        setBackgroundColor(this.backgroundColor);
        Drawable drawable = attributes.getDrawable(R.styleable.BADGE_badge_icon);
        if (drawable != null) {
            // A tint is applied only when the attribute is present, so an untinted icon keeps its
            // own colours.
            if (attributes.hasValue(R.styleable.BADGE_badge_iconTint)) {
                drawable.setTint(attributes.getColor(R.styleable.BADGE_badge_iconTint, ContextCompat.getColor(context, R.color.red_dark_interface)));
            }
            // Placed on the start side, which is left or right depending on layout direction, and
            // sized to its intrinsic bounds.
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.default_small_gap_size));
        }
        // Recycled after the last attribute read; the TypedArray must not be used past this point.
        attributes.recycle();
    }

    @Override
    public final void setBackgroundColor(int color) {
        this.backgroundColor = color;
        // Builds a new drawable on each call instead of changing the current background.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(this.cornerRadius);
        int width = this.strokeWidth;
        // A width of 0 or less draws no outline, so strokeColor then has no effect.
        if (width > 0) {
            gradientDrawable.setStroke(width, this.strokeColor);
        }
        gradientDrawable.setColor(this.backgroundColor);
        setBackground(gradientDrawable);
    }

    public Badge(Context context, AttributeSet attributeSet) {
        // Uses the theme's badgeStyle attribute as the default style for XML inflation.
        this(context, attributeSet, R.attr.badgeStyle);
    }
}
