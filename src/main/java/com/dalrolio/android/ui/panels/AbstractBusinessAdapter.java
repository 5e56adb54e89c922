/*
 * Renders businesses into feed-style list cells. getView reuses or inflates a cell and keeps a
 * FeedListAdapter.FeedViewHolder in its tag, then setData copies name, photo URL, rating, review
 * count and category from getBusiness(position) into that holder. Concrete subclasses must provide
 * getCount and getBusiness.
 */
package com.dalrolio.android.ui.panels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.util.BusinessListAdapter;
import com.dalrolio.android.ui.util.ClearableAdapter;

/**
 * An adapter for a list of business objects.
 */
public abstract class AbstractBusinessAdapter extends BaseAdapter implements BusinessListAdapter, ClearableAdapter {

    /**
     * Built once from the constructor's Context and exposed through getInflater, so subclasses
     * inflate with the same inflater.
     */
    private LayoutInflater mInflater;

    public AbstractBusinessAdapter(Context c) {
        mInflater = LayoutInflater.from(c);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    @Override
    public Object getItem(int i) {
        return getBusiness(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an id names an item only while the list order stays the
        // same.
        return i;
    }

    /**
     * Fills in a view holder with the business at the specified position in this adapter.
     */
    public void setData(int position, FeedListAdapter.FeedViewHolder holder) {
        YelpBusiness business = getBusiness(position);

        // Only the business name fills the header; the other three arguments are passed as 0 and
        // null.
        holder.setHeader(0, null, business.getName(), null);
        holder.setData(
                business.getPhotoUrl(),
                business.getAvgRating(),
                business.getReviewCount(),
                business.getCategoryForBusinessSearchResult());
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FeedListAdapter.FeedViewHolder viewHolder = null;
        // A recycled view whose tag is not a FeedViewHolder is dropped and a new cell is inflated,
        // so the tag read below always holds a FeedViewHolder.
        if (view == null || !(view.getTag() instanceof FeedListAdapter.FeedViewHolder)) {
            view = mInflater.inflate(R.layout.panel_feed_cell, viewGroup, false);

            viewHolder = new FeedListAdapter.FeedViewHolder(view);
            view.setTag(viewHolder);
        }

        viewHolder = (FeedListAdapter.FeedViewHolder) view.getTag();
        setData(i, viewHolder);

        return view;
    }
}
