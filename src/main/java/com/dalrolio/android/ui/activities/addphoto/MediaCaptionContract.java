package com.dalrolio.android.ui.activities.addphoto;

import com.dalrolio.android.model.enums.ShareType;

import java.util.List;

/** What a caption step and its presenter ask of each other. */
public interface MediaCaptionContract {

    /** Takes the caption of the media when the step is submitted. */
    interface MediaPresenter {
        void onSubmit(String caption, List<ShareType> shareTypes);
    }

    /** What a caption step's presenter may ask of the step. */
    interface MediaView {
        void editCaption();

        void close();
    }
}
