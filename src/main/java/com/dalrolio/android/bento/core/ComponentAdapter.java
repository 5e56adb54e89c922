package com.dalrolio.android.bento.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The RecyclerView adapter of a component: one view type per view holder class, holders created
 * from their class and bound with the presenter and data of their position. Changes the component
 * notifies reach the RecyclerView; items entering and leaving the screen are reported to it.
 */
public class ComponentAdapter extends RecyclerView.Adapter<ComponentAdapter.ItemViewHolder> {

    /** The RecyclerView's holder for the item view a {@link ComponentViewHolder} created. */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        final ComponentViewHolder<Object, Object> componentViewHolder;

        ItemViewHolder(View itemView, ComponentViewHolder<Object, Object> componentViewHolder) {
            super(itemView);
            this.componentViewHolder = componentViewHolder;
        }
    }

    private final Component component;
    private final List<Class<? extends ComponentViewHolder>> holderTypes = new ArrayList<>();

    public ComponentAdapter(Component component) {
        this.component = component;
        component.addObserver(new Component.Observer() {
            @Override
            public void onChanged(Component changed) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(Component changed, int start, int count) {
                notifyItemRangeChanged(start, count);
            }
        });
    }

    @Override
    public int getItemCount() {
        return component.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends ComponentViewHolder> type = component.getHolderType(position);
        int index = holderTypes.indexOf(type);
        if (index < 0) {
            holderTypes.add(type);
            index = holderTypes.size() - 1;
        }
        return index;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Class<? extends ComponentViewHolder> type = holderTypes.get(viewType);
        ComponentViewHolder<Object, Object> holder;
        try {
            java.lang.reflect.Constructor<? extends ComponentViewHolder> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            holder = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create view holder " + type.getName(), e);
        }
        return new ItemViewHolder(holder.createView(parent), holder);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.componentViewHolder.bind(component.getPresenter(position), component.getItem(position));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ItemViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            component.onItemVisible(position);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ItemViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && position < component.getCount()) {
            component.onItemNotVisible(position);
        }
    }
}
