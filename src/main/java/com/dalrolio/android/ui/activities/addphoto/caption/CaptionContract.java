package com.dalrolio.android.ui.activities.addphoto.caption;

import com.dalrolio.android.ui.activities.addphoto.MediaCaptionContract;

/** The caption step of the photo upload flow. */
public interface CaptionContract {

    interface CaptionView {
        void showCaption();
    }

    interface CaptionPresenter extends MediaCaptionContract.MediaPresenter {
        void start();

        void onCaptionTextClicked();
    }
}
