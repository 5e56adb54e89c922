package com.dalrolio.android.ui.activities.rewards.enrollment;

import com.dalrolio.android.support.YelpActivity;

/**
 * The native rewards enrollment, which the post-check-in pitch starts for a result when its sign-up
 * is native ({@code extra_source}: where the enrollment was asked for). No code tells what it shows
 * or sends: it is the screen class only, and not declared in the manifest.
 */
public class ActivityRewardsEnrollment extends YelpActivity {
}
