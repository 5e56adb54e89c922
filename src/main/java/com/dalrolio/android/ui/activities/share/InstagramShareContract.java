/*
 * Groups the contracts for an image share flow: a result view with loading, business, share dialog
 * and error display calls, a second interface built on BasePresenter that shares files and reports
 * completion, and the error kinds the result view can show.
 */
package com.dalrolio.android.ui.activities.share;

import com.dalrolio.android.model.bizpage.network.BizPageResponse;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.mvp.MvpLoadingView;

import java.io.File;

final public class InstagramShareContract {

    public interface InstagramShareResultView extends MvpLoadingView {
        void showUrl(String url);

        void showShareMessage(String url);

        void showBusiness(BizPageResponse business, String actionText, boolean isForSearch, boolean is21DaysVersion);

        void showShareDialog(String gmmImportFriendlyMessage, String message, String url);

        void showLoadingDialog();

        void hideLoadingDialog();

        void showErrorType(InstagramErrorType errorType);

        void onRetry();

    }

    public interface InstagramShareView extends BasePresenter {
        void shareFiles(File fileToShare, File lockedFile, boolean is21DaysVersion);

        void onShareComplete();

        void showMessage(String str);

        void dismissProgress();

    }

    /**
     * The values passed to showErrorType; only these two kinds exist.
     */
    public enum InstagramErrorType {
        GENERIC_ERROR,
        PERMISSION_ERROR
    }

}
