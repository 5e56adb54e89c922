/*
 * Builds the content for sharing a user profile: a link parsed from the user's share URL, a
 * message naming the user and their location when one is set, and an analytics event carrying the
 * user id. The User passed to the constructor goes to ShareFormatter and is read back through
 * getShareObject by every override here. addShareExtras adds a subject on top of the base extras
 * for email and messaging targets.
 */
package com.dalrolio.android.services.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.AnalyticsEvent;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.services.ShareRequest2;

public class UserProfileShareFormatter extends ShareFormatter<User> {

    public static final Parcelable.Creator<UserProfileShareFormatter> CREATOR =
            new Parcelable.Creator<UserProfileShareFormatter>() {
                @Override
                public UserProfileShareFormatter createFromParcel(Parcel in) {
                    // Uses User's own class loader so its Parcelable type can be resolved; the
                    // parcel must hold that User at the current read position.
                    User user = in.readParcelable(User.class.getClassLoader());
                    return new UserProfileShareFormatter(user);
                }

                @Override
                public UserProfileShareFormatter[] newArray(int size) {
                    return new UserProfileShareFormatter[size];
                }
            };

    public UserProfileShareFormatter(User user) {
        super(user);
    }

    @Override
    protected Uri getShareUri() {
        // Uri.parse does not validate its input, so a malformed share URL still yields a Uri
        // object.
        return Uri.parse(getShareObject().getShareUrl());
    }

    @Override
    public String getShareText(Context context) {
        // Only a null location picks the name-only format; an empty but non-null location still
        // uses the two-argument format.
        return getShareObject().getLocation() != null ? context.getString(R.string.share_user_short_text,
                getShareObject().getName(), getShareObject().getLocation())
                : context.getString(R.string.share_user_short_text_no_location,
                getShareObject().getName());
    }

    @Override
    public AnalyticsEvent.Builder getAnalyticsEvent() {
        return new AnalyticsEvent.Builder()
                .setIri(EventIri.UserProfileShare)
                .addParam("user_id", getShareObject().getId());
    }

    @Override
    public void addShareExtras(Context context, ShareRequest2.Options options, Intent shareIntent) {
        // Calling super first keeps the base extras; a subject put below replaces any
        // EXTRA_SUBJECT already on the intent.
        super.addShareExtras(context, options, shareIntent);

        // Targets that are neither email nor messaging get no subject.
        if (options.isEmail() || options.isMessaging()) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                    context.getString(R.string.share_user_email_subject, getShareObject().getName()));
        }
    }
}
