package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;

import java.util.Date;

/** A business's ad shown as a page among a media viewer's photos: the business and its ad. */
public class PhotoAd implements Media {
    private final YelpBusiness business;
    private final AdsRaqItem adsRaqItem;
    private int width;

    public PhotoAd(YelpBusiness business, AdsRaqItem adsRaqItem) {
        this.business = business;
        this.adsRaqItem = adsRaqItem;
    }

    /** The business the ad is for, with its name and rating. */
    public YelpBusiness getAdBusiness() {
        return business;
    }

    public AdsRaqItem getAdsRaqItem() {
        return adsRaqItem;
    }

    @Override
    public String getUrl() {
        return adsRaqItem.getPhoto().getUrl();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public boolean isOfType(MediaType type) {
        return type == MediaType.AD;
    }

    @Override
    public String getCaption() {
        return null;
    }

    @Override
    public String getSourceUrl() {
        return null;
    }

    @Override
    public String getThumbnailUrl() {
        return null;
    }

    @Override
    public Date getTimestamp() {
        return null;
    }

    @Override
    public BusinessRef getUser() {
        return null;
    }

    @Override
    public BusinessRef getBusiness() {
        return null;
    }

    @Override
    public String getBusinessId() {
        return business.getId();
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getIndex() {
        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(business, flags);
        out.writeParcelable(adsRaqItem, flags);
    }

    public static final Parcelable.Creator<PhotoAd> CREATOR = new Parcelable.Creator<PhotoAd>() {
        @Override
        public PhotoAd createFromParcel(Parcel in) {
            YelpBusiness business = in.readParcelable(YelpBusiness.class.getClassLoader());
            return new PhotoAd(business, in.readParcelable(AdsRaqItem.class.getClassLoader()));
        }

        @Override
        public PhotoAd[] newArray(int size) {
            return new PhotoAd[size];
        }
    };
}
