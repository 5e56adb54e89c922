/*
 * Shows one tab of popular dishes as a list of components that a presenter supplies. newInstance
 * packs the tab position and its view model into the arguments bundle. onCreate unpacks them and
 * builds the presenter with a data source tied to this fragment's lifecycle. onViewCreated creates
 * the adapter over the layout's RecyclerView before starting the presenter, and the presenter then
 * feeds components back through addComponent.
 */
package com.dalrolio.android.ui.activities.populardishes;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.appdata.AppData;
import androidx.lifecycle.Lifecycle;
import com.dalrolio.android.bento.components.BentoComponents;
import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentAdapter;
import com.dalrolio.android.datasources.PopularDishesDataSource;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.recyclercomponents.RecyclerViewAdapter;
import com.dalrolio.android.R;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.viewmodels.TabViewModel;

public class PopularDishesTabFragment extends YelpFragment implements PopularDishesContract.TabView {

    private int position;
    private RecyclerViewAdapter componentAdapter;
    private PopularDishesPresenter presenter;

    /**
     * Passes position and model through an arguments bundle so the platform can recreate the
     * fragment with the same values; onCreate reads them back under the same two keys.
     */
    public static Fragment newInstance ( final int position, final TabViewModel model ) {
        final Bundle args = new Bundle();
        args.putInt( "position", position );
        args.putParcelable( "viewModel", model );
        final PopularDishesTabFragment fragment = new PopularDishesTabFragment();
        fragment.setArguments( args );
        return fragment;
    }

    @Override
    public void onCreate ( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        Bundle args = getArguments();
        // Expects non-null arguments, which holds when the fragment was built through newInstance.
        position = args.getInt( "position" );
        final TabViewModel model = args.getParcelable( "viewModel" );

        AppData.getInstance();
        final Lifecycle yelpLifecycle = this.getYelpLifecycle();

        // The fragment itself fills two of the presenter's argument positions; the data source
        // gets the shared scheduler provider and this fragment's lifecycle.
        presenter = new PopularDishesPresenter(this, new PopularDishesDataSource(SchedulerProvider.getInstance(), yelpLifecycle), model, position, this, BentoComponents.getInstance());
    }

    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        return inflater.inflate(R.layout.popular_dishes_tab, container, false);
    }

    @Override
    public void onViewCreated ( final View view, final Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );

        RecyclerView recyclerView = (RecyclerView) view.findViewById( R.id.recycler_view );
        componentAdapter = new RecyclerViewAdapter( recyclerView );

        // The presenter starts only after componentAdapter exists, because addComponent writes
        // straight into the adapter.
        presenter.start();
    }

    @Override
    public final void addComponent(Component component) {
        // Components are appended in the order the presenter adds them; a call before
        // onViewCreated would find componentAdapter still null.
        componentAdapter.addComponent(component);
    }
}
