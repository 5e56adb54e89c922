package com.dalrolio.android.eliteportal;

import android.os.Bundle;

import com.dalrolio.android.bento.components.BentoComponents;
import com.dalrolio.android.bento.components.eliteportalnominationcomponent.ElitePortalNominationHolder;
import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.elitemodels.ElitePortal;
import com.dalrolio.android.elitemodels.ElitePortalViewModel;
import com.dalrolio.android.elitenomination.NominationPresenter;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.usermodels.EliteLink;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the Elite portal (elite/portal) and lays it out: the nomination prompt when the user may
 * nominate, then the Elite events and the portal's links, each opening its page; a failed load
 * shows the error.
 */
public class ElitePortalPresenter implements BasePresenter, NominationPresenter {
    private final DataRepository dataRepository;
    private final BentoComponents components;
    private final SchedulerProvider schedulers;
    private final ElitePortalView view;
    private final ElitePortalViewModel viewModel;

    public ElitePortalPresenter(DataRepository dataRepository, BentoComponents components, SchedulerProvider schedulers,
            ElitePortalView view, ElitePortalViewModel viewModel) {
        this.dataRepository = dataRepository;
        this.components = components;
        this.schedulers = schedulers;
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    public void start() {
        if (viewModel.portal != null) {
            show(viewModel.portal);
            return;
        }
        dataRepository.getElitePortal()
                .subscribeOn(schedulers.getIo())
                .observeOn(schedulers.getMain())
                .subscribe(portal -> {
                    viewModel.portal = portal;
                    show(portal);
                }, error -> view.populateError(ErrorType.GENERIC_ERROR));
    }

    @Override
    public void onNominationClicked() {
        view.openEliteNomination();
    }

    private void show(ElitePortal portal) {
        view.setPortalTitle(portal.eliteYear);
        List<Component> list = new ArrayList<>();
        if (portal.canNominate) {
            list.add(new Component() {
                @Override
                public int getCount() {
                    return 1;
                }

                @Override
                public Class<? extends ComponentViewHolder> getHolderType(int position) {
                    return ElitePortalNominationHolder.class;
                }

                @Override
                public Object getPresenter(int position) {
                    return ElitePortalPresenter.this;
                }

                @Override
                public Object getItem(int position) {
                    return null;
                }
            });
        }
        if (!portal.events.isEmpty()) {
            list.add(new ElitePortalRowsComponent<>(portal.events, new ElitePortalRowsComponent.Row<ElitePortal.Event>() {
                @Override
                public String label(ElitePortal.Event event) {
                    return event.name;
                }

                @Override
                public void open(ElitePortal.Event event) {
                    view.openEvent(event.id);
                }
            }));
        }
        if (!portal.links.isEmpty()) {
            list.add(new ElitePortalRowsComponent<>(portal.links, new ElitePortalRowsComponent.Row<EliteLink>() {
                @Override
                public String label(EliteLink link) {
                    return link.title;
                }

                @Override
                public void open(EliteLink link) {
                    view.openEliteLink(link);
                }
            }));
        }
        view.addComponents(list);
    }
}
