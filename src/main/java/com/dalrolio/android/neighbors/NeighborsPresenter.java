package com.dalrolio.android.neighbors;

import android.os.Bundle;

import com.dalrolio.android.hoodz.HoodzRepository;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.neighborsmodel.PublicNeighbors;
import com.dalrolio.android.pagination.PaginationScrollListener;
import com.dalrolio.android.schedulers.SchedulerProvider;

/** Loads the public neighbors a page at a time, until all of them are in. */
public class NeighborsPresenter implements BasePresenter, PaginationScrollListener.Paginator {
    private final NeighborsView view;
    private final PublicNeighbors neighbors;
    private final HoodzRepository repository;
    private boolean loading;

    public NeighborsPresenter(NeighborsView view, PublicNeighbors neighbors, HoodzRepository repository) {
        this.view = view;
        this.neighbors = neighbors;
        this.repository = repository;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onCreate() {
        loadNextPage();
    }

    @Override
    public void loadNextPage() {
        if (loading || neighbors.users.size() >= neighbors.total) {
            return;
        }
        loading = true;
        repository.getPublicNeighbors(neighbors.users.size())
                .subscribeOn(SchedulerProvider.getInstance().getIo())
                .observeOn(SchedulerProvider.getInstance().getMain())
                .subscribe(page -> {
                    loading = false;
                    neighbors.users.addAll(page.users);
                    neighbors.total = page.total;
                    view.showUsers(neighbors);
                }, error -> {
                    loading = false;
                    view.showError(ErrorType.getTypeFromException(error));
                });
    }
}
