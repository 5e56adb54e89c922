package com.dalrolio.android.recyclercomponents;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentAdapter;
import com.dalrolio.android.bento.core.ComponentGroup;

/** The adapter of a vertical list it sets itself on; components added show in order. */
public class RecyclerViewAdapter extends ComponentAdapter {
    private final ComponentGroup components;

    public RecyclerViewAdapter(RecyclerView recyclerView) {
        this(recyclerView, new ComponentGroup());
    }

    private RecyclerViewAdapter(RecyclerView recyclerView, ComponentGroup components) {
        super(components);
        this.components = components;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this);
    }

    public void addComponent(Component component) {
        components.addComponent(component);
    }
}
