/*
 * Feeds a list of quick tips to a list view, followed by one optional trailing row that shows
 * either a loading panel or a browse-more button. getCount adds that row only while a button
 * listener is set, and getItemViewType picks loading or button for it from mLoading; complete()
 * clears both, so only the tips remain. Each tip row shows the author photo, the tip text and a
 * styled name-and-time header. It also shows an edit button when the tip belongs to the current
 * user, or a feedback toggle otherwise. Row clicks, edits and feedback taps go to the
 * QuickTipCallback given at construction.
 */
package com.dalrolio.android.ui.activities.reviewpage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.ScreenDensity;
import com.dalrolio.android.serializable.QuickTip;
import com.dalrolio.android.ui.panels.PanelLoading;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.widgets.FeedbackToggleButton;
import com.dalrolio.android.ui.widgets.WebImageView;
import com.dalrolio.android.util.StringUtils;

import java.util.List;

public class QuickTipAdapter extends ListBasedAdapter<QuickTip> {

    /**
     * Receives row taps, edit taps on the user's own tips and feedback toggle taps on other users'
     * tips, each with the quick tip of that row.
     */
    public interface QuickTipCallback {
        public void fireClick(QuickTip qt);
        public void fireEdit(QuickTip qt);
        public void fireFeedbackToggleButtonClick(QuickTip qt, FeedbackToggleButton qfb);
    }

    /**
     * View type ids; they must stay within 0 to getViewTypeCount() - 1, hence the three values 0,
     * 1 and 2.
     */
    private static final int BUTTON = 0;
    private static final int LOADING = 1;
    private static final int QUICKTIP = 2;
    /**
     * Compared with each tip's user id to decide whether the row offers edit or feedback.
     */
    private final String mUserId;

    /**
     * Non-null means the trailing row exists; it is also the click handler attached to the
     * browse-more button.
     */
    private OnClickListener mListener;
    /**
     * Starts true, so once a listener is set the trailing row shows the loading panel until
     * setLoading(false) is called.
     */
    private boolean mLoading = true;
    private QuickTipCallback mClickCallback;

    public QuickTipAdapter(String userID, QuickTipCallback callback) {
        super();
        mUserId = userID;
        mClickCallback = callback;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Type switch
        View result;
        // Any type other than BUTTON or LOADING falls through to the tip row.
        switch(getItemViewType(position)) {
        case BUTTON:
            result = getButton(position, convertView, parent);
            break;
        case LOADING:
            result = getLoading(position, convertView, parent);
            break;
        case QUICKTIP:
        default:
            result = getQuickTipView(position, convertView, parent);
            break;
        }
        return result;
    }

    public View getQuickTipView(final int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.panel_quicktip_view, parent, false);
            // Keeps the inflated width and height but records view type QUICKTIP (2) in the list
            // layout params.
            convertView.setLayoutParams(new AbsListView.LayoutParams(convertView.getLayoutParams().width, convertView.getLayoutParams().height, 2));
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();

        final QuickTip quickTip = getItem(position);

        // populate views
        holder.quicktip.setText(quickTip.getText());

        SpannableStringBuilder headerString = new SpannableStringBuilder();
        CharSequence timeAgoText = StringUtils.timeAgoForDate(convertView.getContext(), quickTip.getTime());
        headerString.append(quickTip.getUserName());
        headerString.append("  ");
        headerString.append(timeAgoText);

        // A null mUserId or a different author means another user's tip, so the else branch
        // applies.
        if (quickTip.getUserId().equals(mUserId)) {
            // They created the quicktip and can edit it.
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) holder.quicktip.getLayoutParams();
            // addRule replaces any earlier LEFT_OF anchor, so a recycled row that switches between
            // own and others' tips ends up anchored to whichever control is visible.
            contentParams.addRule(RelativeLayout.LEFT_OF, R.id.quicktip_edit);
            holder.quicktip.setLayoutParams(contentParams);
            holder.edit.setVisibility(View.VISIBLE);
            holder.edit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Got it, fire edit.
                    mClickCallback.fireEdit(quickTip);
                }
            });
            holder.feedback.setVisibility(View.GONE);
        } else {
            // Other quicktip, can't edit, can show positive votes.
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) holder.quicktip.getLayoutParams();
            contentParams.addRule(RelativeLayout.LEFT_OF, R.id.quicktip_feedback);
            holder.quicktip.setLayoutParams(contentParams);
            // The second argument is true when the tip has at least one feedback type.
            holder.feedback.setFeedbackInfo(quickTip.getPositiveFeedback(), quickTip.getFeedbackTypes().size() > 0);
            holder.feedback.setFeedEntry(quickTip);
            holder.feedback.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickCallback.fireFeedbackToggleButtonClick(quickTip, holder.feedback);
                }
            });
            holder.feedback.setVisibility(View.VISIBLE);
            holder.edit.setVisibility(View.GONE);
        }

        // style the time-ago part and the user name part
        headerString.setSpan(new TextAppearanceSpan(context, R.style.RelativeTimeAgoText),
                headerString.length() - timeAgoText.length(), headerString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With name "Ann" and time "5 min", the header "Ann  5 min" is 10 characters; the time
        // span above covers 5 to 10, and this bold span covers 0 to 5, the name plus the two
        // spaces.
        headerString.setSpan(new TextAppearanceSpan(context, R.style.NormalDarkText_Bold),
                0, headerString.length() - timeAgoText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.header.setText(headerString);

        holder.photo.setImageUrl(quickTip.getPhotoUri().toString());
        // This listener, like the edit and feedback listeners, is reassigned on every bind, so a
        // recycled row reports its current tip and not the one it first showed.
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickCallback.fireClick(quickTip);
            }
        });

        return convertView;
    }

    /**
     * Builds the browse-more row once; a supplied convertView is returned as is, relying on the
     * list to pass only a recycled view of type BUTTON.
     */
    public View getButton(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        if (convertView == null) {
            LinearLayout view = new LinearLayout(context);
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, BUTTON));

            Button button = new Button(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view.getLayoutParams());
            params.bottomMargin = ScreenDensity._5dip;
            params.topMargin = ScreenDensity._5dip;
            view.addView(button, params);
            button.setText(R.string.browse_more_quicktips);
            // mListener is read only when the row is first built.
            button.setOnClickListener(mListener);
            button.setFocusable(true);
            button.setEnabled(true);
            convertView = view;
        }
        return convertView;
    }

    public View getLoading(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        PanelLoading loading;
        // Also builds a fresh panel when the recycled view is not a PanelLoading.
        if (convertView == null || !(convertView instanceof PanelLoading)) {
            loading = new PanelLoading(context);
            loading.buildUI();
            loading.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, LOADING));
            loading.setBackgroundResource(R.drawable.gray_section_background);
            loading.populate(R.string.loading);
            loading.setFocusable(false);
            convertView = loading;
        }
        return convertView;
    }

    /**
     * Number of tips alone, without the trailing row.
     */
    public int getQuickTipsCount() {
        return super.getCount();
    }

    @Override
    public int getCount() {
        // For example, 4 tips with a listener set give 5, the trailing row being position 4.
        int ret = super.getCount();
        if (mListener != null) {
            ret++;
        }
        return ret;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Rows are never selectable through the list; all interaction goes through the click listeners
     * set on the views in getQuickTipView and getButton.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public QuickTip getItem(int position) {
        // Positions past the tips (the trailing row) have no item and give null.
        return (position < super.getCount() ? super.getItem(position) : null);
    }

    @Override
    public long getItemId(int position) {
        // The trailing row gets the current time as its id, so its id differs between calls.
        return(position < super.getCount() ? super.getItemId(position) : System.currentTimeMillis());
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 tips, positions 0 to 3 are QUICKTIP and position 4 is LOADING or BUTTON.
        return (position < super.getCount() ? QUICKTIP :
            (mLoading ? LOADING : BUTTON));
    }

    public void setButtonOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    /**
     * After this, getCount returns only the tip count, so the trailing row disappears.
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
     * Caches the child views of a tip row and is stored as that row's tag.
     */
    private static final class ViewHolder {
        WebImageView photo;
        TextView quicktip;
        TextView header;
        Button edit;
        FeedbackToggleButton feedback;
        public ViewHolder(View v) {
            photo = (WebImageView) v.findViewById(R.id.quicktip_photo);
            quicktip = (TextView) v.findViewById(R.id.quicktip_content);
            header = (TextView) v.findViewById(R.id.quicktip_header);
            edit = (Button) v.findViewById(R.id.quicktip_edit);
            feedback = (FeedbackToggleButton) v.findViewById(R.id.quicktip_feedback);
        }
    }
}
