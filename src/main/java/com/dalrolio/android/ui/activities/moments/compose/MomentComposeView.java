package com.dalrolio.android.ui.activities.moments.compose;

import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.MomentSource;
import com.dalrolio.android.serializable.YelpBusiness;

/**
 * The moment compose screen as its presenter drives it: the background photo, the selfie camera,
 * the business's sticker and the composed moment.
 */
public interface MomentComposeView {
    void resetCamera();

    void close();

    void showPhoto(String uri);

    void showUploadError(YelpException e);

    void showBusiness(YelpBusiness business, boolean added);

    void hideLoading();

    void showLoading();

    void finishWithMoment(String momentPath, String backgroundPath, MomentSource momentSource);

    void shareMoment(String momentPath, String backgroundPath, MomentSource momentSource);

    void openBackgroundPicker();

    void setSelfieTaken(boolean selfieTaken);

    void showCameraPreview();
}
