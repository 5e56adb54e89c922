package com.dalrolio.android.ui.activities.friendcheckins;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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
import com.dalrolio.android.appdata.webrequests.SaveCheckInFeedbackRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.network.Feedback;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.ui.activities.friendcheckins.comments.CheckInIntents;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.nearby.ActivityComboNearbyCheckIns;

import java.util.ArrayList;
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
                if (mAdapter.getItem(position).getBusiness() != null) {
                    startActivity(BusinessIntentFactory.createIntent(NearbyCheckIns.this,
                            mAdapter.getItem(position).getBusinessId()));
                }
            }
        });
        enableLoading();
        new CheckInsRequest(AppData.instance().getHttpClient(), this, 0).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nearby_check_ins, menu);
        return true;
    }

    /** "Map" shows the check-ins listed on a map, with their likes and comments. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.check_ins_map) {
            return super.onOptionsItemSelected(item);
        }
        ArrayList<YelpCheckIn> checkIns = new ArrayList<YelpCheckIn>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            checkIns.add(mAdapter.getItem(i));
        }
        startActivity(ActivityComboNearbyCheckIns.createIntent(this, checkIns, String.valueOf(getTitle())));
        return true;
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

    /**
     * Takes the results a list of check-ins with {@link CheckInActionHandler} rows gets under its
     * request codes: 102 a comment (the thread opens on its keyboard), 103 a like (saved), 104 the
     * likes and comments (the thread opens); the thread hands back the check-in it changed.
     */
    public abstract static class CheckInResultHandler {
        private static final int REQUEST_COMMENT = 102;
        private static final int REQUEST_LIKE = 103;
        private static final int REQUEST_VIEW_LIKE_COMMENT = 104;
        private static final int REQUEST_THREAD = 105;

        /** The check-in changed: its row shows it anew. */
        protected abstract void onCheckInUpdated(YelpCheckIn checkIn);

        /** Whether the result was one of the check-ins'. */
        public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                return false;
            }
            YelpCheckIn checkIn = data.getParcelableExtra(CheckInActionHandler.DATA_EXTRA);
            switch (requestCode) {
                case REQUEST_LIKE:
                    boolean liked = data.getBooleanExtra(CheckInActionHandler.CHECKED_EXTRA, false);
                    Feedback feedback = checkIn.getFeedback();
                    feedback.setFeedbackPositiveCount(feedback.getPositiveFeedbackCount() + (liked ? 1 : -1));
                    new SaveCheckInFeedbackRequest(AppData.instance().getHttpClient(), checkIn, liked).execute();
                    onCheckInUpdated(checkIn);
                    return true;
                case REQUEST_COMMENT:
                case REQUEST_VIEW_LIKE_COMMENT:
                    activity.startActivityForResult(CheckInIntents.createIntent(activity, checkIn,
                            requestCode == REQUEST_COMMENT), REQUEST_THREAD);
                    return true;
                case REQUEST_THREAD:
                    onCheckInUpdated(CheckInIntents.getCheckIn(data));
                    return true;
                default:
                    return false;
            }
        }
    }
}
