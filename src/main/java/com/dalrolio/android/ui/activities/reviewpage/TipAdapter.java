/*
 * Renders a list of QuickTip rows, plus one extra trailing row while a button listener is set: a
 * loading cell while the loading flag is true, otherwise a "browse more" button. getView picks the
 * row kind through getItemViewType, which compares the position with the base list size, so the
 * trailing row exists only while mListener is non-null. A tip row shows an edit button when the
 * tip's user id matches the adapter's user id, and a feedback toggle otherwise. Each tap on a tip
 * row goes to the TipCallback, and complete() removes the trailing row.
 */
package com.dalrolio.android.ui.activities.reviewpage;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.Feedback;
import com.dalrolio.android.serializable.QuickTip;
import com.dalrolio.android.ui.panels.PanelLoading;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.widgets.FeedbackToggleButton;
import com.dalrolio.android.ui.widgets.WebImageView;
import com.dalrolio.android.util.StringUtils;

import java.util.List;

/**
 * Tips written by the current user get an edit button. Otherwise we want
 * to allow the liking of other people's tips so a FeedbackToggleButton will be used.
 */
public class TipAdapter extends ListBasedAdapter<QuickTip> {
    /**
     * View type ids must fall in the range 0 to getViewTypeCount() - 1, which is why the three
     * values are 0, 1 and 2 and getViewTypeCount returns 3.
     */
    private static final int LOADING = 1;
    private static final int BUTTON = 0;
    private static final int TIP = 2;

    /**
     * Compared with each tip's user id to choose between the edit button and the feedback toggle.
     */
    private final String mUserId;
    private boolean mLoading = true;
    /**
     * A non-null listener adds the trailing row to getCount, and it is attached to the button when
     * that row is inflated.
     */
    private View.OnClickListener mListener;
    private TipCallback mClickCallback;

    public TipAdapter(String userID, final TipCallback callback) {
        mUserId = userID;
        mClickCallback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // The type depends on position alone: positions below the tip count are tips, and the
        // single position after them is the loading cell or the button.
        switch (getItemViewType(position)) {
            case BUTTON:
                view = getButton(position, convertView, parent);
                break;
            case LOADING:
                view = getLoading(position, convertView, parent);
                break;
            default:
                view = getTipView(position, convertView, parent);
                break;
        }

        return view;
    }

    public View getTipView(int position, View convertView, ViewGroup parent) {

        final Context context = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.panel_tip_view, parent, false);
            // The third argument tags the row's layout params with the TIP view type.
            convertView.setLayoutParams(new AbsListView.LayoutParams(convertView.getLayoutParams().width, convertView.getLayoutParams().height, TIP));
            // The holder caches the child lookups, so recycled rows skip findViewById.
            convertView.setTag(new ViewHolder(convertView));
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();

        final QuickTip tip = getItem(position);
        final TextView tipView = holder.tip;
        tipView.setText(tip.getText());

        // The header is the user name, two spaces and the relative time; the spans below split it
        // where the time-ago text starts.
        final SpannableStringBuilder text = new SpannableStringBuilder();
        final CharSequence timeago = StringUtils.timeAgoForDate(convertView.getContext(), tip.getTime());
        text.append(tip.getUserName());
        text.append("  ");
        text.append(timeago);

        if (tip.getUserId().equals(mUserId)) {
            // own tip: the text sits left of the edit button
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
            // Both branches set the same LEFT_OF rule, so a recycled row that last showed the
            // other kind of tip has its anchor replaced rather than keeping both.
            params.addRule(RelativeLayout.LEFT_OF, R.id.tip_edit);
            tipView.setLayoutParams(params);

            holder.edit.setVisibility(View.VISIBLE);
            // Listeners are set on every bind because the row may be recycled from another tip;
            // each one closes over this row's tip.
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickCallback.fireEdit(tip);
                }
            });
            holder.feedback.setVisibility(View.GONE);
        } else {
            // otherwise the text sits left of the feedback button
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
            params.addRule(RelativeLayout.LEFT_OF, R.id.tip_feedback);
            tipView.setLayoutParams(params);

            Feedback feedback = tip.getFeedback();
            // The toggle's count and liked state come from the tip's Feedback object, with the
            // liked check made against the context.
            holder.feedback.setFeedbackInfo(feedback.getPositiveFeedbackCount(), feedback.isLikedByUser(context));
            holder.feedback.setFeedEntry(feedback);
            holder.feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickCallback.fireFeedbackToggleButtonClick(tip, holder.feedback);
                }
            });

            holder.feedback.setVisibility(View.VISIBLE);
            holder.edit.setVisibility(View.GONE);
        }

        // Example: the name "Ann" and the time "2 days ago" give a 15-character header; the time
        // span covers 5 to 15 and the bold span covers 0 to 5, which is the name plus both spaces.
        text.setSpan(new TextAppearanceSpan(context, R.style.RelativeTimeAgoText), text.length() - timeago.length(), text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new TextAppearanceSpan(context, R.style.NormalDarkText_Bold), 0, text.length() - timeago.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.header.setText(text);

        holder.photo.setImageUrl(tip.getPhotoUri().toString());

        // Plain taps on a tip row arrive through this view listener rather than through the list's
        // item clicks.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickCallback.fireClick(tip);
            }
        });

        return convertView;

    }

    public View getButton(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();

        // The button text and listener are applied only when the row is first inflated; a recycled
        // button row keeps the listener it was given then.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.panel_browse_more_button_legacy, parent, false);
            Button button = (Button) convertView.findViewById(R.id.button);
            button.setText(R.string.browse_more_tips);
            button.setOnClickListener(mListener);
        }

        return convertView;
    }

    public View getLoading(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // Only a PanelLoading view is reused; any other recycled view is replaced by a freshly
        // inflated loading cell.
        if (convertView == null || !(convertView instanceof PanelLoading)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.panel_loading_cell_legacy, parent, false);
        }
        return convertView;
    }

    /**
     * Counts tips only, leaving out the trailing row that getCount may add.
     */
    public int getTipsCount() {
        return super.getCount();
    }

    @Override
    public int getCount() {
        // Example: 4 tips with a listener set give 5 rows; after complete() the same tips give 4.
        return super.getCount() + (mListener != null ? 1 : 0);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row, tips and trailing row alike, reports itself disabled, so taps reach only the
        // listeners set on the views themselves.
        return false;
    }

    @Override
    public QuickTip getItem(int position) {
        // The trailing row has no QuickTip, so null is returned for it.
        return (position < super.getCount()) ? super.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The trailing row's id is the current time, so it changes on every call.
        return (position < super.getCount()) ? super.getItemId(position) : System.currentTimeMillis();
    }

    @Override
    public int getItemViewType(int position) {
        // While mListener is null, getCount stops at the tip count, so the LOADING and BUTTON
        // branches are reached only while a listener is set.
        return (position < super.getCount()) ? TIP : ((mLoading) ? LOADING : BUTTON);
    }

    public void setButtonOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Only assigns the flag; the trailing row takes the new type the next time the list asks for
     * it.
     */
    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    /**
     * Clearing the listener drops the trailing row from getCount, so neither the loading cell nor
     * the button shows again until a new listener is set.
     */
    public void complete() {
        mListener = null;
        mLoading = false;
    }

    @Override
    public List<QuickTip> getContents() {
        return super.getContents();
    }

    /**
     * Holds a tip row's child views, found once per inflated row and kept as the row's tag.
     */
    private final static class ViewHolder {
        WebImageView photo;
        TextView header;
        TextView tip;
        Button edit;
        FeedbackToggleButton feedback;

        public ViewHolder(View convertView) {
            photo = (WebImageView) convertView.findViewById(R.id.tip_photo);
            tip = (TextView) convertView.findViewById(R.id.tip_content);
            header = (TextView) convertView.findViewById(R.id.tip_header);
            edit = (Button) convertView.findViewById(R.id.tip_edit);
            feedback = (FeedbackToggleButton) convertView.findViewById(R.id.tip_feedback);
        }

    }

    /**
     * Implemented by the host to handle row taps, edit taps on the user's own tips and feedback
     * toggle taps on other users' tips.
     */
    public interface TipCallback {
        void fireClick(QuickTip tip);

        void fireEdit(QuickTip tip);

        void fireFeedbackToggleButtonClick(QuickTip tip, FeedbackToggleButton feedbackButton);
    }

}
