/*
 * Binds the new-user onboarding task header from a TaskProgress extra. It picks a description by
 * the completed count, sets an illustration, and animates a progress bar from the earlier
 * completed share to the current one. When tasks were newly completed, it also bounces the title
 * in. It then writes a plural title of completed over total and tells the callbacks in data that
 * binding has finished. createView caches the views and context that bind reads.
 */
package com.dalrolio.android.bento.components.onboarding.header;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.ViewAnimations;
import com.dalrolio.android.equality.FieldComparison;
import com.dalrolio.android.onboardingheader.OnboardingHeaderCallbacks;
import com.dalrolio.android.resourcecompat.ColorResources;
import com.dalrolio.android.bento.core.ComponentViewHolder;

import java.util.concurrent.TimeUnit;

public class NewUserOnboardingTaskHeaderViewHolder extends ComponentViewHolder {
    public Context context;
    public ImageView imageView;
    public ProgressBar progressBar;
    public TextView titleView;
    public TextView descriptionView;
    /**
     * Two seconds (2000 ms), used for both the progress bar and the title animations.
     */
    public static final long ANIMATION_DURATION_MS = TimeUnit.SECONDS.toMillis(2L);

    @Override
    public final void bind(Object data, Object extra) {
        OnboardingHeaderCallbacks callbacks = (OnboardingHeaderCallbacks) data;
        TaskProgress vmData = (TaskProgress) extra;
        int completed = vmData.completedCount;
        // The description has three buckets: 0, 1 to 3, and 4 or more; only the bounds 0 and 4 are
        // tested.
        if (completed == 0) {
            this.descriptionView.setText(R.string.profile_onboarding_detail_text_0_not_themed);
        } else if (completed < 4) {
            this.descriptionView.setText(R.string.profile_onboarding_detail_text_1_to_3_not_themed);
        } else {
            this.descriptionView.setText(R.string.profile_onboarding_detail_text_4_and_up_not_themed);
        }
        this.imageView.setImageDrawable(ColorResources.getDrawable(this.context, R.drawable.svg_illustrations_40x40_new_v2));
        int total = vmData.totalCount;
        int newlyCompleted = vmData.newlyCompletedCount;
        int completedTasks = vmData.completedCount;
        long duration = ANIMATION_DURATION_MS;
        if (completedTasks == 0) {
            // 8 is View.GONE, so with no completed tasks the bar takes no space; the 0 below is
            // View.VISIBLE.
            this.progressBar.setVisibility(8);
        } else {
            this.progressBar.setVisibility(0);
            // A maximum of 10000 gives finer steps than a percentage. For example, 3 of 8 done
            // with 1 new animates from (3-1)/8 = 2500 to 3/8 = 3750.
            this.progressBar.setMax(10000);
            this.progressBar.setProgress(0);
            // Widening total to double keeps the divisions below from truncating to 0 as integer
            // division would.
            double totalTasks = total;
            // Animates from the share completed before this visit to the current share.
            ObjectAnimator animator = ObjectAnimator.ofInt(this.progressBar, "progress", (int) (10000.0d * ((completedTasks - newlyCompleted) / totalTasks)), (int) (10000.0d * (completedTasks / totalTasks))).setDuration(duration);
            animator.start();
        }
        if (newlyCompleted != 0) {
            // false means the children do not share an interpolator, so the bounce applies only to
            // the scale and not to the fade.
            AnimationSet animationSet = new AnimationSet(false);
            int baseValue = ViewAnimations.BASE_VALUE;
            // Scales from 30% to full size around the view's centre; type 1 is
            // Animation.RELATIVE_TO_SELF, with a pivot of 0.5 on each axis.
            Animation growAnimation = new ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f, 1, 0.5f, 1, 0.5f);
            growAnimation.setInterpolator(new BounceInterpolator());
            growAnimation.setDuration(ViewAnimations.DEFAULT_DURATION);
            // This second call replaces the duration set just above, so the grow lasts
            // ANIMATION_DURATION_MS.
            growAnimation.setDuration(duration);
            AlphaAnimation alphaAnimation = ViewAnimations.createAlphaAnimation(this.titleView, duration);
            animationSet.addAnimation(growAnimation);
            animationSet.addAnimation(alphaAnimation);
            this.titleView.startAnimation(animationSet);
        }
        // completedTasks chooses the plural form, and the two format arguments fill in completed
        // and then total, for example 3 and 8.
        this.titleView.setText(this.context.getResources().getQuantityString(R.plurals.number_of_tasks_complated_plural, completedTasks, Integer.valueOf(completedTasks), Integer.valueOf(total)));
        // Called last, after the text is set and the animations are started.
        callbacks.onHeaderBound();
    }

    @Override
    public final View createView(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.profile_onboarding_header, container, false);
        // The context is kept for resource lookups in bind, so createView must run before bind.
        this.context = container.getContext();
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.descriptionView = (TextView) view.findViewById(R.id.description);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        this.imageView = (ImageView) view.findViewById(R.id.image);
        return view;
    }

    /**
     * Counts passed as bind's extra; bind treats newlyCompletedCount as part of completedCount and
     * subtracts it to get the progress animation's start value.
     */
    public static final class TaskProgress {
        public int completedCount;
        public int newlyCompletedCount;
        public int totalCount;

        /**
         * Two instances are equal only when all three counts match, as accumulated by
         * FieldComparison.
         */
        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof TaskProgress)) {
                return false;
            }
            TaskProgress other = (TaskProgress) obj;
            FieldComparison comparison = new FieldComparison();
            comparison.append(this.completedCount, other.completedCount);
            comparison.append(this.totalCount, other.totalCount);
            comparison.append(this.newlyCompletedCount, other.newlyCompletedCount);
            return comparison.isEqual;
        }
    }
}
