package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsCtaDetailsViewModel}: its fields, Parcel and JSON forms. Edit RewardsCtaDetailsViewModel, not this file.
 */
public abstract class BaseRewardsCtaDetailsViewModel implements Parcelable {

    protected int mCount;
    protected RewardsCtaDetailsViewModel.EnrollmentStatus mEnrollmentStatus;
    protected String mTopText;
    protected String mPrimaryText;
    protected String mFooterText;
    protected String mLogo;
    protected String mRedirectionUrl;
    protected boolean mIsDismissed;

    protected BaseRewardsCtaDetailsViewModel() {
        super();
    }

    protected BaseRewardsCtaDetailsViewModel(RewardsCtaDetailsViewModel.EnrollmentStatus enrollmentStatus, String topText, String primaryText, String footerText, String logo, String redirectionUrl, boolean isDismissed) {
        this();
        mEnrollmentStatus = enrollmentStatus;
        mTopText = topText;
        mPrimaryText = primaryText;
        mFooterText = footerText;
        mLogo = logo;
        mRedirectionUrl = redirectionUrl;
        mIsDismissed = isDismissed;
    }

    public int getCount() {
        return mCount;
    }

    public RewardsCtaDetailsViewModel.EnrollmentStatus getEnrollmentStatus() {
        return mEnrollmentStatus;
    }

    public String getFooterText() {
        return mFooterText;
    }

    public String getLogo() {
        return mLogo;
    }

    public String getRedirectionUrl() {
        return mRedirectionUrl;
    }

    public boolean isDismissed() {
        return mIsDismissed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mCount);
        parcel.writeSerializable(mEnrollmentStatus);
        parcel.writeValue(mTopText);
        parcel.writeValue(mPrimaryText);
        parcel.writeValue(mFooterText);
        parcel.writeValue(mLogo);
        parcel.writeValue(mRedirectionUrl);
        parcel.writeInt(mIsDismissed ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mCount = source.readInt();
        mEnrollmentStatus = (RewardsCtaDetailsViewModel.EnrollmentStatus) source.readSerializable();
        mTopText = (String) source.readValue(String.class.getClassLoader());
        mPrimaryText = (String) source.readValue(String.class.getClassLoader());
        mFooterText = (String) source.readValue(String.class.getClassLoader());
        mLogo = (String) source.readValue(String.class.getClassLoader());
        mRedirectionUrl = (String) source.readValue(String.class.getClassLoader());
        mIsDismissed = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mCount = json.optInt("count");
        if (!json.isNull("enrollment_status")) {
            mEnrollmentStatus = RewardsCtaDetailsViewModel.EnrollmentStatus.fromApiString(json.optString("enrollment_status"));
        }
        if (!json.isNull("top_text")) {
            mTopText = json.optString("top_text");
        }
        if (!json.isNull("primary_text")) {
            mPrimaryText = json.optString("primary_text");
        }
        if (!json.isNull("footer_text")) {
            mFooterText = json.optString("footer_text");
        }
        if (!json.isNull("logo")) {
            mLogo = json.optString("logo");
        }
        if (!json.isNull("redirection_url")) {
            mRedirectionUrl = json.optString("redirection_url");
        }
        mIsDismissed = json.optBoolean("is_dismissed");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("count", mCount);
        if (mEnrollmentStatus != null) {
            json.put("enrollment_status", mEnrollmentStatus.apiString);
        }
        if (mTopText != null) {
            json.put("top_text", mTopText);
        }
        if (mPrimaryText != null) {
            json.put("primary_text", mPrimaryText);
        }
        if (mFooterText != null) {
            json.put("footer_text", mFooterText);
        }
        if (mLogo != null) {
            json.put("logo", mLogo);
        }
        if (mRedirectionUrl != null) {
            json.put("redirection_url", mRedirectionUrl);
        }
        json.put("is_dismissed", mIsDismissed);
        return json;
    }
}
