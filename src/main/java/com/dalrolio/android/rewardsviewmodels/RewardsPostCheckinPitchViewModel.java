package com.dalrolio.android.rewardsviewmodels;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

/**
 * The post-check-in pitch's state: the check-in it follows, the cash back pitched, whether sign-up
 * is native, and the request codes of the screens it started (0 if none).
 */
public class RewardsPostCheckinPitchViewModel implements Parcelable, BundleSaveable {
    public final String checkinTitle;
    public final String checkinSubtitle;
    public final String businessPhotoUri;
    public final String cashbackAmount;
    public final boolean isNative;
    public final int checkinIconRes;
    public int enrollmentRequestCode;
    public int webViewRequestCode;

    public RewardsPostCheckinPitchViewModel(String checkinTitle, String checkinSubtitle, String businessPhotoUri,
            String cashbackAmount, boolean isNative, int checkinIconRes) {
        this.checkinTitle = checkinTitle;
        this.checkinSubtitle = checkinSubtitle;
        this.businessPhotoUri = businessPhotoUri;
        this.cashbackAmount = cashbackAmount;
        this.isNative = isNative;
        this.checkinIconRes = checkinIconRes;
    }

    protected RewardsPostCheckinPitchViewModel(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0, in.readInt());
        enrollmentRequestCode = in.readInt();
        webViewRequestCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkinTitle);
        dest.writeString(checkinSubtitle);
        dest.writeString(businessPhotoUri);
        dest.writeString(cashbackAmount);
        dest.writeInt(isNative ? 1 : 0);
        dest.writeInt(checkinIconRes);
        dest.writeInt(enrollmentRequestCode);
        dest.writeInt(webViewRequestCode);
    }

    /** Saved under the key the pitch screen reads back once recreated. */
    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("RewardsPostTransactionPitchOnePageViewModel", this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RewardsPostCheckinPitchViewModel> CREATOR = new Creator<RewardsPostCheckinPitchViewModel>() {
        @Override
        public RewardsPostCheckinPitchViewModel createFromParcel(Parcel in) {
            return new RewardsPostCheckinPitchViewModel(in);
        }

        @Override
        public RewardsPostCheckinPitchViewModel[] newArray(int size) {
            return new RewardsPostCheckinPitchViewModel[size];
        }
    };
}
