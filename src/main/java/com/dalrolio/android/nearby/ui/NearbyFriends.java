/*
 * Shows a summary of friend check-ins as a plural count line and a names line. The texts are
 * rebuilt during layout so the names can be fitted to the names view's measured width. setCheckIns
 * stores the list and requests layout, and onLayout then writes both texts from it.
 */
package com.dalrolio.android.nearby.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.nearbyresources.R;
import com.dalrolio.android.styleguide.widgets.RoundedImageView;

import java.util.List;

public class NearbyFriends extends LinearLayout {

    private final RoundedImageView photoView;
    private final TextView countView;
    private final TextView namesView;

    /** Check-ins shown by this view. */
    private List<YelpCheckIn> checkIns;

    /**
     * Inflates the layout with this view as parent before looking up the children, because
     * findViewById returns null for views that are not yet attached.
     */
    public NearbyFriends(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.nearby_friends, this);

        photoView = (RoundedImageView)findViewById(R.id.user_photo);
        countView = (TextView)findViewById(R.id.checkin_count);
        namesView = (TextView)findViewById(R.id.checkin_names);
    }

    public void setCheckIns(List<YelpCheckIn> checkIns) {
        this.checkIns = checkIns;
        // The texts are only rebuilt in onLayout, so a new list shows up after the next layout
        // pass.
        requestLayout();
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A null or empty list writes nothing, so both texts keep whatever they showed before.
        if (checkIns != null && checkIns.size() != 0) {
            int count = checkIns.size();
            Resources res = getResources();
            YelpCheckIn firstCheckIn = checkIns.get(0);

            // Set count
            countView.setText(res.getQuantityString(R.plurals.friends_checked_in, count));

            // Set up the name/location text
            if (count == 1) {
                // With a single check-in the names line shows that user's name plus the check-in's
                // location text, formatted with the app config.
                namesView.setText(res.getString(R.string.friend_checked_in_at,
                        firstCheckIn.getUserName(),
                        firstCheckIn.getLocationText(AppData.getInstance().appConfig)));
            }
            else {
                // Set up the checkin display text from all user names
                String[] names = new String[count];
                for (int i = 0; i < count; i++) {
                    YelpCheckIn checkin = checkIns.get(i);
                    names[i] = checkin.getUser().getDisplayName();
                }
                // Joins the display names with a comma and a space. commaEllipsize then drops
                // trailing names that do not fit the measured width, adding the one-more string
                // when one name is dropped and the more-count string otherwise. For example, with
                // Ann, Bo and Cy where only two names fit, the one-more string is used.
                String joined = TextUtils.join(", ", names);
                // Truncate and/or ellipsize
                CharSequence text = TextUtils.commaEllipsize(joined, namesView.getPaint(),
                        namesView.getMeasuredWidth(), res.getString(R.string.one_more),
                        res.getString(R.string.more_count));
                // Set value
                namesView.setText(text);
            }
        }
    }
}
