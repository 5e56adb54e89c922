/*
 * Base for itemized map overlays styled by the theme's mapOverlayStyle. The constructor hands a
 * themed background drawable to ItemizedOverlay as the default marker and reads whether markers
 * are anchored as pins. When text is enabled, it also keeps a text paint, a color list and the
 * background's resource id, so subclasses can build per-item markers through getBackgroundDrawable
 * and getTextAttributes.
 */
package com.dalrolio.android.ui.map;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.Pair;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;
import com.dalrolio.android.R;

public abstract class BaseItemizedOverlay<Item> extends ItemizedOverlay<OverlayItem> {
    private final boolean mOverlayAsPin;
    private final Pair<TextPaint, ColorStateList> mTextAttributes;
    protected final Context mContext;
    private final int mBaseDrawableResource;

    protected static Drawable extractBackgroundDrawable(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(null, R.styleable.MapOverlay, R.attr.mapOverlayStyle, R.attr.mapOverlayStyle);
        // MapOverlay index 2, default true, chooses bottom-center anchoring on the point over
        // centering the drawable on it.
        boolean pin = attributes.getBoolean(2, true);
        attributes.recycle();
        attributes = context.obtainStyledAttributes(null, R.styleable.FakeView, R.attr.mapOverlayStyle, R.attr.mapOverlayStyle);
        // The theme must supply this drawable, since its intrinsic size is read right away.
        Drawable drawable = attributes.getDrawable(14);
        attributes.recycle();
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (pin) {
            ItemizedOverlay.boundCenterBottom(drawable);
        } else {
            ItemizedOverlay.boundCenter(drawable);
        }
        return drawable;
    }

    protected static Pair<TextPaint, ColorStateList> extractTextAttrs(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(null, R.styleable.MapOverlay, R.attr.mapOverlayStyle, R.attr.mapOverlayStyle);
        boolean textEnabled = attributes.getBoolean(1, true);
        attributes.recycle();
        // Stays null when MapOverlay index 1 is false, which tells subclasses to build no numbered
        // markers.
        Pair<TextPaint, ColorStateList> textAttributes = null;
        if (textEnabled) {
            attributes = context.obtainStyledAttributes(null, R.styleable.TextAttrs, R.attr.mapOverlayStyle, R.attr.mapOverlayStyle);
            ColorStateList textColor = attributes.getColorStateList(2);
            // Falls back to 9.0 pixels when the theme gives no text size.
            float size = attributes.getDimension(0, 9.0f);
            attributes.recycle();
            TextPaint paint = new TextPaint();
            paint.setTextSize(size);
            textAttributes = Pair.create(paint, textColor);
        }
        return textAttributes;
    }

    public BaseItemizedOverlay(Context context) {
        super(extractBackgroundDrawable(context));
        this.mContext = context;
        this.mTextAttributes = extractTextAttrs(context);
        int viewResource = 0;
        TypedArray attributes = context.obtainStyledAttributes(null, R.styleable.MapOverlay, R.attr.mapOverlayStyle, R.attr.mapOverlayStyle);
        this.mOverlayAsPin = attributes.getBoolean(2, true);
        if (attributes.getBoolean(1, true)) {
            TypedArray fakeViewAttributes = context.obtainStyledAttributes(null, R.styleable.FakeView, R.attr.mapOverlayStyle, R.attr.mapOverlayStyle);
            // Stays 0 when text is off. The shown subclass calls getBackgroundDrawable only when
            // text attributes exist, so that 0 is never looked up there.
            viewResource = fakeViewAttributes.getResourceId(14, 0);
            fakeViewAttributes.recycle();
        }
        this.mBaseDrawableResource = viewResource;
        attributes.recycle();
    }

    protected boolean isOverlayAsPin() {
        return this.mOverlayAsPin;
    }

    protected Drawable getBackgroundDrawable() {
        // Loads the drawable from its resource id on every call, giving each caller its own
        // Drawable instance.
        return this.mContext.getResources().getDrawable(this.mBaseDrawableResource);
    }

    protected Pair<TextPaint, ColorStateList> getTextAttributes() {
        return this.mTextAttributes;
    }
}
