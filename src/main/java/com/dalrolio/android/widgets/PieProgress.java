/*
 * Draws a filled pie wedge whose sweep is progress out of maxValue, starting at twelve o'clock,
 * over whatever the CompoundButton base draws. Both constructors route through initialize, which
 * sets the defaults and reads an optional color attribute. onDraw recomputes the wedge each time
 * from the measured size. progress and maxValue are kept across save and restore by SavedState,
 * which writes them to a Parcel; color is not saved.
 */
package com.dalrolio.android.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.dalrolio.android.R;
import com.dalrolio.android.styleable.StyleAttributes;

public class PieProgress extends CompoundButton {

    public int maxValue;
    public int progress;
    public int color;
    public Paint paint;
    public RectF arcBounds;

    public PieProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs, 0);
    }

    public PieProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    public final void initialize(Context context, AttributeSet attrs, int defStyle) {
        maxValue = 100;
        progress = 0;
        color = context.getResources().getColor(R.color.red_dark_interface);
        arcBounds = new RectF();

        // Obtain user defined values.
        if (attrs != null) {
            // Without attrs no attributes are read, so the color stays the resource default.
            TypedArray a = context.obtainStyledAttributes(attrs, StyleAttributes.PIE_PROGRESS, defStyle, 0);
            // Index 0 of StyleAttributes.PIE_PROGRESS is read as a color, and the resource color
            // is kept when the attribute is not set.
            color = a.getColor(0, color);
            // The TypedArray is returned to a shared pool here and must not be read afterwards.
            a.recycle();
        }

        // Define the paint to be used to draw the pie slice.
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds cover the measured size less half a pixel, so a 100 by 100 view gives a rectangle
        // from 0 to 99.5 on each axis.
        arcBounds.set(0, 0, getMeasuredWidth() - 0.5f, getMeasuredHeight() - 0.5f);
        // Canvas angles run clockwise from three o'clock, so -90 makes the wedge start straight
        // up.
        float startAngle = -90F;
        // Float maths keeps the fraction, so progress 1 of 3 gives 120 and progress 1 of 7 gives
        // about 51.4; maxValue 0 gives a non-finite angle.
        float computeAngle = 360f * progress / maxValue;
        // Passing true for useCenter joins the arc ends to the center, which draws a filled wedge.
        canvas.drawArc(arcBounds, startAngle, computeAngle, true, paint);
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Ensure correct class.
        if (!(parcelable instanceof SavedState)) {
            // A state of another class is handed to the base view as it is.
            super.onRestoreInstanceState(parcelable);
            return;
        }

        // Retrieve view's state from the saved state.
        SavedState ss = (SavedState) parcelable;
        // The base view gets the state that SavedState wraps, not the wrapper.
        super.onRestoreInstanceState(ss.getSuperState());
        maxValue = ss.maxValue;
        progress = ss.progress;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();

        // If saving is disabled, return the parent's parcelable as is.
        if (!isSaveEnabled()) {
            return parcelable;
        }

        // Add our view's state to the parcelable.
        SavedState ss = new SavedState(parcelable);
        ss.maxValue = maxValue;
        ss.progress = progress;
        return ss;
    }

    /**
     * Class which encapsulates the state of the {@link com.dalrolio.android.widgets.PieProgress} view.
     */
    public static class SavedState extends View.BaseSavedState {

        public int progress;
        public int maxValue;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            // Reads must follow the order in writeToParcel: progress first, then maxValue.
            progress = in.readInt();
            maxValue = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
            out.writeInt(maxValue);
        }

        /**
         * Parcelable lookup finds this static field by the name CREATOR to rebuild SavedState from
         * a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
