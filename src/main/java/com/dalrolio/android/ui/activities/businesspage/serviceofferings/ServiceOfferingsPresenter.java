package com.dalrolio.android.ui.activities.businesspage.serviceofferings;

import android.os.Bundle;

import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.model.app.BusinessPageRequestState;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.model.network.v2.ServiceOffering;
import com.dalrolio.android.model.network.v2.ServiceOfferingResponse;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.util.BizClaimSourceButton;

import java.util.concurrent.TimeUnit;

/**
 * Loads the business and the services it offers, shows them with the header that invites the user
 * to message (or else call) the business, and whether the owner verified the list and when.
 */
public class ServiceOfferingsPresenter implements ServiceOfferingsContract.Presenter {

    private final ServiceOfferingsContract.View mView;
    private final BusinessPageRequestState mState;
    private final DataRepository mDataRepository;
    private YelpBusiness mBusiness;
    private ServiceOfferingResponse mResponse;

    public ServiceOfferingsPresenter(ServiceOfferingsContract.View view, BusinessPageRequestState state,
            DataRepository dataRepository) {
        mView = view;
        mState = state;
        mDataRepository = dataRepository;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate() {
        final String businessId = mState.getBusinessId();
        mDataRepository.getBusiness(businessId, BusinessFormatMode.FULL)
                .flatMap(business -> {
                    mBusiness = business;
                    return mDataRepository.getServiceOfferings(businessId);
                })
                .subscribe(this::onServiceOfferings, error -> mView.populateError(YelpException.wrap(error)));
    }

    private void onServiceOfferings(ServiceOfferingResponse response) {
        mResponse = response;
        if (response.getMessageTheBusinessHeader() != null) {
            mView.showMessageHeader(response.getMessageTheBusinessHeader());
        } else if (mBusiness.getDialablePhone() != null && !mBusiness.getDialablePhone().isEmpty()) {
            mView.showCallHeader(mBusiness.getDialablePhone());
        } else {
            mView.hideHeader();
        }

        // The timestamp (seconds) is when the owner last verified the list; none means unverified.
        boolean verified = isVerified();
        long daysAgo = verified
                ? TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - response.getTimestamp() * 1000L) : -1;
        mView.showServiceOfferings(verified, response.getServiceOfferings());
        mView.setVerified(verified, daysAgo);
        if (response.isClaimable()) {
            mView.showClaimSection(mBusiness.getId());
        }
    }

    private boolean isVerified() {
        return mResponse != null && mResponse.getTimestamp() > 0;
    }

    @Override
    public void onHeaderClicked() {
        if (mResponse.getMessageTheBusinessHeader() != null) {
            mView.openMessageTheBusiness(mBusiness);
        } else {
            mView.callBusiness(mBusiness.getDialablePhone());
        }
    }

    @Override
    public void onUnverifiedDialogButtonClicked() {
        // The dialog's one button only closes it.
    }

    @Override
    public void onEditServiceOfferingsClicked() {
        // Only the owner edits the list: the business is to be claimed first.
        mView.showClaimBizDialog(mBusiness.getId());
    }

    @Override
    public void onServiceOfferingSelected(ServiceOffering serviceOffering) {
        if (serviceOffering.getHighlights() != null && !serviceOffering.getHighlights().isEmpty()) {
            mView.openHighlightedReviews(mBusiness, serviceOffering);
        }
    }

    @Override
    public void onVerifiedTimeClicked() {
        if (!isVerified()) {
            mView.showUnverifiedDialog();
        }
    }

    @Override
    public void onClaimClicked() {
        mView.startBizClaim(mBusiness, BizClaimSourceButton.SERVICE_OFFERINGS_PAGE_BOTTOM);
    }

    @Override
    public void onClaimConfirmed() {
        mView.startBizClaim(mBusiness, BizClaimSourceButton.SERVICE_OFFERINGS_EDIT_POPUP);
    }

    @Override
    public void onLearnMoreClicked() {
        mView.showUnverifiedDialog();
    }
}
