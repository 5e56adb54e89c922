/*
 * Toggle button that shows a like count, with separate on and off labels depending on whether the
 * current user's like is included. setFeedbackInfo stores the count and whether the user likes it,
 * then sets the labels and the checked state. setFeedbackType recomputes the labels from those
 * stored values without changing them, and forwards the change to the registered entry if there is
 * one. revertStatus flips the checked state and restores the labels from the stored values.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.dalrolio.android.R;

public class FeedbackToggleButton extends ToggleButton {

	public static interface FeedEntryWithFeedback {
		public void addPositiveFeedback();
		public void removePositiveFeedback();
	}
	
	/**
	 * These two fields change only through setFeedbackInfo, so repeated feedback changes always
	 * count from the same base.
	 */
	private int mPositiveFeedbackCount = 0;
	private boolean mHasMyPositiveFeedback = false;
	private FeedEntryWithFeedback mFeedEntry = null;
	
	public FeedbackToggleButton(Context context) {
		this(context, null);
	}

	public FeedbackToggleButton(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.feedbackToggleButtonStyle);
	}

	public FeedbackToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}	
	
	public void setFeedbackInfo(int positiveFeedbackCount, boolean hasMyPositiveFeedback) {
		mPositiveFeedbackCount = positiveFeedbackCount;
		mHasMyPositiveFeedback = hasMyPositiveFeedback;
		
		setLikeText(mPositiveFeedbackCount, mHasMyPositiveFeedback);
		setChecked(mHasMyPositiveFeedback);	
	}
	
	public void setFeedEntry(FeedEntryWithFeedback feedEntry) {
		mFeedEntry = feedEntry;
	}
	
	public void revertStatus() {
		toggle();
		setLikeText(mPositiveFeedbackCount, mHasMyPositiveFeedback);
	}
	
	public void setFeedbackType(String feedbackType) {
        // Any other string, or null, changes nothing.
        if ("POSITIVE".equals(feedbackType)) {
            addPositiveFeedback();
        } else if ("NONE".equals(feedbackType)) {
            removePositiveFeedback();
        }
	}
	
    private void addPositiveFeedback() {
        // The stored count already includes the user's like when hasMyPositiveFeedback is set;
        // otherwise adding it raises the count by one, e.g. 3 without mine gives 4.
        int count = mHasMyPositiveFeedback ? mPositiveFeedbackCount : mPositiveFeedbackCount + 1;
        setLikeText(count, true);

        if (mFeedEntry != null) {
            mFeedEntry.addPositiveFeedback();
        }
    }

    private void removePositiveFeedback() {
        // One is taken off only when the stored count includes the user's like, e.g. 4 with mine
        // gives 3, and 4 without mine stays 4.
        int count = mHasMyPositiveFeedback ? mPositiveFeedbackCount - 1 : mPositiveFeedbackCount;        
        setLikeText(count, false);
        
        if (mFeedEntry != null) {
            mFeedEntry.removePositiveFeedback();
        }
    }
	
    private void setLikeText(int likeCount, boolean includingMine) {
        Context context = getContext();
        CharSequence myText = context.getText(R.string.feedback_i_like_it);
        CharSequence othersText = context.getText(R.string.feedback_like_it);
        
        if (includingMine) {
            // Here likeCount includes the user, so the others number likeCount - 1; e.g. 3 gives
            // the plural text for 3 when on and for 2 when off.
            if (likeCount > 1) {
                // Even though you like it, some OTHER people do too
                myText = context.getResources().getQuantityString(
                        R.plurals.feedback_like, likeCount, likeCount);
                othersText = context.getResources().getQuantityString(
                        R.plurals.feedback_like, likeCount - 1, likeCount - 1);
            } else {
                // You are the only one that likes it
                othersText = context.getText(R.string.feedback_like_it);
            }
        } else {
            // With no likes at all, both labels keep their plain default strings.
            if (likeCount > 0) {
                // Some people like it (you don't)
                othersText = context.getResources().getQuantityString(
                        R.plurals.feedback_like, likeCount, likeCount);
            }
        }
        
        // Both labels are set so the text also matches after a later toggle.
        setTextOff(othersText);
        setTextOn(myText);

        // Set the real text based on whether the current user likes it.
        setText(includingMine ? myText : othersText);
    }
}
