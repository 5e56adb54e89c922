package com.dalrolio.android.componentcontrollers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.bento.core.ComponentController;

/**
 * The component controller of a list of components laid out in one direction, vertical unless
 * the orientation given says otherwise.
 */
public class CaptionComponentViewController extends ComponentController {

    public CaptionComponentViewController(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /** @param orientation {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL} */
    public CaptionComponentViewController(RecyclerView recyclerView, int orientation) {
        super(withLayout(recyclerView, orientation));
    }

    private static RecyclerView withLayout(RecyclerView recyclerView, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
        return recyclerView;
    }
}
