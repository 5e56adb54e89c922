package com.dalrolio.android.ui.activities.moments.share.moment;

import android.os.Bundle;
import android.provider.MediaStore;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.model.network.Moment;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.serializable.MomentShareViewModel;
import com.dalrolio.android.subscriptions.SubscriptionManager;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.webconfig.WebHostConfig;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Shares a moment: shows its photo and keeps a copy of it on the device, which the shares attach
 * with the moment's page link and its message; the link may be copied, the photo saved.
 */
public class MomentSharePresenter extends BasePresenter<MomentShareView, MomentShareViewModel> {
    private final DataRepository dataRepository;
    private final SubscriptionManager subscriptions;
    private String photoPath;
    private String originalFilePath;

    public MomentSharePresenter(MomentShareView view, MomentShareViewModel viewModel, DataRepository dataRepository,
            SubscriptionManager subscriptions) {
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
        String photoUrl = viewModel.getMoment().getPhoto().getOriginalUrl();
        view.showPhoto(photoUrl);
        view.showLoading();
        subscriptions.subscribeSingle(dataRepository.downloadPhoto(photoUrl), new DisposableSingleObserver<File>() {
            @Override
            public void onSuccess(File file) {
                originalFilePath = file.getPath();
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.showError(YelpException.wrap(e));
            }
        });
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /** The moment's page, which the app's moment links open. */
    private String getShareUrl() {
        return "https://www." + WebHostConfig.WEB_HOST.getDomain() + "/moments/" + viewModel.getMoment().getId();
    }

    /** The photo file the shares attach; null until the photo is on the device. */
    private String getPhotoPath() {
        return originalFilePath == null ? null : view.resolvePhotoPath(photoPath, originalFilePath);
    }

    public void onCopyLinkClicked() {
        view.copyLink(getShareUrl(), viewModel.getSource());
    }

    public void onSaveClicked() {
        String path = getPhotoPath();
        if (path == null) {
            return;
        }
        try {
            Moment moment = viewModel.getMoment();
            MediaStore.Images.Media.insertImage(AppData.instance().getContentResolver(), path,
                    moment.getBusiness() == null ? null : moment.getBusiness().getName(), viewModel.getMessage());
            view.showSavedConfirmation();
        } catch (FileNotFoundException e) {
            YelpLog.remoteError(this, "Could not save the moment's photo", e);
        }
    }

    public void onFacebookClicked() {
        String path = getPhotoPath();
        if (path != null) {
            view.shareToFacebook(path);
        }
    }

    public void onTwitterClicked() {
        String path = getPhotoPath();
        if (path != null) {
            view.shareToTwitter(viewModel.getMessage(), getShareUrl(), path, viewModel.getSource());
        }
    }

    public void onSmsClicked() {
        String path = getPhotoPath();
        if (path != null) {
            view.shareViaSms(viewModel.getMessage(), getShareUrl(), path, viewModel.getSource());
        }
    }

    public void onMoreClicked() {
        String path = getPhotoPath();
        if (path != null) {
            view.shareImage(getShareUrl(), path, viewModel.getSource());
        }
    }

    public void onPhotoClicked() {
        String path = getPhotoPath();
        if (path != null) {
            view.showPhotoPreview(path);
        }
    }

    public void onDoneClicked() {
        view.closeScreen();
    }

    /** Makes another moment at the moment's business. */
    public void onCreateNewClicked() {
        view.openMomentForBusiness(viewModel.getMoment().getBusiness(), viewModel.getSource());
    }
}
