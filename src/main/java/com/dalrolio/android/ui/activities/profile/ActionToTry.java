/*
 * Defines the actions a profile can suggest to a user. Each constant pairs a title string
 * resource, an icon drawable resource and an analytics event with two behaviours. shouldTry
 * reports whether the user has not yet done the action, judged by a zero count on the User.
 * intentToStartAction builds the Intent that opens the screen for doing it.
 */
package com.dalrolio.android.ui.activities.profile;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.BusinessContributionType;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.ActivityContributionSearch;
import com.dalrolio.android.ui.activities.friends.ActivityFindFriends;

enum ActionToTry {
    FRIENDS(R.string.add_friends, R.drawable.friends_24x24, EventIri.ProfileToTryAddFriends) {
        @Override
        boolean shouldTry(User user) {
            return user.getFriendCount() == 0;
        }

        @Override
        Intent intentToStartAction(Context context, User user) {
            return ActivityFindFriends.createIntent(context, false);
        }
    },
    CHECKIN(R.string.check_in_to_a_business, R.drawable.check_in_24x24, EventIri.ProfileToTryCheckIn) {
        @Override
        boolean shouldTry(User user) {
            return user.getCheckInCount() == 0;
        }

        @Override
        Intent intentToStartAction(Context context, User user) {
            return ActivityContributionSearch.createIntent(context, BusinessContributionType.CHECK_IN);
        }
    },
    /**
     * The three contribution actions open the same search screen and differ only in the
     * BusinessContributionType they pass, so a new contribution kind needs just a constant here
     * with its own type.
     */
    BUSINESS_PHOTO(R.string.add_a_business_photo_or_video, R.drawable.camera_24x24, EventIri.ProfileToTryBusinessPhotos) {
        @Override
        boolean shouldTry(User user) {
            return user.getBusinessPhotoCount() == 0;
        }

        @Override
        Intent intentToStartAction(Context context, User user) {
            return ActivityContributionSearch.createIntent(context, BusinessContributionType.BUSINESS_PHOTO);
        }
    },
    TIPS(R.string.add_a_tip, R.drawable.light_bulb_24x24, EventIri.ProfileToTryAddTip) {
        @Override
        boolean shouldTry(User user) {
            return user.getTipCount() == 0;
        }

        @Override
        Intent intentToStartAction(Context context, User user) {
            return ActivityContributionSearch.createIntent(context, BusinessContributionType.TIP);
        }
    };

    final int titleRes;
    final int iconRes;
    final EventIri iri;

    ActionToTry(int titleRes, int iconRes, EventIri iri) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.iri = iri;
    }

    /**
     * Every constant tests for exactly zero, so a count of one or more hides the suggestion.
     */
    abstract boolean shouldTry(User user);

    /**
     * No constant here reads the user argument, but each must still accept it to match this
     * signature.
     */
    abstract Intent intentToStartAction(Context context, User user);
}
