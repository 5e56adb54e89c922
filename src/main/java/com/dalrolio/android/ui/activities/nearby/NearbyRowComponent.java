package com.dalrolio.android.ui.activities.nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.YNDA;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.components.HeaderComponent;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.enums.BizSource;
import com.dalrolio.android.model.network.NearbyRow;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * One row of the nearby screen: its title, then the businesses the API suggests under it; a tapped
 * business opens its page.
 */
public class NearbyRowComponent extends HeaderComponent implements NearbyComponent {
    private final String title;
    private final List<YelpBusiness> businesses = new ArrayList<>();

    public NearbyRowComponent(NearbyRow row) {
        title = row.getTitle();
        for (YelpBusiness business : row.getBusinesses()) {
            // A suggestion whose business the answer did not hold has nothing to show.
            if (business != null) {
                businesses.add(business);
            }
        }
    }

    @Override
    public int getCount() {
        return 1 + businesses.size();
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int position) {
        return position == 0 ? TitleViewHolder.class : BusinessViewHolder.class;
    }

    @Override
    public Object getListener(int position) {
        return null;
    }

    @Override
    public Object getState(int position) {
        return position == 0 ? title : businesses.get(position - 1);
    }

    @Override
    public NearbyComponentPriority getPriority() {
        return NearbyComponentPriority.REGULAR;
    }

    // Its content comes with the nearby answer: there is nothing to load when it is shown.
    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public Observable<YNDA.State> getStateObservable() {
        return Observable.just(YNDA.State.READY);
    }

    public static class TitleViewHolder extends ComponentViewHolder<Object, String> {
        private TextView titleView;

        @Override
        public View createView(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_row_title, parent, false);
            titleView = (TextView) view.findViewById(R.id.nearby_row_title);
            return view;
        }

        @Override
        public void bind(Object presenter, String title) {
            titleView.setText(title);
        }
    }

    public static class BusinessViewHolder extends ComponentViewHolder<Object, YelpBusiness> {
        private TextView nameView;

        @Override
        public View createView(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nearby_row_business, parent, false);
            nameView = (TextView) view.findViewById(R.id.nearby_business_name);
            return view;
        }

        @Override
        public void bind(Object presenter, final YelpBusiness business) {
            nameView.setText(business.getName());
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.getContext().startActivity(BusinessIntentFactory.createIntent(view.getContext(),
                            business.getId(), BizSource.Nearby));
                }
            });
        }
    }
}
