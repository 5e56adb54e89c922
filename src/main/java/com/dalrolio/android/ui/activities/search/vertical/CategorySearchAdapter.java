/*
 * Shows a row of category cards for search filters that match one of a fixed set of core
 * categories, followed by one "see more" card. The constructor keeps, in the filters' own order,
 * only filters whose id equals an enum entry's filter id, pairing each with that entry's icon and
 * color. getItemCount adds one slot for the more card, and onBindViewHolder treats a null from
 * getFilterAt as that slot. Clicks go to the CategoryClickListener, and each bound category card
 * logs a shown event tagged with the search request id.
 */
package com.dalrolio.android.ui.activities.search.vertical;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.collections.CompactMap;
import com.dalrolio.android.serializable.DisplayGenericSearchFilter;
import com.dalrolio.android.serializable.GenericSearchFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategorySearchAdapter extends RecyclerView.Adapter<CategorySearchAdapter.CategoryViewHolder> {

    /**
     * Receives taps: a category card passes its filter, the more card calls onMoreClicked.
     */
    public interface CategoryClickListener {
        void onCategoryClicked(GenericSearchFilter category);

        void onMoreClicked();
    }

    /**
     * An enum of core categories
     */
    public enum Category {
        /**
         * Each entry gives the filter id to match, the card icon and the background color used
         * when its filter is selected.
         */
        newamerican("newamerican", R.drawable.new_american, R.color.blue_extra_light_palette),
        thai("thai", R.drawable.thai, R.color.red_extra_light_palette),
        vietnamese("vietnamese", R.drawable.vietnamese, R.color.green_extra_light_palette),
        chinese("chinese", R.drawable.chinese, R.color.purple_extra_light_palette),
        pizza("pizza", R.drawable.italian, R.color.red_extra_light_palette),
        burgers("burgers", R.drawable.burger, R.color.mocha_extra_light_palette),
        japanese("japanese", R.drawable.sushi, R.color.blue_extra_light_palette),
        sandwiches("sandwiches", R.drawable.sandwich, R.color.yellow_extra_light_palette),;

        private String filterId;
        private int iconRes;
        private int enabledBackgroundColorRes;

        Category(String filterId, int iconRes, int enabledBackgroundColorRes) {
            this.filterId = filterId;
            this.iconRes = iconRes;
            this.enabledBackgroundColorRes = enabledBackgroundColorRes;
        }

        public String getFilterId() {
            return filterId;
        }
    }

    /**
     * Sent with every "category shown" log so the events can be tied to one search.
     */
    private final String searchRequestId;
    private final CategoryClickListener itemListener;
    /**
     * One pair per matched filter; filters with no matching category get no card, and two filters
     * with the same id would each get one.
     */
    private List<Pair<Category, DisplayGenericSearchFilter>> categoryFilters = new ArrayList<Pair<Category, DisplayGenericSearchFilter>>();

    public CategorySearchAdapter(CategoryClickListener listener, List<DisplayGenericSearchFilter> filters, String searchRequestId) {
        this.searchRequestId = searchRequestId;
        this.itemListener = listener;

        // For filters with ids thai, tacos and pizza this keeps the thai and pizza pairs, drops
        // tacos and later reports three items.
        for(DisplayGenericSearchFilter filter: filters) {
            for (Category category : Category.values()) {
                // TextUtils.equals compares by value; since every enum id is non-null, a filter
                // with a null id never matches.
                if(TextUtils.equals(category.filterId, filter.getFilterId())) {
                    // find the matching category
                    categoryFilters.add(new Pair<Category, DisplayGenericSearchFilter>(category, filter));
                    break;
                }
            }
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Not attached here; RecyclerView attaches the item view itself.
        View categoryView = inflater.inflate(R.layout.panel_categories_in_search_list_item, viewGroup, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(categoryView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int i) {
        // Null means the position lies past the matched categories, so the card becomes "see
        // more".
        Pair<Category, DisplayGenericSearchFilter> filter = getFilterAt(i);
        if(filter == null) {
            bindMoreItem(categoryViewHolder);
        }
        else {
            bindCategoryItem(categoryViewHolder, filter);
        }
    }

    @Override
    public int getItemCount() {
        // add one more item to handle "show more" item
        return categoryFilters.isEmpty() ? 0 : categoryFilters.size() + 1;
    }

    public Pair<Category, DisplayGenericSearchFilter> getFilterAt(int position) {
        // last item
        if(position >= categoryFilters.size()) {
            return null;
        }
        return categoryFilters.get(position);
    }

    private void bindCategoryItem(CategoryViewHolder categoryViewHolder, final Pair<Category, DisplayGenericSearchFilter> filter) {
        Resources res = categoryViewHolder.label.getResources();

        // category selected, display its specified background color, otherwise display gray
        int backgroundColor = filter.second.isSelected() ? res.getColor(filter.first.enabledBackgroundColorRes) : res.getColor(R.color.gray_extra_light_palette);

        // A rounded rectangle is built on each bind, with its corner radius from a dimension
        // resource and its fill set to this card's color.
        GradientDrawable cardDrawable = new GradientDrawable();
        cardDrawable.setShape(GradientDrawable.RECTANGLE);
        cardDrawable.setCornerRadius(res.getDimension(R.dimen.default_small_gap_size));
        cardDrawable.setColor(backgroundColor);

        categoryViewHolder.icon.setBackground(cardDrawable);
        categoryViewHolder.icon.setImageResource(filter.first.iconRes);
        categoryViewHolder.label.setText(filter.second.getDisplayText());

        // The listener is replaced on every bind so a recycled holder reports the filter it now
        // shows.
        categoryViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; taps are then ignored.
                if (itemListener != null) {
                    itemListener.onCategoryClicked(filter.second.getGenericSearchFilter());
                }
            }
        });

        // Logged on each bind, so a card scrolled back into view is logged again.
        Map<String,Object> paramsMap = new CompactMap<String, Object>();
        paramsMap.put("category_shown", filter.second.getFilterId());
        paramsMap.put("search_request_id", searchRequestId);
        com.dalrolio.android.appdata.AppData.logIri(ViewIri.SearchCategoryShown, paramsMap);
    }

    /**
     * The more card is always gray, with a fixed icon and the "see more" label.
     */
    private void bindMoreItem(CategoryViewHolder categoryViewHolder) {
        Resources res = categoryViewHolder.label.getResources();

        GradientDrawable cardDrawable = new GradientDrawable();
        cardDrawable.setShape(GradientDrawable.RECTANGLE);
        cardDrawable.setCornerRadius(res.getDimension(R.dimen.default_small_gap_size));
        cardDrawable.setColor(res.getColor(R.color.gray_extra_light_palette));

        categoryViewHolder.icon.setBackground(cardDrawable);
        categoryViewHolder.icon.setImageResource(R.drawable.more);
        categoryViewHolder.label.setText(R.string.see_more);

        categoryViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onMoreClicked();
                }
            }
        });
    }

    /**
     * Caches the icon, label and root view found once at creation so binds skip lookups.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView label;
        View rootView;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.icon);
            label = (TextView) itemView.findViewById(R.id.label);

            rootView = itemView;
        }
    }

}
