package com.dalrolio.android.ui.activities;

import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dalrolio.android.animation.SheetInterpolator;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.BottomSheetConstants;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * A base screen that shows a bottom sheet. Sheet's content is provided by implementors.
 */
public abstract class ActivityBottomSheet extends YelpActivity {
    protected FrameLayout contentContainer;
    protected BottomSheetBehavior bottomSheetBehavior;
    View closeView;
    View rootView;
    private View sheetContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_sheet);

        rootView = findViewById(R.id.bottom_sheet_root);
        contentContainer = (FrameLayout) findViewById(R.id.bottom_sheet_container);
        // Inflated with no parent. It is added to the container only after the sheet behavior is
        // configured.
        sheetContent = getLayoutInflater().inflate(getLayoutId(), null);

        bottomSheetBehavior = BottomSheetBehavior.from(contentContainer);
        bottomSheetBehavior.setPeekHeight(0);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        contentContainer.addView(sheetContent, FrameLayout.LayoutParams.MATCH_PARENT,
                isFullHeight() ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT);

        // The layout listener reads closeView, which is assigned later in this method. That works
        // because the first layout pass comes after onCreate returns.
        if (shouldAnimateOnEnter()) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public final void onStateChanged(View view, int i) {
                if (!isSwipeDismissable()) {
                    if (i == BottomSheetBehavior.STATE_DRAGGING) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                // State 4 always reports a dismissal; state 5 only where a swipe can hide the
                // sheet, since a sheet that can't be swiped away is hidden on purpose (behind the
                // onboarding's snackbar, which closes the screen when it goes).
                if (i == BottomSheetBehavior.STATE_COLLAPSED || i == BottomSheetBehavior.STATE_HIDDEN && isSwipeDismissable()) {
                    onSheetDismissed();
                }
            }

            @Override
            public final void onSlide(View view, float offset) {
            }
        });
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        closeView = findViewById(R.id.close_view);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                onSheetDismissed();
            }
        });
    }

    // Whether the sheet slides in and the background fades in once the layout is ready.
    public boolean shouldAnimateOnEnter() {
        return true;
    }

    /**
     * Runs on the first layout pass and removes itself there, so later passes do not restart
     * the animations.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The background fades from fully transparent to half opacity.
                    closeView.setAlpha(0.0f);
                    closeView.animate().alpha(0.5f).setDuration(BottomSheetConstants.FADE_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationEnd(Animator animation) {
                            // Pins the final alpha at 0.5, including when the fade is cut short.
                            closeView.setAlpha(0.5f);
                        }
                    }).start();

                    // Starts the content one full root height down, out of view, then slides it up
                    // to its resting place.
                    sheetContent.setTranslationY(rootView.getHeight());
                    sheetContent.animate().translationY(0.0f)
                            .setDuration(BottomSheetConstants.SLIDE_DURATION)
                            .setInterpolator(new SheetInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public final void onAnimationEnd(Animator animation) {
                                    rootView.getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(layoutListener);
                                }
                            }).start();

                }
            };

    /**
     * Layout resource for content shown inside the bottom sheet.
     */
    public abstract int getLayoutId();

    /**
     * Called when the sheet is dismissed.
     */
    public void onSheetDismissed() {
        onBackPressed();
    }

    /**
     * Returning false makes the sheet snap back to expanded as soon as the user starts
     * dragging it.
     */
    public abstract boolean isSwipeDismissable();

    /** Whether the sheet's content fills the screen's height. */
    public abstract boolean isFullHeight();

    @Override
    public void finish() {
        // Detach the current callback; finish only after the sheet has collapsed.
        bottomSheetBehavior.setBottomSheetCallback(null);
        // Without the detach above, reaching state 4 here would also call onSheetDismissed. When
        // the sheet is already in state 4, no further state change will come, so finish at once.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            super.finish();
        } else {
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public final void onStateChanged(View view, int i) {
                    if (i == BottomSheetBehavior.STATE_COLLAPSED) {
                        // Calls super.finish directly, so this override is not re-entered.
                        ActivityBottomSheet.super.finish();
                    }
                }

                @Override
                public final void onSlide(View view, float offset) {
                }
            });
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
