package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ObsoleteAppAlert}: its fields, Parcel and JSON forms. Edit ObsoleteAppAlert, not this file.
 */
public abstract class _ObsoleteAppAlert implements Parcelable {

    protected String title;
    protected String osNotSupportedText;
    protected UpgradeAction upgradePrompt;
    protected boolean dismissible;
    protected boolean cancelable;
    protected int frequencyDays;

    protected _ObsoleteAppAlert() {
        super();
    }

    public String getTitle() {
        return title;
    }

    public String getOsNotSupportedText() {
        return osNotSupportedText;
    }

    /** What the alert asks the user to do: the upgrade prompt's message and store URL. */
    public UpgradeAction getUpgradeAction() {
        return upgradePrompt;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public int getFrequencyDays() {
        return frequencyDays;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(osNotSupportedText);
        parcel.writeParcelable(upgradePrompt, 0);
        parcel.writeInt(dismissible ? 1 : 0);
        parcel.writeInt(cancelable ? 1 : 0);
        parcel.writeInt(frequencyDays);
    }

    public void readFromParcel(Parcel source) {
        title = source.readString();
        osNotSupportedText = source.readString();
        upgradePrompt = source.readParcelable(UpgradeAction.class.getClassLoader());
        dismissible = source.readInt() != 0;
        cancelable = source.readInt() != 0;
        frequencyDays = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        title = json.isNull("title") ? null : json.optString("title");
        osNotSupportedText = json.isNull("os_not_supported_text") ? null : json.optString("os_not_supported_text");
        if (!json.isNull("upgrade_prompt")) {
            upgradePrompt = UpgradeAction.CREATOR.parse(json.getJSONObject("upgrade_prompt"));
        }
        dismissible = json.optBoolean("is_dismissible");
        cancelable = json.optBoolean("is_cancelable");
        frequencyDays = json.optInt("frequency_days");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("title", title);
        json.putOpt("os_not_supported_text", osNotSupportedText);
        if (upgradePrompt != null) {
            json.put("upgrade_prompt", upgradePrompt.writeJSON());
        }
        json.put("is_dismissible", dismissible);
        json.put("is_cancelable", cancelable);
        json.put("frequency_days", frequencyDays);
        return json;
    }
}
