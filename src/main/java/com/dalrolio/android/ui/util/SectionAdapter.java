package com.dalrolio.android.ui.util;

import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list made of sections, each an adapter of its own kept under an id, shown in the order added.
 * A section shows its title above its rows when headers are visible and the title isn't empty; a
 * hidden or empty section shows nothing.
 */
public class SectionAdapter extends BaseAdapter {

    /** One section: its title, its rows' adapter, the header's style and the rows' padding. */
    public static class Section {
        final String title;
        final ListAdapter adapter;
        final int styleAttr;
        final int paddedViewId;
        final int paddingLeft;
        final int paddingRight;
        int id;
        int typeOffset;
        public boolean hidden;

        Section(String title, ListAdapter adapter, int styleAttr, int paddedViewId, int paddingLeft,
                int paddingRight) {
            this.title = title;
            this.adapter = adapter;
            this.styleAttr = styleAttr;
            this.paddedViewId = paddedViewId;
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
        }

        int rowCount(boolean headersVisible) {
            int count = hidden ? 0 : adapter.getCount();
            return count > 0 && headersVisible && !TextUtils.isEmpty(title) ? count + 1 : count;
        }
    }

    public static class Builder {
        private final String mTitle;
        private final ListAdapter mAdapter;
        private int mStyleAttr;
        private int mPaddedViewId;
        private int mPaddingLeft;
        private int mPaddingRight;

        private Builder(String title, ListAdapter adapter) {
            mTitle = title;
            mAdapter = adapter;
        }

        public static Builder create(String title, ListAdapter adapter) {
            return new Builder(title, adapter);
        }

        /** The style attribute of the section's title. */
        public Builder setStyle(int styleAttr) {
            mStyleAttr = styleAttr;
            return this;
        }

        /** Pads the view with the id in each of the section's rows on the left and the right. */
        public Builder setContentPadding(int viewId, int left, int right) {
            mPaddedViewId = viewId;
            mPaddingLeft = left;
            mPaddingRight = right;
            return this;
        }

        public Section build() {
            return new Section(mTitle, mAdapter, mStyleAttr, mPaddedViewId, mPaddingLeft, mPaddingRight);
        }
    }

    private final List<Section> mSections = new ArrayList<Section>();
    private int mTypeCount = 1;
    private boolean mHeadersVisible;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addSection(int id, Section section) {
        section.id = id;
        section.typeOffset = mTypeCount;
        mTypeCount += section.adapter.getViewTypeCount();
        mSections.add(section);
        section.adapter.registerDataSetObserver(mObserver);
        notifyDataSetChanged();
    }

    public Section getSection(int id) {
        for (Section section : mSections) {
            if (section.id == id) {
                return section;
            }
        }
        return null;
    }

    public void clear() {
        for (Section section : mSections) {
            section.adapter.unregisterDataSetObserver(mObserver);
        }
        mSections.clear();
        mTypeCount = 1;
        notifyDataSetChanged();
    }

    public void setHeadersVisible(boolean visible) {
        mHeadersVisible = visible;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Section section : mSections) {
            count += section.rowCount(mHeadersVisible);
        }
        return count;
    }

    /** The section holding the position; the position within it is left in {@code at[0]} (-1: its header). */
    private Section find(int position, int[] at) {
        for (Section section : mSections) {
            int rows = section.rowCount(mHeadersVisible);
            if (position < rows) {
                at[0] = rows > section.adapter.getCount() ? position - 1 : position;
                return section;
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public Object getItem(int position) {
        int[] at = new int[1];
        Section section = find(position, at);
        return at[0] < 0 ? section.title : section.adapter.getItem(at[0]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return mTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = new int[1];
        Section section = find(position, at);
        if (at[0] < 0) {
            return 0;
        }
        int type = section.adapter.getItemViewType(at[0]);
        return type < 0 ? type : section.typeOffset + type;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int[] at = new int[1];
        Section section = find(position, at);
        return at[0] >= 0 && section.adapter.isEnabled(at[0]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = new int[1];
        Section section = find(position, at);
        if (at[0] < 0) {
            TextView header = convertView instanceof TextView ? (TextView) convertView
                    : new TextView(parent.getContext(), null, section.styleAttr);
            header.setText(section.title);
            return header;
        }
        View view = section.adapter.getView(at[0], convertView, parent);
        View padded = section.paddedViewId == 0 ? null : view.findViewById(section.paddedViewId);
        if (padded != null) {
            padded.setPadding(section.paddingLeft, padded.getPaddingTop(), section.paddingRight,
                    padded.getPaddingBottom());
        }
        return view;
    }
}
