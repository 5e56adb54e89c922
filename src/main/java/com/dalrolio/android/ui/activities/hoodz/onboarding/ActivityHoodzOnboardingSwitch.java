/*
 * Switch step of the onboarding. It lists every neighborhood in the HoodzStatus from the intent so
 * the user can pick another one. onCreate builds the presenter, fills a ListView through
 * SwitchAdapter, and routes row clicks to NeighborhoodClickListener. The presenter is started only
 * after the list is wired. SwitchAdapter reads its rows directly from the status it is given.
 */
package com.dalrolio.android.ui.activities.hoodz.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.hoodzcontract.OnboardingView;
import com.dalrolio.android.hoodzmodel.BaseNeighborhood;
import com.dalrolio.android.hoodzmodel.HoodzStatus;
import com.dalrolio.android.hoodzmodel.Neighborhood;
import com.dalrolio.android.hoodzonboarding.NeighborhoodClickListener;
import com.dalrolio.android.uiutil.ListItemAdapter;
import com.dalrolio.parcelgen.R;

public class ActivityHoodzOnboardingSwitch extends ActivityHoodzOnboarding implements OnboardingView {

    /**
     * Caches the row's text view in the row's tag, so recycled rows don't have to look it up
     * again.
     */
    public static final class ViewHolder {
        public final TextView textView;

        public ViewHolder(View view) {
            this.textView = (TextView) view.findViewById(R.id.text);
        }
    }

    /**
     * Shows one row per neighborhood in hoodzStatus. It reports zero rows until a status is set,
     * so the list can be attached before its data arrives.
     */
    public static class SwitchAdapter extends ListItemAdapter<Neighborhood> {
        public HoodzStatus hoodzStatus;

        @Override
        public int getCount() {
            HoodzStatus status = this.hoodzStatus;
            if (status == null) {
                return 0;
            }
            return status.neighborhoods.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A null view means no recycled row is available, so a new row is inflated and given
            // its holder. Recycled rows already carry a holder.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hoodz_neighborhood_row, viewGroup, false);
                view.setTag(new ViewHolder(view));
            }
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            BaseNeighborhood item = getItem(i);
            viewHolder.textView.setText(item.name);
            // the neighborhood id travels with the row for the click listener
            viewHolder.textView.setTag(R.id.hoodz_neighborhood_id_tag, item.id);
            return view;
        }

        /**
         * Valid only for indexes below getCount(). With no status set, getCount() is zero, so the
         * list asks for no items.
         */
        @Override
        public Neighborhood getItem(int i) {
            return this.hoodzStatus.neighborhoods.get(i);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hoodz_onboarding_switch;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        HoodzStatus hoodzStatus = (HoodzStatus) getIntent().getParcelableExtra("extra.hoodz_status");
        this.mPresenter = AppData.instance().getPresenterFactory()
                .createOnboardingPresenter(this, hoodzStatus, this, getYelpLifecycle());
        ListView listView = (ListView) findViewById(R.id.hoodz_neighborhood_list);
        SwitchAdapter switchAdapter = new SwitchAdapter();
        listView.setAdapter(switchAdapter);
        // The status is set after setAdapter, so notifyDataSetChanged is needed to make the list
        // draw the rows.
        switchAdapter.hoodzStatus = hoodzStatus;
        switchAdapter.notifyDataSetChanged();
        // The click listener is given the activity and finds the chosen neighborhood through the
        // id tag set on each row's text view.
        listView.setOnItemClickListener(new NeighborhoodClickListener(this));
        setPresenter(this.mPresenter);
        this.mPresenter.onCreate();
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.HoodzOnboardingSwitch;
    }
}
