package com.dalrolio.android.ui.activities.businesspage.newbizpage;

import com.dalrolio.android.componenthost.ComponentHost;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.model.enums.BusinessFormatMode;

/**
 * Loads what the business page shows: the business, from the app's data, handed to the page's
 * presenter (which shows it or the failure).
 */
class ComponentLoader {
    private final ComponentHost host;
    private final BusinessPagePresenter presenter;
    private final DataRepository dataRepository;

    ComponentLoader(ComponentHost host, BusinessPagePresenter presenter, DataRepository dataRepository) {
        this.host = host;
        this.presenter = presenter;
        this.dataRepository = dataRepository;
    }

    void load() {
        dataRepository.getBusiness(presenter.getBusinessId(), BusinessFormatMode.FULL)
                .subscribe(presenter::onBusinessLoaded, presenter::onBusinessLoadFailed);
    }
}
