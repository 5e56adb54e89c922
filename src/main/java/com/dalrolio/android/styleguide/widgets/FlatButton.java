package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.dalrolio.android.R;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.dalrolio.android.drawables.DrawableTintUtils;

/**
 * <p>Checkable flat button with ripple touch feedback.
 *
 * <p>Styled attributes: accent color (default blue_regular_interface), filled mode (default false),
 * toggle on click (default false), checked color (default blue_regular_interface), a padding used
 * on all sides, horizontal padding (default default_large_gap_size), vertical padding (default
 * default_base_gap_size) and drawable padding (default default_base_gap_size).
 */
@Deprecated
public class FlatButton extends AppCompatButton implements Checkable {

    /**
     * Merged into the drawable state while checked so state lists keyed on state_checked pick
     * their checked entries.
     */
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    public final int accentColor;
    public final boolean filled;
    public final boolean toggleOnClick;
    public final int checkedColor;
    public final int paddingHorizontal;
    public final int paddingVertical;
    public final int drawablePadding;

    public boolean checked;
    private int borderSize;

    public FlatButton(Context context, AttributeSet attrs) {
        // Falls back to the flatButtonStyle theme attribute so themes can restyle every instance.
        this(context, attrs, R.attr.flatButtonStyle);
    }

    public FlatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final int[][] states;
        final int[] colors;

        // Default for the accent and checked colors
        final int accentDefault = ContextCompat.getColor(context, R.color.blue_regular_interface);

        // Parse attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlatButton, defStyleAttr, R.style.FlatButton);
        // Indices follow the order of R.styleable.FlatButton, so reordering that array
        // silently reads the wrong attributes.
        accentColor = a.getColor(R.styleable.FlatButton_flatButtonAccentColor, accentDefault);
        filled = a.getBoolean(R.styleable.FlatButton_flatButtonFilled, false);
        toggleOnClick = a.getBoolean(R.styleable.FlatButton_flatButtonToggleOnClick, false);
        checkedColor = a.getColor(R.styleable.FlatButton_flatButtonCheckedColor, accentDefault);
        // A single padding value, when present, overrides both the horizontal and vertical
        // attributes.
        boolean hasCustomPadding = a.hasValue(R.styleable.FlatButton_flatButtonPadding);
        if (hasCustomPadding) {
            int padding = a.getDimensionPixelSize(R.styleable.FlatButton_flatButtonPadding, context.getResources().getDimensionPixelSize(R.dimen.default_large_gap_size));
            paddingHorizontal = padding;
            paddingVertical = padding;
        } else {
            paddingHorizontal = a.getDimensionPixelSize(R.styleable.FlatButton_flatButtonPaddingHorizontal, context.getResources().getDimensionPixelSize(R.dimen.default_large_gap_size));
            paddingVertical = a.getDimensionPixelSize(R.styleable.FlatButton_flatButtonPaddingVertical, context.getResources().getDimensionPixelSize(R.dimen.default_base_gap_size));
        }
        drawablePadding = a.getDimensionPixelSize(R.styleable.FlatButton_flatButtonDrawablePadding, context.getResources().getDimensionPixelSize(R.dimen.default_base_gap_size));

        // If text is a shade of gray and this is filled mode, use black text when pressed
        int defaultTextColor = getCurrentTextColor();
        // Only neutral grays (equal red, green and blue) in filled mode switch to black when
        // pressed; for example 0xFF808080 qualifies, 0xFF808081 does not.
        int enabledTextColor = Color.green(defaultTextColor) == Color.blue(defaultTextColor)
                && Color.green(defaultTextColor) == Color.red(defaultTextColor)
                && filled
                ? ContextCompat.getColor(getContext(), R.color.black_regular_interface)
                : defaultTextColor;

        // Define states and colors for text color
        states = new int[][]{
                // disabled
                new int[]{-android.R.attr.state_enabled},

                // pressed when not checked
                new int[]{android.R.attr.state_pressed, -android.R.attr.state_checked},

                // checked
                new int[]{android.R.attr.state_checked},

                // any other state
                new int[]{}
        };
        colors = new int[]{
                ContextCompat.getColor(getContext(), R.color.gray_regular_interface), // disabled
                enabledTextColor, // pressed and -checked
                ContextCompat.getColor(getContext(), R.color.white_interface), // checked
                defaultTextColor // any other state
        };

        // Set text color
        final ColorStateList textColor = new ColorStateList(states, colors);
        // State lists match the first entry that fits, so disabled must stay ahead of pressed and
        // checked, and the empty set must stay last.
        setTextColor(textColor);

        // Set background and touch feedback
        updateBackground();

        // Recycled only after updateBackground, which reads fields already copied out of the
        // array, not the array itself.
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured first so the height is known before deciding whether to force a square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (TextUtils.isEmpty(getText())) {
            // Without text the button is square
            setMeasuredDimension(height, height);
        } else {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // The background depends on whether text is empty, because the horizontal inset changes,
        // so it is rebuilt on every text change.
        updateBackground();
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();

        // Compound drawables are re-tinted on each state change so icons follow the text color
        // state list.
        updateCompoundDrawables(getCurrentTextColor());
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for state_checked; without it the merge could overflow the
        // array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Re-tinted here as well so icons pick up the disabled text color.
        updateCompoundDrawables(getCurrentTextColor());
    }

    @Override
    public final void setChecked(boolean checked) {
        // The drawable state is only refreshed when the value changes, which avoids redundant
        // invalidation.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }

    @Override
    public final boolean performClick() {
        // Toggled before the super call, so click listeners already see the new checked state.
        if (toggleOnClick) {
            toggle();
        }

        return super.performClick();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle ss = new Bundle();
        // The checked flag is saved alongside the superclass state inside a Bundle;
        // onRestoreInstanceState assumes that shape.
        ss.putParcelable("saved_super", superState);
        ss.putBoolean("saved_checked", checked);
        return ss;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast requires the state to come from onSaveInstanceState above; any other Parcelable
        // throws ClassCastException.
        Bundle ss = (Bundle) state;
        Parcelable superState = ss.getParcelable("saved_super");
        checked = ss.getBoolean("saved_checked");
        // The drawable state is refreshed once checked has been restored.
        super.onRestoreInstanceState(superState);
        refreshDrawableState();
    }

    /**
     * Outlines the button in its text colour, as wide as the given dimension resource (0 for none).
     */
    public final void setBorderSize(int dimenRes) {
        borderSize = dimenRes == 0 ? 0 : getResources().getDimensionPixelSize(dimenRes);
        updateBackground();
    }

    public final void updateBackground() {
        // Set background
        final Context context = getContext();
        final int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.corner_radius);
        final int insetHorizontal = context.getResources().getDimensionPixelSize(R.dimen.asg_flat_button_inset_left_right);
        final int insetVertical = context.getResources().getDimensionPixelSize(R.dimen.asg_flat_button_inset_top_bottom);
        final ColorStateList rippleColor;
        final ColorStateList backgroundColor;
        final Drawable mask;

        // Background colors
        final int grayLightInterface = ContextCompat.getColor(context, R.color.gray_light_interface);
        final int transparent = ContextCompat.getColor(context, android.R.color.transparent);

        // Get state list for ripple color
        final TypedValue typedValue = new TypedValue();
        // The ripple uses the theme's colorControlHighlight, and it is hidden (transparent) while
        // the view is disabled.
        context.getTheme().resolveAttribute(R.attr.colorControlHighlight, typedValue, true);
        rippleColor = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{}
                },
                new int[]{
                        transparent,
                        typedValue.data
                }
        );

        final int disabledColor;
        final int enabledColor;
        // Filled mode draws no background fill except when checked or disabled and checked; the
        // ripple then needs an explicit mask.
        if (filled) {
            disabledColor = transparent;
            enabledColor = transparent;
        } else {
            disabledColor = grayLightInterface;
            enabledColor = accentColor;
        }

        // Disabled entries come first so a disabled checked button shows gray light rather than
        // the checked color.
        backgroundColor = new ColorStateList(
                new int[][]{
                        // disabled and unchecked
                        new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked},
                        // disabled and checked
                        new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                        // checked
                        new int[]{android.R.attr.state_checked},
                        // any other state
                        new int[]{},
                },
                new int[]{
                        disabledColor, // disabled and unchecked
                        grayLightInterface, // disabled and checked
                        checkedColor, // checked
                        enabledColor, // any other state
                }
        );

        // Mask drawable for the touch feedback, only in filled mode.
        if (filled) {
            // The mask's white color only defines the ripple's shape; its rounded corners keep the
            // ripple inside the button's corners.
            final GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(cornerRadius);
            drawable.setColor(ContextCompat.getColor(context, android.R.color.white));
            mask = drawable;
        } else {
            // Without a mask, the ripple is bounded by the content drawable's shape.
            mask = null;
        }

        // Content drawable
        GradientDrawable contentDrawable = new GradientDrawable();
        contentDrawable.setCornerRadius(cornerRadius);
        contentDrawable.setColor(backgroundColor);
        contentDrawable.setStroke(borderSize, getCurrentTextColor());

        // RippleDrawable
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, contentDrawable, mask);

        // Apply insets
        // Use the vertical inset on all sides if text is empty.
        final int horizontalInset = TextUtils.isEmpty(getText()) ? insetVertical : insetHorizontal;
        // A button with empty text uses the vertical inset on every side, which matches the square
        // measurement.
        InsetDrawable insetDrawable = new InsetDrawable(
                rippleDrawable,
                horizontalInset,
                insetVertical,
                horizontalInset,
                insetVertical
        );

        // Apply insetDrawable
        setBackgroundDrawable(insetDrawable);

        // Set padding
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        // Update compound drawable colors
        updateCompoundDrawables(getCurrentTextColor());
    }

    /**
     * Padding set here overrides the padding from updateBackground, so it must run after that
     * call.
     */
    public final void updateCompoundDrawables(int tint) {
        // Adjust paddings for the compound drawables
        final Drawable[] compoundDrawables = getCompoundDrawables();

        if (TextUtils.isEmpty(getText())) { // If the view is empty
            setCompoundDrawablePadding(0);
            // Uses the current width, which is 0 before layout, so an empty button built in the
            // constructor gets zero padding.
            int fourthWidth = getWidth() / 4;
            setPadding(fourthWidth, 0, fourthWidth, 0);
        } else if (compoundDrawables[1] != null || compoundDrawables[3] != null){ // Top or bottom
            setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.default_small_gap_size));
            // Use the left padding on all sides
            final int paddingKeepingDrawableAtLeftEdge = getPaddingLeft();
            // Uses the left padding already set on all four sides, giving equal spacing around a
            // top or bottom icon.
            setPadding(paddingKeepingDrawableAtLeftEdge, paddingKeepingDrawableAtLeftEdge, paddingKeepingDrawableAtLeftEdge, paddingKeepingDrawableAtLeftEdge);
        } else {
            setCompoundDrawablePadding(drawablePadding);
        }

        // Set compound drawables with their respective tints
        setCompoundDrawablesWithIntrinsicBounds(
                tintDrawable(compoundDrawables[0], tint),
                tintDrawable(compoundDrawables[1], tint),
                tintDrawable(compoundDrawables[2], tint),
                tintDrawable(compoundDrawables[3], tint)
        );
    }

    public static Drawable tintDrawable(Drawable drawable, int tint) {
        if (drawable != null) {
            final Drawable currentStateDrawable = DrawableCompat.wrap(drawable);
            // The copied bounds let the tinted drawable keep its current size.
            drawable = DrawableTintUtils.tint(currentStateDrawable, tint, new Rect(currentStateDrawable.getBounds()));
        }
        return drawable;
    }

    private Integer buttonColor;

    /** The button's color (its accent color until set), drawn once {@link #refreshBackground()} runs. */
    public int getButtonColor() {
        return buttonColor == null ? accentColor : buttonColor;
    }

    public void setButtonColor(int color) {
        buttonColor = color;
    }

    /** Draws the button again in its {@link #getButtonColor() color}. */
    public void refreshBackground() {
        setBackgroundTintList(android.content.res.ColorStateList.valueOf(getButtonColor()));
    }
}
