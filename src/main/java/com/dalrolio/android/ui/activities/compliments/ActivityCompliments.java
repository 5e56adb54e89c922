package com.dalrolio.android.ui.activities.compliments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.network.ComplimentActionRequest;
import com.dalrolio.android.network.ComplimentsRequest;
import com.dalrolio.android.serializable.Compliment;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.panels.ErrorPanel;

/**
 * A user's compliments, shown and acted on as the mode says: listed, approved or deleted one by
 * one through each row's button.
 */
public class ActivityCompliments extends YelpActivity {
    private static final int PAGE_SIZE = 20;

    private ComplimentAdapter adapter;
    private ComplimentsRequest request;

    public static Intent createIntent(Context context, Mode mode, String userId) {
        return new Intent(context, ActivityCompliments.class).putExtra("mode", mode).putExtra("user_id", userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compliments);
        setTitle(R.string.compliments);
        Mode mode = (Mode) getIntent().getSerializableExtra("mode");
        adapter = new ComplimentAdapter(getIntent().getStringExtra("user_id"), mode,
                new ComplimentActionRequest.ComplimentActionCallback() {
                    @Override
                    public void onSuccess(ComplimentActionRequest request, Compliment result) {
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        Toast.makeText(ActivityCompliments.this, e.getMessage(ActivityCompliments.this),
                                Toast.LENGTH_SHORT).show();
                    }
                });
        ListView list = (ListView) findViewById(R.id.compliments_list);
        list.setAdapter(adapter);
        load(mode);
    }

    private void load(final Mode mode) {
        clearError();
        showLoadingDialog();
        request = mode.makeLookupRequest(new ApiRequest.Callback<ComplimentsRequest.Response>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> lookup, ComplimentsRequest.Response response) {
                hideLoadingDialog();
                adapter.setContents(response.compliments);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> lookup, YelpException e) {
                hideLoadingDialog();
                populateError(ErrorType.getTypeFromException(e), new ErrorPanel.ErrorPanelListener() {
                    @Override
                    public void onRetry() {
                        load(mode);
                    }
                });
            }
        }, getIntent().getStringExtra("user_id"), 0, PAGE_SIZE);
        request.execute();
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.cancel(true);
        }
        super.onDestroy();
    }
}
