/*
 * List adapter for review highlights that may append one extra row after them: a browse-more or
 * browse-less button, or a loading cell while mLoading is set. The extra row exists only while a
 * button listener is set, and getCount, getItemViewType, getItem and getItemId all treat positions
 * at or past the highlight count as that row. Callers set the default size, the total size and the
 * listener. The button text is chosen from those sizes when the button is inflated or the listener
 * changes. complete() drops the extra row. No row is enabled as a list item.
 */
package com.dalrolio.android.ui.activities.reviewpage;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.YelpBusinessReviewHighlight;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.widgets.WebImageView;
import com.dalrolio.android.util.StringUtils;

import java.util.Collections;

public class BusinessReviewHighlightsAdapter extends ListBasedAdapter<YelpBusinessReviewHighlight> {

    /**
     * View type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount() -
     * 1.
     */
    private static final int BUTTON = 0;
    private static final int REVIEW_HIGHLIGHT = 1;
    private static final int LOADING = 2;
    
    private View.OnClickListener mListener = null;
    /**
     * Kept so setButtonOnClickListener can update the button after inflation; only the most
     * recently inflated button is tracked.
     */
    private Button mButton = null;
    private boolean mLoading;
    private int mDefaultSize = 0;
    private int mTotalSize = 0;
    
    /**
     * Layout supplied by the caller for highlight rows; it must contain review_highlight_contents
     * and profile_image, which ViewHolder looks up.
     */
    private int mLayoutResourceId;
    
    public BusinessReviewHighlightsAdapter(final int layoutResourceId) {
        super();

        mLayoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View rtVal;
        
        switch(getItemViewType(position)) {
        case REVIEW_HIGHLIGHT:
            rtVal = getBusinessReviewHighlightView(position, convertView, parent);
            break;
        case BUTTON:
            rtVal = getButton(position, convertView, parent);
            break;
        case LOADING:
            rtVal = getLoading(position, convertView, parent);
            break;
        // Not reached with the current getItemViewType, which returns only the three types above.
        default: 
            rtVal = getBusinessReviewHighlightView(position, convertView, parent);
        }
        
        return rtVal;
    }
    
    private static final class ViewHolder {
        TextView mText;
        WebImageView mImage;
        
        public ViewHolder(final View v) {
            mText = (TextView) v.findViewById(R.id.review_highlight_contents);
            mImage = (WebImageView) v.findViewById(R.id.profile_image);
        }
    }

    public View getBusinessReviewHighlightView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(mLayoutResourceId,
                    parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final YelpBusinessReviewHighlight item = getItem(position);
        setHighlightText(item, viewHolder.mText);
        viewHolder.mImage.setImageUrl(item.getUserPhotoUrl());

        return convertView;
    }

    public View getButton(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.panel_browse_more_button_legacy, parent, false);
            mButton = (Button) convertView.findViewById(R.id.button);
            // Text is chosen only when the row is inflated. Example: with default 3 and total 10,
            // 3 loaded gives browse more and 10 loaded gives browse less; if the loaded count
            // equals both sizes, the layout's own text stays.
            if (super.getCount() > mDefaultSize) {
                mButton.setText(R.string.browse_less_highlights);
            } else if (super.getCount() < mTotalSize) {
                mButton.setText(R.string.browse_more_highlights);
            }
            mButton.setOnClickListener(mListener);
        }

        return convertView;
    }

    public View getLoading(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.panel_loading_cell_legacy, parent, false);
        }
        return convertView;
    }
    
   /**
    * Used to set the total number of Highlights a given business has.
    * @param count - an int for the total size
    */
    public void setTotalSize(int count) {
        mTotalSize = count;
    }
    
   /**
    * Used to set a default Size that the user needs to know.
    * @param count - an int for the default size
    */
    public void setDefaultSize(int count) {
        mDefaultSize = count;
    }
    /**
     * Returns the number of elements in the Adapter, this doesn't include the button nor the loading view
     * @return the number of review highlights
     */
    public int getReviewHighlightsCount() {
        // The size of the underlying list, without the extra row that getCount may add.
        return super.getCount();
    }
    
    @Override
    public int getCount() {
        // Adds one row for the button or loading cell while a listener is set. Example: 5
        // highlights plus a listener gives 6, and after complete() it is 5.
        int rtVal = super.getCount();
        
        // button
        if (mListener != null) {
            ++rtVal;
        }
        return rtVal;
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
        // Every row, the button row included, reports as disabled, so the list delivers no item
        // clicks; the button handles its own click.
        return false;
    }

    @Override
    public YelpBusinessReviewHighlight getItem(int position) {
        // Positions past the highlights belong to the extra row, which has no item, so null is
        // returned.
        if (position < super.getCount()) {
            return super.getItem(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        if (position < super.getCount()) {
            return super.getItemId(position);
        } else {
            // The extra row gets the current time as its id, so its id can differ from call to
            // call.
            return System.currentTimeMillis();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 highlights, positions 0 to 4 are highlights, and position 5 is LOADING
        // while mLoading is true and BUTTON otherwise.
        return position < super.getCount() ? REVIEW_HIGHLIGHT : (mLoading ? LOADING : BUTTON);
    }
    
    public void setButtonOnClickListener(View.OnClickListener listener) {
        mListener = listener;
        
        // If the button already exists, rebind it at once and refresh its text with the same size
        // rule used in getButton.
        if (mButton != null) {
            mButton.setOnClickListener(mListener);
            if (super.getCount() > mDefaultSize) {
                mButton.setText(R.string.browse_less_highlights);
            } else if (super.getCount() < mTotalSize) {
                mButton.setText(R.string.browse_more_highlights);
            }
        }
    }

    @Override
    public void clear() {
        // Replaces the contents with an immutable empty list instead of emptying the current list.
        setContents(Collections.<YelpBusinessReviewHighlight>emptyList());
    }

    /**
     * The argument is stored as is: true shows the loading cell in the extra row, false shows the
     * button.
     */
    public void setLoading(boolean finished) {
        mLoading = finished;
    }

    public void complete() {
        // With the listener cleared, getCount drops the extra row, so neither the button nor the
        // loading cell shows until a new listener is set.
        mListener = null;
        mLoading = false;
    }


    private void setHighlightText(YelpBusinessReviewHighlight reviewHighlight,
            TextView textView) {
        // Bolds every HighlightSpan region of the marked-up sentence, then passes the result and
        // the review count to expandTemplate as the first and second values of the localized intro
        // template.
        Spannable blip = reviewHighlight.getMarkedUpSentence();

        StyleSpan style = new StyleSpan(Typeface.BOLD);

        blip = StringUtils.wrapSpan(blip, YelpBusinessReviewHighlight.HighlightSpan.class, style,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        CharSequence mIntroText = Html.fromHtml(textView.getContext().getString(
                R.string.highlights_blip_in_reviews));

        CharSequence formattedHighlight = TextUtils.expandTemplate(mIntroText,
                blip, Integer.toString(reviewHighlight.getReviewCount()));

        textView.setText(formattedHighlight);
    }
}
