package com.dalrolio.android.ui.activities.moments.share.checkin;

import com.dalrolio.android.model.network.MomentSource;

/**
 * The check-in moment share screen as its presenter drives it: the apps the moment is sent to.
 */
public interface CheckinMomentShareView {
    void showPhotoPreview(String photoPath);

    void closeWithResult();

    void shareToMessenger(String caption, String sharePath, String photoPath, MomentSource source);

    void shareViaSheet(String caption, String sharePath, String photoPath, MomentSource source);

    void shareViaSms(String caption, String sharePath, String photoPath, MomentSource source);

    void shareToWhatsapp(String caption, String sharePath, String photoPath, MomentSource source);

    /** The photo file to share: the given one, or else a processed copy of the original file. */
    String resolvePhotoPath(String photoPath, String originalFilePath);
}
