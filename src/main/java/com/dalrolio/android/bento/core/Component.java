package com.dalrolio.android.bento.core;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of a component list: it tells how many items it shows, which view holder type shows
 * each item, and the presenter and data each holder binds. Changes reach the list through the
 * notify methods.
 */
public abstract class Component {

    /** Told when a component's items change; the group and the adapter listen to their components. */
    public interface Observer {
        void onChanged(Component component);

        void onItemRangeChanged(Component component, int start, int count);
    }

    private final List<Observer> observers = new ArrayList<>();

    public abstract int getCount();

    public abstract Class<? extends ComponentViewHolder> getHolderType(int position);

    public abstract Object getPresenter(int position);

    public abstract Object getItem(int position);

    /** The item at the position scrolled into view; groups hand it to the component that holds it. */
    public void onItemVisible(int position) {
    }

    /** The item at the position scrolled out of view. */
    public void onItemNotVisible(int position) {
    }

    public void notifyDataChanged() {
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onChanged(this);
        }
    }

    public void notifyItemRangeChanged(int start, int count) {
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onItemRangeChanged(this, start, count);
        }
    }

    void addObserver(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    void removeObserver(Observer observer) {
        observers.remove(observer);
    }
}
