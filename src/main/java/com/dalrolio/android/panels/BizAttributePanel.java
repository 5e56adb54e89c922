/*
 * Shows a title and a content view taken from an AttributeContent, bringing them in with fade
 * animations. refresh copies the current content into the text view and the container, then either
 * shows both at once or starts the fade-in pair. When the hide animation ends, it hides both views
 * and posts mShowRunnable after PanelAnimations.FADE_DELAY_MS; that runnable calls refresh with
 * animation, so every hide is followed by a delayed animated show. Clicking the toggle either
 * cancels a running fade or drops any pending show and redraws at once.
 */
package com.dalrolio.android.panels;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.util.PanelAnimations;
import com.dalrolio.android.views.R;

public class BizAttributePanel extends RelativeLayout {
    /** Content displayed in this panel. */
    public static interface AttributeContent {
        public View getView();
        public Spanned getTitle();
    }

    private AttributeContent mContent;
    /**
     * The view that refresh last placed in the container, used to decide whether the container
     * must be cleared before a new view is added.
     */
    private View mCurrentView;

    LinearLayout mAttributeContainer;
    private TextView mToggleView;
    TextView mAttributeText;

    Animation mShowAnimation;
    Animation mHideAnimation;
    private Animation mTextFadeOut;
    private Animation mContainerFadeIn;

    public BizAttributePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BizAttributePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mContent = null;
        LayoutInflater.from(getContext()).inflate(R.layout.biz_attribute_panel, this);

        mAttributeContainer = (LinearLayout)findViewById(R.id.attribute_container);
        mToggleView = (TextView)findViewById(R.id.attribute_toggle);
        mAttributeText = (TextView)findViewById(R.id.attribute_text);

        mToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An animation counts as running only between hasStarted and hasEnded. A click
                // during a running fade cancels it by clearing both views and does nothing else. A
                // click while idle drops any pending delayed show and redraws at once.
                boolean hiding = mHideAnimation != null && mHideAnimation.hasStarted() && !mHideAnimation.hasEnded();
                boolean showing = mShowAnimation != null && mShowAnimation.hasStarted() && !mShowAnimation.hasEnded();
                boolean animating = hiding || showing;
                if (animating) {
                    mAttributeContainer.clearAnimation();
                    mAttributeText.clearAnimation();
                }

                if (!animating) {
                    /*
                     * Remove callbacks prevents Animations or runnables from being added after the
                     * button has been pressed.
                     */
                    removeCallbacks(mShowRunnable);
                    // Redraws without animation; with no content set this leaves the panel as it
                    // was.
                    refresh(false);
                }
            }
        });

        mContainerFadeIn = PanelAnimations.fadeIn(AppData.getInstance(), null);

        mShowAnimation = PanelAnimations.fadeIn(AppData.getInstance(), new PanelAnimations.PanelAnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                AttributeContent currentContent = mContent;
                // Both views are made visible as the fade-in starts, because the hide animation
                // left them INVISIBLE.
                setContentVisible(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final AttributeContent currentContent = mContent;
            }
        });

        mTextFadeOut = PanelAnimations.fadeOut(AppData.getInstance(), null);

        mHideAnimation = PanelAnimations.fadeOut(AppData.getInstance(), new PanelAnimations.PanelAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                final AttributeContent currentContent = mContent;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);

                setContentVisible(false);
                postDelayed(mShowRunnable, PanelAnimations.FADE_DELAY_MS);
            }
        });

        // mContent is null at this point, so this call leaves the panel as it was.
        refresh(false);
    }

    private void refresh(boolean animate) {
        final AttributeContent currentContent = mContent;
        if (currentContent == null) {
            return;
        }

        final View contentView = currentContent.getView();
        if (contentView == null) {
            return;
        }
        final Spanned contentString = currentContent.getTitle();
        mAttributeText.setText(contentString);

        // A view that already has a parent cannot be added again, so the same view is left in
        // place and only a different view replaces the old children.
        if (mAttributeContainer.getChildCount() == 0) {
            mAttributeContainer.addView(contentView);
        } else if (contentView != mCurrentView) {
            mAttributeContainer.removeAllViews();
            mAttributeContainer.addView(contentView);
        }

        mCurrentView = contentView;

        if (animate) {
            startAnimations();
        } else {
            setContentVisible(true);
        }
    }

    /**
     * Field initializers run before the constructor body, so this runnable already exists when
     * init sets up the listeners that post and remove it.
     */
    private final Runnable mShowRunnable = new Runnable() {

        @Override
        public void run() {
            refresh(true);
        }
    };

    public final void startAnimations() {
        // The container fade has no listener; visibility is handled by the show animation on the
        // text view, whose start makes both views visible.
        mAttributeContainer.startAnimation(mContainerFadeIn);
        mAttributeText.startAnimation(mShowAnimation);
    }

    private void setContentVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the views' space, so the panel does not change size
        // while the content is hidden.
        mAttributeContainer.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        mAttributeText.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
