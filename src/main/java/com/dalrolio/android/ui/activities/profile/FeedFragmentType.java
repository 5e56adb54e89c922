/*
 * The kinds of single feed screens; Review is the only one.
 */
package com.dalrolio.android.ui.activities.profile;

public enum FeedFragmentType {
	Review;
}
