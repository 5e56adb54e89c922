package com.dalrolio.android.webviewmodels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The rewards web view's state: the page, where it was opened from, its type, whether it is a
 * retry of a failed enrollment, and how far the enrollment went (kept across recreation).
 */
public class RewardsWebViewViewModel implements Parcelable {
    public final String url;
    public final String source;
    public final String type;
    public final boolean isRetry;
    /** The request code of the login the page asked for, and the page to open after it. */
    public int loginRequest;
    public String loginRedirectUrl;
    public boolean hasCardAdded;
    public boolean isEnrolled;
    public boolean isNewEnrollment;

    public RewardsWebViewViewModel(String url, String source, String type, boolean isRetry) {
        this.url = url;
        this.source = source;
        this.type = type;
        this.isRetry = isRetry;
    }

    protected RewardsWebViewViewModel(Parcel in) {
        url = in.readString();
        source = in.readString();
        type = in.readString();
        isRetry = in.readInt() != 0;
        loginRequest = in.readInt();
        loginRedirectUrl = in.readString();
        hasCardAdded = in.readInt() != 0;
        isEnrolled = in.readInt() != 0;
        isNewEnrollment = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(source);
        dest.writeString(type);
        dest.writeInt(isRetry ? 1 : 0);
        dest.writeInt(loginRequest);
        dest.writeString(loginRedirectUrl);
        dest.writeInt(hasCardAdded ? 1 : 0);
        dest.writeInt(isEnrolled ? 1 : 0);
        dest.writeInt(isNewEnrollment ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RewardsWebViewViewModel> CREATOR = new Creator<RewardsWebViewViewModel>() {
        @Override
        public RewardsWebViewViewModel createFromParcel(Parcel in) {
            return new RewardsWebViewViewModel(in);
        }

        @Override
        public RewardsWebViewViewModel[] newArray(int size) {
            return new RewardsWebViewViewModel[size];
        }
    };
}
