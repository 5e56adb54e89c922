package com.dalrolio.android.ui.activities.moments.compose;

import android.os.Bundle;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.MomentUploadRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.model.network.Moment;
import com.dalrolio.android.model.network.MomentComposeViewModel;
import com.dalrolio.android.model.network.MomentSource;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.subscriptions.SubscriptionManager;
import com.dalrolio.android.util.YelpLog;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.io.FileNotFoundException;

/**
 * Composes a moment at a business: a background photo, a selfie (taken again, or skipped) and the
 * business's sticker; done uploads the composed image as the business's moment, then shares it.
 */
public class MomentComposePresenter extends BasePresenter<MomentComposeView, MomentComposeViewModel> {
    private final DataRepository dataRepository;
    private final SubscriptionManager subscriptions;
    private String backgroundPath;

    public MomentComposePresenter(MomentComposeView view, MomentComposeViewModel viewModel,
            DataRepository dataRepository, SubscriptionManager subscriptions) {
        super(null, view, viewModel);
        this.dataRepository = dataRepository;
        this.subscriptions = subscriptions;
        backgroundPath = viewModel.getBackgroundPath();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView();
    }

    /** Loads the business for its sticker; a check-in's moment counts the user's check-in. */
    public void start() {
        subscriptions.subscribeSingle(dataRepository.getBusiness(viewModel.getId(), BusinessFormatMode.FULL),
                new DisposableSingleObserver<YelpBusiness>() {
                    @Override
                    public void onSuccess(YelpBusiness business) {
                        view.showBusiness(business, viewModel.getSource() == MomentSource.CHECKIN);
                    }

                    @Override
                    public void onError(Throwable e) {
                        YelpLog.remoteError(MomentComposePresenter.this, "Could not load the moment's business", e);
                    }
                });
    }

    /** The camera took the selfie: its frame replaces the live preview. */
    public void onShutter() {
        view.setSelfieTaken(false);
    }

    public void onRetakeClicked() {
        view.showCameraPreview();
    }

    public void onSkipClicked() {
        view.setSelfieTaken(true);
    }

    public void onSwitchCameraClicked() {
        view.resetCamera();
    }

    public void onCancelClicked() {
        view.close();
    }

    public void onRetakeBackgroundClicked() {
        view.openBackgroundPicker();
    }

    /** A picked background shows; with none picked and none before, the screen closes. */
    public void onBackgroundSelected(String path) {
        if (path != null) {
            backgroundPath = path;
            view.showPhoto(path);
        } else if (backgroundPath == null) {
            view.close();
        }
    }

    /** Uploads the composed image (null when it could not be saved) as the business's moment. */
    public void onDoneClicked(final String momentPath) {
        if (momentPath == null) {
            view.showUploadError(new YelpException(YelpException.ERROR_UNKNOWN));
            return;
        }
        view.showLoading();
        try {
            new MomentUploadRequest(momentPath, viewModel.getId(), null, new ApiRequest.Callback<Moment>() {
                @Override
                public void onSuccess(ApiRequest<?, ?, ?> request, Moment moment) {
                    view.hideLoading();
                    view.shareMoment(momentPath, backgroundPath, viewModel.getSource());
                }

                @Override
                public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                    view.hideLoading();
                    view.showUploadError(e);
                }
            }).execute();
        } catch (FileNotFoundException e) {
            view.hideLoading();
            view.showUploadError(new YelpException(e, YelpException.ERROR_UNKNOWN));
        }
    }
}
