package com.dalrolio.android.ui.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dalrolio.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Adapter that allows multiple adapters to be go through here with optional views to be shown
 * between each section.
 * 
 */
public class SectionedAdapter extends BaseAdapter implements ClearableAdapter,
        Iterable<ClearableAdapter> {

    /** Sections we contain. */
    ArrayList<ClearableAdapter> mSections = new ArrayList<ClearableAdapter>();
    /** Keys are adapters, values are section titles. */
    HashMap<ClearableAdapter, String> mTitles = new HashMap<ClearableAdapter, String>();
    /** Keys are adapters, values are drawable resource IDs. */
    HashMap<ClearableAdapter, Integer> mDrawables = new HashMap<ClearableAdapter, Integer>();
    /** Whether all views are enabled. */
    private boolean mAllEnabled = true;
    /** Whether all sections have stable IDs. */
    private boolean mStableIds = true;
    /** The observer used for the adapters contained. */
    WrapperObserver mObserver = new WrapperObserver();

    /**
     * For the "getItemViewType" contract, we need to offset all subsection responses by one, and
     * we need one slot for the section headers.
     */
    static final int HEADER_TYPE = 0;

    /** Pair with sections and positions. */
    MutablePair<ClearableAdapter> mPosition = new MutablePair<ClearableAdapter>();

    /**
     * Default theme 0; the theme argument is not stored.
     */
    public SectionedAdapter() {
        this(0);
    }

    public SectionedAdapter(int theme) {
    }

    /**
     * Add a section to the adapter.
     * 
     * @param title
     *            The title of the section to be added.
     * @param section
     *            The new section to be added.
     */
    public <Clearable extends BaseAdapter & ClearableAdapter> void addSection(String title,
            Clearable section) {
        addSection(title, section, 0);
    }

    @Override
    public Iterator<ClearableAdapter> iterator() {
        return mSections.iterator();
    }

    /**
     * Checks to see if specific titles are contained in this section adapter.
     *
     * @param titles
     *            The titles contained.
     * @return returns true if the titles are contained in this section adapter.
     */
    public boolean contains(String... titles) {
        // True only if every given title is present; an empty argument list returns true.
        return mTitles.values().containsAll(Arrays.asList(titles));
    }

    /**
     * Add a section to the adapter. The title and icon are stored as values keyed by the section
     * in the {@link HashMap}s.
     * 
     * @param title
     *            The title of the section to be added.
     * @param section
     *            The {@link BaseAdapter} and {@link ClearableAdapter} that will be added to the
     *            adapter.
     * @param drawableResId
     *            The resource of the icon that will show the next to the section's title.
     */
    public <Clearable extends BaseAdapter & ClearableAdapter> void addSection(String title,
            Clearable section, Integer drawableResId) {
        // A null title is rejected; an empty title means the section shows no header.
        if (title == null) {
            throw new IllegalArgumentException("Pass an empty title in, not null.");
        }

        // Changes inside any section reach this adapter's observers through mObserver. Registering
        // first means a second add of the same adapter throws before anything is changed.
        section.registerDataSetObserver(mObserver);
        mSections.add(section);
        // Sections are map keys, and each adapter can only be added once.
        mTitles.put(section, title);
        mDrawables.put(section, drawableResId);
        // Flags only ever go from true to false, because sections are never removed.
        mAllEnabled = mAllEnabled && section.areAllItemsEnabled();
        mStableIds = mStableIds && section.hasStableIds();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int total = 0;
        int n = mSections.size();
        for (int i = 0; i < n; i++) {
            ClearableAdapter section = mSections.get(i);
            int count = section.getCount();
            // Empty sections take no rows at all, header included.
            if (count > 0) {
                total += count;
                // Only add the header if there are items in the section
                if (hasHeader(section)) {
                    total++;
                }
            }
        }
        return total;
    }

    /**
     * Checks to see if the ClearableAdapter has a title.
     * @param section
     *            The ClearableAdapter of the section being checked.
     * @return Returns true if the ClearableAdapter has a title.
     */
    public boolean hasHeader(ClearableAdapter section) {
        return !TextUtils.isEmpty(mTitles.get(section));
    }

    /**
     * Gets the adapter of a section.
     *
     * @param title
     *            The title of the section being checked.
     * @return The ClearableAdapter of the section being searched for, null if there is no
     *         ClearableAdapter with a title that matches @param title.
     */
    public ClearableAdapter getAdapter(String title) {
        for (Map.Entry<ClearableAdapter, String> entry : mTitles.entrySet()) {
            // Throws on a null title unless a stored title is also null, which addSection
            // prevents.
            if (title == entry.getValue() || title.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public void clear() {
        int n = mSections.size();
        for (int i = 0; i < n; i++) {
            ClearableAdapter section = mSections.get(i);
            section.clear();
        }
        // Each section also notifies mObserver on clear, which forwards again.
        notifyDataSetInvalidated();
    }

    @Override
    public boolean isEmpty() {
        int n = mSections.size();
        for (int i = 0; i < n; i++) {
            if (!mSections.get(i).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mAllEnabled;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are never stable even when every section's ids are.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        MutablePair<ClearableAdapter> location = getLocation(position, mPosition);
        boolean enabled = location != null;
        // A null location means a header or out-of-range row, and those are disabled.
        if (enabled && location.first instanceof ListAdapter) {
            enabled = ((ListAdapter) location.first).isEnabled(location.second);
        }
        return enabled;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is reserved for headers, so section types start at 1. For example, with sections
        // of 2 and 3 types the second section's types become 3 to 5.
        int typeOffset = HEADER_TYPE + 1;
        int n = mSections.size();
        for (int i = 0; i < n; i++) {
            ClearableAdapter section = mSections.get(i);
            int size = 0;
            try {
                size = section.getCount();
                if (size == 0) {
                    continue;
                }
                boolean hasHeader = hasHeader(section);
                if (hasHeader) {
                    position--;
                }
                if (position < 0) {
                    return HEADER_TYPE;
                } else if (position < size) {
                    int type = section.getItemViewType(position);
                    // Negative types such as IGNORE_ITEM_VIEW_TYPE pass through without an offset.
                    if (type < 0) {
                        return type;
                    } else {
                        return type + typeOffset;
                    }
                } else {
                    position -= size;
                }
            } finally {
                // Always increase the type offset so that each section in a row always
                // gets a unique adapter type. Makes sure that we don't lose any
                // headers.
                typeOffset += section.getViewTypeCount();
            }
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        int total = 0;
        boolean hasHeaders = true;
        int n = mSections.size();
        for (int i = 0; i < n; i++) {
            ClearableAdapter section = mSections.get(i);
            total += section.getViewTypeCount();
            // The header slot is always counted: getItemViewType offsets every section by one.
            if (!hasHeaders) {
                hasHeaders = hasHeader(section);
            }
        }
        if (hasHeaders) {
            total++;
        }
        return total;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so this only holds stable ids when the section layout stays the
        // same.
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Uses the shared mPosition pair, so calls must stay on one thread and the result must be
        // read before the next lookup.
        MutablePair<ClearableAdapter> pair = getLocation(position, mPosition);
        return (pair != null ? pair.first.getItem(pair.second) : null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int typeOffset = HEADER_TYPE + 1;
        int n = mSections.size();
        for (int i = 0; i < n; i++) {
            ClearableAdapter section = mSections.get(i);
            int size = 0;
            try {
                size = section.getCount();
                if (size == 0) {
                    continue;
                }

                View view = null;
                boolean hasHeader = hasHeader(section);
                if (hasHeader) {
                    position--;
                }
                if (position < 0) {
                    view = getHeaderView(section, convertView, parent);
                } else if (position < size) {
                    view = section.getView(position, convertView, parent);
                    // Inject the view types into the layout params while we still can.
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // Only views not yet holding list params are rewrapped; views that already
                    // have list params keep the type they carry.
                    if (params != null
                            && !AbsListView.LayoutParams.class.isAssignableFrom(params.getClass())) {
                        int type = section.getItemViewType(position);

                        // Sections also need unique positions, otherwise we'll get Views like this:
                        // [ [0] Section 1A ] <-- Unique (type = 1)
                        // [ [1] Section 2A ] <-- Unique (type = 2)
                        // [ [2] Section 2B ] <-- Not unique, type = 2! BAD
                        // [ [3] Section 2C ] <-- Not unique either, type = 2! BAD
                        if (type >= 0) {
                            type += typeOffset;
                        }

                        view.setLayoutParams(new AbsListView.LayoutParams(params.width,
                                params.height, type));
                    }
                } else {
                    position -= size;
                    continue;
                }
                return view;
            } finally {
                // Always increase the type offset so that each section in a row always
                // gets a unique adapter type. Makes sure that we don't lose any
                // headers.
                typeOffset += section.getViewTypeCount();
            }
        }
        // Reached only for positions past the end.
        return null;
    }

    /**
     * Method used to determine if the selected position is the header or an item from the section's
     * adapter.
     *
     * @param position
     *            The position selected.
     * @return Returns true if the selected position is the header, false if the selected position
     *         is the item from the section's adapter.
     */
    protected boolean isHeader(int position) {
        MutablePair<ClearableAdapter> location = getLocation(position, mPosition);
        // Also true for out-of-range positions, not only headers.
        return location == null;
    }

    /**
     * Gets a {@link MutablePair} that contains a ClearableAdapter and the position within it.
     * 
     * @param position
     *            The position from the current location that the {@link ClearableAdapter} will be
     *            retrieved from.
     * @param out
     *            The set {@link MutablePair} that contains an adapter and position.
     * @return Returns the {@code out} {@link MutablePair}, or null if the position is a header
     *         or out of range.
     */
    public MutablePair<ClearableAdapter> getLocation(int position,
            MutablePair<ClearableAdapter> out) {
        int n = mSections.size();
        for (int i = 0; i < n; i++) {
            ClearableAdapter section = mSections.get(i);
            int size = section.getCount();
            if (size == 0) {
                continue;
            }

            boolean hasHeader = hasHeader(section);
            if (hasHeader) {
                size++;
            }

            // Position 0 in a titled section is its header. For example, with a titled section of
            // 2 items, rows 0 to 2 map to header, 0 and 1, and row 3 starts the next section.
            if (position == 0 && hasHeader) {
                return null;
            } else if (position < size) {
                if (hasHeader) {
                    return out.set(section, position - 1);
                } else {
                    return out.set(section, position);
                }
            } else {
                position -= size;
            }
        }
        return null;
    }

    /**
     * Get the header of the section view.
     * 
     * @param adapter
     *            The adapter that we're to get a header from.
     * @param view
     *            The {@link View} that contains the header.
     * @param parent
     *            The {@link ViewGroup} that the header view will be attached to.
     * @return Returns a view containing a header.
     */
    protected View getHeaderView(Adapter adapter, View view, ViewGroup parent) {
        Context context = parent.getContext();
        // Any passed view is reused as a header, which is sound only because the list recycles
        // views by type.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.panel_section_divider, parent, false);
        }
        
        TextView textView = (TextView) view;
        textView.setText(mTitles.get(adapter));
        // The drawable id is unboxed, so a section added with a null id throws here.
        textView.setCompoundDrawablesWithIntrinsicBounds(mDrawables.get(adapter), 0, 0, 0);

        return view;
    }

    /**
     * The data structure containing a relative position and adapter.
     * 
     * @param <First>
     *            The adapter.
     */
    private static class MutablePair<First> {
        /**
         * Reused across calls rather than allocated for each lookup.
         */
        public First first;
        public int second;

        public MutablePair<First> set(First first, int second) {
            this.first = first;
            this.second = second;
            return this;
        }
    }

    /**
     * An observer to handle notifying us of dataSet changes of our wrapped {@link Adapter}s.
     * 
     */
    private class WrapperObserver extends DataSetObserver {
        @Override
        public synchronized void onInvalidated() {
            super.onInvalidated();
            // Forwards a section's change to this adapter's own observers.
            notifyDataSetInvalidated();
        }

        @Override
        public synchronized void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }
    }

    /** Keys are section ids, values the sections added under them. */
    HashMap<Integer, Section> mKeyedSections = new HashMap<Integer, Section>();

    /**
     * Adds the section under its key; a key already added keeps its first section, whose adapter
     * shows whatever was last set on it.
     */
    public void addSection(int key, Section section) {
        if (mKeyedSections.containsKey(key)) {
            return;
        }
        mKeyedSections.put(key, section);
        addSection(section.title, (BaseAdapter & ClearableAdapter) section.adapter, 0);
    }

    /** A titled section, made with {@link #builder}. */
    public static final class Section {
        final String title;
        final BaseAdapter adapter;
        final int id;

        Section(String title, BaseAdapter adapter, int id) {
            this.title = title;
            this.adapter = adapter;
            this.id = id;
        }

        /** The adapter must also be a {@link ClearableAdapter}. */
        public static Builder builder(String title, BaseAdapter adapter) {
            return new Builder(title, adapter);
        }

        public static final class Builder {
            private final String title;
            private final BaseAdapter adapter;
            private int id;

            Builder(String title, BaseAdapter adapter) {
                this.title = title;
                this.adapter = adapter;
            }

            public Builder withId(int id) {
                this.id = id;
                return this;
            }

            public Section build() {
                return new Section(title, adapter, id);
            }
        }
    }
}
