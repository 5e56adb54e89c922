package com.dalrolio.android.instagramshare;

import com.dalrolio.android.business.Business;
import com.dalrolio.android.ui.activities.share.InstagramShareContract;

/**
 * The Instagram story sheet: a business's card drawn into a picture, shared to a story over a
 * background.
 */
public interface InstagramShareView {

    void onCloseRequested();

    /** Makes the story's background from the captured card and, when asked, opens Instagram with both. */
    void prepareShareFile(String capturedImagePath, boolean shouldLaunchInstagram);

    void close();

    void launchInstagram(String backgroundPath, String foregroundPath, String businessName);

    void loadPreviewImage(String imageUrl);

    void showError(InstagramShareContract.InstagramErrorType errorType);

    void bindBusiness(Business business, String instagramPhotoPath, boolean shouldApplyBizLogoOverlay,
            boolean showLoadingDialog);
}
