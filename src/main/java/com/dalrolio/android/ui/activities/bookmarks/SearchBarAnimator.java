package com.dalrolio.android.ui.activities.bookmarks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.dalrolio.android.ui.util.AnimationDurations;

/**
 * Opens and closes the search bar of the bookmarks list and map: the bar's container (which holds
 * the field alone) grows from nothing to the height measured for it (with the margins and any extra height) while the field fades in, and
 * shrinks back while it fades out; the field is gone while closed. The sort and collections views
 * (the list's; the map has none) fade the other way.
 */
public class SearchBarAnimator {
    private final View spinnerContainer;
    private final View recyclerView;
    private final View searchContainer;
    private final View searchField;

    public SearchBarAnimator(View spinnerContainer, View recyclerView, View searchContainer, View searchField) {
        this.spinnerContainer = spinnerContainer;
        this.recyclerView = recyclerView;
        this.searchContainer = searchContainer;
        this.searchField = searchField;
    }

    /** Takes the view away once it has shrunk. */
    public Animator.AnimatorListener createCollapseListener(final View view) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        };
    }

    public Animator createAnimator(int height, int duration, boolean reverse) {
        return createAnimator(height, 0, 0, 0, duration, duration, reverse);
    }

    public Animator createAnimator(int headerHeight, int topMargin, int bottomMargin, int extraHeight, int duration,
            long plusDuration, final boolean reverse) {
        int height = headerHeight + topMargin + bottomMargin + extraHeight;
        ObjectAnimator resize = ObjectAnimator.ofInt(searchContainer, AnimationDurations.HEIGHT_PROPERTY,
                reverse ? height : 0, reverse ? 0 : height);
        resize.setDuration(duration);
        ObjectAnimator fade = ObjectAnimator.ofFloat(searchField, View.ALPHA, reverse ? 1f : 0f, reverse ? 0f : 1f);
        fade.setDuration(plusDuration);
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder builder = set.play(resize).with(fade);
        for (View other : new View[] {spinnerContainer, recyclerView}) {
            if (other != null) {
                builder.with(ObjectAnimator.ofFloat(other, View.ALPHA, reverse ? 0f : 1f, reverse ? 1f : 0f)
                        .setDuration(duration));
            }
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!reverse) {
                    searchField.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (reverse) {
                    searchField.setVisibility(View.GONE);
                }
            }
        });
        return set;
    }
}
