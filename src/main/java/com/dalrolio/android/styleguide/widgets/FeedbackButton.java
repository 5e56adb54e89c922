/*
 * Builds a horizontal, clickable toggle that holds an icon, a text label and a count, and keeps
 * their colors and backgrounds in step with a checked flag. The constructor reads styled
 * attributes, makes three tinted icon backgrounds and a layered rounded background, then adds the
 * three children and applies the count and the checked state. setChecked is the one place that
 * changes checked: it refreshes the drawable state, which onCreateDrawableState extends with the
 * checked state, swaps the icon background and text colors, and tells the listener on a real
 * change. Instance state is saved as a Bundle holding checked, color and the children's states,
 * and restore rebuilds the background from the saved color.
 */
package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dalrolio.android.R;
import com.dalrolio.android.drawables.DrawableTintUtils;
import com.dalrolio.android.savedstate.ChildrenSavedState;

/**
 * This class is an abstraction for a button with subviews for showing an icon and/or a label, and a
 * count value.
 */
@Deprecated
public class FeedbackButton extends LinearLayout implements Checkable {
	/**
	 * Merged into the drawable state while checked, so the StateListDrawable in the background
	 * picks its color-filled checked layer.
	 */
	public static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	public final TextView label;
	public final TextView countView;

	public final ImageView icon;

	/**
	 * Fill color of the checked background; it is saved and restored so initBackground can rebuild
	 * with it.
	 */
	public int color;
	public boolean checked;
	/**
	 * When false, setChecked never changes checked, so clicks and toggle leave it as it is; it
	 * stays false when no attributes are given. checked can still start true from the checked
	 * attribute.
	 */
	public boolean checkable;

	/**
	 * Unchecked text color: darker while pressed, extra light otherwise. Checked text uses
	 * checkedColor instead.
	 */
	public final ColorStateList textColorList;

	/**
	 * Icon backgrounds for the unchecked, checked and pressed looks; each is null when its icon
	 * resource id is 0.
	 */
	public final Drawable normalBackground;
	public final Drawable checkedBackground;
	public final int checkedColor;
	public final Drawable pressedBackground;

	public StateListDrawable stateDrawable;

	/** Told when the checked state changes. */
	public interface OnCheckedChangeListener {
		void onCheckedChanged(FeedbackButton buttonView, boolean isChecked);
	}

	public OnCheckedChangeListener checkedChangeListener;

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		checkedChangeListener = listener;
	}

	/** Shows the label, or hides it for an empty one. */
	public void setLabel(CharSequence text) {
		label.setText(text);
		label.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
	}

	/** Sets the checked state without telling the listener. */
	public void setCheckedSilently(boolean isChecked) {
		// The listener is detached only for this one setChecked call, so it misses this change but
		// hears later ones.
		OnCheckedChangeListener listener = checkedChangeListener;
		checkedChangeListener = null;
		setChecked(isChecked);
		checkedChangeListener = listener;
	}

	public FeedbackButton(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.feedbackButtonStyle);
	}

	public FeedbackButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		setClickable(true);
		setFocusable(true);

		// Used as the start padding of the label and the count, which puts a gap between each of
		// them and the view before it.
		int padding = (int) context.getResources().getDimension(R.dimen.default_small_gap_size);

		setShowDividers(SHOW_DIVIDER_MIDDLE);

		// -1 keeps the count hidden when no attribute sets it, as setCount treats -1.
		int count = -1;
		int textAppearance = 0;
		int countTextAppearance = 0;
		String labelText = null;

		int bgIconResId = 0;
		int bgIconCheckedResId = 0;
		if (attrs != null) {
			// Parse the attributes we got.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FEEDBACK_BUTTON, defStyle, 0);

			bgIconResId = a.getResourceId(R.styleable.FEEDBACK_BUTTON_feedbackButton_icon, bgIconResId);
			// Falls back to the unchecked icon resource, so without iconChecked the checked state
			// shows the same image tinted white.
			bgIconCheckedResId = a.getResourceId(R.styleable.FEEDBACK_BUTTON_feedbackButton_iconChecked, bgIconResId);
			labelText = a.getString(R.styleable.FEEDBACK_BUTTON_feedbackButton_label);
			count = a.getInteger(R.styleable.FEEDBACK_BUTTON_feedbackButton_count, -1);
			textAppearance = a.getResourceId(R.styleable.FEEDBACK_BUTTON_feedbackButton_textAppearance, 0);
			countTextAppearance = a.getResourceId(R.styleable.FEEDBACK_BUTTON_feedbackButton_countTextAppearance, 0);
			color = a.getColor(R.styleable.FEEDBACK_BUTTON_feedbackButton_color, androidx.core.content.ContextCompat.getColor(context, R.color.blue_regular_interface));
			checked = a.getBoolean(R.styleable.FEEDBACK_BUTTON_feedbackButton_checked, false);
			checkable = a.getBoolean(R.styleable.FEEDBACK_BUTTON_feedbackButton_checkable, false);

			a.recycle();
		} else {
			color = androidx.core.content.ContextCompat.getColor(context, R.color.blue_regular_interface);
			checked = false;
		}
		checkedColor = androidx.core.content.ContextCompat.getColor(context, R.color.white_interface);

		textColorList = new ColorStateList(
				new int[][]{
						new int[]{android.R.attr.state_pressed},
						new int[]{}
				},
				new int[]{
						androidx.core.content.ContextCompat.getColor(context, R.color.black_regular_interface),
						androidx.core.content.ContextCompat.getColor(context, R.color.black_extra_light_interface)
				}
		);

		// Three tinted copies built from the resources: gray when unchecked, black when pressed,
		// white when checked.
		normalBackground = bgIconResId == 0 ? null : tintDrawable(androidx.core.content.ContextCompat.getDrawable(context, bgIconResId), androidx.core.content.ContextCompat.getColor(context, R.color.gray_dark_interface));
		pressedBackground = bgIconResId == 0 ? null : tintDrawable(androidx.core.content.ContextCompat.getDrawable(context, bgIconResId), androidx.core.content.ContextCompat.getColor(context, R.color.black_regular_interface));
		checkedBackground = bgIconCheckedResId == 0 ? null : tintDrawable(androidx.core.content.ContextCompat.getDrawable(context, bgIconCheckedResId), androidx.core.content.ContextCompat.getColor(context, R.color.white_interface));

		// Runs before the children exist; the background needs only the color and resources.
		initBackground(context, color);

		icon = new ImageView(context);
		// Children are added in the order icon, label, count, which is their left-to-right order
		// in the row.
		addView(icon, new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		label = new TextView(context);
		if (TextUtils.isEmpty(labelText)) {
			label.setVisibility(GONE);
		} else {
			label.setVisibility(VISIBLE);
			label.setText(labelText);
		}
		label.setPadding(padding, 0, 0, 0);
		label.setTextAppearance(textAppearance);
		addView(label);

		countView = new TextView(context);
		countView.setPadding(padding, 0, 0, 0);
		countView.setTextAppearance(countTextAppearance);
		addView(countView);

		// Runs after all three children exist, because setChecked sets the icon background and the
		// label and count colors.
		setCount(count);
		setChecked(checked);
	}

	/**
	 * Set the count value displayed for this button.  If the count is -1, the count will not be shown.
	 */
	public final void setCount(int count) {
		// -1 hides the view; 10000 or more shows over_1000 with 9; 1000 to 9999 shows the
		// thousands, so 4523 gives 4; lower values, including other negatives such as -3, show as
		// plain numbers.
		if (count == -1) {
			this.countView.setVisibility(GONE);
		} else {
			String countString;
			if (count >= 10000) {
				// Cap the displayed thousands at 9.
				countString = getContext().getString(R.string.over_1000, 9);
			} else if (count >= 1000) {
				countString = getContext().getString(R.string.over_1000, count / 1000);
			} else {
				// count < 1000
				countString = Integer.toString(count);
			}
			setCountText(countString);
		}
	}

	/**
	 * Set the count string displayed for this button.
	 *
	 * @param countString A string representing some count.
	 */
	public final void setCountText(String countString) {
		// Empty or null hides the count; any other text shows it.
		if (TextUtils.isEmpty(countString)) {
			this.countView.setVisibility(View.GONE);
		} else {
			this.countView.setVisibility(View.VISIBLE);
			this.countView.setText(countString);
		}
	}

	/**
	 * The background has two layers. The first is a state list that switches between a rounded
	 * shape filled with color when checked and a white rounded shape with a gray stroke otherwise.
	 * The second is a ripple masked by a rounded shape, so it stays inside the corners. Each call
	 * replaces the whole background.
	 */
	public final void initBackground(Context context, int color) {
		int white = androidx.core.content.ContextCompat.getColor(context, R.color.white_interface);
		ColorStateList pressedTint = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(context, R.color.asg_transparent_pressed));

		stateDrawable = new StateListDrawable();
		stateDrawable.addState(new int[] { android.R.attr.state_checked }, createRoundedDrawable(context, color, false));
		stateDrawable.addState(new int[] { }, createRoundedDrawable(context, white, true));
		// Syncs the new state list to the current drawable state, so a rebuild after restore shows
		// the checked look at once.
		stateDrawable.setState(getDrawableState());

		GradientDrawable pressedDrawable = createRoundedDrawable(context, Color.BLACK, false);
		RippleDrawable pressedForeground = new RippleDrawable(pressedTint, null, pressedDrawable);

		// 250 ms fades soften checked changes; JumpableLayerDrawable lets a state jump skip them.
		stateDrawable.setEnterFadeDuration(250);
		stateDrawable.setExitFadeDuration(250);

		Drawable[] layers = new Drawable[]{stateDrawable, pressedForeground};
		LayerDrawable layerDrawable = new JumpableLayerDrawable(layers);

		setBackground(layerDrawable);
	}

	@Override
	public final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
		// Only this view takes part in the framework's id-keyed save and restore; the children's
		// states travel inside the Bundle built by onSaveInstanceState.
		dispatchThawSelfOnly(container);
	}

	@Override
	public final void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
		dispatchFreezeSelfOnly(container);
	}

	/**
	 * Returns the checked state of the button
	 *
	 * @return The checked state of the button
	 */
	@Override
	public final boolean isChecked() {
		return checked;
	}

	@Override
	public final int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved for state_checked before it is merged in.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (checked) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}

		return drawableState;
	}

	@Override
	public final void onRestoreInstanceState(Parcelable state) {
		// Expects the Bundle from onSaveInstanceState; any other Parcelable fails this cast.
		Bundle bs = (Bundle) state;

		Parcelable cs = bs.getParcelable("children");
		checked = bs.getBoolean("checked");
		color = bs.getInt("color");

		// setChecked runs before initBackground, so the rebuilt state list reads a drawable state
		// that already includes checked.
		setChecked(checked);
		initBackground(getContext(), color);

		// The framework state wrapped inside ChildrenSavedState goes to the superclass; then each
		// child restores from the shared childStates array.
		super.onRestoreInstanceState(((ChildrenSavedState) cs).getSuperState());

		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			c.restoreHierarchyState(((ChildrenSavedState) cs).childStates);
		}
	}

	@Override
	public final Parcelable onSaveInstanceState() {
		Parcelable ss = super.onSaveInstanceState();

		ChildrenSavedState cs = new ChildrenSavedState(ss);
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			c.saveHierarchyState(cs.childStates);
		}
		Bundle bs = new Bundle();
		bs.putParcelable("children", cs);
		// The keys children, checked and color must match the ones onRestoreInstanceState reads.
		bs.putBoolean("checked", checked);bs.putInt("color", this.color);

		return bs;
	}

	@Override
	public final boolean performClick() {
		// Toggles before super.performClick, so the checked-change listener runs before any click
		// listener, and the click listener sees the new state.
		setChecked(!checked);
		return super.performClick();
	}

	/**
	 * Set the checked state of the button.
	 *
	 * @param isChecked The new checked state
	 */
	@Override
	public final void setChecked(boolean isChecked) {
		// changed is false when the button is not checkable or the state is the same, so the
		// listener hears only real changes, while backgrounds and colors are reapplied on every
		// call.
		boolean changed = checkable && checked != isChecked;
		if (checkable) {
			this.checked = isChecked;
		}
		refreshDrawableState();

		if (checked) {
			icon.setBackground(checkedBackground);
			label.setTextColor(checkedColor);
			countView.setTextColor(checkedColor);
		} else {
			icon.setBackground(normalBackground);
			label.setTextColor(textColorList);
			countView.setTextColor(textColorList);
		}
		if (changed && checkedChangeListener != null) {
			checkedChangeListener.onCheckedChanged(this, isChecked);
		}
	}

	@Override
	public final void setPressed(boolean pressed) {
		super.setPressed(pressed);
		// While checked the icon keeps checkedBackground; pressing swaps between the pressed and
		// normal backgrounds only when unchecked.
		if (!checked) {
			icon.setBackground(pressed ? pressedBackground : normalBackground);
		}
	}

	/**
	 * Change the checked state of the view to the inverse of its current state
	 */
	@Override
	public final void toggle() {
		setChecked(!checked);
	}

	/**
	 * The stroke width is 1 pixel, not scaled by density; the corner radius comes from the
	 * corner_radius dimension.
	 */
	public static GradientDrawable createRoundedDrawable(Context context, int color, boolean hasStroke) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		gradientDrawable.setColor(color);
		gradientDrawable.setCornerRadius(context.getResources().getDimension(R.dimen.corner_radius));
		if (hasStroke) {
			gradientDrawable.setStroke(1, androidx.core.content.ContextCompat.getColor(context, R.color.gray_regular_interface));
		}

		return gradientDrawable;
	}

	public static Drawable tintDrawable(Drawable drawable, int tint) {
		// Null passes through unchanged; otherwise the drawable is wrapped and tinted with a copy
		// of its bounds.
		if (drawable != null) {
			Drawable wrapped = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
			drawable = DrawableTintUtils.tint(wrapped, tint, new Rect(wrapped.getBounds()));
		}
		return drawable;
	}

	public static final class JumpableLayerDrawable extends LayerDrawable {
		public JumpableLayerDrawable(Drawable[] layers) {
			super(layers);
		}

		@Override
		public final void jumpToCurrentState() {
			super.jumpToCurrentState();
			for (int i=0; i<getNumberOfLayers(); i++) {
				Drawable layer = getDrawable(i);
				layer.jumpToCurrentState();
			}
		}
	}
}
