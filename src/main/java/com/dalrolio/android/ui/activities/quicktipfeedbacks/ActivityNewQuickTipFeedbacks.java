/*
 * Lists new feedback on the user's quick tips, received as a list in the launch intent, and clears
 * the matching alerts once they are shown. The adapter groups the feedbacks by tip. Its callback
 * routes taps to the tip editor, user profiles, the business page or the list of users who gave
 * feedback. When an edit or delete returns, both the adapter and the local mFeedbacks list are
 * updated. The changed list is then set as this activity's result with DATA_QUICKTIP_CHANGED, so
 * the caller can refresh.
 */
package com.dalrolio.android.ui.activities.quicktipfeedbacks;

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
import com.dalrolio.android.serializable.QuickTipFeedback;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.ui.activities.ActivityQuickTip;
import com.dalrolio.android.ui.activities.profile.ActivityUserProfile;
import com.dalrolio.android.ui.activities.reviewpage.WhoLikedThisQuickTip;
import com.dalrolio.android.support.YelpListActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class ActivityNewQuickTipFeedbacks extends YelpListActivity {
    public static final String TAG = "ActivityMyQuickTips";
    /**
     * Extra keys are prefixed with the class name to keep them distinct from other activities'
     * extras.
     */
    public static final String EXTRA_QUICKTIP_FEEDBACKS = ActivityNewQuickTipFeedbacks.class.getName()
            + "extra.quicktip_feedbacks";
    public static final String DATA_QUICKTIP_CHANGED = ActivityNewQuickTipFeedbacks.class.getName()
            + "data.quicktip_changed";
    public static final String KEY_FEEDBACK_USERS = "quicktip_feedback_users";

    /**
     * Separates results of the edit flow started from fireEdit from any other activity results.
     */
    public static final int REQUEST_CODE_EDIT_FEED_ITEM = 1000;

    private QuickTipFeedbackAdapter mAdapter;
    /**
     * The full, ungrouped list from the intent, with one item per feedback, so a tip can appear
     * here several times, unlike in the adapter's rows.
     */
    private ArrayList<QuickTipFeedback> mFeedbacks;

    public static Intent intentForQuickTip(Context context, ArrayList<QuickTipFeedback> quicktipFeedbacks) {
        Intent intent = new Intent(context, ActivityNewQuickTipFeedbacks.class);
        intent.putExtra(EXTRA_QUICKTIP_FEEDBACKS, quicktipFeedbacks);
        return intent;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setTitle(R.string.my_quicktips);

        mAdapter = new QuickTipFeedbackAdapter(this, mFeedbackCallback);
        getListView().setAdapter(mAdapter);

        Intent intent = getIntent();

        // Without the extra there is nothing to show, so the activity ends before any request is
        // sent.
        if (!intent.hasExtra(EXTRA_QUICKTIP_FEEDBACKS)) {
            Log.e(TAG, "Activity started without required intent parameters, exiting");
            finish();
            return;
        }

        mFeedbacks = intent.getParcelableArrayListExtra(EXTRA_QUICKTIP_FEEDBACKS);
        mAdapter.addQuicktipFeedbacks(mFeedbacks);

        // When we load the feedbacks, clear the alerts for them
        ArrayList<String> alert_ids = new ArrayList<String>();
        // One alert id per feedback, taken from the feedback's own id; nothing here waits on or
        // checks the clearing request's result.
        for (QuickTipFeedback feedback : mFeedbacks) {
            alert_ids.add(feedback.getId());
        }
        new UserClearAlertsRequest(AppData.from(this).getHttpClient(), null, "tip_feedback",
                alert_ids).execute();

        getListView().complete();
    }


    /**
     * A field initializer, so the callback already exists when onCreate passes it to the adapter.
     */
    private QuickTipFeedbackAdapter.FeedbackCallback mFeedbackCallback = new QuickTipFeedbackAdapter.FeedbackCallback() {

        @Override
        public void fireEdit(QuickTipFeedback item, int index) {
            // get a dummy tip so we can pass it along in the intent
            QuickTip dummyTip = new QuickTip(item.getQuicktipId(), item.getUserName(), item.getUserId(),
                    Uri.parse(item.getUserPhotoUrl()), item.getText(), item.getDateCreated(), 0,
                    new ArrayList<>());

            // The editor takes a QuickTip, so one is rebuilt from the feedback's tip id, author
            // fields, parsed photo URL, text and date, and is opened together with the feedback's
            // business id.
            Intent intent = ActivityQuickTip.intentForEdit(ActivityNewQuickTipFeedbacks.this, dummyTip, item
                    .getBusiness().getId());
            startActivityForResult(intent, REQUEST_CODE_EDIT_FEED_ITEM);
        }

        @Override
        public void fireUserProfile(final String userId) {
            startActivity(ActivityUserProfile.intentForUserId(ActivityNewQuickTipFeedbacks.this, userId));
        }

        @Override
        public void fireClick(QuickTipFeedback item) {
            YelpBusiness business = item.getBusiness();
            // Opens the page of the business that the feedback's tip belongs to.
            startActivity(BusinessIntentFactory.createIntent(ActivityNewQuickTipFeedbacks.this, business.getId()));
        }

        @Override
        public void fireUserList(String quicktipId, ArrayList<QuickTipFeedback> feedbacks) {
            // Passes the feedbacks for this tip as the adapter collected them.
            startActivity(WhoLikedThisQuickTip.intentForNewFeedbacks(ActivityNewQuickTipFeedbacks.this, quicktipId,
                    feedbacks));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // onActivityResult() will be called when EDIT or DELETE workflow is finished.
        if (requestCode == REQUEST_CODE_EDIT_FEED_ITEM && resultCode == RESULT_OK) {
            // The edit flow returns the tip in a bundle under CONTENT_KEY for both outcomes; the
            // delete flag picks which branch runs.
            Bundle bundle = (Bundle) data.getParcelableExtra("bundle to be passed");
            QuickTip quickTip = (QuickTip) bundle.getParcelable(FeedEntry.QuicktipFeedEntry.CONTENT_KEY);
            if (!data.getBooleanExtra("did we delete it?", false)) {
                mAdapter.updateQuicktipText(quickTip);

                // Update the tip text in our list
                for (QuickTipFeedback feedback : mFeedbacks) {
                    // Every feedback for the edited tip gets the new text, since one tip can have
                    // several feedbacks in this list.
                    if (feedback.getQuicktipId().compareTo(quickTip.getId()) == 0) {
                        feedback.setText(quickTip.getText());
                    }
                }
            } else {
                mAdapter.deleteQuicktip(quickTip);

                // Remove the deleted quicktip from our list
                Iterator<QuickTipFeedback> iter = mFeedbacks.iterator();
                while (iter.hasNext()) {
                    QuickTipFeedback feedback = iter.next();

                    // Removes all the feedbacks of the deleted tip, not just the first match.
                    if (feedback.getQuicktipId().compareTo(quickTip.getId()) == 0) {
                        iter.remove();
                    }
                }
            }

            // Reuses the launch intent as the result so the caller gets the updated list under the
            // same key; e.g. deleting a tip that had 3 feedbacks returns a list 3 items shorter.
            Intent intent = getIntent();
            intent.putExtra(EXTRA_QUICKTIP_FEEDBACKS, mFeedbacks);
            intent.putExtra(DATA_QUICKTIP_CHANGED, true);
            setResult(RESULT_OK, intent);
        }
    }


    @Override
    public ViewIri getIri() {
        return ViewIri.QuickNewTipFeedback;
    }
}
