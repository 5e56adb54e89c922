/*
 * Draws a horizontal place-in-line track: a filled portion up to the current progress, a start
 * marker with a fading ring, a pulsing dot at the current spot, and an end marker that becomes a
 * completed image once progress covers the track. onMeasure fixes the track ends, other classes
 * write progressOffset, and the animators only update fields that onDraw reads on its next pass. A
 * handler loop replays the fade-then-ring pulse one second after each ring animation ends.
 */
package com.dalrolio.android.ui.activities.reservations.placeinline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class PlaceInLineProgressView extends View {
    private Paint progressPaint = new Paint();
    private Paint ringPaint = new Paint();
    private Paint trackPaint = new Paint();
    private int toggleState;
    Bitmap startBitmap;
    private Bitmap endBitmap;
    private Bitmap completeBitmap;
    Bitmap dotBitmap;
    private Bitmap dotPulseBitmap;
    float progressOffset;
    float bufferOffset;
    float secondaryX;
    private float ringRadius;
    private float secondaryRadius;
    float trackEnd;
    float trackStart;
    int stateIndex;
    int currentIndex;

    Handler handler;
    Runnable restartRunnable;

    ValueAnimator primaryAnimator;
    ValueAnimator fadeAnimator;
    ValueAnimator ringAnimator;
    ValueAnimator expandAnimator;

    AnimatorSet sequenceAnimator;
    AnimatorSet idleAnimator;

    public PlaceInLineProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        stateIndex = 9;
        primaryAnimator = null;
        ringAnimator = null;
        expandAnimator = null;
        fadeAnimator = null;

        progressPaint.setColor(ContextCompat.getColor(context, com.dalrolio.android.resources.R.color.place_in_line_progress));

        ringPaint.setColor(ContextCompat.getColor(context, com.dalrolio.android.resources.R.color.place_in_line_progress));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(10);

        trackPaint.setColor(ContextCompat.getColor(context, com.dalrolio.android.resources.R.color.place_in_line_track));

        endBitmap = BitmapFactory.decodeResource(getResources(), com.dalrolio.android.resources.R.drawable.place_in_line_end);
        // Scaled to the end image's size so it can take the end marker's place in onDraw with the
        // same centering offsets.
        completeBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), com.dalrolio.android.resources.R.drawable.place_in_line_complete), endBitmap.getWidth(), endBitmap.getHeight(), true);
        startBitmap = BitmapFactory.decodeResource(getResources(), com.dalrolio.android.resources.R.drawable.place_in_line_start);
        dotBitmap = BitmapFactory.decodeResource(getResources(), com.dalrolio.android.resources.R.drawable.place_in_line_dot);
        // The pulse frame is the same dot decoded again and shrunk by 8 px in width and height, so
        // a 40 by 40 dot gives a 32 by 32 pulse.
        dotPulseBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), com.dalrolio.android.resources.R.drawable.place_in_line_dot), dotBitmap.getWidth() - 8, dotBitmap.getHeight() - 8, true);

        // Integer division, so an odd width such as 41 gives 20; these starting radii are also the
        // zero points for the ring alpha in onDraw.
        ringRadius = startBitmap.getWidth() / 2;
        secondaryRadius = dotBitmap.getWidth() / 2;

        handler = new Handler();

        restartRunnable = new Runnable() {
            @Override
            public final void run() {
                // Starts a new fade-then-ring pass only when neither the primary nor the ring
                // animator is running and progress has not reached the full track length; a fresh
                // AnimatorSet is built for each pass.
                if (!primaryAnimator.isRunning() && !ringAnimator.isRunning()
                        && Math.abs(progressOffset) != Math.abs(trackEnd - trackStart)) {
                    sequenceAnimator = new AnimatorSet();
                    sequenceAnimator.playSequentially(fadeAnimator, ringAnimator);
                    sequenceAnimator.start();
                }
            }
        };

        // Grows the start ring from 20 to 80 px beyond the start image's half width as fixed at
        // construction; onDraw turns that growth into alpha 60 down to 0.
        expandAnimator = ValueAnimator.ofFloat(ringRadius + 20, ringRadius + 80);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                ringRadius = ((Float) animation.getAnimatedValue());
            }
        });
        expandAnimator.setDuration(500);

        ringAnimator = ValueAnimator.ofFloat(secondaryRadius + 20, secondaryRadius + 80);
        ringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                secondaryRadius = (Float) animation.getAnimatedValue();
            }
        });
        ringAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                // Removing first keeps at most one restart pending, so repeated ends do not stack
                // cycles; the next pass is tried one second later.
                handler.removeCallbacks(restartRunnable);
                handler.postDelayed(restartRunnable, 1000);
            }
        });
        ringAnimator.setDuration(500);

        // While the state is 8 the smaller pulse bitmap is drawn
        fadeAnimator = ValueAnimator.ofInt(8, 8, 0);
        // Keyframes 8, 8, 0 hold the value at 8 for the first half of the animation's progress,
        // then step down through 7 to 0, so the pulse frame shows only briefly before the normal
        // dot returns.
        fadeAnimator.setDuration(300);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                toggleState = (Integer) animation.getAnimatedValue();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division of the width: 1300 px gives trackStart 100 and trackEnd 1200, leaving
        // equal margins for the start and end images.
        trackStart = getMeasuredWidth() / 13;
        trackEnd = getMeasuredWidth() - trackStart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float progressBottom = (float) (canvas.getHeight() / 2);

        float traceBottom = progressBottom - 10;
        float traceTop = progressBottom + 10;

        canvas.drawRect(trackStart, traceBottom, trackEnd, traceTop, trackPaint);

        // Clamps the fill's right edge: zero progress leaves it at trackStart, an absolute
        // progress at least the track length snaps it to trackEnd, and otherwise progressOffset
        // itself is the edge. With the 1300 px example, offset 500 fills 100 to 500 and offset
        // 1100 fills to 1200.
        float rightOffset = Math.abs(progressOffset) <= 0.0f ? trackStart
                : (Math.abs(trackEnd - trackStart) - Math.abs(progressOffset)) <= 0.0f ? trackEnd : progressOffset;

        canvas.drawRect(trackStart, traceBottom, rightOffset, traceTop, progressPaint);

        // Alpha falls as the ring grows past the image's half width: 80 with no growth, 60 at 20
        // px, 0 at 80 px.
        ringPaint.setAlpha((int) (80 - (ringRadius - (startBitmap.getWidth() / 2))));

        canvas.drawCircle(trackStart, progressBottom, ringRadius, ringPaint);
        canvas.drawBitmap(startBitmap, trackStart - (startBitmap.getWidth() / 2),
                progressBottom - (startBitmap.getHeight() / 2), progressPaint);

        // While progress is short of the full length, the dot and the plain end image are drawn;
        // otherwise the completed image stands in for the end marker and no dot appears.
        if ((Math.abs(trackEnd - trackStart) - Math.abs(progressOffset)) > 0.0f) {
            // The dot and its ring, drawn 15 px inside the animated radius, appear only for
            // positive progress, at the x held in secondaryX.
            if (progressOffset > 0) {
                ringPaint.setAlpha((int) (80 - (secondaryRadius - (dotBitmap.getWidth() / 2))));

                canvas.drawCircle(secondaryX, progressBottom, secondaryRadius - 15.0f, ringPaint);

                if (toggleState == 8) {
                    canvas.drawBitmap(dotPulseBitmap, secondaryX - (dotPulseBitmap.getWidth() / 2),
                            progressBottom - (dotPulseBitmap.getHeight() / 2), progressPaint);
                } else {
                    canvas.drawBitmap(dotBitmap, secondaryX - (dotBitmap.getWidth() / 2),
                            progressBottom - (dotBitmap.getHeight() / 2), progressPaint);
                }
            }

            canvas.drawBitmap(endBitmap, trackEnd - (endBitmap.getWidth() / 2),
                    progressBottom - (endBitmap.getHeight() / 2), progressPaint);
        } else {
            canvas.drawBitmap(completeBitmap, trackEnd - (endBitmap.getWidth() / 2),
                    progressBottom - (endBitmap.getHeight() / 2), progressPaint);
        }
    }
}
