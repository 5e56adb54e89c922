package com.dalrolio.android.referrals;

import android.os.Bundle;
import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.CouponReferral;
import com.dalrolio.android.model.network.CouponReferralsViewModel;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.services.share.CouponReferralsShareFormatter;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.util.ResourceProvider;

import org.apache.http.client.HttpClient;

/**
 * Loads the user's coupon referral when the screen opens and shows it (or, in place of the code and share buttons,
 * the error, whose Retry loads again); each share button sends the code through its app, logging whether that app was
 * there.
 */
public class ReferralsPresenterImpl extends BasePresenter<ReferralsView, CouponReferralsViewModel>
        implements ReferralsPresenter {

    private final HttpClient httpClient;
    private final ResourceProvider resources;
    private CouponReferral referral;

    public ReferralsPresenterImpl(ReferralsView view, CouponReferralsViewModel viewModel, HttpClient httpClient,
            ResourceProvider resources) {
        super(null, view, viewModel);
        this.httpClient = httpClient;
        this.resources = resources;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView();
        load();
    }

    private void load() {
        view.showLoading();
        new CouponReferralRequest(httpClient, new ApiRequest.Callback<CouponReferral>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, CouponReferral result) {
                referral = result;
                view.hideLoading();
                view.getContentFrameView().setVisibility(View.VISIBLE);
                view.showReferralInfo(result);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException error) {
                view.hideLoading();
                view.getContentFrameView().setVisibility(View.GONE);
                view.populateError(ErrorType.getTypeFromException(error), new ErrorPanel.ErrorPanelListener() {
                    @Override
                    public void onRetry() {
                        view.clearError();
                        load();
                    }
                });
            }
        }).execute();
    }

    @Override
    public void onCodeCopied() {
        AppData.trackEvent(EventIri.IncentivesCouponCopyCoupon);
    }

    @Override
    public void onDetailsClicked() {
        if (referral != null) {
            AppData.trackEvent(EventIri.IncentivesCouponDetails);
            view.showDetailsDialog(referral);
        }
    }

    @Override
    public void onShareTextClicked() {
        if (referral != null) {
            view.startShareIntent(new CouponReferralsShareFormatter(referral).smsIntent(),
                    resources.getString(R.string.no_messaging_app), EventIri.IncentivesCouponShareText,
                    EventIri.IncentivesCouponShareTextNotAvailable);
        }
    }

    @Override
    public void onShareMessengerClicked() {
        if (referral != null) {
            view.startShareIntent(new CouponReferralsShareFormatter(referral).messengerIntent(),
                    resources.getString(R.string.no_facebook_messenger), EventIri.IncentivesCouponShareFbMessenger,
                    EventIri.IncentivesCouponShareFbMessengerNotAvailable);
        }
    }

    @Override
    public void onShareWhatsAppClicked() {
        if (referral != null) {
            view.startShareIntent(new CouponReferralsShareFormatter(referral).whatsAppIntent(),
                    resources.getString(R.string.no_whatsapp), EventIri.IncentivesCouponShareWhatsapp,
                    EventIri.IncentivesCouponShareWhatsappNotAvailable);
        }
    }

    @Override
    public void onShareMoreOptionsClicked() {
        if (referral != null) {
            AppData.trackEvent(EventIri.IncentivesCouponShareOther);
            view.showReferralShareSheet(new CouponReferralsShareFormatter(referral));
        }
    }
}
