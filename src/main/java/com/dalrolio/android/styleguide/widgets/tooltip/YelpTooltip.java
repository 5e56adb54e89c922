package com.dalrolio.android.styleguide.widgets.tooltip;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrolio.android.R;
import com.dalrolio.android.drawables.DrawableTintUtils;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import com.dalrolio.android.sq0.TooltipAccessibilityDelegate;
import com.dalrolio.android.sq0.TooltipClickListener;
import com.dalrolio.android.sq0.AnchorClickListener;
import com.dalrolio.android.sq0.ShowTooltipRunnable;
import com.dalrolio.android.sq0.AddViewRunnable;
import com.dalrolio.android.sq0.TooltipListener;
import com.dalrolio.android.sq0.AnchorAttachListener;
import com.dalrolio.android.sq0.TooltipManager;

import java.util.ArrayList;

/**
 * Creates a simple Yelp tooltip. This tooltip has the option of arranging itself horizontally or
 * vertically with respect to the target view.
 */
@Deprecated
public final class YelpTooltip implements Comparable<Object> {
    public static enum TooltipLocation {
        LEFT(R.id.tooltip_arrow_left, Gravity.LEFT),
        RIGHT(R.id.tooltip_arrow_right, Gravity.RIGHT),
        TOP(R.id.tooltip_arrow_top, Gravity.TOP),
        BOTTOM(R.id.tooltip_arrow_bottom, Gravity.BOTTOM);

        private final int mIconRes;
        private final int mGravity;

        TooltipLocation(int iconRes, int gravity) {
            mIconRes = iconRes;
            mGravity = gravity;
        }

        public int getGravity() {
            return mGravity;
        }

        public int getIconRes() {
            return mIconRes;
        }
    }

    public static enum TooltipTextGravity {
        LEFT, CENTER, RIGHT;
    }

    public Activity activity;
    public CharSequence text;
    public View anchorView;

    public TooltipLocation location;
    public Animation showAnimation;
    /**
     * A higher value means this tooltip sorts earlier, as shown in compareTo.
     */
    public int priority = 500;
    public int maxWidth;
    public int gravity;
    public boolean fullscreenWidth = false;
    public boolean anchorCentered = false;
    public boolean clickOnTooltip = false;
    /** Whether the tooltip points at its anchor with an arrow. */
    public boolean showArrow = true;
    /** Whether a touch outside the tooltip dismisses it. */
    public boolean dismissOnOutsideTouch = false;
    public ArrayList<TooltipListener> listeners = new ArrayList<TooltipListener>();

    public YelpTooltip(Activity activity) {
        this.activity = activity;
        this.gravity = Gravity.LEFT;
        this.maxWidth = activity.getResources().getDimensionPixelSize(R.dimen.asg_tooltip_max_width);
    }

    public static void positionTooltip(YelpTooltip tooltip, View tooltipRoot, View tooltip_content, ImageView tooltipArrow, int screenWidth) {
        int[] xy = new int[2];
        tooltip.anchorView.getLocationInWindow(xy);

        float anchorX = xy[0];
        float anchorY = xy[1];
        float anchorWidth = tooltip.anchorView.getMeasuredWidth();
        float anchorHeight = tooltip.anchorView.getMeasuredHeight();

        float tooltipX = 0;
        float tooltipY = 0;
        float tooltipWidth = tooltipRoot.getWidth();
        float tooltipHeight = tooltipRoot.getHeight();

        // The tooltip's own width and height are read here, so this must run after the root has
        // been laid out, which is why it is reached through a posted runnable.
        switch (tooltip.location) {
            case BOTTOM:
                tooltipY = anchorY + anchorHeight;
                // Centres the tooltip on the anchor. For example, anchorX 100, anchor width 40 and
                // tooltip width 200 give 100 + 20 - 100 = 20.
                tooltipX = anchorX + (anchorWidth / 2) - (tooltipWidth / 2);
                break;
            case TOP:
                tooltipY = anchorY - tooltipHeight;
                tooltipX = anchorX + (anchorWidth / 2) - (tooltipWidth / 2);
                break;
            case RIGHT:
                tooltipY = anchorY + (anchorHeight / 2) - (tooltipHeight / 2);
                tooltipX = anchorX + anchorWidth;
                break;
            case LEFT:
                tooltipY = anchorY + (anchorHeight / 2) - (tooltipHeight / 2);
                tooltipX = anchorX - tooltipWidth;
                break;
        }

        View content = tooltip.anchorView.getRootView().findViewById(android.R.id.content);

        // If the content view is not found, nothing is positioned and the tooltip content stays
        // invisible.
        if (content != null) {
            content.getLocationInWindow(xy);
            final int contentTop = xy[1];

            // Make sure we adhere to the left and right boundaries.
            if (tooltipX < 0)
                tooltipX = 0;
            else if (tooltipX + tooltipWidth > screenWidth)
                tooltipX = screenWidth - tooltipWidth;

            // Center the arrow on the anchor view
            float arrowX = anchorX - tooltipX + (anchorWidth / 2) - (tooltipArrow.getMeasuredWidth() / 2);
            // Arrow offsets are relative to the tooltip's own origin, so the tooltip position is
            // subtracted. For example, anchorX 300, tooltipX 250, anchor width 40 and arrow width
            // 20 give 300 - 250 + 20 - 10 = 60.
            float arrowY = anchorY - tooltipY + (anchorHeight / 2) - (tooltipArrow.getMeasuredHeight() / 2);

            if(tooltip.fullscreenWidth) {
                if(tooltip.location == TooltipLocation.LEFT || tooltip.location == TooltipLocation.RIGHT) {
                    // You cannot use a fullscreenWidth tooltip with RIGHT/LEFT locations.
                    throw new IllegalStateException("Fullscreen width tooltips cannot be used " +
                            "with RIGHT/LEFT locations");
                }
                // A full-width tooltip can be clamped away from the anchor's centre, so the arrow
                // is moved explicitly to sit under the anchor rather than centred on the tooltip.
                tooltipArrow.setX(arrowX);
            } else if (tooltip.anchorCentered) {
                // Optionally center the arrow along the anchor instead of on the
                // content of the tooltip.
                if(tooltip.location == TooltipLocation.TOP || tooltip.location == TooltipLocation.BOTTOM) {
                    tooltipArrow.setX(arrowX);
                } else {
                    tooltipArrow.setY(arrowY);
                }
            } else {
                // Center the arrow horizontally relative to the tooltip view.
                RelativeLayout.LayoutParams arrowLayoutParams =
                        (RelativeLayout.LayoutParams) tooltipArrow.getLayoutParams();
                // This path keeps the arrow centred in the tooltip, so it lines up with the anchor
                // only when the tooltip was not clamped at a screen edge.
                arrowLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.tooltip);
                tooltipArrow.setLayoutParams(arrowLayoutParams);
            }

            // Positions are in window coordinates, while the root is placed relative to the
            // content view, so only Y needs the contentTop offset; X is used as clamped.
            tooltipRoot.setX(tooltipX);
            // subtract contentTop to remove the statusbar height from the top.
            tooltipRoot.setY(tooltipY - contentTop);

            // If the tooltip lies above the bottom of the action bar, hand the content
            // over to the activity's content view instead of showing it here.
            if (tooltip.activity instanceof AppCompatActivity) {
                ActionBar actionBar = ((AppCompatActivity)tooltip.activity).getSupportActionBar();
                // Compares the tooltip's top, already shifted up by contentTop, against the value
                // from the action bar. When it is smaller, the tooltip is handed off through
                // attachView and the invalidate, animation and visibility steps below are skipped.
                if (actionBar != null && tooltipRoot.getY() < actionBar.getHeight()) {
                    tooltip.attachView(tooltip_content);
                    return;
                }
            }

            tooltipRoot.invalidate();

            if(tooltip.showAnimation != null)
                tooltip_content.setAnimation(tooltip.showAnimation);
            tooltip_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a listener to the tooltip
     * 
     * @param listener the listener callbacks for the tooltip events.
     * @return <code>this</code> the tooltip instance.
     */
    public final YelpTooltip addListener(TooltipListener listener) {
        listeners.add(listener);
        return this;
    }

    public final YelpTooltip setTargetView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public final YelpTooltip setLocation(TooltipLocation location) {
        this.location = location;
        return this;
    }

    public static YelpTooltip create(Activity activity) {
        return new YelpTooltip(activity);
    }

    /** A tooltip over the activity, as create; set up with anchor, text and location, then shown. */
    public static YelpTooltip with(Activity activity) {
        return create(activity);
    }

    public final YelpTooltip anchor(View anchorView) {
        return setTargetView(anchorView);
    }

    public final YelpTooltip text(CharSequence text) {
        return setText(text);
    }

    public final YelpTooltip location(TooltipLocation location) {
        return setLocation(location);
    }

    /** Adds the listener, as addListener. */
    public final YelpTooltip setTooltipListener(TooltipListener listener) {
        return addListener(listener);
    }

    /** Shows the tooltip, telling the listener what became of it. */
    public final void show(TooltipListener listener) {
        addListener(listener);
        show();
    }

    /** The view the tooltip points at, as setTargetView. */
    public final YelpTooltip setAnchorView(View anchorView) {
        return setTargetView(anchorView);
    }

    public final YelpTooltip setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public final YelpTooltip setTextGravity(TooltipTextGravity textGravity) {
        this.gravity = textGravity == TooltipTextGravity.CENTER ? Gravity.CENTER
                : textGravity == TooltipTextGravity.RIGHT ? Gravity.RIGHT : Gravity.LEFT;
        return this;
    }

    /**
     * Registers this tooltip with the given TooltipManager.
     * If this is the first tooltip to be registered with the manager,
     * this tooltip will be shown.
     *
     * If the manager is already showing a tooltip, this tooltip shall
     * be quietly added to the manager's list of possible tooltips to
     * be shown.
     *
     * @param tooltipManager the <code>TooltipManager</code> to be associated with.
     */
    public final void registerWith(TooltipManager tooltipManager) {
        addListener(new AnchorAttachListener(tooltipManager));
        boolean noOtherDisplaying = tooltipManager.getDisplayedTooltip() == null;
        // The manager's add result is checked so a tooltip its collection refuses is never shown.
        // The AnchorAttachListener is still added to this tooltip either way.
        boolean regSuccess = tooltipManager.tooltips.add(this);
        if (noOtherDisplaying && regSuccess) {
            // Shows only when nothing else is displayed, so that a single tooltip from the manager
            // is on screen at a time.
            show();
        }
    }

    /**
     * Show the current tooltip.
     */
    public final void show() {
        boolean success = false;

        // Every listener is notified exactly once per call, with onShown when the runnable was
        // posted or onShowFailed otherwise.
        if (anchorView != null && anchorView.getVisibility() == View.VISIBLE) {
            if (text == null) {
                Log.d("TOOLTIP", "There was no text defined, so I did nothing."); 
            } else {

                if (location == null) {
                    // The default location is BOTTOM, and it is written back to the field so that
                    // positionTooltip sees a non-null location.
                    location = TooltipLocation.BOTTOM;
                }

                final LayoutInflater inflater = LayoutInflater.from(activity);
                final View tooltip_root = inflater.inflate(R.layout.asg_yelp_tooltip, null);
                // The root is inflated invisible, so nothing appears until the posted runnable has
                // measured and placed it.
                tooltip_root.setVisibility(View.INVISIBLE);

                TooltipAccessibilityDelegate delegate = new TooltipAccessibilityDelegate();
                final View tooltip_content = tooltip_root.findViewById(R.id.tooltip);
                final TextView tooltip_text = (TextView) tooltip_content.findViewById(R.id.tooltip_text);
                tooltip_text.setText(text);
                tooltip_text.setGravity(gravity);

                // The location picks which arrow view inside the layout is used, and only that
                // arrow is made visible.
                ImageView tooltip_arrow = (ImageView) tooltip_content.findViewById(location.getIconRes());
                Drawable img = tooltip_arrow.getDrawable();
                tooltip_arrow.setImageDrawable(DrawableTintUtils.tint(img,
                        ContextCompat.getColor(tooltip_arrow.getContext(), R.color.blue_regular_interface)));
                tooltip_arrow.setVisibility(View.VISIBLE);

                if (clickOnTooltip) {
                    tooltip_content.setOnClickListener(new TooltipClickListener(this, tooltip_root, tooltip_content));
                    ViewCompat.setAccessibilityDelegate(tooltip_content, delegate);
                } else {
                    // the clickOnTooltip flag is false so dismiss on touches outside of the tooltip's bounds
                    tooltip_root.setOnClickListener(new AnchorClickListener(this, tooltip_root, tooltip_content));
                    ViewCompat.setAccessibilityDelegate(tooltip_root, delegate);
                }

                int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                if(fullscreenWidth) {
                    tooltip_text.setMaxWidth(screenWidth);
                } else {
                    // The text is capped at the smaller of the configured maximum and the screen
                    // width, so a large maxWidth cannot overflow the screen.
                    tooltip_text.setMaxWidth(Math.min(maxWidth, screenWidth));
                }

                // This is posted to the anchor so that positioning runs after the anchor has been
                // laid out and its location and size are valid.
                anchorView.post(new ShowTooltipRunnable(this, tooltip_root, tooltip_content, tooltip_arrow, screenWidth));
                // Success here means only that the runnable was posted; the actual display can
                // still be redirected or skipped later.
                success = true;
            }
        } else {
            Log.d("TOOLTIP", "There was no anchor view defined, or it's not visible.");
        }

        for (TooltipListener listener : listeners) {
            if (success) {
                listener.onShown();
            } else {
                listener.onShowFailed();
            }
        }
    }

    /**
     * Notifies the listeners of the dismissal and posts the given view to the
     * activity's content view.
     */
    public final void attachView(View tooltip_content) {
        for (TooltipListener listener : listeners) {
            listener.onDismiss();
        }

        // Assumes the activity has a content view of type ViewGroup; otherwise the cast or the
        // post fails.
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // Add post here to clear any drawing on the UI Thread.
        root.post(new AddViewRunnable(root, tooltip_content));
    }

    @Override
    public final int compareTo(Object another) {
        YelpTooltip tooltip = (YelpTooltip) another;
        // Sorts higher priority first: e.g. priorities 800 and 500 give 500 - 800 = -300 when this
        // is 800, so 800 comes before 500. Throws ClassCastException if the argument is not a
        // YelpTooltip.
        return tooltip.priority - this.priority;
    }
}
