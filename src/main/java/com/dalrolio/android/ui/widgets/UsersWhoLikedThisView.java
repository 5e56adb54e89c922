/*
 * Shows a one-line summary of likes with a round photo. Each constructor inflates the header
 * layout into this view and looks up the photo and text views, which bindUsers fills later.
 * bindUsers picks an HTML-formatted string resource based on whether the current user likes the
 * item and on the like count, then colours the text. It loads either the current user's photo or
 * the first liker's photo, and hides the whole view when there is nothing to show.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.TaggedUser;
import com.dalrolio.android.styleguide.widgets.RoundedImageView;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.util.StringUtils;

import java.util.List;

/**
 * A View used to display likes.  Displays a photo of a 'liker' and text detailing the liking.
 *
 */
public class UsersWhoLikedThisView extends RelativeLayout {
    /**
     * Set by init from the inflated layout; bindUsers loads a photo into it.
     */
    RoundedImageView photoView;
    TextView likesText;

    public UsersWhoLikedThisView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public UsersWhoLikedThisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UsersWhoLikedThisView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.like_count_header, this);
        photoView = (RoundedImageView)findViewById(R.id.user_photo);
        likesText = (TextView)findViewById(R.id.likes_text);
    }

    /**
     * likeCount is treated as including the current user when userLikesThis is true, so the plural
     * count is likeCount minus 1. likers needs at least one entry for the first liker's name and
     * photo to be read.
     */
    public void bindUsers(boolean userLikesThis, List<? extends TaggedUser> likers, int likeCount) {
        Context ctx = getContext();
        // A null or empty list, or a zero count, sets the view to GONE instead of showing an empty
        // row; a negative count still goes on to the text branches.
        if (likers == null || likers.isEmpty() || likeCount == 0) {
            setVisibility(android.view.View.GONE);
        } else {
            Spanned rawLikeString;
            if (userLikesThis) {
                // A single like in the current user's case still passes the first liker's name
                // into the string.
                if (likeCount == 1) {
                    // "You like this"
                    rawLikeString = StringUtils.htmlFormatResource(ctx, R.string.you_like_this_bold,
                            likers.get(0).getName());
                } else {
                    // "You and (likeCount - 1) others like this"
                    rawLikeString = StringUtils.htmlFormatPlural(ctx,
                            R.plurals.you_and_x_others_like_this, likeCount - 1);
                }
            } else {
                // Example: likeCount 5 with userLikesThis false uses the plural with count 4 and
                // the first liker's name, meaning that person and 4 others.
                if (likeCount == 1) {
                    // "(TaggedUser) likes this."
                    rawLikeString = StringUtils.htmlFormatResource(ctx, R.string.x_likes_this,
                            likers.get(0).getName());
                } else {
                    // "(TaggedUser) and x others like this."
                    rawLikeString =
                            StringUtils.htmlFormatPlural(ctx, R.plurals.x_and_x_others_like_this,
                                    likeCount - 1, likers.get(0).getName());
                }
            }

            // When userLikesThis is true, the photo is the logged-in user's and not any liker's,
            // even if that user is not first in likers.
            String picUrl = userLikesThis ? AppData.instance().getLoginManager().getCurrentUser().getUserPhotoUrl()
                    : likers.get(0).getPhotoUrl();
            // The same blank user image is shown while the photo loads and if loading fails.
            ImageLoader.with(getContext()).load(picUrl).placeholder(R.drawable.blank_user_small)
                    .error(R.drawable.blank_user_small).into(photoView);
            // The HTML result is wrapped as a SpannableString so a colour span can be laid over it
            // before display.
            Spannable spannable = StringUtils.applyColor(android.text.SpannableString.valueOf(rawLikeString),
                    R.color.black_regular_interface, ctx);
            likesText.setText(spannable);
            // Visibility is restored here because an earlier bind may have set the view to GONE.
            setVisibility(View.VISIBLE);
        }
    }
}
