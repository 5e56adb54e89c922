package com.dalrolio.android.ui.activities.friendcheckins;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.CheckInsRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.support.YelpActivity;

import java.util.List;

/**
 * The check-ins of the user's friends (`check_ins`): who checked in where; a tap opens the
 * business's page. The check-in push opens it when several friends' check-ins came in.
 */
public class NearbyCheckIns extends YelpActivity implements ResultApiRequest.ResultCallback<List<YelpCheckIn>> {

    private ArrayAdapter<YelpCheckIn> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_check_ins);
        mAdapter = new ArrayAdapter<YelpCheckIn>(this, android.R.layout.simple_list_item_2) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView : LayoutInflater.from(getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false);
                YelpCheckIn checkIn = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(checkIn.getUserName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(
                        checkIn.getBusiness() == null ? null : checkIn.getBusiness().getName());
                return row;
            }
        };
        ListView list = (ListView) findViewById(R.id.check_ins_list);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(BusinessIntentFactory.createIntent(NearbyCheckIns.this,
                        mAdapter.getItem(position).getBusinessId()));
            }
        });
        enableLoading();
        new CheckInsRequest(AppData.instance().getHttpClient(), this, 0).execute();
    }

    @Override
    public void onSuccess(ResultApiRequest<List<YelpCheckIn>> request, List<YelpCheckIn> checkIns) {
        disableLoading();
        mAdapter.clear();
        mAdapter.addAll(checkIns);
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        disableLoading();
        populateError(e);
    }
}
