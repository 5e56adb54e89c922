package com.dalrolio.android.model.guide.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;

import java.util.List;

/**
 * A component of a city guide: the businesses it shows, its manager, icon, image and kind.
 */
public abstract class GuideComponent implements Parcelable {

    protected List<YelpBusiness> businesses;
    protected DiscoverManager discoverManager;
    protected String iconPath;
    protected String imageUrl;
    protected Enum<?> type;

    public DiscoverManager getDiscoverManager() {
        return discoverManager;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the subclasses' creators read them.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeList(businesses);
        out.writeParcelable(discoverManager, flags);
        out.writeValue(iconPath);
        out.writeValue(imageUrl);
        out.writeSerializable(type);
    }
}
