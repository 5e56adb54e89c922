/*
 * Inflates the typing-indicator layout into itself, looks up the avatar and bubble, and gives the
 * bubble an animated background whose AnimationDrawable is kept in typingAnimation.
 */
package com.dalrolio.android.ui.activities.messaging;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalrolio.android.resources.R;
import com.dalrolio.android.styleguide.widgets.RoundedImageView;

/**
 * Displays a message style typing indicator.
 */

public class TypingIndicatorView extends LinearLayout {
    /* package */ String indicatorText;
    /* package */ RoundedImageView avatarView;
    private LinearLayout bubbleView;
    /* package */ AnimationDrawable typingAnimation;

    public TypingIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(getContext()).inflate(R.layout.typing_indicator, this, true);
        avatarView = (RoundedImageView) findViewById(R.id.typing_indicator_avatar);
        bubbleView = (LinearLayout) findViewById(R.id.typing_indicator_bubble);
        bubbleView.setBackgroundResource(R.drawable.typing_indicator_animation);
        // Reads the drawable back from the bubble so typingAnimation is the instance the view
        // draws; the cast requires that resource to be an animation list.
        typingAnimation = (AnimationDrawable) bubbleView.getBackground();
    }

}
