package com.dalrolio.android.instagramshare;

import android.view.ViewTreeObserver;

import com.dalrolio.android.ui.activities.share.ActivityInstagramShareBottomSheet;
import com.dalrolio.android.ui.activities.share.InstagramShareContract;

/**
 * Once the business's card is laid out, draws it into a picture, shows that in its place and hands
 * its file to the presenter; the loading dialog the bind showed goes.
 */
public class CaptureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ActivityInstagramShareBottomSheet sheet;
    private final ViewTreeObserver observer;
    private final String instagramPhotoPath;
    private final boolean showLoadingDialog;

    public CaptureLayoutListener(ActivityInstagramShareBottomSheet sheet, ViewTreeObserver observer,
            String instagramPhotoPath, boolean showLoadingDialog) {
        this.sheet = sheet;
        this.observer = observer;
        this.instagramPhotoPath = instagramPhotoPath;
        this.showLoadingDialog = showLoadingDialog;
    }

    @Override
    public void onGlobalLayout() {
        if (sheet.captureView.getWidth() == 0 || sheet.captureView.getHeight() == 0) {
            return;
        }
        (observer.isAlive() ? observer : sheet.captureView.getViewTreeObserver()).removeOnGlobalLayoutListener(this);
        ActivityInstagramShareBottomSheet.captureAndShow(sheet).subscribe(file -> {
            ActivityInstagramShareBottomSheet.presenterOf(sheet).onCaptured(file.getPath());
            if (showLoadingDialog) {
                sheet.hideLoadingDialog();
            }
        }, error -> {
            sheet.hideLoadingDialog();
            sheet.showError(InstagramShareContract.InstagramErrorType.GENERIC_ERROR);
        });
    }
}
