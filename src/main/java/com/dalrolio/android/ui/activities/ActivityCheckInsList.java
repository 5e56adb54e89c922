package com.dalrolio.android.ui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.support.YelpListActivity;
import com.dalrolio.android.ui.util.ObjectListAdapter;

import java.util.List;

/**
 * A list of the check-ins of the user given in the intent, a page at a time as it is scrolled,
 * up to the total the subclass names; a tap opens the check-in's business.
 */
public abstract class ActivityCheckInsList extends YelpListActivity
        implements ResultApiRequest.ResultCallback<List<YelpCheckIn>> {

    protected ObjectListAdapter<YelpCheckIn> adapter;
    private ApiRequest<Void, ?, List<YelpCheckIn>> request;

    protected abstract int getTotalCount();

    protected abstract ApiRequest<Void, ?, List<YelpCheckIn>> createRequest();

    protected User getCheckInsUser() {
        return getIntent().getParcelableExtra("user");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ObjectListAdapter<YelpCheckIn>() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
                YelpCheckIn checkIn = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(
                        checkIn.getBusiness() == null ? null : checkIn.getBusiness().getName());
                return row;
            }
        };
        getListView().setAdapter(adapter);
        getListView().setOnLoadNeeded(new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        });
        loadMore();
    }

    private void loadMore() {
        if (request == null || request.isCompleted()) {
            enableLoading();
            request = createRequest();
            request.execute();
        }
    }

    @Override
    public void onSuccess(ResultApiRequest<List<YelpCheckIn>> request, List<YelpCheckIn> checkIns) {
        disableLoading();
        adapter.getItems().addAll(checkIns);
        adapter.notifyDataSetChanged();
        if (checkIns.isEmpty() || adapter.getCount() >= getTotalCount()) {
            getListView().finishLoading();
        }
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        disableLoading();
        populateError(e);
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        startActivity(BusinessIntentFactory.createIntent(this, adapter.getItem(position).getBusinessId()));
    }
}
