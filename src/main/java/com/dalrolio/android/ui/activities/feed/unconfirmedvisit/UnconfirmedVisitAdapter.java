package com.dalrolio.android.ui.activities.feed.unconfirmedvisit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.resources.R;
import com.dalrolio.android.visits.UnconfirmedVisitsViewModel;
import com.dalrolio.android.visits.Visit;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The unconfirmed visits, each under the title of its section (the day of the visit), with a
 * loading row at the end while the next page loads. A visit's row asks whether the user was at its
 * business.
 */
public class UnconfirmedVisitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_VISIT = 1;
    private static final int TYPE_FOOTER = 2;

    private final UnconfirmedVisitContract.Presenter presenter;
    final Sections sections = new Sections();
    /** The visits listed, and the row of each. */
    final List<Visit> visits = new ArrayList<>();
    final List<Integer> visitPositions = new ArrayList<>();
    int footerPosition;
    boolean showLoadingFooter;
    /** How many visits the pages loaded so far held. */
    int offset;
    int removedCount;

    public UnconfirmedVisitAdapter(UnconfirmedVisitsViewModel viewModel, UnconfirmedVisitContract.Presenter presenter) {
        this.presenter = presenter;
        addVisits(viewModel.getVisits(), viewModel.getSectionTitles());
    }

    /** Adds the visits, each under the section title at the same index. */
    public void addVisits(List<Visit> added, List<String> titles) {
        for (int i = 0; i < added.size(); i++) {
            sections.add(titles.get(i), added.get(i));
        }
        offset += added.size();
        updatePositions();
        notifyDataSetChanged();
    }

    Object getItem(int position) {
        return sections.rows.get(position);
    }

    void updatePositions() {
        visits.clear();
        visitPositions.clear();
        for (int i = 0; i < sections.rows.size(); i++) {
            if (sections.rows.get(i) instanceof Visit) {
                visits.add((Visit) sections.rows.get(i));
                visitPositions.add(i);
            }
        }
        footerPosition = sections.rows.size();
    }

    @Override
    public int getItemCount() {
        return sections.rows.size() + (showLoadingFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= sections.rows.size()) {
            return TYPE_FOOTER;
        }
        return getItem(position) instanceof Visit ? TYPE_VISIT : TYPE_SECTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == TYPE_VISIT ? R.layout.unconfirmed_visit_item
                : viewType == TYPE_SECTION ? R.layout.unconfirmed_visit_section : R.layout.unconfirmed_visit_loading;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_SECTION) {
            ((TextView) holder.itemView).setText((String) getItem(position));
        } else if (getItemViewType(position) == TYPE_VISIT) {
            final Visit visit = (Visit) getItem(position);
            ((TextView) holder.itemView.findViewById(R.id.unconfirmed_visit_business_name)).setText(visit.getBusinessName());
            ((TextView) holder.itemView.findViewById(R.id.unconfirmed_visit_time)).setText(visit.getVisitTime() == null
                    ? "" : DateFormat.getTimeInstance(DateFormat.SHORT).format(visit.getVisitTime()));
            holder.itemView.findViewById(R.id.unconfirmed_visit_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.onVisitConfirmed(visit);
                }
            });
            holder.itemView.findViewById(R.id.unconfirmed_visit_no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.onVisitDenied(visit);
                }
            });
        }
    }

    /** The rows: each section's title followed by its visits. */
    static final class Sections {
        final List<Object> rows = new ArrayList<>();
        void add(String title, Visit visit) {
            Object lastTitle = null;
            for (int i = rows.size() - 1; i >= 0 && lastTitle == null; i--) {
                lastTitle = rows.get(i) instanceof String ? rows.get(i) : null;
            }
            if (!title.equals(lastTitle)) {
                rows.add(title);
            }
            rows.add(visit);
        }

        /** Removes the row; true when its section is left empty and its title row goes too. */
        boolean removeItem(Object item) {
            int index = rows.indexOf(item);
            rows.remove(index);
            boolean titleAbove = rows.get(index - 1) instanceof String;
            if (titleAbove && (index == rows.size() || rows.get(index) instanceof String)) {
                rows.remove(index - 1);
                return true;
            }
            return false;
        }
    }
}
