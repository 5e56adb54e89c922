/*
 * Draws progress as a filled pie slice that starts at the top and sweeps clockwise as progress
 * rises toward max. Each accepted change redraws the view, and reset returns to zero and to the
 * color read at construction. The color comes from the progressColor attribute when attributes are
 * given, else from a built-in color resource. Progress and max are saved in and restored from the
 * view's instance state through SavedState.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.dalrolio.android.R;
import com.dalrolio.android.R;

/**
 * A progress indicator drawing a pie slice over its bounds whose angle grows with the progress.
 * The slice is colored with the progressColor attribute. The maximum defaults to 100 and the
 * progress starts at 0.
 */
public class PieProgress extends CompoundButton {

    private int progressColor;
    private Paint paint;
    private RectF bounds;
    private int progress, max;

    public PieProgress(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PieProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PieProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        max = 100;
        progress = 0;
        // Resource default, replaced below when the progressColor attribute is set.
        progressColor = context.getResources().getColor(R.color.red_dark_interface);
        bounds = new RectF();
        if (attrs != null) {
            // defStyle is the default style attribute, with no fallback style resource.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PieProgress, defStyle, 0);
            progressColor = a.getColor(R.styleable.PieProgress_progressColor, progressColor);
            a.recycle();
        }

        paint = new Paint();
        paint.setColor(progressColor);
        paint.setAntiAlias(true);
    }

    public void setProgressColor(int color) {
        // Only the paint changes; progressColor keeps its constructor value, which is what reset
        // restores.
        this.paint.setColor(color);
    }

    public int getProgress() {
        return progress;
    }

    public void incrementProgress() {
        // At max the step is ignored: with max 100 and progress 100 the value stays 100.
        setProgress(progress + 1);
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        // Values above max are dropped with no redraw; a value equal to max is stored and draws a
        // full circle.
        if (progress > max) {
            return;
        }

        this.progress = progress;
        invalidate();
    }

    public void reset() {
        setProgress(0);
        setProgressColor(progressColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds follow the measured size on each draw, trimmed by half a pixel on the right and
        // bottom.
        bounds.set(0, 0, getMeasuredWidth() - 0.5f, getMeasuredHeight() - 0.5f);
        // The sweep starts at 12 o'clock (-90 degrees) and uses float maths, so progress 1 of
        // max 100 gives 3.6 degrees rather than 3.
        canvas.drawArc(bounds, -90, 360f * progress / max, true, paint);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcel = super.onSaveInstanceState();
        // With saving disabled, the superclass state is returned unchanged and nothing of the pie
        // is kept.
        if (isSaveEnabled()) {
            SavedState savedState = new SavedState(parcel);
            savedState.max = max;
            savedState.progress = progress;
            parcel = savedState;
        }
        return parcel;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any other state type goes straight to the superclass, leaving progress and max as they
        // are.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.max = savedState.max;
            this.progress = savedState.progress;
        }
    }

    public static class SavedState extends BaseSavedState {

        private int max;
        private int progress;


        public SavedState(Parcelable parcel) {
            super(parcel);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads in the same order writeToParcel writes, progress first and then max; changing
            // one order alone would swap the values.
            progress = in.readInt();
            max = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
            out.writeInt(max);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return newSavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return newSavedStateArray(size);
            }

            public SavedState newSavedState(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newSavedStateArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
