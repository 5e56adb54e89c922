package com.dalrolio.android.components;

import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A component showing a list of items, each bound by one view holder type with the same
 * presenter; the list can be laid out in columns.
 */
public class ListComponent<P, T> extends Component {
    private final P presenter;
    private final Class<? extends ComponentViewHolder> holderType;
    private final int columns;
    private final List<T> items = new ArrayList<>();
    private boolean shouldShowDivider = true;
    private boolean expandable = true;

    public ListComponent(P presenter, Class<? extends ComponentViewHolder> holderType) {
        this(presenter, holderType, 1);
    }

    public ListComponent(P presenter, Class<? extends ComponentViewHolder> holderType, int columns) {
        this.presenter = presenter;
        this.holderType = holderType;
        this.columns = columns;
    }

    public ListComponent(int columns, Class<? extends ComponentViewHolder> holderType, P presenter) {
        this(presenter, holderType, columns);
    }

    /** Shows these items in place of the ones shown. */
    public void setData(List<? extends T> data) {
        items.clear();
        items.addAll(data);
        notifyDataChanged();
    }

    public void setItems(List<? extends T> data) {
        setData(data);
    }

    /** Shows these items after the ones shown. */
    public void appendData(List<? extends T> data) {
        int start = items.size();
        items.addAll(data);
        notifyDataChanged();
    }

    public void removeData(T item) {
        if (items.remove(item)) {
            notifyDataChanged();
        }
    }

    public void remove(T item) {
        removeData(item);
    }

    public List<T> getData() {
        return new ArrayList<>(items);
    }

    public int getNumColumns() {
        return columns;
    }

    public void setShouldShowDivider(boolean shouldShowDivider) {
        this.shouldShowDivider = shouldShowDivider;
    }

    public void setShowDivider(boolean showDivider) {
        setShouldShowDivider(showDivider);
    }

    /** Whether a divider goes between the items. */
    public boolean shouldShowDivider() {
        return shouldShowDivider;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public boolean isExpandable() {
        return expandable;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int position) {
        return holderType;
    }

    @Override
    public P getPresenter(int position) {
        return presenter;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onItemVisible(int position) {
        onItemBound(position);
        onListItemVisible(position);
    }

    /** An item was bound and came into view; a list that tracks what was shown hears it here. */
    public void onItemBound(int position) {
    }

    /** The item at the position came into view. */
    public void onListItemVisible(int position) {
    }
}
