/*
 * Builds a row from a layout resource holding an avatar and a speech bubble, and uses the bubble's
 * background as a frame animation. The constructor exposes the avatar and the animation through
 * public fields so callers can set the image and start or stop the animation.
 */
package com.dalrolio.android.messaging;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalrolio.android.R;
import com.dalrolio.android.styleguide.widgets.RoundedImageView;

public class TypingIndicatorView extends LinearLayout {
    public String name;

    public RoundedImageView avatarImage;
    public AnimationDrawable typingAnimation;

    private LinearLayout bubbleLayout;

    public TypingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing true attaches the inflated views to this layout, which is why the findViewById
        // calls on this view below can find them.
        inflater.inflate(R.layout.typing_indicator_view, this, true);
        avatarImage = (RoundedImageView) this.findViewById(R.id.typing_indicator_avatar);
        bubbleLayout = (LinearLayout) this.findViewById(R.id.typing_indicator_bubble);
        // The bubble background is the animated typing indicator.
        bubbleLayout.setBackgroundResource(R.drawable.typing_indicator_animation);
        // The cast holds only while the drawable resource set above is a frame animation; the
        // animation is not started here.
        typingAnimation = (AnimationDrawable) bubbleLayout.getBackground();
    }
}
