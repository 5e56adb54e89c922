/*
 * Builds a bottom message bar in code, attaches it to a container found by walking up from a given
 * view, and animates it in and out. A make factory creates the instance and sets its message;
 * chained setters then add a title, subtitle, icon, action, style, duration and callback. show()
 * adds the view, and the layout-change listener slides it up; unless the duration is indefinite, a
 * main-thread Handler schedules dismiss(), which slides it back down. Downward flings and action
 * taps also call dismiss(), and the touch listener turns plain taps into performClick calls.
 * register() hands the instance to SnackbarQueue as an Entry.
 */
package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrolio.android.R;
import androidx.core.view.GestureDetectorCompat;

/**
 * A snackbar substitute that allows right and bottom actions, one-line and two-line styles,
 * and swipe-to-dismiss gestures.
 */
@Deprecated
public final class YelpSnackbar implements SnackbarQueue.Entry {
    /**
     * Times are in milliseconds. ANIMATION_DELAY equals the 250 ms slide-in, so the auto-dismiss
     * timer effectively starts once the bar is fully shown.
     */
    private static final int DURATION_LONG = 2750;
    private static final int DURATION_SHORT = 1500;
    private static final int DURATION_INDEFINITE = -2;
    private static final int ANIMATION_DELAY = 250;
    public final GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Positive Y velocity points down the screen, so only a mostly-downward fling
            // dismisses. For example vx 200 and vy 500 dismiss, while vx -600 and vy 500 do not.
            if (velocityY <= 0.0f || velocityY <= Math.abs(velocityX)) {
                return false;
            }
            YelpSnackbar.this.dismiss();
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true makes the detector report ACTION_DOWN as handled, so the touch
            // listener returns true and the view receives the rest of the gesture.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }
    };
    public final View snackView;
    public final LinearLayout messageContainer;
    public final TextView titleView;
    public final TextView textView;
    public final TextView rightAction;
    public final TextView bottomAction;
    public final ImageView imageView;
    public final ViewGroup parentView;
    public final Handler handler;
    /**
     * The default -1 takes the short-duration path in show().
     */
    public int duration = -1;
    public SnackbarStyle style = SnackbarStyle.TWO_LINE;
    public int bottomGap;
    public Callback callback;
    public final GestureDetectorCompat swipeDetector;
    /**
     * persistent is set by setDismissible(false); actionClicked then records that the action was
     * tapped.
     */
    public boolean persistent = false;
    public boolean actionClicked = false;
    public final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Moves the bar down by its own height, below its resting place, then animates it back
            // to 0 over 250 ms. This runs on every layout change while the listener is registered.
            YelpSnackbar.this.snackView.setTranslationY(YelpSnackbar.this.snackView.getHeight());
            YelpSnackbar.this.snackView.animate().translationY(0.0f).setDuration(250L).setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator()).setListener(new SnackbarShowListener(YelpSnackbar.this)).start();
        }
    };

    @Override
    public final void show() {
        this.parentView.addView(this.snackView);
        // The listener is added after addView but before the first layout pass, so that pass
        // starts the slide-in.
        this.snackView.addOnLayoutChangeListener(this.layoutChangeListener);
        int delay = this.duration;
        if (delay == DURATION_INDEFINITE) {
            return;
        }
        // 0 selects the long duration, any other non-positive value the short one
        if (delay == 0) {
            delay = DURATION_LONG;
        } else if (delay <= 0) {
            delay = DURATION_SHORT;
        }
        // For example, duration 0 dismisses after 2750 + 250 = 3000 ms, the default -1 after 1750
        // ms, and 4000 after 4250 ms.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                YelpSnackbar.this.dismiss();
            }
        }, delay + ANIMATION_DELAY);
    }

    @Override
    public final int getQueueDelay() {
        return 500;
    }

    public final void register() {
        SnackbarQueue.getInstance().enqueue(this);
    }

    public YelpSnackbar(View parentView) {
        ViewGroup container = null;
        // Walk up to a CoordinatorLayout or the content frame, falling back to the outermost FrameLayout
        while (true) {
            if (parentView instanceof CoordinatorLayout) {
                container = (ViewGroup) parentView;
                break;
            }
            if (parentView instanceof FrameLayout) {
                container = (ViewGroup) parentView;
                if (parentView.getId() == android.R.id.content) {
                    break;
                }
            }
            if (parentView != null) {
                ViewParent parent = parentView.getParent();
                parentView = parent instanceof View ? (View) parent : null;
            }
            // At the top of the tree, container is the outermost FrameLayout seen; if it holds a
            // view with android.R.id.content, that view is used instead.
            if (parentView == null) {
                View content = container.findViewById(android.R.id.content);
                if (content != null) {
                    container = (ViewGroup) content;
                }
                break;
            }
        }
        this.parentView = container;
        Context context = this.parentView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Bound to the main looper, so the timed dismiss runs on the UI thread wherever show() is
        // called.
        this.handler = new Handler(context.getMainLooper());
        // The parent supplies layout params only; the view is attached later, in show().
        this.snackView = inflater.inflate(R.layout.asg_yelp_snackbar, this.parentView, false);
        this.messageContainer = (LinearLayout) this.snackView.findViewById(R.id.snack_message);
        this.titleView = (TextView) this.snackView.findViewById(R.id.snack_message_title);
        this.textView = (TextView) this.snackView.findViewById(R.id.snack_message_text);
        this.swipeDetector = new GestureDetectorCompat(context, this.gestureListener);
        // touchListener is declared further down but is already set here, because Java runs field
        // initializers before the constructor body.
        this.snackView.setOnTouchListener(this.touchListener);
        this.imageView = (ImageView) this.snackView.findViewById(R.id.snack_image);
        this.bottomAction = (TextView) this.snackView.findViewById(R.id.snack_action_bottom);
        this.rightAction = (TextView) this.snackView.findViewById(R.id.snack_action_right);
        // The dimension is truncated to whole pixels. It becomes the message's bottom padding
        // whenever no bottom action text is present.
        this.bottomGap = (int) context.getResources().getDimension(R.dimen.default_huge_gap_size);
    }

    public static YelpSnackbar make(View parentView, CharSequence text) {
        YelpSnackbar result = new YelpSnackbar(parentView);
        // On a new instance the style is always the default TWO_LINE. The padding is picked once
        // here; later setStyle or setAction calls do not change it.
        switch (result.style) {
            case ONE_LINE:
                result.messageContainer.setPadding(result.messageContainer.getPaddingLeft(), result.messageContainer.getPaddingTop(), result.messageContainer.getPaddingRight(), result.bottomGap);
                break;
            case TWO_LINE:
                if (TextUtils.isEmpty(result.bottomAction.getText())) {
                    result.messageContainer.setPadding(result.messageContainer.getPaddingLeft(), result.messageContainer.getPaddingTop(), result.messageContainer.getPaddingRight(), result.bottomGap);
                    break;
                } else {
                    result.messageContainer.setPadding(result.messageContainer.getPaddingLeft(), result.messageContainer.getPaddingTop(), result.messageContainer.getPaddingRight(), 0);
                    break;
                }
        }
        result.textView.setText(text);
        return result;
    }

    public final void dismiss() {
        // Does nothing while the view has no parent, for example before show().
        if (this.snackView.getParent() != null) {
            this.snackView.animate().translationY(this.snackView.getHeight()).setDuration(400L).setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator()).setListener(new SnackbarDismissListener(this)).start();
        }
    }

    /**
     * Only the action matching the style is shown: the right one for ONE_LINE, the bottom one for
     * TWO_LINE.
     */
    public final void updateActionVisibility() {
        switch (this.style) {
            case ONE_LINE:
                this.bottomAction.setVisibility(View.GONE);
                this.rightAction.setVisibility(View.VISIBLE);
                break;
            case TWO_LINE:
                this.bottomAction.setVisibility(View.VISIBLE);
                this.rightAction.setVisibility(View.GONE);
                break;
        }
    }

    public final YelpSnackbar setAction(CharSequence text, int color, final View.OnClickListener action) {
        // Empty text hides both actions and clears their listeners. Otherwise both views get the
        // same text, color and listener.
        if (TextUtils.isEmpty(text)) {
            this.rightAction.setVisibility(View.GONE);
            this.rightAction.setOnClickListener(null);
            this.bottomAction.setVisibility(View.GONE);
            this.bottomAction.setOnClickListener(null);
        } else {
            this.rightAction.setText(text);
            this.bottomAction.setText(text);
            this.rightAction.setTextColor(color);
            this.bottomAction.setTextColor(color);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // actionClicked is recorded only when an action was given and the bar is
                    // persistent. dismiss() runs after every tap either way.
                    if (action != null) {
                        action.onClick(v);
                        if (YelpSnackbar.this.persistent) {
                            YelpSnackbar.this.actionClicked = true;
                        }
                    }
                    YelpSnackbar.this.dismiss();
                }
            };
            this.rightAction.setOnClickListener(listener);
            this.bottomAction.setOnClickListener(listener);
            updateActionVisibility();
        }
        return this;
    }

    public final YelpSnackbar setStyle(SnackbarStyle style) {
        this.style = style;
        // Visibility is updated only once an action has text. Before that, a later setAction
        // applies the chosen style.
        if (!TextUtils.isEmpty(this.bottomAction.getText())) {
            updateActionVisibility();
        }
        return this;
    }

    public final YelpSnackbar setTitle(CharSequence title) {
        this.titleView.setText(title);
        this.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Set on ACTION_DOWN and consumed on ACTION_UP, so a press and release on the view makes
        // one performClick call.
        Boolean pendingClick = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean handled = YelpSnackbar.this.swipeDetector.onTouchEvent(event);
            // ACTION_DOWN is always reported as handled, so it needs its own check here. ACTION_UP
            // is handled only when a fling was detected, which suppresses the click.
            if (!handled || event.getAction() == MotionEvent.ACTION_DOWN) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        this.pendingClick = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (this.pendingClick.booleanValue()) {
                            v.performClick();
                            this.pendingClick = false;
                            break;
                        }
                        break;
                }
            }
            return handled;
        }
    };

    public interface Callback {
        void onShown();

        void onDismissed();
    }

    /** A snackbar over the screen's content. */
    public static YelpSnackbar make(android.app.Activity activity, CharSequence text) {
        return make(activity.findViewById(android.R.id.content), text);
    }

    public static YelpSnackbar make(View parentView, int textRes) {
        return make(parentView, parentView.getContext().getText(textRes));
    }

    public static YelpSnackbar makeWithResource(android.app.Activity activity, int textRes) {
        return make(activity, activity.getText(textRes));
    }

    /** How long it shows in milliseconds: 0 long, -1 short, -2 until dismissed. */
    /** Hears the snackbar shown and dismissed. */
    public final YelpSnackbar setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /** A dismissible snackbar closes when its action is tapped; one that isn't stays (persistent). */
    public final YelpSnackbar setDismissible(boolean dismissible) {
        // This inverts the flag: setDismissible(false) sets persistent to true.
        this.persistent = !dismissible;
        return this;
    }

    public final YelpSnackbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /** The action in the given colour. */
    public final YelpSnackbar setColoredAction(CharSequence text, int color, View.OnClickListener action) {
        return setAction(text, color, action);
    }

    /** The action in the action colour of the design. */
    public final YelpSnackbar setAction(CharSequence text, View.OnClickListener action) {
        // Reuses the right action's current text color, which is the layout's color unless an
        // earlier setAction changed it.
        return setAction(text, this.rightAction.getCurrentTextColor(), action);
    }

    /** The icon beside the message. */
    public final YelpSnackbar setIcon(android.graphics.drawable.Drawable icon) {
        this.imageView.setImageDrawable(icon);
        this.imageView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /** The icon beside the message, from a bitmap (none when null). */
    public final YelpSnackbar setIcon(android.graphics.Bitmap icon) {
        // Wrapping the bitmap with the view's resources sizes it for the screen density; null
        // hides the icon.
        return setIcon(icon == null ? null : new android.graphics.drawable.BitmapDrawable(
                this.snackView.getResources(), icon));
    }

    /** A second line under the message: the message moves up to the title line. */
    public final YelpSnackbar setSubtitle(CharSequence subtitle) {
        // The current message becomes the title, which setTitle also shows. Calling this twice
        // moves the first subtitle into the title.
        setTitle(this.textView.getText());
        this.textView.setText(subtitle);
        return this;
    }

    public static enum SnackbarStyle {
        ONE_LINE,
        TWO_LINE
    }
}
