package com.dalrolio.android.ui.activities.rewards.enrollment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.RewardsEnrollmentSource;
import com.dalrolio.android.model.network.v1.RewardsEnrollResponse;
import com.dalrolio.android.support.YelpActivity;

import java.io.Serializable;

/**
 * The native rewards enrollment, which the post-check-in pitch starts for a result when its sign-up
 * is native ({@code extra_source}: where the enrollment was asked for). It enrolls the user at once
 * and closes with OK when the answer says it succeeded; otherwise it shows the answer's message or
 * the error and closes canceled.
 */
public class ActivityRewardsEnrollment extends YelpActivity
        implements ResultApiRequest.ResultCallback<RewardsEnrollResponse> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Serializable source = getIntent().getSerializableExtra("extra_source");
            new RewardsEnrollRequest(source == null ? null : ((RewardsEnrollmentSource) source).name(), this)
                    .execute();
        }
    }

    @Override
    public void onSuccess(ResultApiRequest<RewardsEnrollResponse> request, RewardsEnrollResponse response) {
        if (response.isSuccessful()) {
            setResult(Activity.RESULT_OK);
        } else if (!TextUtils.isEmpty(response.getMessage())) {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
        }
        finish();
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException error) {
        Toast.makeText(this, error.getMessage(this), Toast.LENGTH_LONG).show();
        finish();
    }
}
