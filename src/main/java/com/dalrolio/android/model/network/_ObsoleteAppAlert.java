package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ObsoleteAppAlert}: its fields, Parcel and JSON forms. Edit ObsoleteAppAlert, not this file.
 */
public abstract class _ObsoleteAppAlert implements Parcelable {

    protected String mFrequencyDays;
    protected String mOsNotSupportedText;
    protected String mTitle;
    protected UpgradeAction mUpgradeAction;
    protected boolean mIsCancelable;
    protected boolean mIsDismissible;
    protected String osNotSupportedText;
    protected boolean dismissible;
    protected int frequencyDays;
    protected String upgradePrompt;

    protected _ObsoleteAppAlert() {
        super();
    }

    public String getFrequencyDays() {
        return mFrequencyDays;
    }

    public String getOsNotSupportedText() {
        return mOsNotSupportedText;
    }

    public String getTitle() {
        return mTitle;
    }

    public UpgradeAction getUpgradeAction() {
        return mUpgradeAction;
    }

    public boolean isCancelable() {
        return mIsCancelable;
    }

    public boolean isDismissible() {
        return mIsDismissible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mFrequencyDays);
        parcel.writeValue(mOsNotSupportedText);
        parcel.writeValue(mTitle);
        parcel.writeValue(mUpgradeAction);
        parcel.writeInt(mIsCancelable ? 1 : 0);
        parcel.writeInt(mIsDismissible ? 1 : 0);
        parcel.writeValue(osNotSupportedText);
        parcel.writeInt(dismissible ? 1 : 0);
        parcel.writeInt(frequencyDays);
        parcel.writeValue(upgradePrompt);
    }

    public void readFromParcel(Parcel parcelSource) {
        mFrequencyDays = (String) parcelSource.readValue(String.class.getClassLoader());
        mOsNotSupportedText = (String) parcelSource.readValue(String.class.getClassLoader());
        mTitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mUpgradeAction = (UpgradeAction) parcelSource.readValue(UpgradeAction.class.getClassLoader());
        mIsCancelable = parcelSource.readInt() != 0;
        mIsDismissible = parcelSource.readInt() != 0;
        osNotSupportedText = (String) parcelSource.readValue(String.class.getClassLoader());
        dismissible = parcelSource.readInt() != 0;
        frequencyDays = parcelSource.readInt();
        upgradePrompt = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("upgrade_action")) {
            mUpgradeAction = UpgradeAction.CREATOR.parse(json.getJSONObject("upgrade_action"));
        }
        if (!json.isNull("frequency_days")) {
            mFrequencyDays = json.optString("frequency_days");
        }
        if (!json.isNull("os_not_supported_text")) {
            mOsNotSupportedText = json.optString("os_not_supported_text");
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        mIsCancelable = json.optBoolean("is_cancelable");
        mIsDismissible = json.optBoolean("is_dismissible");
        if (!json.isNull("os_not_supported_text")) {
            osNotSupportedText = json.optString("os_not_supported_text");
        }
        dismissible = json.optBoolean("dismissible");
        frequencyDays = json.optInt("frequency_days");
        if (!json.isNull("upgrade_prompt")) {
            upgradePrompt = json.optString("upgrade_prompt");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mFrequencyDays != null) {
            json.put("frequency_days", mFrequencyDays);
        }
        if (mOsNotSupportedText != null) {
            json.put("os_not_supported_text", mOsNotSupportedText);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        json.put("is_cancelable", mIsCancelable);
        json.put("is_dismissible", mIsDismissible);
        if (osNotSupportedText != null) {
            json.put("os_not_supported_text", osNotSupportedText);
        }
        json.put("dismissible", dismissible);
        json.put("frequency_days", frequencyDays);
        if (upgradePrompt != null) {
            json.put("upgrade_prompt", upgradePrompt);
        }
        return json;
    }
}
