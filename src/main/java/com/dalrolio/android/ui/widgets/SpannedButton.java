package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Checkable;

import com.dalrolio.android.R;

/**
 * A checkable Button that can be marked as the left, middle or right part of a row of
 * buttons, so its drawable state can change to be visually unified with nearby buttons.
 */
public class SpannedButton extends Button implements SpannableWidget, Checkable {

    private SpannableWidgetUtil mUtil;

    /**
     * Creates a new SpannedButton.
     *
     * @param context the default context from the superclass to create the buttons
     * @param attrs the default Android button attributes
     * @param defStyle the default style
     */
    public SpannedButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // mUtil exists only after super returns, so the state is refreshed here to include the
        // span states.
        mUtil = new SpannableWidgetUtil(context, attrs, defStyle);
        
        refreshDrawableState();
    }

    public SpannedButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.spannedButtonStyle);
    }

    public SpannedButton(Context context) {
        this(context, null);
    }

    @Override
    public void setRight(boolean isRight) {
        mUtil.setRight(isRight);
    }

    @Override
    public void setLeft(boolean isLeft) {
        mUtil.setLeft(isLeft);
    }

    @Override
    public void setMiddle(boolean isMiddle) {
        mUtil.setMiddle(isMiddle);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState;
        if (mUtil == null) {
            // onCreateDrawableState is called in the super constructor, before mUtil
            // is initialized.
            drawableState = super.onCreateDrawableState(extraSpace);
        } else {
            // Space is reserved for the extra states before super builds the array, so merging
            // them afterwards fits.
            extraSpace = mUtil.getExtraStates(extraSpace);
            drawableState = super.onCreateDrawableState(extraSpace);
            int[][] statesToMerge = mUtil.getStatesToMerge();
            for (int[] i : statesToMerge) {
                mergeDrawableStates(drawableState, i);
            }
        }
        return drawableState;
    }

    @Override
    public boolean isChecked() {
        // Checked state lives in mUtil, not in Button.
        return mUtil.isChecked();
    }

    @Override
    public void setChecked(boolean isChecked) {
        mUtil.setChecked(this, isChecked);
    }

    @Override
    public void toggle() {
        mUtil.toggle(this);
    }

    @Override
    public boolean performClick() {
        // mUtil handles the click first, which may change the checked state, before the click
        // listeners run.
        mUtil.onClick(this);
        return super.performClick();
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        mUtil.setOnCheckedChangeListener(l);
    }
}
