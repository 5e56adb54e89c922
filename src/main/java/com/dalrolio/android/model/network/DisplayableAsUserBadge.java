/*
 * Lists what a parcelable model must supply to be shown as a user badge: title, subtitle, verified
 * flag, icon URL and activity counts. The nested variant adds the WithTimeAgo contract.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.WithTimeAgo;
import android.os.Parcelable;

public interface DisplayableAsUserBadge extends Parcelable {

    String getTitle();

    String getSubtitle();

    boolean isVerified();

    String getIconUrl();
    
    int getReviewCount();
    
    int getPhotoCount();
    
    int getCheckInCount();
    
    int getTipCount();
    
    int getFriendCount();

    public static interface DisplayableAsUserBadgeWithTimeAgo extends DisplayableAsUserBadge, WithTimeAgo {
    }
}
