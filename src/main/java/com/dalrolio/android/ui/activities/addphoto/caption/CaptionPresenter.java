package com.dalrolio.android.ui.activities.addphoto.caption;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.services.job.media.BusinessPhotoUploadJob;
import com.dalrolio.android.services.job.media.PhotoJobsKoinModule;
import com.dalrolio.android.ui.activities.addphoto.MediaCaptionContract;

import java.util.List;

/**
 * Shows the caption row once the step is ready, opens the caption field when the row is tapped,
 * and on submit queues the photo's upload to its business with the caption, then closes the step.
 */
public class CaptionPresenter implements CaptionContract.CaptionPresenter {
    private final CaptionContract.CaptionView view;
    private final CaptionPhotoMetadata metadata;
    private final MediaCaptionContract.MediaView mediaView;

    public CaptionPresenter(CaptionContract.CaptionView view, CaptionPhotoMetadata metadata,
            MediaCaptionContract.MediaView mediaView) {
        this.view = view;
        this.metadata = metadata;
        this.mediaView = mediaView;
    }

    @Override
    public void start() {
        view.showCaption();
    }

    @Override
    public void onCaptionTextClicked() {
        mediaView.editCaption();
    }

    @Override
    public void onSubmit(String caption, List<ShareType> shareTypes) {
        PhotoJobsKoinModule.load();
        AppData.instance().getJobManager().addJobInBackground(new BusinessPhotoUploadJob(metadata.businessId,
                metadata.source, caption, metadata.photoPath, shareTypes, null, 0, 0));
        mediaView.close();
    }
}
