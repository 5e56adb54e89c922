package com.dalrolio.android.hoodz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.callbacks.ResponseCallback;
import com.dalrolio.android.datasources.PopularDishesDataSource;
import com.dalrolio.android.model.network.v2.PublicNeighborsStatus;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.ui.activities.hoodz.HoodzListHeader;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** The neighborhood's about tab: the neighborhood the user belongs to, from its public neighbors status. */
public class HoodzHeaderFragment extends Fragment {
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hoodzTopicListHeader, container, false);
        final HoodzListHeader header = new HoodzListHeader(view);
        header.bind(null, null, null, null);
        new PopularDishesDataSource(SchedulerProvider.getInstance(), subscriptions).subscribe(
                AppData.instance().hoodzRepository.getPublicNeighborsStatus(), new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        header.bind((PublicNeighborsStatus) result, null, null, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
    }
}
