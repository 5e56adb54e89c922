package com.dalrolio.android.bento.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a list of components in a RecyclerView, one after the other: the screens add, remove and
 * scroll to components through it.
 */
public class ComponentController {

    private final RecyclerView recyclerView;
    private final ComponentGroup components = new ComponentGroup();

    public ComponentController(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(new ComponentAdapter(components));
    }

    public void addComponent(Component component) {
        components.addComponent(component);
    }

    /** A group of components, added as one. */
    public void addComponentGroup(ComponentGroup group) {
        components.addComponent(group);
    }

    public void addComponent(int index, Component component) {
        components.addComponent(index, component);
    }

    public boolean removeComponent(Component component) {
        return components.removeComponent(component);
    }

    public void removeComponentAt(int index) {
        components.removeComponent(components.getComponent(index));
    }

    public boolean contains(Component component) {
        return components.containsComponent(component);
    }

    public int indexOf(Component component) {
        return components.indexOfComponent(component);
    }

    public int componentCount() {
        return components.getComponentCount();
    }

    public void clear() {
        components.clearComponents();
    }

    /** Scrolls the list to the component's first item; does nothing for a component not shown. */
    public void scrollToComponent(Component component, boolean smooth) {
        int index = components.indexOfComponent(component);
        if (index < 0) {
            return;
        }
        int position = 0;
        for (int i = 0; i < index; i++) {
            position += components.getComponent(i).getCount();
        }
        if (smooth) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
