/*
 * Binds one inbox row: a title, subtitle and date, an avatar or photo image, and a trailing badge.
 * Each constructor calls initViews to inflate the layout and cache the child views. bindItem is
 * then called with the row's values. It picks which image view gets the picture and which badge to
 * show.
 */
package com.dalrolio.android.ui.activities.messaging.inbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.ImageRequest;
import com.dalrolio.android.R;

public class InboxItemView extends FrameLayout {
    public ImageView avatarView;
    public ImageView photoView;
    public View overlayView;
    public ImageView badgeView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView dateView;

    public InboxItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Inflates into this FrameLayout itself, then caches the children, so every field is set
     * before bindItem runs.
     */
    public final void initViews() {
        FrameLayout.inflate(getContext(), R.layout.messaging_inbox_item_view, this);
        avatarView = (ImageView) findViewById(R.id.avatar);
        photoView = (ImageView) findViewById(R.id.photo);
        overlayView = findViewById(R.id.image_overlay);
        badgeView = (ImageView) findViewById(R.id.inbox_badge);
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        dateView = (TextView) findViewById(R.id.date);
    }

    public InboxItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InboxItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void bindItem(String title, String subtitle, String imageUrl, boolean isPhoto, String date, boolean showMyBadge, boolean hideBadge, boolean showGroupConvoIcon) {
        titleView.setText(title);
        subtitleView.setText(subtitle);

        // The group icon wins over imageUrl and isPhoto: both are ignored, and photoView is left
        // as it was.
        if (showGroupConvoIcon) {
            avatarView.setVisibility(View.VISIBLE);
            overlayView.setVisibility(View.GONE);
            avatarView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.messages));
        } else {
            // The placeholder drawable shows while the URL loads into whichever view isPhoto
            // selects.
            ImageRequest.Builder builder = ImageLoader.with(getContext()).load(imageUrl);
            builder.placeholder(R.drawable.loading_light);
            builder.into(isPhoto ? photoView : avatarView);
            // For example, isPhoto=true hides the avatar and shows the overlay over the photo;
            // false does the reverse.
            avatarView.setVisibility(isPhoto ? View.GONE : View.VISIBLE);
            overlayView.setVisibility(isPhoto ? View.VISIBLE : View.GONE);
        }

        dateView.setText(date);

        // showMyBadge takes priority over hideBadge. Otherwise a white-tinted arrow shows unless
        // hideBadge is set.
        if (showMyBadge) {
            badgeView.setImageResource(R.drawable.iris_bizowner_24x24);
            badgeView.setVisibility(View.VISIBLE);
        } else if (!hideBadge) {
            Drawable arrowIcon = ContextCompat.getDrawable(getContext(), R.drawable.arrow_forward);
            DrawableUtils.tint(arrowIcon, ContextCompat.getColor(getContext(), R.color.white_interface));
            badgeView.setImageDrawable(arrowIcon);
            badgeView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, so the badge still takes up its space and the row layout does
            // not shift.
            badgeView.setVisibility(View.INVISIBLE);
        }
    }
}
