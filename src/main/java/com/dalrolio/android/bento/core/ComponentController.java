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

    /** The group of all the components shown. */
    public ComponentGroup getRootGroup() {
        return components;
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

    /** The view holder showing the component's first item; null while it is not laid out. */
    public ComponentViewHolder findViewHolder(Component component) {
        int index = components.indexOfComponent(component);
        if (index < 0) {
            return null;
        }
        int position = 0;
        for (int i = 0; i < index; i++) {
            position += components.getComponent(i).getCount();
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder instanceof ComponentAdapter.ItemViewHolder
                ? ((ComponentAdapter.ItemViewHolder) holder).componentViewHolder : null;
    }

    public Component getComponent(int index) {
        return components.getComponent(index);
    }

    private final java.util.Map<Component, Integer> heights = new java.util.HashMap<>();

    /**
     * Makes the items of the component the height given (pixels), those shown now and those shown
     * later.
     */
    public void setComponentHeight(Component component, int height) {
        if (heights.isEmpty()) {
            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(android.view.View view) {
                    applyHeight(view);
                }

                @Override
                public void onChildViewDetachedFromWindow(android.view.View view) {
                }
            });
        }
        heights.put(component, height);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            applyHeight(recyclerView.getChildAt(i));
        }
    }

    private void applyHeight(android.view.View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Component component = null;
        for (int i = 0; i < components.getComponentCount() && component == null; i++) {
            Component candidate = components.getComponent(i);
            if (position < candidate.getCount()) {
                component = candidate;
            } else {
                position -= candidate.getCount();
            }
        }
        Integer height = heights.get(component);
        if (height != null && view.getLayoutParams() != null && view.getLayoutParams().height != height) {
            view.getLayoutParams().height = height;
            view.requestLayout();
        }
    }
}
