/*
 * Lets a component receive one of a fixed set of profile notifications, each able to carry an
 * Intent payload.
 */
package com.dalrolio.android.ui.activities.profile;

import android.content.Intent;

public interface ProfileComponentNotifier {

    public enum ComponentNotification {
        ADD_NEW_BUSINESS,
        UPDATE_COMPLETED_TASKS,
        ONBOARDING_DISMISS_PROMPT,
        PROFILE_PHOTO_ADDED,
        PRIMARY_PROFILE_PHOTO_UPDATED,
        REFRESH_PROFILE_PHOTOS,
        REFRESH_UNREAD_MESSAGE_COUNT,
        REFRESH_DEALS_AND_OFFERS,
        DISPLAY_SNACKBAR;

        /**
         * Shared per constant: data set here stays visible to every user until replaced.
         */
        private Intent mData;

        public Intent getData() {
            return mData;
        }

        public void setData(Intent data) {
            mData = data;
        }
    }

    public void notifyComponent(ComponentNotification notification);
}
