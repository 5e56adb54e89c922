/*
 * Lets the user edit the message kept for one business. On first creation it asks the shared
 * BulkMessageSender to load the stored text into the message field, and the Save menu action hands
 * the field's text back to the same sender. The activity shows a toast and closes itself only once
 * the save callback fires. An empty message is refused with a dialog and nothing is sent.
 */
package com.dalrolio.android.ui.activities.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.messaging.BulkMessageSender;
import com.dalrolio.android.messaging.MessageTarget;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.dialogs.AlertDialogFragment;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.util.StringUtils;

public class ActivityMessageTheBusinessEdit extends YelpActivity {
    private YelpBusiness mBusiness;
    private BulkMessageSender mPresenter;
    /**
     * Casts the loaded result to MessageTarget and copies its text into the field, so the layout
     * must already be set when loadMessage is called.
     */
    private ActivityMessageTheBusiness.MessageCallback mLoadCallback = new ActivityMessageTheBusiness.MessageCallback() {
        @Override
        public void onResult(Object obj) {
            ((EditText) ActivityMessageTheBusinessEdit.this.findViewById(R.id.message_content)).setText(((MessageTarget) obj).getText());
        }
    };
    /**
     * Finishing is left to this callback, so the screen stays open until the sender reports the
     * save.
     */
    private ActivityMessageTheBusiness.MessageCallback mSaveCallback = new ActivityMessageTheBusiness.MessageCallback() {
        @Override
        public void onResult(Object obj) {
            ToastUtils.showToast(R.string.your_message_has_been_saved, 0);
            ActivityMessageTheBusinessEdit.this.finish();
        }
    };

    public static Intent createIntent(Context context, YelpBusiness yelpBusiness) {
        Intent intent = new Intent(context, ActivityMessageTheBusinessEdit.class);
        // The "business" key must match the one read back in onCreate.
        intent.putExtra("business", yelpBusiness);
        return intent;
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mBusiness = (YelpBusiness) getIntent().getParcelableExtra("business");
        this.mPresenter = AppData.getInstance().getMessagingModule().getBulkMessageSender();
        setContentView(R.layout.message_the_business_fragment);
        setTitle(R.string.edit_message);
        // A null bundle means a fresh start; on recreation the field keeps its restored text
        // instead of being overwritten by a reload.
        if (bundle == null) {
            this.mPresenter.loadMessage(this.mBusiness, this.mLoadCallback);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.done_button:
                saveMessage();
                return true;
            case android.R.id.home:
                finish();
                AppData.logEvent(EventIri.BusinessMessageTheBusinessLeave);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Returns false for an empty field after showing a dialog, and true once the save is handed to
     * the sender; the menu handler consumes the click either way.
     */
    private boolean saveMessage() {
        String message = ((EditText) findViewById(R.id.message_content)).getText().toString();
        if (StringUtils.isEmpty(message)) {
            AlertDialogFragment.newInstance(null, getString(R.string.havent_written_message_yet)).show(getSupportFragmentManager(), null);
            return false;
        }
        this.mPresenter.saveMessage(new MessageTarget(this.mBusiness.getId(), message), this.mSaveCallback);
        return true;
    }
}
