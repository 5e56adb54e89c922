package com.dalrolio.android.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.BusinessContributionType;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.BusinessSearchRequest;
import com.dalrolio.android.appdata.webrequests.BusinessSearchRequestBuilder;
import com.dalrolio.android.appdata.webrequests.SearchRequestCallback;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.BusinessSearchResponse;
import com.dalrolio.android.model.network.BusinessSearchResult;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter;

/**
 * Looks for the business to add a contribution to (a photo, a check-in, a tip...): the term typed
 * is searched near the device, and the business tapped opens the screen that adds the
 * contribution of the type this screen was opened for.
 */
public class ActivityContributionSearch extends YelpActivity {

    private BusinessContributionType mType;
    private BusinessAdapter<BusinessSearchResult> mAdapter;
    private TextView mMessage;

    public static Intent createIntent(Context context, BusinessContributionType type) {
        return new Intent(context, ActivityContributionSearch.class)
                .putExtra(BusinessContributionType.EXTRA_TYPE, type.ordinal());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contribution_search);
        mType = BusinessContributionType.getType(getIntent());
        setTitle(mType.getTitleRes());
        mMessage = findViewById(R.id.search_message);
        mAdapter = new BusinessAdapter<>(this);
        mAdapter.setDisplayFeatures(BusinessAdapter.DisplayFeature.ADDRESS);
        ListView list = findViewById(R.id.business_list);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(mType.getAddIntent(this, mAdapter.getItem(position).getBusiness())));
        EditText term = findViewById(R.id.search_text);
        term.setOnEditorActionListener((view, actionId, event) -> {
            search(view.getText().toString());
            return true;
        });
    }

    private void search(String term) {
        BusinessSearchRequest request = new BusinessSearchRequestBuilder().setTerm(term).build();
        request.setCallback(new SearchRequestCallback<BusinessSearchResponse>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, BusinessSearchResponse response) {
                mAdapter.setItems(response.getResults());
                showMessage(response.getResults().isEmpty() ? getString(R.string.no_results) : null);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                mAdapter.clear();
                showMessage(e.getMessage(ActivityContributionSearch.this));
            }
        });
        request.search();
    }

    private void showMessage(String message) {
        mMessage.setText(message);
        mMessage.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }
}
