package com.dalrolio.android.ui.activities.moments;

import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.serializable.MomentsCarouselViewModel;
import com.dalrolio.android.serializable.Photo;

import java.util.ArrayList;

/**
 * Shows the photos posted from the carousel and the success splash; a photo tapped, or one taken
 * with the camera over the photo shown, makes a moment; leaving goes to the business's page with
 * the count posted. Without the camera permission a capture makes the moment of the photo shown.
 */
public class MomentsCarouselPresenter extends BasePresenter<MomentsCarouselContract.CarouselView, MomentsCarouselViewModel>
        implements MomentsCarouselContract.CarouselPresenter {

    public MomentsCarouselPresenter(MomentsCarouselContract.CarouselView view, MomentsCarouselViewModel viewModel) {
        super(null, view, viewModel);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView();
    }

    @Override
    public void start() {
        isActive = true;
        view.showPhotos(viewModel.photos);
        view.showCameraPlaceholder();
    }

    @Override
    public void onExit() {
        view.showBusinessPage(viewModel.postedCount, viewModel.getBusiness());
    }

    @Override
    public void onCaptureClicked() {
        view.openCamera();
    }

    @Override
    public void onPhotoTaken(Photo photo) {
        view.openMoment(viewModel.getBusiness(), currentPhoto(), photo);
    }

    @Override
    public void onPhotoClicked() {
        Photo photo = currentPhoto();
        if (photo != null) {
            view.openMoment(viewModel.getBusiness(), null, photo);
        }
    }

    /** A cancelled upload (no photos) leaves the carousel as it was. */
    @Override
    public void onPhotoUploadResult(ArrayList<Photo> photos, int postedCount) {
        if (photos == null || photos.isEmpty()) {
            return;
        }
        viewModel.photos.addAll(photos);
        viewModel.postedCount += postedCount;
        view.showPhotos(viewModel.photos);
        view.setCurrentPage(viewModel.photos.size() - 1);
        view.showUploadSuccess(postedCount);
    }

    @Override
    public void onAddMoreClicked() {
        view.openAddPhoto(viewModel.getContributionType(), null, viewModel.getBusiness());
    }

    @Override
    public void onCameraPermissionGranted() {
        view.showCameraPlaceholder();
    }

    @Override
    public void onCameraPermissionDenied() {
        view.resetCamera();
    }

    @Override
    public void onViewDestroyed() {
        isActive = false;
    }

    private Photo currentPhoto() {
        int position = view.getCurrentPosition();
        return position >= 0 && position < viewModel.photos.size() ? viewModel.photos.get(position) : null;
    }
}
