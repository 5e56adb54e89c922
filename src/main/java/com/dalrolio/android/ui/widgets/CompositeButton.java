package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrolio.android.R;

/**
 * A button that shows a spinning animation and a button label. Control the spinning state via
 * setPending().
 *
 */
@Deprecated
public class CompositeButton extends FrameLayout {

    private final FrameLayout backgroundLayer;
    public final TextView label;
    private final ProgressBar spinner;

    // Defaults used when the XML attributes are absent
    private static final int textStyle = R.style.ButtonText;
    private static final int defaultTextColor = R.color.white_interface;
    private static final int defaultBackgroundColor = R.color.blue_regular_interface;
    private static final int defaultBorderColor = R.color.white_interface;
    private static final int defaultCornerRadius = R.dimen.corner_radius;

    // Custom styling information that will be set by developers and merged to fit the button's style.
    private int backgroundColor;
    private int textColor;
    private Drawable icon;
    private int cornerRadius;
    private int borderColor;
    private int borderWidth;
    private boolean pending;
    private boolean customBackground = false;

    public CompositeButton(Context context) {
        this(context, null);
    }

    public CompositeButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.CompositeButtonStyle);
    }

    public CompositeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate returns the root it attaches to, which is this button, so backgroundLayer is the
        // button itself.
        backgroundLayer = (FrameLayout)inflate(context, R.layout.composite_button, this);
        label = (TextView)findViewById(R.id.composite_button_text);
        spinner = (ProgressBar)findViewById(R.id.composite_button_progress_spinner);
        readAttributes(attrs, defStyleAttr);
    }

    public void setPending(boolean pending) {
        if (this.pending != pending) {
            this.pending = pending;
            refreshViews();
        }
    }

    public void setText(int stringId) {
        label.setText(stringId);
    }

    public void setText(CharSequence s) {
        label.setText(s);
    }

    public void setButtonText(CharSequence s) {
        setText(s);
    }

    /** While loading the button shows its spinner instead of its label. */
    public void setLoading(boolean loading) {
        setPending(loading);
    }

    public CharSequence getText() {
        return label.getText();
    }

    public void setTextColor(int color) {
        textColor = color;
        refreshViews();
    }

    /**
     * Sets the Drawable on the left side of the text. If null, the text will not have a drawable.
     * The icon will automatically have its color tinted to the text color.
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
        refreshViews();
    }

    /**
     * Sets the background of the button to the given Drawable.
     * If the given Drawable is null, the background is built from the colors set with
     * {@link #setBackgroundColor(int)} and {@link #setBorderColor(int)}.
     * @param background the Drawable to use for the background
     *                   or null to build the background from the colors.
     */
    @Override
    public void setBackground(Drawable background) {
        // A non-null drawable switches off the color-built background, and later color setters
        // that check the flag leave it alone.
        if (background != null) {
            super.setBackground(background);
            customBackground = false;
        }
        else {
            customBackground = true;
            updateBackground();
        }
    }

    /**
     * Set the background to a given solid color.
     * This replaces a Drawable set with {@link #setBackground(Drawable)}.
     * @param color The color for the background color.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        // Set the customBackground flag to ensure that the background is
        // constructed with the given backgroundColor.
        customBackground = true;
        updateBackground();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        // This changes are only implemented on the programatically set background.
        if (customBackground) {
            updateBackground();
        }
    }

    public void setBorderWidth(int resId) {
        borderWidth = getResources().getDimensionPixelSize(resId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int button_width = MeasureSpec.getSize(widthMeasureSpec);
        int button_height = MeasureSpec.getSize(heightMeasureSpec);
        // The spinner is sized to the smaller measured side, so it fits inside the button in
        // either orientation.
        int desiredSpinnerDiameter = Math.min(button_width, button_height);

        ViewGroup.LayoutParams params = spinner.getLayoutParams();
        params.width = desiredSpinnerDiameter;
        params.height = desiredSpinnerDiameter;
        spinner.setLayoutParams(params);
    }

    /**
     * The click is always reported as handled, whatever super returned.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    private void refreshViews() {
        spinner.setVisibility(pending ? View.VISIBLE : View.GONE);
        label.setVisibility(pending ? View.GONE : View.VISIBLE);
        // The spinner and icon are tinted with the text color so they match the label; mutate
        // keeps the tint from spreading to other users of the same drawable.
        spinner.getIndeterminateDrawable().setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        if (icon != null) {
            icon.mutate().setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        }
        label.setTextColor(textColor);
        label.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    private void updateBackground() {
        if (customBackground) {
            GradientDrawable normalBackground = new GradientDrawable();
            normalBackground.setCornerRadius(cornerRadius);
            normalBackground.setStroke(borderWidth, borderColor);
            normalBackground.setColor(backgroundColor);
            // From Lollipop, the ripple is drawn over the color background, masked by the white
            // drawable. Older versions use a state list whose pressed state puts a see-through
            // pressed layer over the normal shape.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int[] rippleColor = new int[] {getResources().getColor(R.color.transparent_pressed)};
                // An empty state array with one color makes that color the ripple color in every
                // state.
                Drawable rippleBackground = new RippleDrawable(new ColorStateList(new int[][]{}, rippleColor),
                        normalBackground,
                        new ColorDrawable(getResources().getColor(R.color.white_interface)));
                super.setBackground(rippleBackground);
            }
            else {
                GradientDrawable pressedBackground = new GradientDrawable();
                pressedBackground.setCornerRadius(cornerRadius);
                pressedBackground.setColor(getResources().getColor(R.color.transparent_pressed));
                pressedBackground.setStroke(borderWidth, borderColor);

                StateListDrawable backgrounds = new StateListDrawable();
                backgrounds.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                        new LayerDrawable(new Drawable[]{normalBackground, pressedBackground}));
                backgrounds.addState(new int[]{}, normalBackground);
                super.setBackground(backgrounds);
            }
        }
    }

    // Reads the XML attributes.
    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CompositeButton, defStyleAttr, 0);
        setAttributes(a);
    }

    private void setAttributes(TypedArray a) {
        label.setText(a.getText(R.styleable.CompositeButton_android_text));
        label.setAllCaps(a.getBoolean(R.styleable.CompositeButton_android_textAllCaps, true));
        label.setTextAppearance(getContext(), a.getResourceId(R.styleable.CompositeButton_android_textAppearance, textStyle));
        textColor = a.getColor(R.styleable.CompositeButton_android_textColor, getResources().getColor(defaultTextColor));
        // The built background is used when a background color is given in XML or when no
        // android:background is set, so a given background color wins over a given drawable.
        customBackground = a.hasValue(R.styleable.CompositeButton_compositeButton_backgroundColor) || !a.hasValue(R.styleable.CompositeButton_android_background);
        backgroundColor = a.getColor(R.styleable.CompositeButton_compositeButton_backgroundColor, getResources().getColor(defaultBackgroundColor));
        borderColor = a.getColor(R.styleable.CompositeButton_compositeButton_borderColor, getResources().getColor(defaultBorderColor));
        borderWidth = a.getDimensionPixelSize(R.styleable.CompositeButton_compositeButton_borderWidth, 0);
        cornerRadius = a.getDimensionPixelSize(R.styleable.CompositeButton_compositeButton_cornerRadius, getResources().getDimensionPixelSize(defaultCornerRadius));
        icon = a.hasValue(R.styleable.CompositeButton_compositeButton_icon) ? getResources().getDrawable(a.getResourceId(R.styleable.CompositeButton_compositeButton_icon, 0)) : null;
        pending = a.getBoolean(R.styleable.CompositeButton_compositeButton_isPending, false);
        a.recycle();

        // Views and background are drawn only after all attributes are read, since both depend on
        // several fields.
        refreshViews();
        updateBackground();
    }
}
