/*
 * Shows a list of comments, each row holding a photo, a bold user name set into the speech-bubble
 * template with the comment text, and a relative time. A fade-in requested through
 * animateInAuthedUsersLastComment is used once, by the next bind of the last row when that comment
 * belongs to the signed-in user. The comment list can be saved to and restored from a Bundle as a
 * parcelable list under one key.
 */
package com.dalrolio.android.ui.activities.friendcheckins;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.Comment;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.widgets.WebImageView;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;

/**
 * Adapter for the comments for any given item
 * <p/>
 * Supports one simple animation:
 * When submitting a comment in the Comments page, the submitted comment will be shown in the
 * listView. This functionality lets you animate in that one item.
 */
public class CommentAdapter extends ListBasedAdapter<Comment> {
    private static final int DURATION_ONE_SEC = 1000;
    /**
     * Bundle key for the saved comment list.
     */
    private static String STATE_KEY = CommentAdapter.class.getSimpleName() + ".state";
    /**
     * Pending one-shot fade-in; null when none is waiting.
     */
    private Animation mAnimation;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context c = parent.getContext();

        final Comment comment = getItem(position);

        if (convertView == null) {
            int layout = R.layout.panel_comment;
            convertView = LayoutInflater.from(c).inflate(layout, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder)convertView.getTag();

        // Recomputed on every bind; unlike the check-in adapter, nothing is cached.
        holder.timeAgo.setText(StringUtils.timeAgoForDate(c, comment.getDateUpdated()));

        // Only the name carries the bold span, which covers its full length.
        SpannableString userWithoutPeriod = SpannableString.valueOf(comment.getUser().getNameWithoutPeriod());
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        userWithoutPeriod.setSpan(boldSpan, 0, userWithoutPeriod.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString commentText = SpannableString.valueOf(comment.getText());

        // Fills the template's first and second placeholders with the bold name and the comment
        // text.
        CharSequence usernameAndCommentText = TextUtils.expandTemplate(c.getText(R.string.speech_bubble),
                userWithoutPeriod, commentText);
        holder.usernameAndComment.setText(usernameAndCommentText);

        // The blank user drawable is the fallback image for this row.
        holder.userPhoto.setImageUrl(comment.getUser().getUserPhotoUrl(), R.drawable.blank_user_small);

        // only animate in the newest last comment
        Animation animation = null;
        // Example: with 5 comments and an animation requested, binding position 4 for a comment by
        // the current user takes mAnimation and clears it, so later scrolls do not replay it.
        // Every other bind passes null, which also drops an animation left on a recycled view.
        if (position == getCount() - 1 && AppData.from(c)
                .getLoginManager().isCurrentUser(comment.getUser())) {
            animation = mAnimation;
            mAnimation = null;
        }
        convertView.setAnimation(animation);

        return convertView;
    }

    /**
     * Must be called before the list next binds its last row, such as after adding the submitted
     * comment and before notifying the list of the change.
     */
    public void animateInAuthedUsersLastComment(Context c) {
        mAnimation = AnimationUtils.loadAnimation(c, android.R.anim.fade_in);
        mAnimation.setDuration(DURATION_ONE_SEC);
    }

    @SuppressWarnings("unchecked")
    public void restoreFromBundle(Bundle state) {
        // When the key is absent the list is null, and the current contents are kept.
        ArrayList<Comment> comments = state.getParcelableArrayList(STATE_KEY);
        if (comments != null) {
            setContents(comments);
        }
    }

    public void saveToBundle(Bundle state) {
        // The contents are copied into an ArrayList because putParcelableArrayList accepts only
        // that type.
        state.putParcelableArrayList(STATE_KEY, new ArrayList<Comment>(super.getContents()));
    }

    private static final class ViewHolder {
        final WebImageView userPhoto;
        final TextView usernameAndComment;
        final TextView timeAgo;

        public ViewHolder(View convertView) {
            userPhoto = (WebImageView)convertView.findViewById(R.id.user_photo);
            usernameAndComment = (TextView)convertView.findViewById(R.id.username_and_comment);
            timeAgo = (TextView)convertView.findViewById(R.id.time_ago);
        }
    }

}
