package com.dalrolio.android.model.network;

import com.dalrolio.android.imaging.PhotoConfigSpec;
import com.dalrolio.android.ui.util.PhotoConfig;
import com.facebook.network.connectionclass.ConnectionQuality;

import java.util.HashSet;

/**
 * What the photo views show of a photo: its sized URLs, its configs and how it compares to another.
 */
public interface PhotoLike {

    String getIdentifier();

    int getSortOrder();

    void setSortOrder(int sortOrder);

    boolean isUrlEmpty();

    String getThumbnailUrl();

    String buildUrl(PhotoConfig.Size size, PhotoConfig.Aspect shape);

    PhotoConfigSpec findConfig(String configSpecString);

    HashSet<ConnectionQuality> getConnectionQualities();

    FeedbackState getFeedback();

    String getBusinessName();

    boolean isDuplicateOf(PhotoLike otherPhoto);

    boolean isOfMediaType(Media.MediaType type);
}
