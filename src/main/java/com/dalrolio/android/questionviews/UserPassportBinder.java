package com.dalrolio.android.questionviews;

import android.view.View;

import com.dalrolio.android.model.app.BasicBizUserInfo;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.styleguide.widgets.RoundedImageView;
import com.dalrolio.android.styleguide.widgets.UserPassport;

import java.util.GregorianCalendar;

/**
 * Shows a user in a passport: the name, avatar, counts and elite year, with the blank photo and
 * the divider of the row beside it (either may be absent).
 */
public final class UserPassportBinder {

    private UserPassportBinder() {
    }

    public static void bind(User user, BasicBizUserInfo authorInfo, UserPassport passport,
            RoundedImageView photo, View divider) {
        passport.setVisibility(View.VISIBLE);
        if (photo != null) {
            photo.setVisibility(View.GONE);
        }
        if (divider != null) {
            divider.setVisibility(View.VISIBLE);
        }
        user = user != null ? user : new User(); // none: no name, the blank avatar, 0 counts, no badge
        passport.setUserName(user.getName());
        passport.loadAvatar(user.getUserPhotoUrl());
        passport.setReviewCount(user.getReviewCount());
        passport.setFriendCount(user.getFriendCount());
        passport.setMediaCounts(user.getPhotoCount(), 0, user.getPhotoCount());
        passport.setEliteDate(user.isEliteUser() ? new GregorianCalendar(user.getBadgeYear(), 0, 1).getTime() : null);
    }
}
