package com.dalrolio.android.getinline;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.errors.ErrorModel;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.requests.GetInLineRequest;
import com.dalrolio.android.requests.WaitlistInfoRequest;
import com.dalrolio.android.util.ResourceProvider;
import com.dalrolio.android.viewmodels.WaitlistGetInLineViewModel;
import com.dalrolio.android.waitlist.WaitlistInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the business's waitlist into the get-in-line form, keeps the form to the party sizes the
 * waitlist takes (a larger party is sent to call the business), and puts the guest in line.
 */
public class GetInLinePresenterImpl implements GetInLinePresenter {
    public final GetInLineView mView;
    public final WaitlistGetInLineViewModel mViewModel;
    private final ResourceProvider mResourceProvider;
    private final Lifecycle mLifecycle;
    private WaitlistInfoRequest mInfoRequest;

    public GetInLinePresenterImpl(GetInLineView view, WaitlistGetInLineViewModel viewModel,
            ResourceProvider resourceProvider, Lifecycle lifecycle) {
        mView = view;
        mViewModel = viewModel;
        mResourceProvider = resourceProvider;
        mLifecycle = lifecycle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Loads the waitlist once the screen is set up. */
    public void onCreate() {
        fetchWaitlistInfo(true);
    }

    /**
     * Loads the waitlist; a first load (or a retry) fills the form with the guest's details, a
     * refresh only updates the wait.
     */
    public void fetchWaitlistInfo(final boolean isFirstLoad) {
        mView.cancelWaitListRefresh();
        if (mInfoRequest != null) {
            mInfoRequest.cancel(true);
        }
        mInfoRequest = new WaitlistInfoRequest(mViewModel.mBusinessId, new ApiRequest.Callback<WaitlistInfo>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, WaitlistInfo info) {
                if (!mLifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    return;
                }
                onWaitlistInfo(info, isFirstLoad);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                if (!mLifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    return;
                }
                if (ErrorType.getTypeFromException(e) == ErrorType.NO_LOCATION) {
                    mView.showLocationErrorDialog();
                } else if (isFirstLoad) {
                    mView.showWaitlistInfoNotFoundDialog();
                }
            }
        });
        mInfoRequest.execute();
    }

    private void onWaitlistInfo(WaitlistInfo info, boolean isFirstLoad) {
        mViewModel.setWaitlistInfo(info);
        if (info.mIsNoWaitEventMode) {
            mView.showNoWaitEventModeDialog(info.mNoWaitHeader, info.mNoWaitBody);
            return;
        }
        if (TextUtils.isEmpty(mViewModel.mBusinessName) && info.mBusinessName != null) {
            mView.setBusinessName(info.mBusinessName);
        }
        mView.showPartySizeOptions(info.mMaxPartySize);
        onPartySizeSelected(mViewModel.mPartySize);
        if (isFirstLoad) {
            mView.prefillUserInformation(info.mFirstName, info.mLastName, info.mPhoneNumber);
            if (shouldCollectEmail()) {
                mView.prefillEmail(info.mEmail);
            }
            mView.updateEmailOptIn();
            mView.updateMultiLocOptIn();
            mView.setTermsAndCondition(info.mTermsAndConditions);
        }
        if (info.mRefreshInterval > 0) {
            mView.scheduleWaitListRefresh(info.mRefreshInterval);
        }
    }

    /**
     * A party larger than the waitlist takes can't get in line here: the form gives way to the
     * business's phone number. Otherwise the form shows, with the wait for the party.
     */
    public void onPartySizeSelected(int partySize) {
        mViewModel.mPartySize = partySize;
        WaitlistInfo info = mViewModel.getWaitlistInfo();
        if (info == null) {
            return;
        }
        if (partySize > info.mMaxPartySize) {
            mView.showLargePartyInfo(mResourceProvider.getString(R.string.waitlist_large_party_info,
                    info.mMaxPartySize, mViewModel.mBusinessPhone == null ? "" : mViewModel.mBusinessPhone));
        } else {
            mView.showUserInformationForm();
        }
        mView.updateCellsAndTime(info.mLeftCell == null ? "" : info.mLeftCell.getSubtitle());
    }

    /** The guest is asked to accept the business's seating policies, when it has any, first. */
    public void onConfirmClicked() {
        WaitlistInfo info = mViewModel.getWaitlistInfo();
        if (info == null) {
            return;
        }
        if (!TextUtils.isEmpty(info.mReservationUrl)) {
            mView.openBusinessWebView(info.mReservationUrl, mViewModel.mBusinessName, mViewModel.mPartySize);
        } else if (!info.mSeatingPolicies.isEmpty()) {
            mView.showRestaurantGuidelines();
        } else {
            mView.submitWaitlistRequest();
        }
    }

    public void onGuidelinesAcknowledged() {
        AppData.logIri(EventIri.WaitlistSeatingPolicyConfirm, analyticsParams());
    }

    /** The guest is asked for an email only when the account has none on file. */
    public boolean shouldCollectEmail() {
        WaitlistInfo info = mViewModel.getWaitlistInfo();
        return info != null && TextUtils.isEmpty(info.mEmail);
    }

    /** Puts the guest in line; once in, their place in line opens in place of this screen. */
    public void joinWaitlist(GetInLineRequest request) {
        mView.disableConfirmButton();
        AppData.logIri(EventIri.WaitlistGetInLineConfirm, analyticsParams());
        request.setCallback(new ApiRequest.Callback<String>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> apiRequest, String placeInLineUrl) {
                mView.cancelWaitListRefresh();
                mView.openLink(placeInLineUrl);
                mView.closeScreen(false);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
                mView.showErrorDialog(new ErrorModel(e));
                mView.updateConfirmButtonState();
            }
        });
        request.execute();
    }

    private Map<String, Object> analyticsParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("biz_id", mViewModel.mBusinessId);
        params.put("source", mViewModel.mSource == null ? null : mViewModel.mSource.getSourceNameForAnalytics());
        return Collections.unmodifiableMap(params);
    }
}
