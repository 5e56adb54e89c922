package com.dalrolio.android.serializable;

import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.appdata.BusinessContributionType;
import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;

/**
 * The moments carousel's state: the business, the media the user started with and its kind, the
 * photos posted so far and how many.
 */
public class MomentsCarouselViewModel implements BundleSaveable {
    private static final String KEY_BUSINESS = "moments_carousel.business";
    private static final String KEY_MEDIA_URI = "moments_carousel.media_uri";
    private static final String KEY_CONTRIBUTION_TYPE = "moments_carousel.contribution_type";
    private static final String KEY_PHOTOS = "moments_carousel.photos";
    private static final String KEY_POSTED = "moments_carousel.posted";

    private final YelpBusiness business;
    private final Uri mediaUri;
    private final BusinessContributionType contributionType;
    public final ArrayList<Photo> photos;
    public int postedCount;

    public MomentsCarouselViewModel(YelpBusiness business, Uri mediaUri, BusinessContributionType contributionType,
            ArrayList<Photo> photos, int postedCount) {
        this.business = business;
        this.mediaUri = mediaUri;
        this.contributionType = contributionType;
        this.photos = photos;
        this.postedCount = postedCount;
    }

    public static MomentsCarouselViewModel fromBundle(Bundle bundle) {
        ArrayList<Photo> photos = bundle.getParcelableArrayList(KEY_PHOTOS);
        return new MomentsCarouselViewModel((YelpBusiness) bundle.getParcelable(KEY_BUSINESS),
                (Uri) bundle.getParcelable(KEY_MEDIA_URI),
                (BusinessContributionType) bundle.getSerializable(KEY_CONTRIBUTION_TYPE),
                photos == null ? new ArrayList<Photo>() : photos, bundle.getInt(KEY_POSTED));
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable(KEY_BUSINESS, business);
        bundle.putParcelable(KEY_MEDIA_URI, mediaUri);
        bundle.putSerializable(KEY_CONTRIBUTION_TYPE, contributionType);
        bundle.putParcelableArrayList(KEY_PHOTOS, photos);
        bundle.putInt(KEY_POSTED, postedCount);
    }

    public YelpBusiness getBusiness() {
        return business;
    }

    public Uri getMediaUri() {
        return mediaUri;
    }

    public BusinessContributionType getContributionType() {
        return contributionType;
    }
}
