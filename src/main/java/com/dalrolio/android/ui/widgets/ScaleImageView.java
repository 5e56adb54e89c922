package com.dalrolio.android.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.dalrolio.android.builders.TextBuilder;
import com.dalrolio.android.scalegestures.TapGestureListener;
import com.dalrolio.android.scalegestures.ZoomGestureListener;

/** Extends ImageView to add zoom and pan functionality */
public class ScaleImageView extends ShadowImageView {

    private static final long SCALE_ANIMATION_DURATION_MS = 200;
    /**
     * Each frame is reposted after this delay, so a 200 ms animation runs about 12 frames.
     */
    private static final long SCALE_ANIMATION_FRAME_DELAY_MS = 16; // 60 FPS

    public ScaleListener scaleListener;
    public TranslateListener translateListener;

    public int imageWidth;
    public int imageHeight;

    /** The matrix used for rendering the image */
    public Matrix matrix;

    /** Current zoom factor */
    public float scale;

    /** Minimum zoom factor (i.e. max zoom out) */
    public float minScale;

    /** Initial (base) scale factor for fitting the image to the view. */
    public float baseScale;

    /** Maximum zoom factor (i.e. max zoom in) */
    public float maxScale;

    /** Used for panning the image */
    public PointF lastTouch;

    public boolean dragging;

    /** Used for zooming the image (in and out) */
    public ScaleGestureDetector gestureScaleDetector;
    public final ScaleGestureDetector.SimpleOnScaleGestureListener scaleGestureListener = new ZoomGestureListener(this);

    /** Used for detecting non-scale gestures */
    public GestureDetector gestureDetector;

    public boolean panEnabled = true;

    public ScaleImageView(Context context) {
        super(context);
        initScaling();
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaling();
    }

    public void setScaleListener(ScaleListener listener) {
        scaleListener = listener;
    }

    public void setTranslateListener(TranslateListener listener) {
        translateListener = listener;
    }

    // Accessors used by the gesture listeners and animations
    public static float getScale(ScaleImageView view) {
        return view.scale;
    }

    public static float getBaseScale(ScaleImageView view) {
        return view.baseScale;
    }

    public static int getImageHeight(ScaleImageView view) {
        return view.imageHeight;
    }

    public static int getImageWidth(ScaleImageView view) {
        return view.imageWidth;
    }

    public static boolean isPanEnabled(ScaleImageView view) {
        return view.panEnabled;
    }

    public static TranslateListener getTranslateListener(ScaleImageView view) {
        return view.translateListener;
    }

    public static ScaleListener getScaleListener(ScaleImageView view) {
        return view.scaleListener;
    }

    public static Pair<Float, Float> getClampedTranslation(ScaleImageView view) {
        return view.computeClampedTranslation();
    }

    public static Matrix getDisplayMatrix(ScaleImageView view) {
        return view.matrix;
    }

    public static float setScale(ScaleImageView view, float scale) {
        view.scale = scale;
        return scale;
    }

    public static boolean setDragging(ScaleImageView view, boolean dragging) {
        view.dragging = dragging;
        return dragging;
    }

    public static boolean setPanEnabled(ScaleImageView view, boolean panEnabled) {
        view.panEnabled = panEnabled;
        return panEnabled;
    }

    public static void zoom(ScaleImageView view, float zoomFactor, float focusX, float focusY) {
        view.scaleAround(zoomFactor, focusX, focusY);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Uses the old scale against the new size: an image that already fit is refitted;
        // otherwise limits are recomputed and scaleAround(1) clamps scale into them.
        if (imageWidth * scale < w && imageHeight * scale < h) {
            fitToView();
        } else {
            updateScaleLimits();
            // Integer division: a 1081-pixel-wide view gives a focus of 540.
            scaleAround(1.0f, w / 2, h / 2);
            translateClamped(0, 0);
        }
    }

    /** Initializes class members for zooming and panning */
    public final void initScaling() {
        gestureScaleDetector = new ScaleGestureDetector(getContext(), scaleGestureListener);
        gestureDetector = new GestureDetector(getContext(), new TapGestureListener(this));
        matrix = new Matrix();
        matrix.setScale(1.0f, 1.0f);
        lastTouch = new PointF();
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /** Sets scale limits based on the actual image size and the view size */
    public final void updateScaleLimits() {
        // Divides by imageWidth and imageHeight, which stay 0 until setImageBitmap sees a drawable
        // with positive size.
        final float scaleWidth = (float) getWidth() / imageWidth;
        final float scaleHeight = (float) getHeight() / imageHeight;
        // like CENTER_INSIDE, fit the whole image within the view
        baseScale = Math.min(scaleWidth, scaleHeight);
        // With baseScale 0.25, scale may range from 0.075 to 0.75.
        minScale = baseScale * 0.3f; // let the image zoom out a little bit (30% of fitting the screen)
        maxScale = baseScale * 3.0f; // let the image zoom in a lot (3x of fitting the screen)
    }

    /**
     * Sets the entire image to be contained within view
     */
    public final void fitToView() {
        Drawable drawable = getDrawable();
        // Drawables without a positive intrinsic size, such as color drawables, leave the matrix
        // and scale untouched.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }

        updateScaleLimits();
        scale = baseScale;
        float newHeight = imageHeight * scale;
        // Centers the scaled image; for a 500-pixel view and 400-pixel image, offsetY is 250 - 200
        // = 50.
        float offsetY = (getHeight() / 2) - (newHeight / 2);
        float offsetX = (getWidth() / 2) - ((imageWidth * scale) / 2);
        matrix.setScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
        setImageMatrix(matrix);
    }

    /**
     * Pans the image by the specified amount, clamping the image within the view.
     * Along an axis where the image is smaller than the view, the image is centered instead.
     */
    public final void translateClamped(float deltaX, float deltaY) {
        float[] values = new float[9];
        matrix.getValues(values);

        // Sizes come from the matrix scale, not the scale field, so they match what is drawn even
        // mid-animation.
        final float imageWidth = values[Matrix.MSCALE_X] * this.imageWidth;
        final float imageHeight = values[Matrix.MSCALE_Y] * this.imageHeight;
        final float currentX = values[Matrix.MTRANS_X];
        final float currentY = values[Matrix.MTRANS_Y];

        if (imageWidth < getWidth()) {
            final int centeredX = getWidth() / 2;
            final float centerImageX = imageWidth / 2;
            // When smaller than the view, the requested delta is ignored and replaced by whatever
            // recenters the image.
            deltaX = centeredX - centerImageX - currentX;
        } else {
            final float newXPosition = currentX + deltaX;
            // Positive translation would expose a gap at the left edge, so the image is pinned at
            // x = 0.
            if (newXPosition > 0) {
                deltaX = -currentX;
            } else if (newXPosition < (getWidth() - imageWidth)) {
                deltaX = getWidth() - imageWidth - currentX;
            }
        }

        if (imageHeight < getHeight()) {
            final int centeredY = getHeight() / 2;
            final float centerImageY = imageHeight / 2;
            deltaY = centeredY - centerImageY - currentY;
        } else {
            final float newYPosition = currentY + deltaY;
            if (newYPosition > 0) {
                deltaY = -currentY;
            } else if (newYPosition < (getHeight() - imageHeight)) {
                deltaY = getHeight() - imageHeight - currentY;
            }
        }

        matrix.postTranslate(deltaX, deltaY);
        setImageMatrix(matrix);
    }

    /**
     * Moves the image back within the view bounds, without updating the displayed matrix.
     */
    public static void applyBounds(ScaleImageView view) {
        // Callers must call setImageMatrix themselves to show the result, as the animations do.
        Pair<Float, Float> coords = view.computeClampedTranslation();
        view.matrix.postTranslate(coords.first, coords.second);
    }

    /**
     * Given the current matrix, compute the transform needed to constraint the view's bounds
     *
     * @return the first/second of the pair correspond to changes needed in x and y, respectively
     */
    public final Pair<Float, Float> computeClampedTranslation() {
        float[] values = new float[9];
        matrix.getValues(values);

        final float currentX = values[Matrix.MTRANS_X];
        final float currentY = values[Matrix.MTRANS_Y];
        final float imageWidth = values[Matrix.MSCALE_X] * this.imageWidth;
        final float imageHeight = values[Matrix.MSCALE_Y] * this.imageHeight;

        float transX;
        float transY;

        // if the image is smaller than the screen, translate the image to the center. otherwise, perform bounds
        if (imageWidth < getWidth()) {
            final int centeredX = getWidth() / 2;
            final float centerImageX = imageWidth / 2;
            transX = centeredX - centerImageX - currentX;
        } else if (currentX > 0) { // the image is panning right and needs to be clamped on the left edge
            transX = -currentX;
        } else if (currentX < (getWidth() - imageWidth)) { // the image is panning left and needs to be clamped on the right edge
            transX = getWidth() - imageWidth - currentX;
        } else {
            transX = 0;
        }

        // if the image is smaller than the screen, translate the image to the center. otherwise, perform bounds
        if (imageHeight < getHeight()) {
            final int centeredY = getHeight() / 2;
            final float centerImageY = imageHeight / 2;
            transY = centeredY - centerImageY - currentY;
        } else if (currentY > 0) { // the image is panning down and needs to be clamped on the top edge
            transY = -currentY;
        } else if (currentY < (getHeight() - imageHeight)) { // the image is panning up and needs to be clamped on the bottom edge
            transY = getHeight() - imageHeight - currentY;
        } else {
            transY = 0;
        }

        return new Pair<>(transX, transY);
    }

    /**
     * Zooms the image by the specified amount
     *
     * @param zoomFactor the amount to zoom (i.e. 1.5 will make the image 50% larger)
     * @param focusX the x coordinate around which the focus should stay fixed
     * @param focusY the y coordinate around which the focus should stay fixed
     */
    public final void scaleAround(float zoomFactor, float focusX, float focusY) {
        // Clamping rewrites zoomFactor so the matrix and the scale field stay equal; at scale 0.6
        // with max 0.75, a factor of 2 becomes 1.25.
        float newScale = scale * zoomFactor;

        if (newScale > maxScale) {
            zoomFactor = maxScale / scale;
            scale = maxScale;
        } else if (newScale < minScale) {
            zoomFactor = minScale / scale;
            scale = minScale;
        } else {
            scale = newScale;
        }

        matrix.postScale(zoomFactor, zoomFactor, focusX, focusY);
        setImageMatrix(matrix);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev) {
        // Both detectors see every event, so a pinch and a tap can be handled from the same
        // stream.
        gestureScaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);

        // Only allow dragging if we are zoomed in at all
        if ((scale > baseScale) && panEnabled) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                dragging = true;
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE && dragging) {
                float dx = ev.getX() - lastTouch.x;
                float dy = ev.getY() - lastTouch.y;
                translateClamped(dx, dy);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                dragging = false;
            }

            // Update drag point for next time
            lastTouch.set(ev.getX(), ev.getY());
        }
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        float[] values = new float[9];
        matrix.getValues(values);

        final float centerX = values[Matrix.MTRANS_X];
        final float newWidth = scale * imageWidth;

        // Truncation to int means x must match the edges exactly after clamping; fractional drift
        // reads as still scrollable.
        int newWidthInt = (int) newWidth;
        int viewWidth = getWidth();

        if (newWidthInt > viewWidth) {
            int centerXInt = (int) centerX;

            // At x = 0 the left edge is showing, so scrolling toward negative direction is
            // refused.
            if (centerXInt == 0 && direction < 0) {
                return false;
            }

            // right section
            int hitRightLimit = (int) (viewWidth - newWidth);
            // At the right limit only positive direction is refused; everywhere else either
            // direction may scroll.
            return centerXInt != hitRightLimit || direction < 0;
        }

        // image fits horizontally, nothing to scroll
        return false;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);

        Drawable drawable = getDrawable();
        // A drawable without a positive size keeps the previous image dimensions.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            imageWidth = drawable.getIntrinsicWidth();
            imageHeight = drawable.getIntrinsicHeight();
        }
        fitToView();
    }

    /**
     * Animates a pan to the clamped position; panning is re-enabled only on the final frame.
     */
    public class PanAnimation implements Runnable {
        public final long startTime;
        public final float targetX;
        public final float targetY;
        public final float startX;
        public final float startY;

        public PanAnimation() {
            this.startTime = System.currentTimeMillis();

            // use the current translation to compute the final position
            final Pair<Float, Float> targetTranslations = getClampedTranslation(ScaleImageView.this);

            final float[] values = new float[9];
            getDisplayMatrix(ScaleImageView.this).getValues(values);

            // determine init translation, translations always relative to origin for simplicity
            startX = values[Matrix.MTRANS_X];
            startY = values[Matrix.MTRANS_Y];
            // Stores absolute targets so each frame can set position directly regardless of drift.
            targetX = targetTranslations.first + startX;
            targetY = targetTranslations.second + startY;
        }

        @Override
        public void run() {
            final long currentTime = System.currentTimeMillis();
            final long dt = currentTime - startTime;

            final float[] values = new float[9];
            getDisplayMatrix(ScaleImageView.this).getValues(values);
            final float currentX = values[Matrix.MTRANS_X];
            final float currentY = values[Matrix.MTRANS_Y];

            // when done, translate to exactly the position targeted and allow panning
            if (dt >= SCALE_ANIMATION_DURATION_MS) {
                // Jumps exactly to the target so rounding from earlier frames cannot leave the
                // image slightly off.
                getDisplayMatrix(ScaleImageView.this).postTranslate(targetX - currentX, targetY - currentY);
                setPanEnabled(ScaleImageView.this, true);
            } else {
                final float t = dt / (float) SCALE_ANIMATION_DURATION_MS;

                // Deltas are taken from the live matrix each frame, so frames skipped by a late
                // post still land on the right position.
                final float translateX = TextBuilder.interpolate(targetX, startX, t, startX);
                final float translateY = TextBuilder.interpolate(targetY, startY, t, startY);
                getDisplayMatrix(ScaleImageView.this).postTranslate(translateX - currentX, translateY - currentY);

                // repost the animation for the next frame
                postDelayed(this, SCALE_ANIMATION_FRAME_DELAY_MS);
            }

            setImageMatrix(getDisplayMatrix(ScaleImageView.this));
        }
    }

    /**
     * Animates scale to targetScale around a fixed pivot, then either centers the image or clamps
     * it into bounds.
     */
    public class ScaleAnimation implements Runnable {
        public final long startTime;
        public final float startScale;
        public final float targetScale;
        public final float startX;
        public final float startY;
        public final float pivotX;
        public final float pivotY;
        public final boolean centerOnFinish;

        public ScaleAnimation(float targetScale, float pivotX, float pivotY, boolean centerOnFinish) {
            startTime = System.currentTimeMillis();
            // Read from the scale field, which every frame keeps in step with the matrix by
            // posting only the ratio.
            startScale = scale;
            this.targetScale = targetScale;
            this.pivotX = pivotX;
            this.pivotY = pivotY;
            this.centerOnFinish = centerOnFinish;

            // determine init translation, translations always relative to origin for simplicity
            final float[] values = new float[9];
            getDisplayMatrix(ScaleImageView.this).getValues(values);
            startX = values[Matrix.MTRANS_X];
            startY = values[Matrix.MTRANS_Y];
        }

        @Override
        public void run() {
            final long currentTime = System.currentTimeMillis();
            final long dt = currentTime - startTime;

            // when done, snap to the target scale, center or apply bounds, and allow panning
            if (dt >= SCALE_ANIMATION_DURATION_MS) {
                // Posting targetScale / scale rather than targetScale keeps the scale already
                // applied from compounding.
                getDisplayMatrix(ScaleImageView.this).postScale(targetScale / scale, targetScale / scale, pivotX, pivotY);
                scale = targetScale;
                if (centerOnFinish) {
                    // Same centering as fitToView: the offsets put the image midpoint at the view
                    // midpoint at the target scale.
                    final float offsetX = (getWidth() / 2) - ((imageWidth * targetScale) / 2);
                    final float offsetY = (getHeight() / 2) - ((imageHeight * targetScale) / 2);

                    final float[] values = new float[9];
                    getDisplayMatrix(ScaleImageView.this).getValues(values);
                    final float currentOffsetX = values[Matrix.MTRANS_X];
                    final float currentOffsetY = values[Matrix.MTRANS_Y];
                    getDisplayMatrix(ScaleImageView.this).postTranslate(offsetX - currentOffsetX, offsetY - currentOffsetY);
                } else {
                    // Adjusts the matrix only; setImageMatrix below makes it visible.
                    applyBounds(ScaleImageView.this);
                }
                setPanEnabled(ScaleImageView.this, true);
            } else {
                final float t = dt / (float) SCALE_ANIMATION_DURATION_MS;

                final float localScale = TextBuilder.interpolate(targetScale, startScale, t, startScale);

                // At scale 0.5 moving to 0.6, the matrix is scaled by 1.2 so its total becomes
                // 0.6.
                final float scaleChange = localScale / scale;
                scale = localScale;
                getDisplayMatrix(ScaleImageView.this).postScale(scaleChange, scaleChange, pivotX, pivotY);
                if (centerOnFinish) {
                    // Offsets move from the start position toward the final centered offsets along
                    // the same t as the scale.
                    final float targetOffsetX = (getWidth() / 2) - ((imageWidth * targetScale) / 2);
                    final float targetOffsetY = (getHeight() / 2) - ((imageHeight * targetScale) / 2);
                    float[] values = new float[9];
                    getDisplayMatrix(ScaleImageView.this).getValues(values);

                    final float offsetX = TextBuilder.interpolate(targetOffsetX, startX, t, startX);
                    final float offsetY = TextBuilder.interpolate(targetOffsetY, startY, t, startY);
                    final float dx = offsetX - values[Matrix.MTRANS_X];
                    final float dy = offsetY - values[Matrix.MTRANS_Y];
                    getDisplayMatrix(ScaleImageView.this).postTranslate(dx, dy);
                } else {
                    applyBounds(ScaleImageView.this);
                }

                // repost the animation for the next frame
                postDelayed(this, SCALE_ANIMATION_FRAME_DELAY_MS);
            }
            setImageMatrix(getDisplayMatrix(ScaleImageView.this));
        }
    }

    public interface ScaleListener {}

    public interface TranslateListener {}
}
