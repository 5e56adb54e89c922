package com.dalrolio.android.ui.activities.feed;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.serializable.YelpBusinessReview;
import com.dalrolio.android.ui.activities.profile.SingleCurrentUserFeedEntryFragment;

import java.util.List;

/** Hands a page of a user's reviews to their feed; a failed page shows the feed's error panel. */
public class UserReviewsListener implements ApiRequest.ApiRequestListener<List<YelpBusinessReview>> {

    private final SingleCurrentUserFeedEntryFragment fragment;

    public UserReviewsListener(SingleCurrentUserFeedEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiRequest<?, ?, ?> request, List<YelpBusinessReview> reviews) {
        fragment.onFeedLoaded(reviews);
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        fragment.showError(ErrorType.getTypeFromException(e));
    }
}
