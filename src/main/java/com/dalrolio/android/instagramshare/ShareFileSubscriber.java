package com.dalrolio.android.instagramshare;

import com.dalrolio.android.ui.activities.share.ActivityInstagramShareBottomSheet;
import com.dalrolio.android.ui.activities.share.InstagramShareContract;

import java.io.File;

import rx.Subscriber;

/**
 * The story's background is written: opens Instagram with it and the card (when asked); a failed
 * write shows the error.
 */
public class ShareFileSubscriber extends Subscriber<File> {
    private final ActivityInstagramShareBottomSheet sheet;
    private final boolean shouldLaunchInstagram;

    public ShareFileSubscriber(ActivityInstagramShareBottomSheet sheet, boolean shouldLaunchInstagram) {
        this.sheet = sheet;
        this.shouldLaunchInstagram = shouldLaunchInstagram;
    }

    @Override
    public void onNext(File background) {
        sheet.hideLoadingDialog();
        if (shouldLaunchInstagram) {
            sheet.launchInstagram(background.getPath(),
                    ActivityInstagramShareBottomSheet.presenterOf(sheet).getCapturedImagePath(),
                    ActivityInstagramShareBottomSheet.businessNameOf(sheet));
        }
    }

    @Override
    public void onError(Throwable e) {
        sheet.hideLoadingDialog();
        sheet.showError(InstagramShareContract.InstagramErrorType.GENERIC_ERROR);
    }

    @Override
    public void onCompleted() {
    }
}
