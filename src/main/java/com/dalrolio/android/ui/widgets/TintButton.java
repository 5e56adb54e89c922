package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import android.util.AttributeSet;

import com.dalrolio.android.styles.StyleResources.Styleable;
import com.dalrolio.android.ui.util.CategoryResources;

/**
 * A button that tints its compound drawables with the color given by the drawableTint attribute.
 */
public class TintButton extends AppCompatButton {

    private int tintColor;

    /**
     * No single-argument constructor exists, so this button can only be inflated from XML or built
     * with an AttributeSet.
     */
    public TintButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readTintAttributes(context, attrs);
    }

    public TintButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readTintAttributes(context, attrs, defStyle);
    }

    /**
     * Read style attributes defined in {@link Styleable#TintButton}
     *
     * @param context - Context used to read style attributes
     * @param attrs   - AttributeSet containing style attributes
     */
    private void readTintAttributes(Context context, AttributeSet attrs) {
        readTintAttributes(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    /**
     * Read style attributes defined in {@link Styleable#TintButton}
     *
     * @param context  - Context used to read style attributes
     * @param attrs    - AttributeSet containing style attributes
     * @param defStyle - Theme attribute holding the default style
     */
    private void readTintAttributes(Context context, AttributeSet attrs, int defStyle) {
        // With no attrs, tintColor stays 0 and drawables are never tinted.
        if (attrs != null) {
            TypedArray typeArray = context.obtainStyledAttributes(attrs, Styleable.TintButton, defStyle, 0);

            // A color value of 0 (fully transparent) means "no tint", so a transparent tint cannot
            // be requested.
            tintColor = typeArray.getColor(Styleable.TintButton_drawableTint, 0);
            if (tintColor != 0) {
                // The drawables from XML were set by the superclass constructor before tintColor
                // was read, so they pass through untinted. Setting them again here applies the
                // tint.
                Drawable[] drawables = getCompoundDrawables();
                setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
            }

            typeArray.recycle();
        }
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top,
                                     @Nullable Drawable right, @Nullable Drawable bottom) {
        // Every path that sets compound drawables goes through this override, so drawables set
        // later are tinted as well.
        if(tintColor != 0) {
            left = CategoryResources.tintDrawable(left, tintColor);
            top = CategoryResources.tintDrawable(top, tintColor);
            right = CategoryResources.tintDrawable(right, tintColor);
            bottom = CategoryResources.tintDrawable(bottom, tintColor);
        }

        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top,
                                             @Nullable Drawable end, @Nullable Drawable bottom) {
        // The relative (start/end) setter is overridden too; otherwise drawables set this way
        // would skip the tint.
        if (tintColor != 0) {
            start = CategoryResources.tintDrawable(start, tintColor);
            top = CategoryResources.tintDrawable(top, tintColor);
            end = CategoryResources.tintDrawable(end, tintColor);
            bottom = CategoryResources.tintDrawable(bottom, tintColor);
        }
        super.setCompoundDrawablesRelative(start, top, end, bottom);
    }
}
