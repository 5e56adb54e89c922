package com.dalrolio.android.componentcontrollers;

import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.bento.core.ComponentController;

/**
 * The component controller of a list of components laid out in one direction, vertical unless
 * the orientation given says otherwise.
 */
public class CaptionComponentViewController extends ComponentController {

    private final RecyclerView list;
    private Parcelable savedLayout;

    public CaptionComponentViewController(RecyclerView recyclerView) {
        super(recyclerView);
        list = recyclerView;
    }

    /** @param orientation {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL} */
    public CaptionComponentViewController(RecyclerView recyclerView, int orientation) {
        super(withLayout(recyclerView, orientation));
        list = recyclerView;
    }

    /** The layout manager that lays the list out. */
    public LinearLayoutManager getLayoutManager() {
        return (LinearLayoutManager) list.getLayoutManager();
    }

    /** Keeps the list's layout (its scroll position) for {@link #restoreState()}. */
    public void saveState() {
        savedLayout = list.getLayoutManager() == null ? null : list.getLayoutManager().onSaveInstanceState();
    }

    /** Gives the list back the layout {@link #saveState()} kept, if any. */
    public void restoreState() {
        if (savedLayout != null && list.getLayoutManager() != null) {
            list.getLayoutManager().onRestoreInstanceState(savedLayout);
        }
    }

    private static RecyclerView withLayout(RecyclerView recyclerView, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
        return recyclerView;
    }
}
