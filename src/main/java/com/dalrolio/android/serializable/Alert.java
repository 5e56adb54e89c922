/*
 * Builds alerts from JSON or a Parcel and keeps three derived values beside the fields inherited
 * from _Alert: styled text, a styled title and an AlertType. Both read methods call the superclass
 * first, so the base fields exist before the derived values are built from them. Writing and
 * reading a Parcel must keep the same order: base fields, formatted text, formatted title, then
 * the type. equals and hashCode look only at base fields, so two alerts that differ only in
 * derived values are equal.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Alert extends _Alert {

    /**
     * Spanned form of mText made by Html.fromHtml; stays null when mText is null.
     */
    private CharSequence formattedText;

    /**
     * Spanned form of mTitle; when read from JSON it also carries the black_yoni color span.
     */
    private CharSequence formattedTitle;

    /**
     * Set from the optional json_alert_type key or from the parcel; if it is still null, getType
     * fills it in from the type name.
     */
    private AlertType alertType;

    /**
     * Both sources use this creator, and the constructor is private, so instances are only made
     * here; each path fills a fresh Alert through the matching read method.
     */
    public static final JsonParser.DualCreator<Alert> CREATOR = new JsonParser.DualCreator<Alert>() {
        @Override
        public Alert[] newArray(int size) {
            return new Alert[size];
        }

        @Override
        public Alert createFromParcel(Parcel source) {
            Alert alert = new Alert();
            alert.readFromParcel(source);
            return alert;
        }

        @Override
        public Alert parse(JSONObject jsonObject) throws JSONException {
            Alert alert = new Alert();
            alert.readFromJson(jsonObject);
            return alert;
        }
    };

    private Alert() {}

    @Override
    public void readFromJson(JSONObject jsonObject) throws JSONException {
        super.readFromJson(jsonObject);

        if (mText != null) {
            formattedText = Html.fromHtml(mText);
        }

        if (mTitle != null) {
            // The HTML title is wrapped in a SpannableString so that the color resource, looked up
            // through the app-wide AppData instance, can be applied to it.
            formattedTitle = StringUtils.applyColor(new SpannableString(Html.fromHtml(mTitle)), R.color.black_yoni,
                    AppData.instance());
        }

        // opt returns null for a missing key, which leaves the type unset; a name that matches no
        // AlertType constant makes valueOf throw IllegalArgumentException.
        String type = (String) jsonObject.opt("json_alert_type");
        if (type != null) {
            alertType = AlertType.valueOf(type);
        }
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // These two reads must come after the base fields and in the same order that writeToParcel
        // writes them.
        formattedText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        formattedTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        // When the parcel carried no formatted text, it is rebuilt from the raw HTML; the title
        // fallback below uses Html.fromHtml alone, without the color step in readFromJson.
        if (formattedText == null && mText != null) {
            formattedText = Html.fromHtml(mText);
        }
        if (formattedTitle == null && mTitle != null) {
            formattedTitle = Html.fromHtml(mTitle);
        }
        alertType = (AlertType) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // TextUtils.writeToParcel keeps the spans, so styling survives the round trip without
        // parsing the HTML again.
        TextUtils.writeToParcel(formattedText, dest, flags);
        TextUtils.writeToParcel(formattedTitle, dest, flags);
        dest.writeSerializable(alertType);
    }

    public CharSequence getFormattedTitle() {
        return formattedTitle;
    }

    public CharSequence getFormattedText() {
        return formattedText;
    }

    /**
     * Resolves the type lazily: getTypeFromString maps the type name and falls back to DEFAULT,
     * and the result is cached so later calls skip the lookup.
     */
    public AlertType getType() {
        if (alertType == null) {
            alertType = AlertType.getTypeFromString(getTypeName());
        }
        return alertType;
    }

    /**
     * Uses the same fields as equals and leaves out the derived fields.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mUserId == null) ? 0 : mUserId.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = prime * result + (mIsUnread ? 1231 : 1237);
        result = prime * result + mCount;
        result = prime * result + ((mImageUrl == null) ? 0 : mImageUrl.hashCode());
        result = prime * result + ((mType == null) ? 0 : mType.hashCode());
        result = prime * result + ((mSubtitle == null) ? 0 : mSubtitle.hashCode());
        result = prime * result + ((mCreatedTime == null) ? 0 : mCreatedTime.hashCode());
        result = prime * result + ((mText == null) ? 0 : mText.hashCode());
        result = prime * result + ((mId == null) ? 0 : mId.hashCode());
        result = prime * result + ((mTitle == null) ? 0 : mTitle.hashCode());
        result = prime * result + ((mUrl == null) ? 0 : mUrl.hashCode());
        result = prime * result + ((mActions == null) ? 0 : mActions.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        // Checks the same twelve fields as hashCode, in a different order; a field added to one
        // method must also be added to the other, or equal alerts could hash differently.
        Alert other = (Alert) obj;
        if (mUserId == null) {
            if (other.mUserId != null)
                return false;
        } else if (!mUserId.equals(other.mUserId))
            return false;
        if (mIsUnread != other.mIsUnread)
            return false;
        if (mCount != other.mCount)
            return false;
        if (mImageUrl == null) {
            if (other.mImageUrl != null)
                return false;
        } else if (!mImageUrl.equals(other.mImageUrl))
            return false;
        if (mType == null) {
            if (other.mType != null)
                return false;
        } else if (!mType.equals(other.mType))
            return false;
        if (mSubtitle == null) {
            if (other.mSubtitle != null)
                return false;
        } else if (!mSubtitle.equals(other.mSubtitle))
            return false;
        if (mCreatedTime == null) {
            if (other.mCreatedTime != null)
                return false;
        } else if (!mCreatedTime.equals(other.mCreatedTime))
            return false;
        if (mActions == null) {
            if (other.mActions != null)
                return false;
        } else if (!mActions.equals(other.mActions))
            return false;
        if (mText == null) {
            if (other.mText != null)
                return false;
        } else if (!mText.equals(other.mText))
            return false;
        if (mId == null) {
            if (other.mId != null)
                return false;
        } else if (!mId.equals(other.mId))
            return false;
        if (mTitle == null) {
            if (other.mTitle != null)
                return false;
        } else if (!mTitle.equals(other.mTitle))
            return false;
        if (mUrl == null) {
            if (other.mUrl != null)
                return false;
        } else if (!mUrl.equals(other.mUrl))
            return false;
        return true;
    }

    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
    }
}
