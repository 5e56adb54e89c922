package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A business's request-a-quote ad: its photo, its kind, the text of a specialty ad or the source
 * the ad names, and whether the business's rating is hidden.
 */
public class AdsRaqItem implements AdData, Parcelable {

    /** Who the ad comes from, as it names itself. */
    public static class AdSource {
        private final String name;
        private final String label;
        private final String imageUrl;

        public AdSource(String name, String label, String imageUrl) {
            this.name = name;
            this.label = label;
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    private final String businessId;
    private final Photo photo;
    private final LocalAdType adType;
    private final String specialtyText;
    private final AdSource adSource;
    private final boolean ratingHidden;

    public AdsRaqItem(String businessId, Photo photo, LocalAdType adType, String specialtyText, AdSource adSource,
            boolean ratingHidden) {
        this.businessId = businessId;
        this.photo = photo;
        this.adType = adType;
        this.specialtyText = specialtyText;
        this.adSource = adSource;
        this.ratingHidden = ratingHidden;
    }

    @Override
    public String getBusinessId() {
        return businessId;
    }

    public Photo getPhoto() {
        return photo;
    }

    @Override
    public LocalAdType getAdType() {
        return adType;
    }

    public String getSpecialtyText() {
        return specialtyText;
    }

    public AdSource getAdSource() {
        return adSource;
    }

    public boolean isRatingHidden() {
        return ratingHidden;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(businessId);
        out.writeParcelable(photo, flags);
        out.writeString(adType.name());
        out.writeString(specialtyText);
        out.writeInt(adSource == null ? 0 : 1);
        if (adSource != null) {
            out.writeString(adSource.name);
            out.writeString(adSource.label);
            out.writeString(adSource.imageUrl);
        }
        out.writeInt(ratingHidden ? 1 : 0);
    }

    public static final Parcelable.Creator<AdsRaqItem> CREATOR = new Parcelable.Creator<AdsRaqItem>() {
        @Override
        public AdsRaqItem createFromParcel(Parcel in) {
            String businessId = in.readString();
            Photo photo = in.readParcelable(Photo.class.getClassLoader());
            LocalAdType adType = LocalAdType.valueOf(in.readString());
            String specialtyText = in.readString();
            AdSource adSource = in.readInt() == 0 ? null
                    : new AdSource(in.readString(), in.readString(), in.readString());
            return new AdsRaqItem(businessId, photo, adType, specialtyText, adSource, in.readInt() == 1);
        }

        @Override
        public AdsRaqItem[] newArray(int size) {
            return new AdsRaqItem[size];
        }
    };
}
