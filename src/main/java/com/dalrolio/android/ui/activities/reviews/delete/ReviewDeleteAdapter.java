package com.dalrolio.android.ui.activities.reviews.delete;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.app.ReviewDeleteReason;

import java.util.ArrayList;
import java.util.List;

/**
 * The reasons for deleting a review, each a row with its title and explanation; tapping a row picks
 * it or drops it.
 */
public class ReviewDeleteAdapter extends RecyclerView.Adapter<ReviewDeleteAdapter.ReasonViewHolder> {
    public final List<ReviewDeleteReason> reasons = new ArrayList<>();
    public ReviewDeleteAdapterListener listener;

    public interface ReviewDeleteAdapterListener {
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReasonViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.review_delete_reason_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(final ReasonViewHolder holder, int position) {
        final ReviewDeleteReason reason = reasons.get(position);
        holder.title.setText(reason.getTitleResource());
        holder.title.setChecked(reason.isSelected());
        int subtitle = reason.getReasonOption().getSubtitle();
        holder.subtitle.setVisibility(subtitle == -1 ? View.GONE : View.VISIBLE);
        if (subtitle != -1) {
            holder.subtitle.setText(subtitle);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reason.toggleSelection();
                holder.title.setChecked(reason.isSelected());
            }
        });
    }

    public static class ReasonViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox title;
        public final TextView subtitle;

        public ReasonViewHolder(View view) {
            super(view);
            title = (CheckBox) view.findViewById(R.id.reason_title);
            subtitle = (TextView) view.findViewById(R.id.reason_subtitle);
        }
    }
}
