package com.dalrolio.android.ui.activities.businesspage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.dalrolio.android.R;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.model.app.MoreInfoPageViewModel;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Loads the business of the page and builds its sections: the menu, the address and phone, the price
 * range and the business's name and site. Sections with nothing to show are left out.
 */
public class MoreInfoPagePresenter implements MoreInfoPageContract.Presenter {

    private final MoreInfoPageContract.View mView;
    private final MoreInfoPageViewModel mViewModel;
    private final Context mContext;
    private final DataRepository mDataRepository;
    private Disposable mRequest;

    public MoreInfoPagePresenter(MoreInfoPageContract.View view, MoreInfoPageViewModel viewModel,
            Lifecycle lifecycle, Context context, DataRepository dataRepository) {
        mView = view;
        mViewModel = viewModel;
        mContext = context;
        mDataRepository = dataRepository;
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && mRequest != null) {
                mRequest.dispose();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        mView.showLoading();
        mRequest = mDataRepository.getBusiness(mViewModel.getBusinessId(), BusinessFormatMode.FULL)
                .subscribe(this::onBusiness, error -> mView.showError());
    }

    @Override
    public void retry() {
        start();
    }

    private void onBusiness(YelpBusiness business) {
        mViewModel.setBusiness(business);
        MenuSectionComponent menu = !TextUtils.isEmpty(business.getMenuUrl())
                ? new MenuSectionComponent(mContext.getString(R.string.more_info_menu), business.getMenuUrl()) : null;

        List<String> info = new ArrayList<>(business.getAddressLines());
        if (!TextUtils.isEmpty(business.getLocalizedPhone())) {
            info.add(business.getLocalizedPhone());
        }
        InfoSectionComponent businessInfo = info.isEmpty() ? null
                : new InfoSectionComponent(mContext.getString(R.string.more_info_business_info), info);

        InfoSectionComponent prices = business.getPriceRange() > 0
                ? new InfoSectionComponent(mContext.getString(R.string.more_info_price),
                        Collections.singletonList(TextUtils.join("", Collections.nCopies(business.getPriceRange(), "$"))))
                : null;

        BusinessSectionComponent about = new BusinessSectionComponent(business.getName(), business.getUrl());
        mView.onDataLoaded(menu, businessInfo, prices, null, about, null, null, null);
    }
}
