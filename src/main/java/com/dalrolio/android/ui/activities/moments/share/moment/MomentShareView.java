package com.dalrolio.android.ui.activities.moments.share.moment;

import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.MomentSource;
import com.dalrolio.android.serializable.YelpBusiness;

/**
 * The moment share screen as its presenter drives it: the moment's photo, and the ways it is shared.
 */
public interface MomentShareView {
    void showLoading();

    void hideLoading();

    void showError(YelpException e);

    void showPhoto(String photoUrl);

    void showPhotoPreview(String photoPath);

    void closeScreen();

    void copyLink(String url, MomentSource source);

    void showSavedConfirmation();

    void shareToFacebook(String photoPath);

    void shareImage(String shareUri, String photoPath, MomentSource source);

    void shareViaSms(String caption, String url, String photoPath, MomentSource source);

    void shareToTwitter(String caption, String url, String photoPath, MomentSource source);

    void openMomentForBusiness(YelpBusiness business, MomentSource source);

    /** The photo file to share: the given one, or else a processed copy of the original file. */
    String resolvePhotoPath(String photoPath, String originalFilePath);
}
