/*
 * Builds a checkable two-line button. The constructor inflates a layout holding a label TextView
 * and a value TextView, then fills them, and a left icon on the value, from styled attributes.
 * Checked state, the left, middle and right position flags and the checked-change listener are all
 * handed to a SpannableWidgetUtil. Its extra drawable states are merged into this view's own state
 * in onCreateDrawableState. Whenever the drawable state changes, the optional ButtonStateListener
 * is told, and the value view's compound drawables get the same state so the icon follows the
 * button's look.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.Checkable;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.SlightlyLessBrokenLinearLayout;
import com.dalrolio.android.ui.util.YelpViewMaker;

public class TwoTierButton extends SlightlyLessBrokenLinearLayout implements Checkable, SpannableWidget {

    /**
     * Assigned only after super and the inflation have run, so any drawable-state request made
     * before that sees null; onCreateDrawableState checks for this.
     */
    private final SpannableWidgetUtil spannableUtil;
    private final TextView labelView;
    private final TextView valueView;
    private ButtonStateListener stateListener;

    public TwoTierButton(Context context) {
        this(context, null);
    }

    public TwoTierButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.twoTierButtonStyle);
    }

    public TwoTierButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // inflate
        final SparseIntArray values = new SparseIntArray();
        // Maps the layout styleable key to the two-level button layout, and initViewGroup receives
        // this map as its values.
        values.put(R.styleable.YelpView_yelpLayout, R.layout.panel_two_level_button);
        YelpViewMaker.initViewGroup(this, context, attrs, defStyle, values);

        // get styled attributes
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PanelLabelValue,
                defStyle, defStyle);
        spannableUtil = new SpannableWidgetUtil(context, attrs, defStyle);

        // find views
        labelView = (TextView) findViewById(R.id.label);
        valueView = (TextView) findViewById(R.id.value);

        // set attrs on view
        setLabel(typedArray.getText(R.styleable.PanelLabelValue_label));
        setValue(typedArray.getText(R.styleable.PanelLabelValue_value));

        // set the image
        final int resourceId = typedArray.getResourceId(R.styleable.PanelLabelValue_labelIcon, 0);
        // A resource id of 0, as when labelIcon is absent, clears every compound drawable; any
        // other id puts that icon on the left of the value text.
        valueView.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
        final boolean onlyIcon = typedArray.getBoolean(R.styleable.PanelLabelValue_labelIsOnlyIcon, false);
        // With labelIsOnlyIcon set, the gap between the icon and the text is set to 0.
        if (onlyIcon) {
            valueView.setCompoundDrawablePadding(0);
        }

        // Every attribute is read above this line, because the TypedArray must not be used after
        // it is recycled.
        typedArray.recycle();
    }

    @Override
    public void setRight(boolean right) {
        spannableUtil.setRight(right);
    }

    @Override
    public void setLeft(boolean left) {
        spannableUtil.setLeft(left);
    }

    @Override
    public void setMiddle(boolean middle) {
        spannableUtil.setMiddle(middle);
    }

    public void setLabel(CharSequence label) {
        labelView.setText(label);
    }

    public void setValue(CharSequence label) {
        valueView.setText(label);
    }

    /**
     * Returns the value TextView itself rather than its text, so callers can style it directly.
     */
    public TextView getValue() {
        return valueView;
    }
    
    public TextView getLabel() {
        return labelView;
    }

    /**
     * Replaces all four compound drawables of the value view with this icon on the left; 0 removes
     * the icon.
     */
    public void setDrawable(int resId){
        valueView.setCompoundDrawablesWithIntrinsicBounds(resId,0,0,0);
    }

    /**
     * Same as the resource overload, but a null drawable removes the icon.
     */
    public void setDrawable(Drawable drawable){
        valueView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // The superclass is asked for extraSpace plus the number of extra states so the array has
        // room, and mergeDrawableStates then adds the util's states. For example, two extra states
        // with extraSpace 0 gives a super call for 2 spare slots.
        final int[] drawableState;
        if (spannableUtil == null) {
            drawableState = super.onCreateDrawableState(extraSpace);
        } else {
            int[] extraStates = spannableUtil.getExtraDrawableState(this);

            // apply extra drawable states to the superclass.
            int length = extraStates.length;
            drawableState = super.onCreateDrawableState(extraSpace + length);
            mergeDrawableStates(drawableState, extraStates);
        }
        return drawableState;
    }

    public void setOnCheckedChangeListener(final CheckedStateListener listener) {
        spannableUtil.setOnCheckedChangeListener(listener);
        refreshDrawableState();
    }

    @Override
    public void setChecked(boolean checked) {
        spannableUtil.setChecked(this, checked);
    }

    @Override
    public void setClickable(boolean clickable) {
        // Drawable state is refreshed only when clickability actually changes; setting it to its
        // current value does nothing more.
        boolean previous = isClickable();
        super.setClickable(clickable);

        if (previous != isClickable()) {
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return spannableUtil.isChecked();
    }

    @Override
    public void toggle() {
        spannableUtil.toggle(this);
    }

    @Override
    protected void drawableStateChanged() {
        // The listener is told before the compound drawables are updated and before the superclass
        // handles the change.
        if (stateListener != null) {
            stateListener.onStateChanged(this, getDrawableState());
        }

        // Each non-null compound drawable, in left, top, right, bottom order, gets this button's
        // current state and is redrawn, so the icon shows this button's pressed or checked state.
        Drawable[] drawables = valueView.getCompoundDrawables();
        if (drawables != null) {
            for (Drawable dr : drawables) {
                if (dr != null) {
                    dr.setState(getDrawableState());
                    dr.invalidateSelf();
                }
            }
        }
        super.drawableStateChanged();
    }

    /**
     * Only one listener is held; a new call replaces the previous one, and null removes it.
     */
    public void setButtonStateChangedListener(ButtonStateListener listener) {
        stateListener = listener;
    }

    /**
     * Receives the button and its full drawable state array each time that state changes.
     */
    public static interface ButtonStateListener {
        public void onStateChanged(TwoTierButton button, int[] stateList);
    }
}
