package com.dalrolio.android.bento.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A component made of components shown one after the other: its items are its children's items in
 * order, and each position is handed to the child that holds it.
 */
public class ComponentGroup extends Component {

    private final List<Component> components = new ArrayList<>();

    private final Observer childObserver = new Observer() {
        @Override
        public void onChanged(Component component) {
            notifyDataChanged();
        }

        @Override
        public void onItemRangeChanged(Component component, int start, int count) {
            int offset = offsetOf(component);
            if (offset >= 0) {
                notifyItemRangeChanged(offset + start, count);
            }
        }
    };

    public void addComponent(Component component) {
        addComponent(components.size(), component);
    }

    public void addComponent(int index, Component component) {
        components.add(index, component);
        component.addObserver(childObserver);
        notifyDataChanged();
    }

    public boolean removeComponent(Component component) {
        boolean removed = components.remove(component);
        if (removed) {
            component.removeObserver(childObserver);
            notifyDataChanged();
        }
        return removed;
    }

    public void clearComponents() {
        for (Component component : components) {
            component.removeObserver(childObserver);
        }
        components.clear();
        notifyDataChanged();
    }

    public boolean containsComponent(Component component) {
        return components.contains(component);
    }

    public int indexOfComponent(Component component) {
        return components.indexOf(component);
    }

    public Component getComponent(int index) {
        return components.get(index);
    }

    public int getComponentCount() {
        return components.size();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Component component : components) {
            count += component.getCount();
        }
        return count + (bottomSpacing > 0 ? 1 : 0);
    }

    /** Room, in pixels, left under the group's items (an empty item that tall); 0, none. */
    private int bottomSpacing;

    public void setBottomSpacing(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
        notifyDataChanged();
    }

    private boolean isSpacer(int position) {
        return bottomSpacing > 0 && position == getCount() - 1;
    }

    /** The empty item under a group, as tall as its bottom spacing. */
    public static final class SpacerViewHolder extends ComponentViewHolder<Object, Integer> {
        private android.view.View view;

        @Override
        public android.view.View createView(android.view.ViewGroup parent) {
            view = new android.view.View(parent.getContext());
            return view;
        }

        @Override
        public void bind(Object presenter, Integer height) {
            view.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int position) {
        if (isSpacer(position)) {
            return SpacerViewHolder.class;
        }
        Component component = componentAt(position);
        return component.getHolderType(position - offsetOf(component));
    }

    @Override
    public Object getPresenter(int position) {
        if (isSpacer(position)) {
            return this;
        }
        Component component = componentAt(position);
        return component.getPresenter(position - offsetOf(component));
    }

    @Override
    public Object getItem(int position) {
        if (isSpacer(position)) {
            return bottomSpacing;
        }
        Component component = componentAt(position);
        return component.getItem(position - offsetOf(component));
    }

    @Override
    public void onItemVisible(int position) {
        if (isSpacer(position)) {
            return;
        }
        Component component = componentAt(position);
        component.onItemVisible(position - offsetOf(component));
    }

    @Override
    public void onItemNotVisible(int position) {
        if (isSpacer(position)) {
            return;
        }
        Component component = componentAt(position);
        component.onItemNotVisible(position - offsetOf(component));
    }

    /** The child that shows the item at the group's position. */
    private Component componentAt(int position) {
        int start = 0;
        for (Component component : components) {
            int count = component.getCount();
            if (position >= start && position < start + count) {
                return component;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("No component at position " + position + " of " + start);
    }

    /** The group position of the child's first item, or -1 when the child is not in the group. */
    private int offsetOf(Component child) {
        int start = 0;
        for (Component component : components) {
            if (component == child) {
                return start;
            }
            start += component.getCount();
        }
        return -1;
    }
}
