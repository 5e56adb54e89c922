package com.dalrolio.android.userpreferences;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.enums.PreferenceCategory;
import com.dalrolio.android.usermodels.PreferenceModel;

import java.util.List;

/**
 * The preferences of one category, each a row the user checks or unchecks; a tap goes to the
 * presenter, which tells the page what the row now shows.
 */
public class PreferencesAdapter extends RecyclerView.Adapter<PreferencesAdapter.OptionViewHolder> {
    public final List<PreferenceModel.Option> items;
    private final PreferenceCategory category;
    private final UserPreferencesPagePresenter presenter;

    public PreferencesAdapter(PreferenceCategory category, List<PreferenceModel.Option> items,
            UserPreferencesPagePresenter presenter) {
        this.category = category;
        this.items = items;
        this.presenter = presenter;
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        final CheckBox option;

        OptionViewHolder(View view) {
            super(view);
            option = view.findViewById(R.id.preference_option);
        }
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.preferences_page_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final OptionViewHolder holder, int position) {
        PreferenceModel.Option item = items.get(position);
        holder.option.setText(item.title);
        holder.option.setChecked(item.selected);
        holder.option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    presenter.onPreferenceClicked(category, adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
