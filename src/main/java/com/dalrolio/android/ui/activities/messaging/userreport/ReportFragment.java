/*
 * Lists the businesses of one project so the user can pick what to report. newInstance stores the
 * project id in the arguments, which the fragment manager keeps across recreation, and onCreate
 * reads it back. onCreateView fetches the project's businesses on an I/O thread and builds a
 * BusinessAdapter from them on the main thread. The fetch is disposed in onDestroyView so a late
 * result cannot reach a destroyed view.
 */
package com.dalrolio.android.ui.activities.messaging.userreport;

import android.os.Bundle;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.v2.ProjectBusinesses;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.util.YelpLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ReportFragment extends YelpFragment {

    /**
     * Stays null until the fetch succeeds.
     */
    private BusinessAdapter businessAdapter;

    private static final String ARG_PROJECT_ID = "project_id";
    private String projectId;

    private RecyclerView recyclerView;

    private Disposable fetchDisposable;

    public static ReportFragment newInstance(String projectId) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PROJECT_ID, projectId);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, projectId stays null and is passed to the fetch as it is.
        if (getArguments() != null) {
            this.projectId = getArguments().getString(ARG_PROJECT_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));

        // A new fetch starts each time the view is created. On failure it only logs, and the list
        // stays empty.
        AppData.getInstance().getDataRepository().getProjectBusinesses(projectId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<ProjectBusinesses>() {
                    @Override
                    public final void onSubscribe(Disposable disposable) {
                        fetchDisposable = disposable;
                    }

                    @Override
                    public final void onSuccess(ProjectBusinesses projectBusinesses) {
                        // A fresh adapter is built from each result, combining the businesses with
                        // the project details.
                        businessAdapter = new BusinessAdapter(getActivity(), projectBusinesses.getBusinesses(), projectBusinesses.getProjectDetails());
                        recyclerView.setAdapter(businessAdapter);
                        businessAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public final void onError(Throwable e) {
                        YelpLog.e("ReportFragment", "Failed to fetch businesses in project");
                    }
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing cancels a pending fetch so onSuccess cannot set an adapter on the old
        // RecyclerView. Nulling the field keeps a later call from disposing it again.
        if (fetchDisposable != null) {
            fetchDisposable.dispose();
            fetchDisposable = null;
        }
        super.onDestroyView();
    }
}
