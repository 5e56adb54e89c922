package com.dalrolio.android.ui.activities.localissue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.network.LocalIssueRequest;
import com.dalrolio.android.serializable.LocalIssue;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.panels.ErrorPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * An issue of the local newsletter: the businesses it features, each opening its page. The issue
 * is named by its id, or by a market for that market's current issue; the default issue is the
 * current one of the market the server gives the user.
 */
public class ActivityLocalIssue extends YelpActivity {
    private static final String EXTRA_ISSUE_ID = "issue_id";
    private static final String EXTRA_MARKET_ID = "market_id";
    private static final String EXTRA_ID_TYPE = "issue_id_type";

    private final List<YelpBusiness> businesses = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private LocalIssueRequest request;

    public static Intent getDefaultIntent(Context context) {
        return new Intent(context, ActivityLocalIssue.class)
                .putExtra(EXTRA_ID_TYPE, LocalIssueRequest.IdType.MARKET_ID.toString());
    }

    public static Intent getIssueIntent(Context context, String issueId) {
        return new Intent(context, ActivityLocalIssue.class).putExtra(EXTRA_ISSUE_ID, issueId)
                .putExtra(EXTRA_ID_TYPE, LocalIssueRequest.IdType.ISSUE_ID.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_issue);
        setTitle(R.string.local_issue);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = (ListView) findViewById(R.id.local_issue_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(BusinessIntentFactory.instance().viewBusiness(ActivityLocalIssue.this,
                        businesses.get(position).getId()));
            }
        });
        load();
    }

    private void load() {
        clearError();
        LocalIssueRequest.IdType type = LocalIssueRequest.IdType.fromString(getIntent().getStringExtra(EXTRA_ID_TYPE));
        String id = getIntent().getStringExtra(type == LocalIssueRequest.IdType.MARKET_ID ? EXTRA_MARKET_ID : EXTRA_ISSUE_ID);
        request = new LocalIssueRequest(type, id == null ? "" : id, new ApiRequest.Callback<LocalIssue>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> lookup, LocalIssue issue) {
                disableLoading();
                businesses.clear();
                businesses.addAll(issue.getBusinesses());
                adapter.clear();
                for (YelpBusiness business : businesses) {
                    adapter.add(business.getName());
                }
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> lookup, YelpException e) {
                disableLoading();
                populateError(ErrorType.getTypeFromException(e), new ErrorPanel.ErrorPanelListener() {
                    @Override
                    public void onRetry() {
                        load();
                    }
                });
            }
        });
        enableLoading();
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
