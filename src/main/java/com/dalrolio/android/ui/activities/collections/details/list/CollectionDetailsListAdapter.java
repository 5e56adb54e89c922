package com.dalrolio.android.ui.activities.collections.details.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.collections.app.CollectionItem;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.collections.CollectionMediaCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A collection's businesses between the list's header (position 0) and its footer (the error
 * line, last): an item's adapter position is its index in {@link #items} plus one. A row shows
 * the business's name and the note its saver wrote; the owner taps the note to edit it.
 */
public class CollectionDetailsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;

    /** Told what a row's user tapped. */
    public interface ItemListener {
        void onBusinessClicked(YelpBusiness business);

        void onNoteClicked(int position);

        void onBookmarkClicked(int position);
    }

    private final View header;
    private final View footer;
    private final boolean canEdit;
    public List<CollectionItem> items = new ArrayList<>();
    /** What rows show beyond their item (such as a change in progress), by adapter position. */
    public final Map<Integer, Object> itemStates = new HashMap<>();
    public ItemListener itemListener;
    public CollectionMediaCallbacks.MediaListener mediaListener;

    public CollectionDetailsListAdapter(View header, View footer, Context context, boolean canEdit) {
        this.header = header;
        this.footer = footer;
        this.canEdit = canEdit;
    }

    /** Whether placeholder rows stand at the end, while the next items load. */
    public boolean isLoading() {
        return !items.isEmpty() && items.get(items.size() - 1).isPlaceholder();
    }

    /** Count items were added to {@link #items} from index offset on. */
    public void notifyItemsInserted(int offset, int count) {
        notifyItemRangeInserted(offset + 1, count);
    }

    @Override
    public int getItemCount() {
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new FixedViewHolder(detach(header));
        } else if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(detach(footer));
        }
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collection_details_item, parent, false));
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(items.get(position - 1));
        }
    }

    static final class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View view) {
            super(view);
        }
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView noteView;

        ItemViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.collection_item_name);
            noteView = (TextView) view.findViewById(R.id.collection_item_note);
        }

        void bind(final CollectionItem item) {
            if (item.isPlaceholder()) {
                nameView.setText(null);
                noteView.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
                return;
            }
            nameView.setText(item.getBusiness().getName());
            String note = item.getInfo() == null ? null : item.getInfo().getNote();
            noteView.setVisibility(!TextUtils.isEmpty(note) || canEdit ? View.VISIBLE : View.GONE);
            noteView.setText(TextUtils.isEmpty(note) && canEdit ? noteView.getResources().getString(R.string.add_note_hint) : note);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onBusinessClicked(item.getBusiness());
                    }
                }
            });
            noteView.setOnClickListener(!canEdit ? null : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onNoteClicked(getAdapterPosition());
                    }
                }
            });
        }
    }
}
