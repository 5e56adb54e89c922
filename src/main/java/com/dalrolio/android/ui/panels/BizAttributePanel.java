/*
 * Shows a question text and an item view, both supplied by a Callback2, and can swap them for an
 * answer text. showAnswer sets the answer and starts the hide animations. When the text hide
 * animation ends, the question and item become invisible and hideRunnable is posted after
 * ViewAnimations.HIDE_DELAY; it calls refresh(true) to fetch the callback's current view and
 * animate it back in. Tapping the answer while no text animation runs cancels that pending refresh
 * and shows the content at once, without animation.
 */
package com.dalrolio.android.ui.panels;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.ViewAnimations;

public class BizAttributePanel extends RelativeLayout {
    private TextView answerView;
    private LinearLayout itemLayout;
    private Callback2 callback;
    private View currentView;
    private TextView questionView;
    private Animation itemShowAnimation;
    private Animation itemHideAnimation;
    private Animation textShowAnimation;
    private Animation textHideAnimation;
    /**
     * Posted when the text hide animation ends and removed by cancelHide or an answer tap; runs
     * refresh(true) so the callback's current item comes back with the show animations.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            refresh(true);
        }
    };

    /**
     * Supplies the panel's content: getItemView is called on every refresh, with itemLayout passed
     * as the parent.
     */
    public interface Callback2 {
        View getItemView(ViewGroup viewGroup);

        // Disabled while an animation runs, enabled again when it ends.
        void setInputEnabled(boolean z);

        Spanned getQuestionText();
    }

    public BizAttributePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // These constructors leave the callback null, so init's refresh shows nothing. Only the
        // constructor that takes a Callback2 gives init a callback to use.
        init(null);
    }

    public BizAttributePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    public BizAttributePanel(Context context, Callback2 callback) {
        super(context);
        init(callback);
    }

    /**
     * Inflates the layout, binds the three views and builds the four animations before the first
     * refresh, which shows the content without animation. Only the text animations carry callbacks
     * that drive visibility and input; the item animations run alongside them with no callback.
     */
    private void init(Callback2 callback) {
        this.callback = callback;
        LayoutInflater.from(getContext()).inflate(R.layout.biz_attributes_layout, this);
        this.itemLayout = (LinearLayout) findViewById(R.id.item);
        this.answerView = (TextView) findViewById(R.id.question_answer);
        this.questionView = (TextView) findViewById(R.id.question_text);
        this.answerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap during a text animation is ignored, but isAnimating also clears the
                // running animations while answering.
                if (!isAnimating()) {
                    // Drops the pending delayed refresh so it does not run again after this
                    // immediate one.
                    removeCallbacks(hideRunnable);
                    refresh(false);
                }
            }
        });
        itemShowAnimation = ViewAnimations.createShowAnimation(AppData.instance(), null);
        textShowAnimation = ViewAnimations.createShowAnimation(AppData.instance(), new ViewAnimations.AnimationCallback() {
            @Override
            public void onAnimationStart(Animation animation) {
                callback.setInputEnabled(false);
                // Made visible at the start so the show animation can be seen, since the hide
                // animation's end left both views invisible.
                setPanelVisibility(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callback.setInputEnabled(true);
            }
        });
        itemHideAnimation = ViewAnimations.createHideAnimation(AppData.instance(), null);
        textHideAnimation = ViewAnimations.createHideAnimation(AppData.instance(), new ViewAnimations.AnimationCallback() {
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                callback.setInputEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // The question and item stay invisible, leaving the answer on screen, until
                // hideRunnable refreshes after HIDE_DELAY.
                setPanelVisibility(false);
                postDelayed(hideRunnable, ViewAnimations.HIDE_DELAY);
            }
        });
        refresh(false);
    }

    public void cancelHide() {
        removeCallbacks(this.hideRunnable);
    }

    /**
     * Checks only the two text animations and returns true when either has started and not ended.
     * In that case it first clears both views' animations, so a true result also stops whatever
     * was running.
     */
    public boolean isAnimating() {
        boolean itemAnimating = true;
        if (this.textHideAnimation == null || !this.textHideAnimation.hasStarted() || this.textHideAnimation.hasEnded()) {
            itemAnimating = false;
        }
        boolean textAnimating = this.textShowAnimation != null && this.textShowAnimation.hasStarted() && !this.textShowAnimation.hasEnded();
        if (!itemAnimating && !textAnimating) {
            return false;
        }
        clearAnimations();
        return true;
    }

    private void refresh(boolean animate) {
        // A null view means there is nothing to show, so the question text, layout and visibility
        // are all left untouched; a panel built from a layout has no callback and so no view.
        View view = this.callback != null ? this.callback.getItemView(this.itemLayout) : null;
        if (view != null) {
            this.questionView.setText(this.callback.getQuestionText());
            // Adds the view if the container is empty, replaces the child only when a different
            // view comes back, and keeps it when the callback returns the same view again.
            if (this.itemLayout.getChildCount() == 0) {
                this.itemLayout.addView(view);
            } else if (view != this.currentView) {
                this.itemLayout.removeAllViews();
                this.itemLayout.addView(view);
            }
            this.currentView = view;
            if (animate) {
                showContent();
            } else {
                setPanelVisibility(true);
            }
        }
    }

    public void showContent() {
        this.itemLayout.startAnimation(this.itemShowAnimation);
        this.questionView.startAnimation(this.textShowAnimation);
    }

    public void showAnswer(String answer) {
        this.answerView.setText(answer);
        this.itemLayout.startAnimation(this.itemHideAnimation);
        this.questionView.startAnimation(this.textHideAnimation);
    }

    private void clearAnimations() {
        this.itemLayout.clearAnimation();
        this.questionView.clearAnimation();
    }

    private void setPanelVisibility(boolean isQuestion) {
        this.itemLayout.setVisibility(isQuestion ? View.VISIBLE : View.INVISIBLE);
        this.questionView.setVisibility(isQuestion ? View.VISIBLE : View.INVISIBLE);
    }
}
