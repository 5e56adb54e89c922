package com.dalrolio.android.ui.activities.moments.share.checkin;

import android.os.Bundle;

import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.model.network.CheckinMomentShareViewModel;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.subscriptions.SubscriptionManager;
import com.dalrolio.android.util.YelpLog;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.io.File;

/**
 * Shares the moment a check-in made: loads the business for its page link and keeps a copy of the
 * moment's photo on the device; each share sends the photo, the caption and the link.
 */
public class CheckinMomentSharePresenter extends BasePresenter<CheckinMomentShareView, CheckinMomentShareViewModel> {
    private final DataRepository dataRepository;
    private final SubscriptionManager subscriptions;
    private String shareUrl;
    private String photoPath;
    private String originalFilePath;

    public CheckinMomentSharePresenter(CheckinMomentShareView view, CheckinMomentShareViewModel viewModel,
            DataRepository dataRepository, SubscriptionManager subscriptions) {
        super(null, view, viewModel);
        this.dataRepository = dataRepository;
        this.subscriptions = subscriptions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView();
    }

    public void start() {
        subscriptions.subscribeSingle(dataRepository.getBusiness(viewModel.getBusinessId(), BusinessFormatMode.FULL),
                new DisposableSingleObserver<YelpBusiness>() {
                    @Override
                    public void onSuccess(YelpBusiness business) {
                        shareUrl = business.getUrl();
                    }

                    @Override
                    public void onError(Throwable e) {
                        YelpLog.remoteError(CheckinMomentSharePresenter.this, "Could not load the checked-in business", e);
                    }
                });
        subscriptions.subscribeSingle(dataRepository.downloadPhoto(viewModel.getMomentMediaUrl()),
                new DisposableSingleObserver<File>() {
                    @Override
                    public void onSuccess(File file) {
                        originalFilePath = file.getPath();
                    }

                    @Override
                    public void onError(Throwable e) {
                        YelpLog.remoteError(CheckinMomentSharePresenter.this, "Could not load the moment's photo", e);
                    }
                });
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /** The photo file the shares attach; null until the photo is on the device. */
    private String getPhotoPath() {
        return originalFilePath == null ? null : view.resolvePhotoPath(photoPath, originalFilePath);
    }

    public void onPhotoClicked() {
        String path = getPhotoPath();
        if (path != null) {
            view.showPhotoPreview(path);
        }
    }

    public void onFacebookClicked() {
        view.shareToMessenger(viewModel.getCaption(), shareUrl, getPhotoPath(), viewModel.getMomentSource());
    }

    public void onWhatsappClicked() {
        view.shareToWhatsapp(viewModel.getCaption(), shareUrl, getPhotoPath(), viewModel.getMomentSource());
    }

    public void onSmsClicked() {
        view.shareViaSms(viewModel.getCaption(), shareUrl, getPhotoPath(), viewModel.getMomentSource());
    }

    public void onMoreClicked() {
        view.shareViaSheet(viewModel.getCaption(), shareUrl, getPhotoPath(), viewModel.getMomentSource());
    }

    public void onCloseClicked() {
        view.closeWithResult();
    }
}
