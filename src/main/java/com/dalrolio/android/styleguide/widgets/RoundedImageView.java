/*
 * Displays images clipped to rounded corners or, in oval mode, to a circle. onSizeChanged rebuilds
 * clipPath and borderClipPath from the view size, cornerRadius and the square-corner bits in
 * cornerFlags, and onDraw clips to clipPath when oval is false. When oval is true, onDraw converts
 * the current drawable into circular RoundedBitmapDrawables through toRoundedDrawable, wraps
 * layered drawables in RoundedLayerDrawable or RoundedTransitionDrawable, and swaps the result in
 * with setImageDrawable. Those wrapper types mark a drawable as already converted, so later draws
 * skip the conversion, and unsupported drawable types make onDraw throw IllegalArgumentException.
 */
package com.dalrolio.android.styleguide.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalrolio.android.R;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * {@link android.widget.ImageView} that 1) supports {@link StateListDrawable}s and 2) rounds
 * the corners of Bitmaps displayed within it.
 */
@Deprecated
public class RoundedImageView extends AppCompatImageView {

    /**
     * Rejects any non-null layer that is not a RoundedBitmapDrawable; null layers pass, which
     * covers toRoundedDrawable returning null for a BitmapDrawable without a bitmap.
     */
    public static void checkLayers(Drawable[] layers) {
        for (Drawable drawable : layers) {
            if ((drawable != null) && !(drawable instanceof RoundedBitmapDrawable)) {
                throw new IllegalArgumentException("Layers must all be rounded!");
            }
        }
    }

    /**
     * oval selects circular conversion in onDraw and an ellipse clip in onSizeChanged.
     */
    public boolean oval;
    public int cornerRadius;
    /**
     * Bits 1 top-left, 2 top-right, 4 bottom-left and 8 bottom-right mark corners kept square; 0
     * leaves every corner rounded.
     */
    public int cornerFlags;
    /**
     * Milliseconds handed to startTransition when a TransitionDrawable is converted.
     */
    public int transitionDuration;
    public Path clipPath;
    public Path borderClipPath;
    public RectF bounds;
    public RectF borderBounds;

    public RoundedImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by position in the ROUNDED_IMAGE_VIEW array: index 2 oval, 1 corner
        // radius, 0 transition duration, 3 corner flags.
        final TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.ROUNDED_IMAGE_VIEW, defStyleAttr,
                defStyleAttr);

        oval = styles.getBoolean(2, false);
        cornerRadius = styles.getDimensionPixelSize(1,
                getResources().getDimensionPixelSize(R.dimen.corner_radius));
        transitionDuration = styles.getInt(0, 150);

        clipPath = new Path();
        borderClipPath = new Path();
        // Width and height are still 0 here, so both rectangles get their real sizes in
        // onSizeChanged.
        bounds = new RectF(0, 0, getWidth(), getHeight());
        borderBounds = new RectF(1, 1, getWidth() - 1, getHeight() - 1);
        cornerFlags = styles.getInt(3, 0);

        styles.recycle();
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        // Non-oval drawing is clipped to the rounded-rectangle path; save and restore keep the
        // clip from leaking into later drawing on the same canvas.
        if (!oval) {
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }

        // RippleDrawable is a LayerDrawable but is excluded, and a null drawable counts as
        // supported and reaches super.onDraw unchanged.
        boolean supportedDrawable = (drawable == null)
                || (drawable instanceof BitmapDrawable)
                || (drawable instanceof RoundedBitmapDrawable)
                || (drawable instanceof ColorDrawable)
                || (drawable instanceof ShapeDrawable)
                || (drawable instanceof GradientDrawable)
                || ((drawable instanceof LayerDrawable) && !(drawable instanceof RippleDrawable))
                || (drawable instanceof StateListDrawable);

        if (!supportedDrawable) {
            throw new IllegalArgumentException("Your drawable, " + drawable.getClass().getName() +
                    ", can't be rounded (see RoundedImageView)!");
        }

        // Must come before the LayerDrawable branch: both wrappers are LayerDrawables, and without
        // this check every draw would rebuild and reset them.
        if ((drawable instanceof RoundedTransitionDrawable)
                || (drawable instanceof RoundedLayerDrawable)) {
            super.onDraw(canvas);
            return;
        }

        // State lists are not converted but clipped to clipPath, which in oval mode is the ellipse
        // built in onSizeChanged.
        if (drawable instanceof StateListDrawable) {
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }

        // Nothing is drawn in this pass; setImageDrawable installs the wrapper, which the check
        // above then draws directly on the next pass.
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numLayers = layerDrawable.getNumberOfLayers();
            Drawable[] drawableLayers = new Drawable[numLayers];
            for (int i = 0; i < numLayers; i++) {
                drawableLayers[i] = toRoundedDrawable(layerDrawable.getDrawable(i));
            }

            if (drawable instanceof TransitionDrawable) {
                TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
                // The transition starts at once, fading from the first layer to the next over
                // transitionDuration, with the original's cross-fade setting copied.
                TransitionDrawable roundedTransitionDrawable = new RoundedTransitionDrawable(drawableLayers);

                roundedTransitionDrawable.setCrossFadeEnabled(transitionDrawable.isCrossFadeEnabled());
                roundedTransitionDrawable.startTransition(transitionDuration);

                setImageDrawable(roundedTransitionDrawable);
            } else {
                final LayerDrawable roundedLayerDrawable = new RoundedLayerDrawable(drawableLayers);
                setImageDrawable(roundedLayerDrawable);
            }

            return;
        }

        // Bitmap, color, shape and gradient drawables are converted once and drawn by super.onDraw
        // in this same pass; the replacement is a RoundedBitmapDrawable, so later draws skip this
        // step.
        if (!((drawable == null) || (drawable instanceof RoundedBitmapDrawable))) {
            drawable = toRoundedDrawable(drawable);
            setImageDrawable(drawable);
        }

        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final int borderWidth = getResources().getDimensionPixelSize(R.dimen.asg_yelp_image_view_border_width);
        bounds.set(0, 0, w, h);
        // Insets the border rectangle by half the border width on each side, e.g. borderWidth 2 on
        // a 100x80 view gives (1, 1, 99, 79).
        borderBounds.set(borderWidth / 2.0f, borderWidth / 2.0f, w - (borderWidth / 2.0f), h - (borderWidth / 2.0f));

        clipPath.reset();
        borderClipPath.reset();

        if (oval) {
            // Radii of half the width and height turn the rounded rectangle into an ellipse
            // filling the view; integer division drops the half pixel, so a width of 101 gives
            // radius 50.
            clipPath.addRoundRect(bounds, w / 2, h / 2, Path.Direction.CW);
            borderClipPath.addRoundRect(borderBounds, w / 2, h / 2, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, (float) cornerRadius, (float) cornerRadius, Path.Direction.CW);
            borderClipPath.addRoundRect(borderBounds, cornerRadius, cornerRadius, Path.Direction.CW);

            // Each corner rectangle covers a quarter of the view, e.g. 100x60 gives 50x30
            // quarters, top-right at (50, 0, 100, 30).
            int halfHeight = h / 2;
            int halfWidth = w / 2;
            RectF cornerBounds = new RectF(0, 0, halfWidth, halfHeight);

            // top left corner stays square
            if (hasCornerFlag(1)) {
                // addRect adds another clockwise contour, and under Path's default winding fill
                // overlapping contours fill their union, so this corner of the clip becomes
                // square.
                clipPath.addRect(cornerBounds, Path.Direction.CW);

                // add to border path and account for border
                unionBorderPath(cornerBounds);
            }

            // top right corner stays square
            if (hasCornerFlag(2)) {
                // cornerBounds is reused, so each branch resets it with set() because an earlier
                // branch may have shrunk it for the border.
                cornerBounds.set(w - halfWidth, 0, w, halfHeight);
                clipPath.addRect(cornerBounds, Path.Direction.CW);

                // add to border path and account for border
                cornerBounds.right = cornerBounds.right - borderWidth;
                unionBorderPath(cornerBounds);
            }

            // bottom left corner stays square
            if (hasCornerFlag(4)) {
                cornerBounds.set(0, h - halfHeight, halfWidth, h);
                clipPath.addRect(cornerBounds, Path.Direction.CW);

                // add to border path and account for border
                cornerBounds.bottom = cornerBounds.bottom - borderWidth;
                unionBorderPath(cornerBounds);
            }

            // bottom right corner stays square
            if (hasCornerFlag(8)) {
                cornerBounds.set(w - halfWidth, h - halfHeight, w, h);
                clipPath.addRect(cornerBounds, Path.Direction.CW);

                // add to border path and account for border
                cornerBounds.right = cornerBounds.right - borderWidth;
                cornerBounds.bottom = cornerBounds.bottom - borderWidth;
                unionBorderPath(cornerBounds);
            }
        }
    }

    public final boolean hasCornerFlag(int flag) {
        // Bitwise test, e.g. cornerFlags 6 makes flags 2 and 4 true and flags 1 and 8 false.
        return (flag & cornerFlags) != 0;
    }

    // Marks every corner as square except the given ones.
    public final void setRoundedCorners(int[] corners) {
        // 255 sets all four corner bits, and each listed corner's bit is then cleared, e.g. {1, 8}
        // gives 246, leaving top-right and bottom-left square; the paths are built only in
        // onSizeChanged, so the change shows after the next size change.
        cornerFlags = 255;
        for (int corner : corners) {
            cornerFlags = ~corner & cornerFlags;
        }
    }

    public final void unionBorderPath(RectF bounds) {
        // The parameter shadows the bounds field; the rectangle is merged into borderClipPath with
        // Path.op union rather than as an extra contour.
        Path borderBoundsPath = new Path();
        borderBoundsPath.addRect(bounds, Path.Direction.CW);
        borderClipPath.op(borderBoundsPath, Path.Op.UNION);
    }

    public final Drawable toRoundedDrawable(Drawable drawable) {
        if (drawable instanceof RoundedBitmapDrawable) {
            return drawable;
        }

        // Returns RoundedBitmapDrawables unchanged; otherwise a bitmap is taken directly from a
        // BitmapDrawable or rendered from any other drawable.
        final int width = getWidth();
        final int height = getHeight();
        final Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Uses the drawable's own bounds, or the view size when they are empty.
            int w = drawable.getBounds().isEmpty() ? width : drawable.getBounds().width();
            int h = drawable.getBounds().isEmpty() ? height : drawable.getBounds().height();

            // Clamps each side to at least 1 pixel, since createBitmap rejects zero sizes; an
            // empty-bounds ColorDrawable in a 0x0 view becomes 1x1.
            w = (w <= 0) ? 1 : w;
            h = (h <= 0) ? 1 : h;

            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas localCanvas = new Canvas(bitmap);
            // This changes the bounds of the drawable passed in, not of a copy.
            drawable.setBounds(0, 0, localCanvas.getWidth(), localCanvas.getHeight());
            drawable.draw(localCanvas);
        }

        if (bitmap != null) {
            RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);

            // make the drawable circular: the corner radius becomes half the smaller bitmap side, so
            // a 200x100 bitmap gets radius 50 and is drawn as a circle.
            roundedDrawable.setCircular(true);

            roundedDrawable.setAntiAlias(true);

            return roundedDrawable;
        }

        return null;
    }

    /**
     * Marks a transition whose layers are already rounded, so onDraw draws it without converting
     * again.
     */
    public static final class RoundedTransitionDrawable extends TransitionDrawable {

        public RoundedTransitionDrawable(Drawable[] layers) {
            super(layers);
            checkLayers(layers);
        }
    }

    /**
     * Marks a layer drawable whose layers are already rounded, so onDraw draws it without
     * converting again.
     */
    public static final class RoundedLayerDrawable extends LayerDrawable {

        public RoundedLayerDrawable(Drawable[] layers) {
            super(layers);
            checkLayers(layers);
        }
    }
}
