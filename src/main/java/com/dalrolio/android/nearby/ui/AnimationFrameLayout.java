/*
 * A frame layout that slides vertically between a shown offset and a hidden offset, with an
 * animation duration derived from a fling velocity. The pendingShow and pendingHide flags record
 * which direction is in flight from the start of an animation to its end. completeAnimation
 * consumes whichever flag is set, checking show first, and reports to the listener: it either
 * reveals the list on the activity or signals that the slide-out finished. The listener must be a
 * ComboMapListActivity.MapAnimationCallback, because it is cast to that type.
 */
package com.dalrolio.android.nearby.ui;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalrolio.android.panels.ListPanel;
import com.dalrolio.android.ui.activities.guide.ComboMapListActivity;
import com.dalrolio.android.ui.util.KeyboardUtils;

public class AnimationFrameLayout extends FrameLayout {
    public AnimationCallback listener;
    /**
     * Translation offsets in pixels for the shown and hidden positions; callers must set them
     * before animating.
     */
    public int showTranslationY;
    public int hideTranslationY;
    public boolean pendingHide = false;
    public boolean pendingShow = false;

    public interface AnimationCallback {
    }

    public AnimationFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public AnimationFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AnimationFrameLayout(Context context) {
        super(context);
    }

    public void slideOut(float f) {
        // The flag is set before the animation starts so the end callback routes to
        // onSlideOutComplete.
        this.pendingHide = true;
        animateTranslationY(this.hideTranslationY, f);
    }

    @SuppressLint("NewApi")
    public final void animateTranslationY(int i, float f) {
        // Distance is the current offset minus the target. Duration is the absolute distance
        // divided by speed/1000, the distance per millisecond.
        int translationY = ((int) getTranslationY()) - i;
        float abs = Math.abs(f);
        // Slow flings are animated at a fixed speed.
        if (abs < 800.0f) {
            abs = 5000.0f;
        }
        int abs2 = (int) Math.abs(translationY / (abs / 1000.0f));
        // Setting this listener replaces any earlier one on the view's animator, and its end
        // callback runs completeAnimation.
        animate().translationY(i).setDuration(abs2).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                AnimationFrameLayout.finishAnimation(AnimationFrameLayout.this);
            }
        });
    }

    /**
     * A static bridge that the anonymous listener uses to reach completeAnimation.
     */
    public static void finishAnimation(AnimationFrameLayout animationFrameLayout) {
        animationFrameLayout.completeAnimation();
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        completeAnimation();
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (this.pendingHide) {
            setTranslationY(this.showTranslationY);
        } else if (this.pendingShow) {
            setTranslationY(this.hideTranslationY);
        }
    }

    public final void completeAnimation() {
        // Show is checked before hide. Each branch clears its own flag, so a second end callback
        // for the same animation does nothing.
        if (this.pendingShow) {
            this.pendingShow = false;
            revealContent();
        } else if (this.pendingHide) {
            this.pendingHide = false;
            AnimationCallback animationCallback = this.listener;
            if (animationCallback != null) {
                ((ComboMapListActivity.MapAnimationCallback) animationCallback).onSlideOutComplete();
            }
        }
    }

    /**
     * With a listener set, this tells the map fragment that the list is revealed and makes the
     * list container visible (0 is View.VISIBLE). It then marks listVisible, notifies the list
     * panel if one exists, and hides the keyboard for any focused view. A null listener does
     * nothing.
     */
    public final void revealContent() {
        AnimationCallback animationCallback = this.listener;
        if (animationCallback != null) {
            ComboMapListActivity.MapAnimationCallback mapAnimationCallback = (ComboMapListActivity.MapAnimationCallback) animationCallback;
            mapAnimationCallback.this$0.mapFragment.onListRevealed();
            mapAnimationCallback.this$0.listContainer.setVisibility(0);
            ComboMapListActivity comboMapListActivity = mapAnimationCallback.this$0;
            comboMapListActivity.listVisible = true;
            ListPanel listPanel = comboMapListActivity.getListPanel();
            if (listPanel != null) {
                listPanel.onPanelShown();
            }
            if (mapAnimationCallback.this$0.getCurrentFocus() != null) {
                KeyboardUtils.hideKeyboard(mapAnimationCallback.this$0.getCurrentFocus());
            }
        }
    }
}
