/*
 * Shows new feedback on the user's tips, which arrives as a parcelable list in the launching
 * intent, with TipFeedbackAdapter grouping it into one row per tip. On creation it sends a request
 * to clear the matching alerts. Row, edit, face and count taps then open the business page, the
 * tip editor, a user profile or the list of likers. When the editor returns an edited or deleted
 * tip, both the adapter and the activity's own feedback list are updated. The revised list is then
 * set as this activity's result, along with a changed flag.
 */
package com.dalrolio.android.ui.activities.tips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.UserClearAlertsRequest;
import com.dalrolio.android.serializable.FeedEntry;
import com.dalrolio.android.serializable.QuickTip;
import com.dalrolio.android.serializable.TipFeedback;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.ActivityBusinessPage;
import com.dalrolio.android.ui.activities.profile.ActivityUserProfile;
import com.dalrolio.android.support.YelpListActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class NewTipFeedbacks extends YelpListActivity {
    public static final String TAG = "ActivityMyTips";
    public static final String EXTRA_TIP_FEEDBACKS = NewTipFeedbacks.class.getName() + "extra.tip_feedbacks";
    public static final String DATA_TIP_CHANGED = NewTipFeedbacks.class.getName() + "data.tip_changed";
    public static final String KEY_FEEDBACK_USERS = "tip_feedback_users";
    /**
     * Lets onActivityResult recognise results coming back from the tip editor.
     */
    public static final int REQUEST_CODE_EDIT_FEED_ITEM = 1000;

    private TipFeedbackAdapter mAdapter;
    /**
     * The full flat list from the intent, one entry per feedback; it is kept apart from the
     * adapter's grouped rows and is returned as the result after edits.
     */
    private ArrayList<TipFeedback> mFeedbacks;
    private TipFeedbackAdapter.FeedbackCallback mFeedbackCallback = new TipFeedbackAdapter.FeedbackCallback() {
        @Override
        /*
         * Launch WriteTip activity so that user can edit the selected tip
         */
        public void fireEdit(TipFeedback tipFeedback, int position) {
            /*
             * Construct tip from tipFeedback because we don't have access
             * to the tip array in this class
             */
            QuickTip tip = new QuickTip(tipFeedback.getTipId(), tipFeedback.getUserName(),
                              tipFeedback.getUserId(), Uri.parse(tipFeedback.getUserPhotoUrl()),
                              tipFeedback.getText(), tipFeedback.getDateCreated(), 0,
                              new ArrayList<>());
            
            // The business id from the feedback travels with the rebuilt tip, and the request code
            // lets onActivityResult pick up the edit.
            startActivityForResult(ActivityQuickTip.intentForEdit(NewTipFeedbacks.this, tip, tipFeedback.getBusiness().getId()), REQUEST_CODE_EDIT_FEED_ITEM);
        }

        @Override
        /*
         * Launch business when user clicks on tip feedback
         */
        public void fireClick(TipFeedback tipFeedback) {
            YelpBusiness biz = tipFeedback.getBusiness();
            startActivity(ActivityBusinessPage.intentForBusiness(NewTipFeedbacks.this, biz));
        }

        @Override
        /*
         * User clicked on face in the feedback section
         */
        public void fireUserProfile(String userId) {
            startActivity(ActivityUserProfile.intentForUserId(NewTipFeedbacks.this, userId));
        }

        @Override
        /*
         * User clicked on number of people in the feedback
         */
        public void fireUserList(String tipId, ArrayList<TipFeedback> tipFeedbacks) {
            // Passes the feedbacks that the adapter grouped under this tip id.
            startActivity(WhoLikedThisTip.intentForNewFeedbacks(NewTipFeedbacks.this, tipId, tipFeedbacks));
        }

    };

    public static Intent intentForTip(final Context context, ArrayList<TipFeedback> tipFeedbacks) {
        final Intent intent = new Intent(context, NewTipFeedbacks.class);
        // The list travels as a parcelable ArrayList extra and is read back in onCreate with
        // getParcelableArrayListExtra.
        intent.putExtra(EXTRA_TIP_FEEDBACKS, tipFeedbacks);

        return intent;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setTitle(R.string.my_tips);
        
        // The adapter is attached before the extra is checked, so a missing extra finishes the
        // activity with an empty list already in place.
        mAdapter = new TipFeedbackAdapter(this, mFeedbackCallback);
        getListView().setAdapter(mAdapter);
        Intent intent = getIntent();

        if (!intent.hasExtra(EXTRA_TIP_FEEDBACKS)) {
        	//our activity is for some reason missing required intent parameters
        	Log.e(TAG, "Activity started without required intent parameters, exiting");
        	finish();
        	return;
        }
        
        mFeedbacks = intent.getParcelableArrayListExtra(EXTRA_TIP_FEEDBACKS);
        // The adapter groups the flat list by tip id, while mFeedbacks keeps every entry.
        mAdapter.addTipFeedbacks(mFeedbacks);
                        
        // One alert id per feedback, taken from the feedback's own id rather than from its tip id.
        ArrayList<String> alert_ids = new ArrayList<String>();
        for (TipFeedback tipFeedback : mFeedbacks) {
            alert_ids.add(tipFeedback.getId());
        }

        // clear alerts now that the user has viewed their new feedbacks
        new UserClearAlertsRequest(AppData.from(this).getHttpClient(), null, "tip_feedback", alert_ids).execute();
        getListView().complete();
    }

    /*
     * Handler for when user edits or deletes a tip
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code, or any result other than RESULT_OK, are ignored
        // here.
        if (requestCode == REQUEST_CODE_EDIT_FEED_ITEM) {
            if (resultCode == Activity.RESULT_OK) {
                // The edited tip is read from a Bundle extra, and the delete flag defaults to
                // false when that extra is absent.
                Bundle bundle = data.getParcelableExtra("bundle to be passed");
                QuickTip tip = (QuickTip) bundle.getParcelable(FeedEntry.TipFeedEntry.CONTENT_KEY);
                boolean delete = data.getBooleanExtra("did we delete it?", false);
                if (!delete) {
                    // The adapter updates its rows and redraws; the loop below keeps the flat
                    // list's text in step with it.
                    mAdapter.updateTipText(tip);
                    for (TipFeedback feedback : mFeedbacks) {
                        // compareTo returning 0 amounts to string equality of the tip ids.
                        if (feedback.getTipId().compareTo(tip.getId()) == 0) {
                            feedback.setText(tip.getText());
                        }
                    }
                } else {
                    mAdapter.deleteTip(tip);
                    // Removing through the iterator drops every feedback for the deleted tip
                    // during the walk without a ConcurrentModificationException.
                    Iterator<TipFeedback> iter = mFeedbacks.iterator();
                    while (iter.hasNext()) {
                        TipFeedback feedback = iter.next();
                        if (feedback.getTipId().compareTo(tip.getId()) == 0) {
                            iter.remove();
                        }
                    }
                }
                
                // update intent so that whatever activity this is attached to gets the correct info
                Intent intent = getIntent();
                // The result is set only after a successful edit or delete; otherwise the
                // activity's result is left as it was.
                intent.putExtra(NewTipFeedbacks.EXTRA_TIP_FEEDBACKS, mFeedbacks);
                intent.putExtra(DATA_TIP_CHANGED, true);
                setResult(Activity.RESULT_OK, intent);
            }
        }
    }

    @Override
    public ViewIri getIri() {
        // Identifies this screen as ViewIri.NewTipFeedback.
        return ViewIri.NewTipFeedback;
    }
}
