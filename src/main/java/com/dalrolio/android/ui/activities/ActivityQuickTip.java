/*
 * Lets a logged-in user write a new short tip for a business, or edit or delete an existing one.
 * The mode comes from the launching intent's action. onCreate reads that mode and the business id,
 * fills the text field (restored text first, then the tip being edited), and wires either the add
 * button or the update and delete buttons to shared click listeners. Those listeners start a save,
 * edit or delete request only when no earlier request is still fetching. One callback serves all
 * three: on success it returns the result on the intent and finishes, and on failure it stores the
 * exception and shows error dialog 1000, which survives configuration changes.
 */
package com.dalrolio.android.ui.activities;

import com.dalrolio.android.support.YelpActivity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.IriWithCategory;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.QuickTipDeleteRequest;
import com.dalrolio.android.appdata.webrequests.QuickTipEditRequest;
import com.dalrolio.android.appdata.webrequests.QuickTipSaveRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.navigation.LoginIntents;
import com.dalrolio.android.serializable.FeedEntry;
import com.dalrolio.android.serializable.QuickTip;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.panels.titlebar.GenericTitlebar;
import com.dalrolio.android.ui.util.TextCountUpdater;
import com.dalrolio.android.ui.util.UtilUI;

import java.util.Map;
import java.util.TreeMap;

public class ActivityQuickTip
extends YelpActivity
implements TextView.OnEditorActionListener {
    /**
     * Passed to the counter that updates the character-count view; nothing in this class blocks
     * longer text.
     */
    public static final int MAX_LENGTH = 140;
    private static final String QT_BIZ_KEY = "business_id";
    private static final String QT_OBJ_KEY = "quicktip";
    /**
     * Bundle key read in onCreate to restore the text field after recreation, prefixed with the
     * class name.
     */
    private static final String SAVED_STATE_TEXT_AREA = String.valueOf(ActivityQuickTip.class.getName()) + ".bundle.text.state";
    private QuicktipAction mAction;
    private String mBusinessId;
    private MyQuickTipGeneralCallback mCallback;
    private Button mEditDelete;
    private Button mEditUpdate;
    /**
     * Error that dialog 1000 shows; it is handed over through
     * onRetainCustomNonConfigurationInstance so the dialog can be rebuilt with its message after a
     * rotation.
     */
    YelpException mException;
    private QuickTip mQuicktipForEditing;
    /**
     * The current save, edit or delete request; isFetching on it keeps a second tap from starting
     * another, and onPause cancels it when the activity is finishing.
     */
    private ApiRequest<String, Void, ?> mQuicktipRequest;
    private EditText mTextArea;
    private GenericTitlebar mTitleBar;

    /**
     * Asks for confirmation through dialog 1001 instead of deleting right away, and ignores taps
     * while a request is fetching.
     */
    private View.OnClickListener mDeleteClick = new View.OnClickListener(){

        public void onClick(View view) {
            if (mQuicktipRequest == null || !mQuicktipRequest.isFetching()) {
                ActivityQuickTip.this.showDialog(1001);
                return;
            }
        }
    };

    private View.OnClickListener mSaveClick = new View.OnClickListener(){

        public void onClick(View view) {
            // Tracked on every tap, even when a request is already fetching and nothing is sent.
            AppData.trackIri(EventIri.QuicktipSave);
            if (mQuicktipRequest == null || !mQuicktipRequest.isFetching()) {
                int updatingRes = 0;
                int errorRes = 0;
                // The request is built before the blank check below; if the text is blank it is
                // never executed, so isFetching stays false and the next tap builds a fresh one.
                switch (mAction) {
                    case EDIT: {
                        updatingRes = R.string.quicktip_updating;
                        errorRes = R.string.no_quicktip_error;
                        mQuicktipRequest = new QuickTipEditRequest(mQuicktipForEditing.getId(), mTextArea.getText().toString(), mCallback);
                        break;
                    }
                    case NEW: {
                        updatingRes = R.string.quicktip_saving;
                        errorRes = R.string.no_quicktip_error;
                        mQuicktipRequest = new QuickTipSaveRequest(mBusinessId, mTextArea.getText().toString(), false, mCallback);
                        break;
                    }
                }
                // A blank tip is rejected locally with an error dialog instead of being sent
                if (TextUtils.isEmpty(String.valueOf(mTextArea.getText()).trim())) {
                    // Both modes use the same message; dialog 1000 reads this exception when it is
                    // created.
                    mException = new YelpException(errorRes);
                    ActivityQuickTip.this.showDialog(1000);
                } else {
                    // The field stays locked while the request runs; onError unlocks it, and
                    // success finishes the activity.
                    mTextArea.setEnabled(false);
                    ActivityQuickTip.this.showLoadingDialog(updatingRes);
                    // No arguments are passed because the id and text already went into the
                    // constructor.
                    mQuicktipRequest.execute(new String[0]);
                }
            }
        }
    };

    /**
     * Request code 2000 is the login screen started in onCreate; any result other than OK closes
     * this screen, since a tip needs a logged-in user.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode != RESULT_OK) {
            this.finish();
        }
    }

    private void attachButtonListeners() {
        // The titlebar's right button cancels: it returns RESULT_CANCELED and closes without
        // sending anything.
        this.mTitleBar.getRightButton().setOnClickListener(new View.OnClickListener(){

            public void onClick(View view) {
                ActivityQuickTip.this.setResult(RESULT_CANCELED);
                ActivityQuickTip.this.finish();
            }
        });
    }

    /**
     * The action string carries the mode, which onCreate turns back into a QuicktipAction with
     * valueOf.
     */
    public static Intent intentForBiz(Context context, YelpBusiness yelpBusiness) {
        Intent intent = new Intent(context, ActivityQuickTip.class);
        intent.setAction(QuicktipAction.NEW.name());
        intent.putExtra(QT_BIZ_KEY, yelpBusiness.getId());
        return intent;
    }

    /**
     * The tip travels as a Parcelable extra read back with getParcelable; the business id is kept
     * for the analytics parameters.
     */
    public static Intent intentForEdit(Context context, QuickTip quickTip, String businessId) {
        Intent intent = new Intent(context, ActivityQuickTip.class);
        intent.setAction(QuicktipAction.EDIT.name());
        intent.putExtra(QT_OBJ_KEY, quickTip);
        intent.putExtra(QT_BIZ_KEY, businessId);
        return intent;
    }

    /**
     * Every event gets the business id, and only edit mode, where mQuicktipForEditing is set, adds
     * the tip id. For example, a new tip for business "b1" yields {business_id=b1}.
     */
    public Map<String, String> getAdditionalParametersForIri(IriWithCategory iriWithCategory) {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put(QT_BIZ_KEY, this.mBusinessId);
        if (this.mQuicktipForEditing != null) {
            treeMap.put("quicktip_id", this.mQuicktipForEditing.getId());
        }
        return treeMap;
    }

    public ViewIri getIri() {
        return ViewIri.QuickTip;
    }

    @Override
    public String getRequestIdForIri(IriWithCategory iriWithCategory) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login isn't waited for: the screen is still built now, and onActivityResult closes it if
        // login doesn't succeed.
        if (!this.getAppData().getLoginManager().isLoggedIn()) {
            Intent loginIntent = LoginIntents.intentForLogin(this, R.string.login_message_AddQuickTip);
            this.startActivityForResult(loginIntent, 2000);
        }
        // Restores the error from before a configuration change so a re-shown dialog 1000 has its
        // message; it is null on a fresh start.
        this.mException = (YelpException)this.getLastCustomNonConfigurationInstance();
        this.setContentView(R.layout.activity_quicktip);
        String text = null;
        if (savedInstanceState != null) {
            text = savedInstanceState.getString(SAVED_STATE_TEXT_AREA);
        }
        this.mTextArea = (EditText)this.findViewById(R.id.edit_quick_tip);
        // 5 is EditorInfo.IME_ACTION_NEXT, so the keyboard's action button offers Next.
        this.mTextArea.setImeOptions(5);
        this.mTextArea.setOnEditorActionListener(this);
        this.mCallback = new MyQuickTipGeneralCallback();
        this.mTitleBar = (GenericTitlebar)this.findViewById(R.id.titlebar);
        // valueOf throws unless the action is EDIT or NEW, so the activity must be started through
        // intentForBiz or intentForEdit.
        this.mAction = QuicktipAction.valueOf(this.getIntent().getAction());
        TextView textView = (TextView)this.findViewById(R.id.character_count_quick_tip);
        this.mTextArea.addTextChangedListener(new TextCountUpdater(MAX_LENGTH, textView));
        this.mBusinessId = this.getIntent().getStringExtra(QT_BIZ_KEY);
        switch (this.mAction) {
            case NEW: {
                this.mTextArea.setTag(this.mBusinessId);
                // Text saved before recreation is restored; otherwise a new tip starts empty.
                if (text != null) {
                    this.mTextArea.setText(text);
                }
                View addView = this.findViewById(R.id.quicktip_add);
                addView.setVisibility(View.VISIBLE);
                addView.setOnClickListener(this.mSaveClick);
                this.mTitleBar.setTitle(R.string.title_quick_tip_activity);
                break;
            }
            case EDIT: {
                // The extras and the parcel must be present, as intentForEdit provides; without
                // them this line or getText below throws.
                this.mQuicktipForEditing = (QuickTip)this.getIntent().getExtras().getParcelable(QT_OBJ_KEY);
                // Restored text takes precedence over the tip's stored text so unsaved edits
                // survive recreation.
                if (text != null) {
                    this.mTextArea.setText(text);
                } else {
                    this.mTextArea.setText(this.mQuicktipForEditing.getText());
                }
                this.findViewById(R.id.quicktip_edit_buttonholder).setVisibility(View.VISIBLE);
                this.mEditUpdate = (Button)this.findViewById(R.id.update_button);
                this.mEditUpdate.setOnClickListener(this.mSaveClick);
                this.mEditDelete = (Button)this.findViewById(R.id.delete_button);
                this.mEditDelete.setOnClickListener(this.mDeleteClick);
                this.mTitleBar.setTitle(R.string.title_quick_tip_edit);
                break;
            }
        }
        this.attachButtonListeners();
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Id 1000 shows mException's message with a Close button, 1001 asks to confirm deletion,
        // and any other id goes to the superclass. Dialog 1000 can't be cancelled, and its Close
        // handler removes it rather than just dismissing, so the next showDialog(1000) builds it
        // again with the current message.
        Dialog dialog = id != 1000 ? (id != 1001 ? super.onCreateDialog(id) : new AlertDialog.Builder(this).setMessage(R.string.quick_tip_del_conf).setTitle(R.string.quick_tip_delete).setNegativeButton(android.R.string.cancel, null).setPositiveButton(R.string.quick_tip_delete, new DialogInterface.OnClickListener(){

            // Confirming starts the delete request with the shared callback; unlike a save, the
            // text field is not disabled.
            public void onClick(DialogInterface dialogInterface, int which) {
                ActivityQuickTip.this.showLoadingDialog(R.string.quicktip_deleting);
                ActivityQuickTip.this.mQuicktipRequest = new QuickTipDeleteRequest(ActivityQuickTip.this.mQuicktipForEditing.getId(), ActivityQuickTip.this.mCallback);
                ActivityQuickTip.this.mQuicktipRequest.execute(new String[0]);
            }
        }).create()) : new AlertDialog.Builder(this).setIcon(0).setCancelable(false).setTitle(R.string.quicktip_add_text).setMessage(this.mException.getMessage(this)).setPositiveButton(R.string.dialog_close, new DialogInterface.OnClickListener(){

                public void onClick(DialogInterface dialogInterface, int which) {
                    ActivityQuickTip.this.removeDialog(1000);
                    ActivityQuickTip.this.mException = null;
                }
            }
        ).create();
        return dialog;
    }

    @Override
    public YelpException onRetainCustomNonConfigurationInstance() {
        return this.mException;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleanup happens only when the activity is really closing, so a pause for rotation or
        // another screen leaves the dialog and the request alone.
        if (this.isFinishing()) {
            this.removeDialog(1000);
            if (this.mQuicktipRequest != null) {
                this.mQuicktipRequest.cancel(true);
                this.mQuicktipRequest = null;
            }
        }
    }

    /**
     * Returns true, consuming the event, only when UtilUI.isKeyEventValid accepts it; other
     * actions, such as Next, go to default handling.
     */
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // IME_NULL is the action id a plain Enter key sends; that action
        // only hides the keyboard.
        if (actionId == EditorInfo.IME_NULL && UtilUI.isKeyEventValid(keyEvent)) {
            ((InputMethodManager)this.getSystemService("input_method")).hideSoftInputFromWindow(textView.getWindowToken(), 0);
            handled = true;
        }
        return handled;
    }

    /**
     * Every success path sets RESULT_OK and finishes, while errors keep the activity open for
     * another try.
     */
    private class MyQuickTipGeneralCallback
    implements QuickTipSaveRequest.QuickTipSavedCallback,
    QuickTipEditRequest.QuickTipEditCallback,
    QuickTipDeleteRequest.QuickTipDeletedCallback {
        private MyQuickTipGeneralCallback() {
        }

        /**
         * The toast is built on the application context, which stays valid after the activity
         * finishes right after.
         */
        private void activityComplete(int toastRes) {
            ActivityQuickTip.this.hideLoadingDialog();
            Toast.makeText(ActivityQuickTip.this.getApplicationContext(), toastRes, Toast.LENGTH_SHORT).show();
            ActivityQuickTip.this.finish();
        }

        /**
         * Returns the tip to the caller by adding a bundle, keyed by the feed entry's content key,
         * to the launching intent and using that intent as the result data.
         */
        private void returnQuicktipUpdate(QuickTip quickTip, int toastRes) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(FeedEntry.QuicktipFeedEntry.CONTENT_KEY, quickTip);
            Intent intent = ActivityQuickTip.this.getIntent();
            intent.putExtra("bundle to be passed", bundle);
            ActivityQuickTip.this.setResult(RESULT_OK, intent);
            this.activityComplete(toastRes);
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException yelpException) {
            ActivityQuickTip.this.hideLoadingDialog();
            ActivityQuickTip.this.mTextArea.setEnabled(true);
            ActivityQuickTip.this.mException = yelpException;
            ActivityQuickTip.this.showDialog(1000);
        }

        @Override
        public void onQuicktipDeleted() {
            // Deletion is reported by a boolean extra rather than a tip.
            Intent intent = ActivityQuickTip.this.getIntent();
            intent.putExtra("did we delete it?", true);
            ActivityQuickTip.this.setResult(RESULT_OK, intent);
            this.activityComplete(R.string.quicktip_del_confirmation);
        }

        @Override
        public void onQuicktipEditSuccess(QuickTip quickTip) {
            this.returnQuicktipUpdate(quickTip, R.string.quicktip_edit_confirmation);
        }

        /**
         * Only the tip in the pair is used; the String half is ignored.
         */
        public void onQuicktipSaved(Pair<QuickTip, String> pair) {
            this.returnQuicktipUpdate(pair.first, R.string.quicktip_confirmation);
        }
    }

    /**
     * The enum name is what travels as the intent action.
     */
    private static enum QuicktipAction {
        EDIT,
        NEW;
        

        private QuicktipAction() {
        }
    }

}
