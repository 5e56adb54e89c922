package com.dalrolio.android.chaoscarousel;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The dots under a paginated carousel, one a page: the page shown (the first one wholly in view,
 * else the first in view) has the dark dot.
 */
public class IndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int DOT_DP = 8;
    private static final int SELECTED_COLOR = 0xFF2D2E2F;
    private static final int COLOR = 0xFFC8C9CA;

    private int itemCount;
    private int selected;

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    /** Selects the dot of the page [pages] shows. */
    public void updateSelection(RecyclerView pages) {
        if (!(pages.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) pages.getLayoutManager();
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = layoutManager.findFirstVisibleItemPosition();
        }
        if (position != RecyclerView.NO_POSITION && position != selected) {
            selected = position;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = (int) (DOT_DP * parent.getResources().getDisplayMetrics().density);
        View dot = new View(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 2, size / 2, size / 2, size / 2);
        dot.setLayoutParams(params);
        return new RecyclerView.ViewHolder(dot) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(position == selected ? SELECTED_COLOR : COLOR);
        holder.itemView.setBackground(dot);
        holder.itemView.setSelected(position == selected);
    }
}
