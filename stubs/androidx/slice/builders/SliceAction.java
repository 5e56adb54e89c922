/*
 * Stands in for androidx.slice:slice-builders' SliceAction, which no registry serves: what a tap
 * on a slice row starts, with its icon and title.
 */
package androidx.slice.builders;

import android.app.PendingIntent;

import androidx.core.graphics.drawable.IconCompat;

public final class SliceAction {
    private final PendingIntent mAction;
    private final IconCompat mIcon;
    private final int mImageMode;
    private final CharSequence mTitle;

    private SliceAction(PendingIntent action, IconCompat icon, int imageMode, CharSequence title) {
        mAction = action;
        mIcon = icon;
        mImageMode = imageMode;
        mTitle = title;
    }

    public static SliceAction create(PendingIntent action, IconCompat actionIcon, int imageMode, CharSequence actionTitle) {
        return new SliceAction(action, actionIcon, imageMode, actionTitle);
    }

    public PendingIntent getAction() {
        return mAction;
    }

    public IconCompat getIcon() {
        return mIcon;
    }
}
