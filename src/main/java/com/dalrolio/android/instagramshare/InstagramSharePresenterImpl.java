package com.dalrolio.android.instagramshare;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.business.Business;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.sharing.InstagramShareParams;
import com.dalrolio.android.ui.activities.share.InstagramShareContract;

/**
 * Loads the business when the sheet opens and binds it; the share button shares the drawn card, a
 * failed load shows the error.
 */
public class InstagramSharePresenterImpl extends BasePresenter<InstagramShareView, InstagramShareParams>
        implements InstagramSharePresenter {

    private String capturedImagePath;

    public InstagramSharePresenterImpl(InstagramShareView view, InstagramShareParams params) {
        super(null, view, params);
    }

    @Override
    public void onCreate() {
        attachView();
        new BusinessCardRequest(viewModel.businessId, new ApiRequest.Callback<Business>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, Business business) {
                if (business.photoUrl != null) {
                    view.loadPreviewImage(business.photoUrl);
                }
                view.bindBusiness(business, viewModel.instagramPath, viewModel.applyBizLogoOverlay, true);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException error) {
                view.showError(InstagramShareContract.InstagramErrorType.GENERIC_ERROR);
            }
        }).execute();
    }

    @Override
    public void onCloseClicked() {
        view.onCloseRequested();
    }

    @Override
    public void onShareClicked() {
        if (capturedImagePath != null) {
            view.prepareShareFile(capturedImagePath, true);
        }
    }

    @Override
    public void onCaptured(String capturedImagePath) {
        this.capturedImagePath = capturedImagePath;
    }

    @Override
    public String getCapturedImagePath() {
        return capturedImagePath;
    }

    /** A moment saved for the story is shared as its card. */
    public void onMomentSaved(String momentPath) {
        onCaptured(momentPath);
        view.prepareShareFile(momentPath, true);
    }

    /** The business the story shares: its name, rating, counts, photo and owner. */
    static class BusinessCardRequest extends ApiRequest<Void, Void, Business> {
        BusinessCardRequest(String businessId, Callback<Business> callback) {
            super(RequestType.GET, "business/info", AppData.instance().getHttpClient(), callback);
            addUrlParam("business_id", businessId);
        }

        @Override
        public Business process(org.json.JSONObject object) throws org.json.JSONException {
            return Business.fromJson(object.getJSONObject("business"));
        }
    }
}
