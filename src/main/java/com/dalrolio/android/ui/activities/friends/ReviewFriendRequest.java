package com.dalrolio.android.ui.activities.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.network.FriendRequestAcknowledgment;
import com.dalrolio.android.serializable.FriendRequest;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.appdata.webrequests.YelpException;

/**
 * One friend request: approving or ignoring it is sent, and the request comes back in the result
 * (RESULT_OK for an approval). Started with an acknowledgment, it sends that one at once.
 */
public class ReviewFriendRequest extends YelpActivity {
    private static final String EXTRA_REQUEST = ReviewFriendRequest.class.getName() + ".extra.request";
    private static final String EXTRA_ACKNOWLEDGMENT = ReviewFriendRequest.class.getName() + ".extra.acknowledgment";

    public static Intent intentToReview(Context context, FriendRequest request) {
        return new Intent(context, ReviewFriendRequest.class).putExtra(EXTRA_REQUEST, request);
    }

    public static Intent intentToAcknowledge(Context context, FriendRequest request,
            FriendRequestAcknowledgment.Acknowledgment acknowledgment) {
        return intentToReview(context, request).putExtra(EXTRA_ACKNOWLEDGMENT, acknowledgment);
    }

    public static FriendRequest getFriendRequestFromIntent(Intent intent) {
        return intent.getParcelableExtra(EXTRA_REQUEST);
    }

    private FriendRequest mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_friend_request);
        setTitle(R.string.friend_requests);
        mRequest = getFriendRequestFromIntent(getIntent());
        ((TextView) findViewById(R.id.friend_request_sender)).setText(mRequest.getSender().getName());
        findViewById(R.id.friend_request_approve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acknowledge(FriendRequestAcknowledgment.Acknowledgment.APPROVE);
            }
        });
        findViewById(R.id.friend_request_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acknowledge(FriendRequestAcknowledgment.Acknowledgment.IGNORE);
            }
        });
        FriendRequestAcknowledgment.Acknowledgment acknowledgment =
                (FriendRequestAcknowledgment.Acknowledgment) getIntent().getSerializableExtra(EXTRA_ACKNOWLEDGMENT);
        if (savedInstanceState == null && acknowledgment != null) {
            acknowledge(acknowledgment);
        }
    }

    private void acknowledge(final FriendRequestAcknowledgment.Acknowledgment acknowledgment) {
        showLoadingDialog();
        new FriendRequestAcknowledgment(new ApiRequest.Callback<Object>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, Object result) {
                hideLoadingDialog();
                Intent data = new Intent().putExtra(EXTRA_REQUEST, mRequest);
                setResult(acknowledgment == FriendRequestAcknowledgment.Acknowledgment.APPROVE
                        ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                finish();
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                hideLoadingDialog();
                ToastUtils.showToast(e.getMessage(ReviewFriendRequest.this), android.widget.Toast.LENGTH_LONG);
            }
        }, acknowledgment, mRequest.getSender()).execute();
    }
}
