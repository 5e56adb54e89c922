/*
 * Shows the signed-in user's own quick tips as a paged feed. Each loaded QuickTip is wrapped in a
 * feed entry flagged as the user's own before it is handed to the inherited feed list.
 * loadNextPage starts a UserQuickTipsRequest for the current limit and offset, and its results
 * come back through addObjectsToList. Editing an entry launches its edit intent for a result.
 * onActivityResult then either patches the tip's text or removes the tip from both mObjects and
 * the adapter, keeping mTotal and the offset in step.
 */
package com.dalrolio.android.ui.activities.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.UserQuickTipsRequest;
import com.dalrolio.android.model.enums.FeedType;
import com.dalrolio.android.serializable.FeedEntry;
import com.dalrolio.android.serializable.QuickTip;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.ui.widgets.FeedbackToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ActivityUserQuickTips extends SingleFeedEntryActivity<QuickTip> implements ResultApiRequest.ResultCallback<List<QuickTip>> {

    /**
     * The paging request in flight or last finished; while it is still running, loadNextPage
     * starts no new one, so the same page is not fetched twice.
     */
    private UserQuickTipsRequest mQuickTipsRequest;


    /**
     * Builds the launch intent carrying the expected tip count; a count of 0 also sets the "known
     * empty" flag, e.g. tipTotal 0 gives true and 5 gives false.
     */
    public static Intent intentForTipTotal(Context context, int tipTotal) {
        Intent intent = new Intent(context, ActivityUserQuickTips.class);
        intent.putExtra("objects_total", tipTotal);
        intent.putExtra("known empty", tipTotal == 0);
        return intent;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setTitle(R.string.my_quick_tips);
    }

    @Override
    protected void addObjectsToList(List<QuickTip> tips) {
        // Sized to the incoming page; a tip whose entry constructor throws JSONException is
        // skipped, so the added list can be shorter than tips.
        ArrayList<FeedEntry> tipFeedEntries = new ArrayList<FeedEntry>(tips.size());
        for (QuickTip tip : tips) {
            try {
                // No request object is passed because the tips are already loaded.
                tipFeedEntries.add(new AboutMeQuicktipFeedEntry(tip, null));
            } catch (JSONException e) {
            }
        }
        addFeedEntries(tipFeedEntries);
    }

    @Override
    public void loadNextPage() {
        // A fetch starts only when none has been made yet or the previous one has completed.
        if (mQuickTipsRequest == null || mQuickTipsRequest.isCompleted()) {
            mQuickTipsRequest = new UserQuickTipsRequest(getAppData().getHttpClient(), this, getLimit(), getOffset());
            mQuickTipsRequest.execute();
            // The loading indicator is tied to the request only for the first page, at offset 0;
            // later pages load without it.
            if (getOffset() == 0) {
                enableLoading(mQuickTipsRequest);
            }
        }
    }


    //On back from the edit worflow, this will get called
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // Any other result code leaves the list untouched; the extras are read by fixed string
        // keys that the edit flow must also use.
        if (resultCode == RESULT_OK) {
            String id = resultIntent.getStringExtra("changed entry id");
            if (!resultIntent.getBooleanExtra("did we delete it?", false)) {
                Bundle updateBundle = (Bundle) resultIntent.getParcelableExtra("bundle to be passed");
                updateTip(id, updateBundle);
            } else {
                deleteTip(id);
            }
        }
    }

    /**
     * Linear search by id; only the first match is removed and the loop then breaks, which also
     * keeps the cached len from running past the shrunk list.
     */
    private void deleteTip(String id) {
        int len = mObjects.size();
        for (int i = 0; i < len; i++) {
            if (mObjects.get(i).getId().equals(id)) {
                mObjects.remove(i);
                mTotal--;
                // The offset drops by one so the next page request does not skip the tip that slid
                // into the removed slot; e.g. offset 20 becomes 19 after a delete.
                setOffset(getOffset() - 1);
                mAdapter.deleteFeedEntryById(id);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Only the new text is copied onto the matching QuickTip in mObjects, while the adapter gets
     * the whole bundle to refresh its own entry.
     */
    private void updateTip(String id, Bundle updateBundle) {
        int len = mObjects.size();
        for (int i = 0; i < len; i++) {
            if (mObjects.get(i).getId().equals(id)) {

                QuickTip updateTip = (QuickTip) updateBundle.getParcelable(FeedEntry.QuicktipFeedEntry.CONTENT_KEY);

                mObjects.get(i).setText(updateTip.getText());
                mAdapter.updateFeedEntryContentById(id, updateBundle);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.ProfileQuicktips;
    }

    @Override
    public void fireEdit(FeedEntry entry) {
        // Request code 0 is used; onActivityResult here does not look at the request code.
        startActivityForResult(entry.getEditIntent(this), 0);
    }

    @Override
    public void fireClick(FeedEntry entry) {
        // Tapping an entry opens the business page for the entry's business id.
        startActivity(BusinessIntentFactory.createIntent(this, entry.getBusinessId()));
    }

    @Override
    public void fireFeedbackClick(FeedEntry entry) {
        startActivity(entry.getFeedbackListIntent(this));
    }

    @Override
    public void fireFeedbackToggleButtonClick(FeedEntry entry, FeedbackToggleButton toggleButton) {
        // Nothing to do for quick tip.
    }

    @Override
    public int getEmptyListResource() {
        return R.string.my_quicktips_empty;
    }

    /**
     * Quicktip feed entry marked as the user's own - shows "quick_tip" as the subtitle on every item
     */
    private static class AboutMeQuicktipFeedEntry extends FeedEntry.QuicktipFeedEntry {

        public AboutMeQuicktipFeedEntry(QuickTip quickTip, ApiRequest<?, ?, ?> request) throws JSONException {
            super(quickTip, request);
            // Sets the inherited ownership flag so the shared feed entry code treats this tip as
            // the user's own.
            mIsMine = true;
        }

        @Override
        public String getSubTitle(Context context, FeedType feedType) {
            // Every entry shows the same fixed subtitle, whatever the feed type.
            return context.getString(R.string.quick_tip);
        }
    }
}
