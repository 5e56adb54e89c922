/*
 * Search action that places a phone call for a business search result. performAction builds a call
 * intent from mCallUrl and starts it when some installed activity can handle it; otherwise it
 * shows an error dialog. In both cases it logs one SearchCall event recording the URL scheme, the
 * business id and whether a dialer was found. It reports its type as Call, while isAvailable
 * returns false. equals compares title, subtitle, image URL and six attribute arrays, but not the
 * phone number or call URL.
 */
package com.dalrolio.android.model.network;

import android.content.Intent;
import android.os.Parcel;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.businesspage.ActivityBusinessPage;
import com.dalrolio.android.util.IntentUtil;
import com.dalrolio.parcelgen.JsonParser;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

public class CallForReservationsSearchAction extends _CallForReservationsSearchAction implements SearchAction {
    /**
     * Each factory method fills a new instance through the implicit public constructor and the
     * superclass read method.
     */
    public static final JsonParser.DualCreator<CallForReservationsSearchAction> CREATOR = new JsonParser.DualCreator<CallForReservationsSearchAction>() {
        @Override
        public CallForReservationsSearchAction parse(JSONObject in) throws org.json.JSONException {
            CallForReservationsSearchAction object = new CallForReservationsSearchAction();
            object.readFromJson(in);
            return object;
        }

        @Override
        public CallForReservationsSearchAction createFromParcel(Parcel in) {
            CallForReservationsSearchAction object = new CallForReservationsSearchAction();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public CallForReservationsSearchAction[] newArray(int size) {
            return new CallForReservationsSearchAction[size];
        }

    };

    /**
     * Reports the Call type regardless of field values.
     */
    @Override
    public BusinessSearchResult.SearchActionType getSearchActionType() {
        return BusinessSearchResult.SearchActionType.Call;
    }

    /**
     * Returns false unconditionally, whatever the instance holds.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * Returns the stored number as read, which may be null.
     */
    @Override
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * activity supplies the package manager, the startActivity call and the dialog context. query
     * and userAction are not read here.
     */
    @Override
    public void performAction(FragmentActivity activity, BusinessSearchResult result, String query, boolean userAction) {
        // The following lines call intent.getData() and result.getBusiness() without null checks,
        // so both must be non-null for this method to run.
        Intent intent = IntentUtil.getCallIntent(mCallUrl);
        Map<String, Object> props = new com.dalrolio.android.collections.CompactMap<>();
        // Only the scheme of the call URL is logged, not the full number.
        props.put("scheme", intent.getData().getScheme());
        props.put("id", result.getBusiness().getId());
        // resolveActivity returns null when no installed activity matches the intent. Checking it
        // first detects a device without a dialer before startActivity could throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            // Stored as the strings "true" and "false", not as booleans.
            props.put("dialerAvailable", "true");
        } else {
            // The false flag is recorded before the dialog is shown, so it is logged even if
            // showing the dialog fails.
            props.put("dialerAvailable", "false");
            // display a warning message to the user
            if (activity instanceof ActivityBusinessPage) {
                // The business page shows the error through its own alert helper; any other
                // FragmentActivity gets a plain dialog below.
                ActivityBusinessPage business = (ActivityBusinessPage) activity;
                business.showAlertDialog(R.string.call, activity.getText(R.string.error_dialer));
            } else {
                // A standard AlertDialog whose OK button has no listener and just dismisses it.
                new android.app.AlertDialog.Builder(activity)
                        .setTitle(R.string.call)
                        .setMessage(activity.getText(R.string.error_dialer))
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }
        // Runs on both branches, after the intent is started or the error dialog is shown.
        AppData.logEvent(EventIri.SearchCall, props);
    }

    /**
     * Two actions with the same display fields but different phone numbers or call URLs compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance never equals a subclass instance, even with the
        // same fields.
        if (o == null || getClass() != o.getClass()) return false;

        CallForReservationsSearchAction that = (CallForReservationsSearchAction) o;

        // Null-safe for each text field: two nulls count as equal, a null and a non-null do not,
        // and TextUtils.equals compares the character content.
        if (getTitle() != null ? !TextUtils.equals(getTitle(), that.getTitle()) : that.getTitle() != null)
            return false;
        if (getSubtitle() != null ? !TextUtils.equals(getSubtitle(), that.getSubtitle()) : that.getSubtitle() != null)
            return false;
        if (getImageUrl() != null ? !TextUtils.equals(getImageUrl(), that.getImageUrl()) : that.getImageUrl() != null)
            return false;
        // Arrays.equals compares element by element using each element's equals, and treats two
        // null arrays as equal.
        if (!Arrays.equals(getTitleAttributes(), that.getTitleAttributes())) return false;
        if (!Arrays.equals(getSubtitleAttributes(), that.getSubtitleAttributes())) return false;
        if (!Arrays.equals(getButtonAttributes(), that.getButtonAttributes())) return false;
        if (!Arrays.equals(getHeaderAttributes(), that.getHeaderAttributes())) return false;
        if (!Arrays.equals(getFooterAttributes(), that.getFooterAttributes())) return false;
        if (!Arrays.equals(getExtraAttributes(), that.getExtraAttributes())) return false;

        // Reached only when all three text fields and all six attribute arrays match.
        return true;
    }
}
