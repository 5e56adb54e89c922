/*
 * Lets the profile screen tell its presenter which part to refresh. Enum constants are shared
 * single instances, so an Intent payload set on one stays there for later sends until it is
 * replaced.
 */
package com.dalrolio.android.ui.activities.profile.profilev2;

import android.content.Intent;

public interface ProfileComponentNotifier {

    enum ComponentNotification {
        UPDATE_COMPLETED_TASKS,
        ONBOARDING_DISMISS_PROMPT,
        PROFILE_PHOTO_ADDED,
        PRIMARY_PROFILE_PHOTO_UPDATED,
        REFRESH_PROFILE_PHOTOS,
        REFRESH_UNREAD_MESSAGE_COUNT,
        REFRESH_DEALS_AND_OFFERS;

        private Intent mData;

        public Intent getData() {
            return mData;
        }

        public void setData(Intent data) {
            mData = data;
        }
    }

    void notifyComponent(ComponentNotification notification);
}
