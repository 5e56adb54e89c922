package com.dalrolio.android.reviewfeedback;

import com.dalrolio.android.model.app.ReviewVotes;

import java.util.List;

/** The list of a review's voters. */
public interface ReviewFeedbackView {

    void showLoading();

    void hideLoading();

    /** Adds the page of votes; [anonymousCount] voters are counted in one last row. */
    void showVotes(List<ReviewVotes> votes, int anonymousCount);

    void openUserProfile(String userId);

    void showError();
}
