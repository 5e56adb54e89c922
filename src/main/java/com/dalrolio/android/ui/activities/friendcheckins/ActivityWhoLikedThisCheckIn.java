package com.dalrolio.android.ui.activities.friendcheckins;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ListCheckInCommentLikesRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.serializable.CheckInFeedback;
import com.dalrolio.android.ui.activities.reviewpage.UserBadgeList;

import java.util.List;

/**
 * Lists the users who liked a check-in ({@code check_in/list_feedbacks}). The check-in is read from
 * the launching intent.
 */
public class ActivityWhoLikedThisCheckIn extends UserBadgeList
        implements ResultApiRequest.ResultCallback<List<CheckInFeedback>> {

    private static final String KEY_CHECK_IN = "check_in";

    @Override
    public ListCheckInCommentLikesRequest getRequest(ApiRequest<?, ?, ?> retained) {
        ListCheckInCommentLikesRequest request = (ListCheckInCommentLikesRequest) retained;
        if (request == null) {
            YelpCheckIn checkIn = getIntent().getParcelableExtra(KEY_CHECK_IN);
            request = new ListCheckInCommentLikesRequest(AppData.from(this).getHttpClient(), checkIn, this, 0);
        }
        request.setCallback(this);
        return request;
    }

    @Override
    public void onSuccess(ResultApiRequest<List<CheckInFeedback>> request, List<CheckInFeedback> result) {
        add(result);
        getListView().complete();
        disableLoading();
    }

    public static Intent createIntent(Context context, YelpCheckIn checkIn) {
        return new Intent(context, ActivityWhoLikedThisCheckIn.class).putExtra(KEY_CHECK_IN, checkIn);
    }
}
