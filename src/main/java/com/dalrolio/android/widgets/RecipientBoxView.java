/*
 * Shows either a query field or a chosen recipient's display name with an avatar, switching
 * between the two on the editing flag. In query mode the EditText fills the width and forwards
 * typed text to the listener as queries. setRecipient stores a recipient and leaves query mode
 * without redrawing, and refreshRecipient or showCurrentRecipient then renders it. Touching the
 * field while a recipient is shown switches back to query mode. Fade animations connect the two
 * modes, and animationDone records whether the fade-in finished, which decides whether leaving
 * display mode fades out or resets at once.
 */
package com.dalrolio.android.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrolio.android.appdata.AppConstants;
import com.dalrolio.android.recipient.Recipient;
import com.dalrolio.android.recipient.RecipientAvatar;
import com.dalrolio.android.ui.util.AnimationDurations;
import com.dalrolio.android.ui.util.AnimationDurations.AnimationListenerAdapter;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.KeyboardUtils;

/**
 * A box that shows either a query field or the selected recipient with its avatar.
 */

public class RecipientBoxView extends LinearLayout {

    public static interface Listener {
        public void onDismissed();

        /**
         * Called when the box is pressed while editing, or when refreshing without a recipient.
         */
        public void onBoxClicked();

        /**
         * Called whenever the query changes while editing.
         */
        public void onQueryChanged(CharSequence query);

        /**
         * Called whenever a recipient is shown.
         */
        public void onRecipientNameChanged(String peopleName);
    }

    /**
     * Called without a null check from touch handling, text changes, refreshRecipient and
     * showRecipient, so it must be assigned before the view is touched or refreshed.
     */
    public Listener listener;
    public EditText editText;
    private ImageView avatarView;
    /**
     * Starts true, so a newly inflated box is in query mode; setRecipient clears it and a touch in
     * display mode sets it again.
     */
    public boolean editing = true;
    /**
     * Set true only when the fade-in ends, and reset by setRecipient and by the fade-out;
     * showRecipient reads it to decide whether to animate.
     */
    public boolean animationDone;
    public Recipient recipient;

    public RecipientBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, com.dalrolio.android.views.R.layout.recipient_box_view, RecipientBoxView.this);
        editText = (EditText) view.findViewById(com.dalrolio.android.views.R.id.recipient_edit_text);
        avatarView = (ImageView) view.findViewById(com.dalrolio.android.views.R.id.recipient_avatar);

        editText.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // In query mode a touch only reports the press and raises the keyboard; in display
                // mode it switches to query mode, and showRecipient(null) then takes its editing
                // branch.
                if (editing) {
                    listener.onBoxClicked();
                    KeyboardUtils.showKeyboard(editText);
                } else {
                    editing = true;
                    showRecipient(null);
                }
                // Returning true consumes the event, so the EditText's own touch handling does not
                // run.
                return true;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText calls from updateEditText also pass through here, so clearing the field
                // on entering query mode reaches the listener as a query change, while setting the
                // display name in display mode does not.
                if (editing) {
                    listener.onQueryChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    /**
     * Updates the view with the last {@link Recipient} set through {@link #setRecipient(Recipient)}.
     */
    public final void refreshRecipient() {
        // With no stored recipient there is nothing to show, so the listener gets onBoxClicked
        // instead.
        if (recipient != null) {
            showCurrentRecipient();
        } else {
            notifyClearRequested();
        }
    }

    /**
     * Sets the {@link Recipient} for further calls to {@link #refreshRecipient()}.
     */
    public final void setRecipient(Recipient recipient) {
        this.recipient = recipient;
        // Resetting animationDone makes the next display fade in, and clearing editing selects
        // display mode; nothing is redrawn until refreshRecipient or showCurrentRecipient.
        animationDone = false;
        editing = false;

    }

    public final void showCurrentRecipient() {
        showRecipient(recipient);
    }

    private void updateEditText(final Recipient recipient) {
        // Null while not editing leaves the field unchanged; in display mode recipient must be
        // non-null because getDisplayName is called on it.
        if (recipient == null && !editing) {
            return;
        }
        ViewGroup.LayoutParams editTextParams = editText.getLayoutParams();
        if (editing) {
            editTextParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // editing is true on this branch, so this restores the touch focus that
            // setFocusable(false) removed in display mode.
            editText.setFocusableInTouchMode(editing);
            editText.setText("");
            editText.requestFocus();
        } else {
            editText.setText(recipient.getDisplayName());
            editTextParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            editText.setFocusable(editing);
            editText.setPadding(AppConstants.PADDING_LEFT, 0, AppConstants.PADDING_RIGHT, 0);
        }

        // The params are assigned back so the width change takes effect in a new layout.
        editText.setLayoutParams(editTextParams);
    }

    /**
     * The stored recipient is overwritten, so showRecipient(null) from the touch handler clears it
     * and a later refreshRecipient goes to onBoxClicked.
     */
    public final void showRecipient(final Recipient recipient) {
        this.recipient = recipient;
        if (editing) {
            // Example: setRecipient then showCurrentRecipient fades in and sets animationDone; a
            // touch then sets editing and this branch runs the fade-out, whose end handler resets
            // the field and avatar. If the fade-in had not finished, the reset happens
            // immediately.
            if (animationDone) {
                startAnimation(createHideAnimation());
            } else {
                updateEditText(null);
                loadAvatar(null);
            }
        } else {
            updateEditText(recipient);
            // The first display after setRecipient fades in and loads the avatar when the
            // animation starts; later refreshes load the avatar directly.
            if (!animationDone) {
                startAnimation(createShowAnimation(recipient));
            } else {
                RecipientAvatar avatar = recipient.getAvatar();
                loadAvatar((avatar != null) ? avatar.getUrl() : null);
            }
            // Runs on every display-mode call, animated or not, and needs a non-null recipient.
            listener.onRecipientNameChanged(recipient.getName());
        }
    }

    private void loadAvatar(String url) {
        // Visibility follows editing rather than the url; a null url is still passed to the
        // loader, with default_avatar as placeholder.
        if (editing) {
            avatarView.setVisibility(GONE);
        } else {
            avatarView.setVisibility(VISIBLE);
            ImageLoader.with(getContext()).load(url).placeholder(com.dalrolio.android.views.R.drawable.default_avatar).into(avatarView);
        }
    }

    /**
     * The recipient is captured here, so the avatar loaded at animation start is that of the
     * recipient passed in, whatever is stored when the fade begins.
     */
    private AlphaAnimation createShowAnimation(final Recipient recipient) {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation anim) {
                RecipientAvatar avatar = recipient.getAvatar();
                loadAvatar((avatar != null) ? avatar.getUrl() : null);
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                // The only place animationDone becomes true, which lets a later touch fade out
                // instead of resetting immediately.
                animationDone = true;
            }
        });
        animation.setDuration(AnimationDurations.SHOW_DURATION);
        return animation;
    }

    private AlphaAnimation createHideAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation anim) {
                // The query-mode reset waits until the fade-out ends, so the name and avatar
                // remain visible while fading.
                animationDone = false;
                updateEditText(null);
                loadAvatar(null);
                KeyboardUtils.showKeyboard(editText);
            }
        });

        animation.setDuration(AnimationDurations.HIDE_DURATION);
        return animation;
    }

    /**
     * Clearing is delegated to the listener through onBoxClicked rather than a separate callback.
     */
    private void notifyClearRequested() {
        listener.onBoxClicked();
    }
}
