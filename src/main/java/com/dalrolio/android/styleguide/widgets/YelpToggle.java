/*
 * A vertical layout wrapping a switch, which carries the title, and a caption, and reporting the
 * switch's checked state as its own Checkable state. Taps on the layout are passed to the switch,
 * and the switch's change callback is relayed to the single listener field. Saved state packs the
 * layout's own state and every child's hierarchy state into one Bundle under one key. Enabling
 * restyles both texts, and checking is ignored while disabled.
 */
package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.SwitchCompat;

import com.dalrolio.android.R;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.dalrolio.android.savedstate.ChildrenSavedState;

/**
 * A toggle button that displays its state in text as well as a toggled switch.
 */
@Deprecated
public class YelpToggle extends LinearLayout implements Checkable {
    public final SwitchCompat toggleSwitch;

    public final TextView captionView;

    /**
     * Text appearance resources reapplied on each enable, because disabling overwrites both text
     * colors with gray.
     */
    public final int titleStyle;
    public final int captionStyle;

    /**
     * Only hears changes made after construction, since the relay is attached as the constructor's
     * last step.
     */
    public CheckedChangeListener listener;

    public interface CheckedChangeListener {
        /**
         * Called when the checked state of the Toggle has changed.
         */
        void onCheckedChanged2(boolean isChecked);
    }

    /**
     * Restore our state and our children's state.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState; any other Parcelable fails this cast.
        // Each child then reads its own entry from the shared sparse array.
        final Bundle bundle = (Bundle) state;
        final ChildrenSavedState childrenSavedState = bundle.getParcelable("children");

        super.onRestoreInstanceState(childrenSavedState.getSuperState());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).restoreHierarchyState(childrenSavedState.childStates);
        }
    }

    /**
     * Saves only this view, so children are saved just through onSaveInstanceState. Every toggle
     * inflates children with the same ids, so saving them into the shared container could let one
     * toggle's child state overwrite another's.
     */
    @Override
    public void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /**
     * Save away our state and our children's state.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final ChildrenSavedState savedState = new ChildrenSavedState(superState);

        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).saveHierarchyState(savedState.childStates);
        }

        final Bundle bundle = new Bundle();
        bundle.putParcelable("children", savedState);

        return bundle;
    }

    /**
     * Runs the layout's own click handling, then clicks the switch, which flips it and fires the
     * relay; the result is the switch's.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        return toggleSwitch.performClick();
    }

    public YelpToggle(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.feedbackButtonStyle);
    }

    public YelpToggle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Created here but attached only at the end of the constructor.
        final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckedChanged2(isChecked);
                }
            }
        };

        View.inflate(context, R.layout.asg_yelp_toggle, this);
        setOrientation(VERTICAL);
        toggleSwitch = (SwitchCompat) findViewById(R.id.toggle_button);
        captionView = (TextView) findViewById(R.id.caption);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.YELP_TOGGLE, defStyle, defStyle);

        // With the switch not clickable, touches land on the layout, and one tap flips the switch
        // once through performClick.
        toggleSwitch.setClickable(false);
        setClickable(attributes.getBoolean(R.styleable.YELP_TOGGLE_yelpToggle_clickable, true));

        CharSequence titleView = attributes.getString(R.styleable.YELP_TOGGLE_yelpToggle_title);
        toggleSwitch.setText(titleView);

        @ColorInt int thumbOn = attributes.getColor(R.styleable.YELP_TOGGLE_yelpToggle_thumbOnColor, ContextCompat.getColor(context, R.color.blue_regular_interface));
        @ColorInt int trackOn = attributes.getColor(R.styleable.YELP_TOGGLE_yelpToggle_trackOnColor, ContextCompat.getColor(context, R.color.blue_extra_light_interface));

        // ColorStateList uses the first matching entry, so a checked switch gets the on colors
        // even when disabled; the empty set is the fallback for unchecked and enabled.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };

        int[] thumbColors = new int[]{
                thumbOn,
                ContextCompat.getColor(getContext(), R.color.gray_light_interface),
                ContextCompat.getColor(getContext(), R.color.gray_light_interface)
        };
        ColorStateList thumbTintList = new ColorStateList(states, thumbColors);

        int[] trackColors = new int[]{
                trackOn,
                ContextCompat.getColor(getContext(), R.color.gray_dark_interface),
                ContextCompat.getColor(getContext(), R.color.gray_dark_interface)
        };
        ColorStateList trackTintList = new ColorStateList(states, trackColors);

        DrawableCompat.setTintList(toggleSwitch.getThumbDrawable(), thumbTintList);
        DrawableCompat.setTintList(toggleSwitch.getTrackDrawable(), trackTintList);

        titleStyle = attributes.getResourceId(R.styleable.YELP_TOGGLE_yelpToggle_titleStyle, R.style.TitleText);

        //Set our caption text
        String captionText = attributes.getString(R.styleable.YELP_TOGGLE_yelpToggle_caption);

        // A missing or empty caption hides the caption view entirely.
        if (TextUtils.isEmpty(captionText)) {
            captionView.setVisibility(View.GONE);
        } else {
            captionView.setVisibility(View.VISIBLE);
            captionView.setText(captionText);
        }

        captionStyle = attributes.getResourceId(R.styleable.YELP_TOGGLE_yelpToggle_captionStyle, R.style.CaptionText);

        // setChecked acts only while enabled, so it runs before setEnabled: the view is still
        // enabled here, and a checked attribute applies even when the enabled attribute is false.
        setChecked(attributes.getBoolean(R.styleable.YELP_TOGGLE_yelpToggle_checked, false));
        setEnabled(attributes.getBoolean(R.styleable.YELP_TOGGLE_yelpToggle_enabled, true));
        attributes.recycle();

        // Attached after the initial setChecked, so the starting value never reaches the listener.
        toggleSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public boolean isChecked() {
        return toggleSwitch.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        // While disabled, the call is ignored and the switch keeps its state.
        if (isEnabled()) {
            toggleSwitch.setChecked(checked);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        toggleSwitch.setEnabled(enabled);

        // Enabled restores the title and caption styles; disabled paints both texts gray instead.
        if (enabled) {
            toggleSwitch.setTextAppearance(titleStyle);
            captionView.setTextAppearance(captionStyle);
        } else {
            toggleSwitch.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_dark_interface));
            captionView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_dark_interface));
        }
    }

    @Override
    public void toggle() {
        // Flips the current switch state only while enabled.
        if (isEnabled()) {
            setChecked(! toggleSwitch.isChecked());
        }
    }
}
