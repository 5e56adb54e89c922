package com.dalrolio.android.styleguide.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.dalrolio.android.styleguide.R;

/**
 * Extends FlatButton with toggle behavior. Toggle flat button has separate compound drawables and
 * colors for when it is in the "active" (checked) state and for when it is in the inactive state.
 *
 * To style your toggle flat button for when it is checked or active:
 * - use app:toggle_flat_button_drawableLeft|Top|Right|Bottom="" for the compound drawables.
 *
 * - use app:toggle_flat_button_activeBorderColor|activeTextColor|activeIconColor|activeBackgroundColor
 *   for the colors.
 *
 * The inactive state uses the button's regular styles.
 */
public class ToggleFlatButton extends FlatButton implements Checkable {

  public interface OnToggleListener {

    /**
     * Called when button is toggled.
     *
     * @param button the widget in which the item is clicked
     * @param checked the interpretation allowed by this is the same as {@link Checkable#isChecked} -
     *       whether the item is active
     */
    void onToggled(ToggleFlatButton button, boolean checked);
  }
  private boolean checked;
  private OnToggleListener toggleListener;
  private int inactiveBackgroundColor;
  private int inactiveBorderColor;
  private int inactiveTextColor;
  private int inactiveIconColor;
  private Drawable[] inactiveDrawables;
  private int activeBackgroundColor;
  private int activeBorderColor;
  private int activeTextColor;
  private int activeIconColor;
  private Drawable[] activeDrawables;
  private float touchX;
  private float touchY;

  public ToggleFlatButton(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.toggleFlatButtonStyle);
  }

  /**
   * The third argument is a style attribute: it is passed as both defStyleAttr and defStyleRes
   * when reading the toggle attributes, while the superclass always gets flatButtonStyle.
   */
  public ToggleFlatButton(Context context, AttributeSet attrs, int defStyleRes) {
    super(context, attrs, R.attr.flatButtonStyle);

    // get attributes
    TypedArray ta = context.obtainStyledAttributes(
        attrs, R.styleable.ToggleFlatButton, defStyleRes, defStyleRes);
    activeBackgroundColor = ta.getColor(
        R.styleable.ToggleFlatButton_toggle_flat_button_activeBackgroundColor,
        ContextCompat.getColor(context, R.color.green_regular_interface));
    activeBorderColor = ta.getColor(
        R.styleable.ToggleFlatButton_toggle_flat_button_activeBorderColor,
        ContextCompat.getColor(context, R.color.white_interface));
    activeTextColor = ta.getColor(
        R.styleable.ToggleFlatButton_toggle_flat_button_activeTextColor,
        ContextCompat.getColor(context, R.color.white_interface));
    activeIconColor = ta.getColor(
        R.styleable.ToggleFlatButton_toggle_flat_button_activeIconColor,
        ContextCompat.getColor(context, R.color.white_interface));
    // Must run before any applyCheckedState call, which indexes activeDrawables[0..3].
    loadDrawables(context, ta);

    // set default styles as inactive styles
    inactiveBackgroundColor = getBackgroundColor();
    inactiveBorderColor = getBorderColor();
    inactiveTextColor = getTextColor();
    inactiveIconColor = getIconColor();
    // Captured once here as a fallback; applyCheckedState refreshes these just before switching to
    // active, so later changes made while inactive are kept.
    inactiveDrawables = getCompoundDrawables();

    // Installed through super because the overridden setters below always throw.
    setupListeners();

    ta.recycle();
  }

  /**
   * Sets the toggle button touch click listener. It should be set to know when the button changes
   * state.
   *
   * @param Listener the listener to be called when toggle flat button is toggled.
   */
  public void setToggleFlatButtonClickListener(OnToggleListener Listener) {
    this.toggleListener = Listener;
  }

  @Override
  public void setOnClickListener(View.OnClickListener listener) {
    // Clicks drive the toggle state, so replacing this listener would stop toggling.
    throw new RuntimeException("This button already has a default click listener. If you" +
        "want to add a new listener to it, use setToggleFlatButtonClickListener.");
  }

  @Override
  public void setOnTouchListener(View.OnTouchListener listener) {
    // The touch listener records the position used for the ripple hotspot.
    throw new RuntimeException("This button already has a default touch listener. If you" +
        "want to add a new listener to it, use setToggleFlatButtonTouchListener");
  }

  private Drawable loadDrawable(Context context, int drawableResId) {
    // An id of 0 means the attribute was not set, giving a null drawable for that side.
    return drawableResId != 0 ? ContextCompat.getDrawable(context, drawableResId) : null;
  }

  /**
   * Sets an active or inactive icon color, backgroundColor and border color depending on the
   * active flag. These are used for when the flat button is toggled, as active or inactive.
   *
   * @param active true if we want to active styles, false if we want the inactive styles of the
   * flat button.
   */
  private void applyCheckedState(boolean active) {
    // if in default, save those colors into inactive colors
    if (!checked && active) {
      inactiveBackgroundColor = getBackgroundColor();
      inactiveBorderColor = getBorderColor();
      inactiveIconColor = getIconColor();
      inactiveDrawables = getCompoundDrawables();
      inactiveTextColor = getTextColor();
    }

    if (active) {
      // set active states
      setBorderColor(activeBorderColor);
      setTextColor(activeTextColor);
      // Order is left, top, right, bottom, the same as loadDrawables and getCompoundDrawables.
      setCompoundDrawablesWithIntrinsicBounds(activeDrawables[0], activeDrawables[1],
          activeDrawables[2], activeDrawables[3]);
      setIconColor(activeIconColor);
      setBackgroundColor(activeBackgroundColor);
    } else {
      // set default states
      setBorderColor(inactiveBorderColor);
      setTextColor(inactiveTextColor);
      setCompoundDrawables(inactiveDrawables[0], inactiveDrawables[1],
          inactiveDrawables[2], inactiveDrawables[3]);
      setIconColor(inactiveIconColor);
      setBackgroundColor(inactiveBackgroundColor);
    }

    // Moves the ripple origin to the last touch point; before Lollipop drawables have no hotspot,
    // so the step is skipped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getBackground().setHotspot(touchX, touchY);
    }
  }

  /**
   * Toggles the checked state.
   */
  @Override
  public void toggle() {
    setChecked(!checked);
  }

  /**
   * Tells you if the button's checked state
   *
   * @return true if checked, false if not checked
   */
  @Override
  public boolean isChecked() {
    return checked;
  }

  /**
   * Change the checked state of the view
   *
   * @param checked The new checked state
   */
  @Override
  public void setChecked(boolean checked) {
    // Must run before the field is updated: applyCheckedState reads the old value to decide
    // whether to save the inactive styles.
    applyCheckedState(checked);
    this.checked = checked;
  }

  /**
   * Sets the active background color programmatically.
   *
   * @param backgroundColor background color of toggle button when in active mode
   */
  public void setActiveBackgroundColor(int backgroundColor) {
    activeBackgroundColor = backgroundColor;
    // If inactive, the new color is only stored and shows on the next switch to active.
    if (checked) {
      setBackgroundColor(activeBackgroundColor);
    }
  }

  /**
   * Sets the active text color programmatically.
   *
   * @param textColor text color of toggle button when in active mode
   */
  public void setActiveTextColor(int textColor) {
    activeTextColor = textColor;
    if (checked) {
      setTextColor(activeTextColor);
    }
  }

  /**
   * Sets the active border color programmatically.
   *
   * @param borderColor border color of toggle button when in active mode
   */
  public void setActiveBorderColor(int borderColor) {
    activeBorderColor = borderColor;
    if (checked) {
      setBorderColor(activeBorderColor);
    }
  }

  /**
   * Sets the active icon color programmatically.
   *
   * @param iconColor icon color of toggle button when in active mode
   */
  public void setActiveIconColor(int iconColor) {
    activeIconColor = iconColor;
    if (checked) {
      setIconColor(activeIconColor);
    }
  }

  /**
   * Loads the active compound drawables specified in the styles' attributes.
   *
   * @param context the context to load specific drawables associated with this view
   * @param ta the set of attributes to load the drawables from
   */
  private void loadDrawables(Context context, TypedArray ta) {
    activeDrawables = new Drawable[4];
    activeDrawables[0] = loadDrawable(context,
        ta.getResourceId(R.styleable.ToggleFlatButton_toggle_flat_button_drawableLeft, 0));
    activeDrawables[1] = loadDrawable(context,
        ta.getResourceId(R.styleable.ToggleFlatButton_toggle_flat_button_drawableTop, 0));
    activeDrawables[2] = loadDrawable(context,
        ta.getResourceId(R.styleable.ToggleFlatButton_toggle_flat_button_drawableRight, 0));
    activeDrawables[3] = loadDrawable(context,
        ta.getResourceId(R.styleable.ToggleFlatButton_toggle_flat_button_drawableBottom, 0));
  }

  private void setupListeners() {
    // listener to toggle button state if the button is clicked on
    super.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        ToggleFlatButton toggleFlatButton = (ToggleFlatButton) v;
        // Goes through setChecked, so the inactive styles are saved before switching to active.
        setChecked(!checked);
        if (toggleListener != null) {
          // Fires only for user clicks; setChecked and toggle never notify the listener.
          toggleListener.onToggled(toggleFlatButton, checked);
        }
      }
    });
    super.setOnTouchListener(new OnTouchListener() {
      @SuppressLint("ClickableViewAccessibility")
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        // for ripple effect
        touchX = event.getX();
        touchY = event.getY();
        // Returns false so the event still reaches click handling and the pressed state.
        return false;
      }
    });
  }
}
