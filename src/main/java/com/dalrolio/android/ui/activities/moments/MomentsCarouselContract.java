package com.dalrolio.android.ui.activities.moments;

import android.content.Intent;
import android.net.Uri;

import com.dalrolio.android.appdata.BusinessContributionType;
import com.dalrolio.android.serializable.MomentsCarouselViewModel;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.ArrayList;
import java.util.List;

/** The carousel of a business's freshly posted photos, from which a moment is made. */
public interface MomentsCarouselContract {

    interface CarouselView {
        void openAddPhoto(BusinessContributionType contributionType, Uri media, YelpBusiness business);

        void showPhotos(List<Photo> photos);

        void showUploadSuccess(int postedCount);

        void showCameraPlaceholder();

        void refreshPermissionState();

        void openCamera();

        void resetCamera();

        int getCurrentPosition();

        void setCurrentPage(int position);

        void openMoment(YelpBusiness business, Photo previous, Photo photo);

        void showBusinessPage(int postedCount, YelpBusiness business);
    }

    interface CarouselPresenter extends com.dalrolio.android.mvp.BasePresenter {
        void start();

        void onExit();

        void onCaptureClicked();

        void onPhotoTaken(Photo photo);

        void onPhotoClicked();

        void onPhotoUploadResult(ArrayList<Photo> photos, int postedCount);

        void onAddMoreClicked();

        void onCameraPermissionGranted();

        void onCameraPermissionDenied();

        void onViewDestroyed();
    }

    /** Reads the carousel's intent: the business, the media to post and its kind. */
    final class MomentsCarouselParser {
        static final String EXTRA_BUSINESS = "extra.business";
        static final String EXTRA_MEDIA_URI = "extra.media_uri";

        private MomentsCarouselParser() {
        }

        public static MomentsCarouselViewModel parse(Intent intent) {
            return new MomentsCarouselViewModel((YelpBusiness) intent.getParcelableExtra(EXTRA_BUSINESS),
                    (Uri) intent.getParcelableExtra(EXTRA_MEDIA_URI),
                    (BusinessContributionType) intent.getSerializableExtra(BusinessContributionType.EXTRA_TYPE),
                    new ArrayList<Photo>(), 0);
        }
    }
}
