package com.dalrolio.android.ui.activities.businesspage.serviceofferings;

import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.MessageTheBusinessHeader;
import com.dalrolio.android.model.network.v2.ServiceOffering;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.util.BizClaimSourceButton;

import java.util.List;

/**
 * A business's service offerings: what the screen shows and what its presenter answers.
 */
public interface ServiceOfferingsContract {

    interface View {
        void populateError(YelpException error);

        void hideHeader();

        void showMessageHeader(MessageTheBusinessHeader mtbData);

        void showCallHeader(String phoneNumber);

        void openMessageTheBusiness(YelpBusiness business);

        void callBusiness(String phoneNumber);

        void showServiceOfferings(boolean isVerified, List<ServiceOffering> serviceOfferings);

        void setVerified(boolean isVerified, long lastVerifiedTimeDaysAgo);

        void showUnverifiedDialog();

        void showClaimSection(String bizId);

        void showClaimBizDialog(String claimToken);

        void startBizClaim(YelpBusiness biz, BizClaimSourceButton sourceButton);

        void openHighlightedReviews(YelpBusiness business, ServiceOffering service);
    }

    interface Presenter extends BasePresenter {
        void onCreate();

        void onHeaderClicked();

        void onUnverifiedDialogButtonClicked();

        void onEditServiceOfferingsClicked();

        void onServiceOfferingSelected(ServiceOffering serviceOffering);

        void onVerifiedTimeClicked();

        void onClaimClicked();

        void onClaimConfirmed();

        void onLearnMoreClicked();
    }
}
