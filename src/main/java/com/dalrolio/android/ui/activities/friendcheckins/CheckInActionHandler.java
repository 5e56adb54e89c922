package com.dalrolio.android.ui.activities.friendcheckins;

import android.app.PendingIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.CheckIn;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.ui.util.ItemAdapter;
import com.dalrolio.android.ui.util.ListBasedAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The rows of friends' check-ins, each with its like, comment and likes-and-comments buttons: a tap
 * sends the screen's pending result for it, carrying the check-in under {@link #DATA_EXTRA} (and
 * for a like, whether it is now liked, under {@link #CHECKED_EXTRA}).
 */
public class CheckInActionHandler extends ListBasedAdapter<CheckIn> implements ItemAdapter<CheckIn> {
    public static final String DATA_EXTRA = "check_in";
    public static final String CHECKED_EXTRA = "checked";

    private final boolean cityTitleMode;
    private final boolean showActions;
    private OnClickPendingResult likeListener;
    private OnClickPendingResult commentListener;
    private OnClickPendingResult viewLikeCommentListener;

    /**
     * @param cityTitleMode the row names the business's city under the business
     * @param showActions the row has its like and comment buttons
     */
    public CheckInActionHandler(boolean cityTitleMode, boolean showActions) {
        this.cityTitleMode = cityTitleMode;
        this.showActions = showActions;
    }

    public void setLikeIntent(PendingIntent intent) {
        likeListener = new OnClickPendingResult(intent, DATA_EXTRA, CHECKED_EXTRA);
    }

    public void setCommentIntent(PendingIntent intent) {
        commentListener = new OnClickPendingResult(intent, DATA_EXTRA, CHECKED_EXTRA);
    }

    public void setViewLikeCommentIntent(PendingIntent intent) {
        viewLikeCommentListener = new OnClickPendingResult(intent, DATA_EXTRA, CHECKED_EXTRA);
    }

    @Override
    public void setItems(Collection<? extends CheckIn> items) {
        setContents(new ArrayList<CheckIn>(items));
    }

    /** Shows the check-in in place of the row of the same id. */
    public void updateCheckIn(YelpCheckIn checkIn) {
        List<CheckIn> items = getContents();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(checkIn.getId())) {
                items.set(i, checkIn);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.check_in_action_row, parent, false);
        YelpCheckIn checkIn = (YelpCheckIn) getItem(position);
        ((TextView) row.findViewById(R.id.check_in_user)).setText(checkIn.getUserName());
        ((TextView) row.findViewById(R.id.check_in_business)).setText(checkIn.getBusiness() == null ? null
                : cityTitleMode ? checkIn.getBusiness().getName() + ", " + checkIn.getBusiness().getCity()
                : checkIn.getBusiness().getName());
        CheckBox like = row.findViewById(R.id.check_in_like);
        TextView likes = row.findViewById(R.id.check_in_likes);
        View comment = row.findViewById(R.id.check_in_comment);
        row.findViewById(R.id.check_in_actions).setVisibility(showActions ? View.VISIBLE : View.GONE);
        like.setOnCheckedChangeListener(null);
        like.setChecked(checkIn.getFeedback().isLikedByUser(parent.getContext()));
        like.setOnCheckedChangeListener((button, checked) -> likeListener.onCheckedChanged(button));
        likes.setText(parent.getResources().getQuantityString(R.plurals.check_in_like_count,
                checkIn.getFeedback().getPositiveFeedbackCount(), checkIn.getFeedback().getPositiveFeedbackCount()));
        likes.setOnClickListener(viewLikeCommentListener);
        comment.setOnClickListener(commentListener);
        // The buttons hand the check-in of their row to the pending results.
        like.setTag(checkIn);
        likes.setTag(checkIn);
        comment.setTag(checkIn);
        return row;
    }
}
