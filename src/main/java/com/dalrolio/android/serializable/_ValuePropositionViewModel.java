package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.util.BizClaimUtil;

import java.util.Objects;

/**
 * Generated base of {@link ValuePropositionViewModel}: its fields, Parcel forms. Edit ValuePropositionViewModel, not this file.
 */
public abstract class _ValuePropositionViewModel implements Parcelable {

    protected BizClaimUtil.SourceButton mSourceButton;
    protected String mHeadline;
    protected YelpBusiness mBusiness;
    protected int mPosition;

    protected _ValuePropositionViewModel(BizClaimUtil.SourceButton mSourceButton, String mHeadline, YelpBusiness mBusiness, int mPosition) {
        this();
        this.mSourceButton = mSourceButton;
        this.mHeadline = mHeadline;
        this.mBusiness = mBusiness;
        this.mPosition = mPosition;
    }

    protected _ValuePropositionViewModel() {
        super();
    }

    public BizClaimUtil.SourceButton getSourceButton() {
        return mSourceButton;
    }

    public String getHeadline() {
        return mHeadline;
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    public int getPosition() {
        return mPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mSourceButton);
        parcel.writeValue(mHeadline);
        parcel.writeValue(mBusiness);
        parcel.writeInt(mPosition);
    }

    public void readFromParcel(Parcel in) {
        mSourceButton = (BizClaimUtil.SourceButton) in.readValue(_ValuePropositionViewModel.class.getClassLoader());
        mHeadline = (String) in.readValue(_ValuePropositionViewModel.class.getClassLoader());
        mBusiness = (YelpBusiness) in.readValue(_ValuePropositionViewModel.class.getClassLoader());
        mPosition = in.readInt();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _ValuePropositionViewModel that = (_ValuePropositionViewModel) object;
        return Objects.equals(mSourceButton, that.mSourceButton)
                && Objects.equals(mHeadline, that.mHeadline)
                && Objects.equals(mBusiness, that.mBusiness)
                && mPosition == that.mPosition;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSourceButton, mHeadline, mBusiness, mPosition);
    }

}
