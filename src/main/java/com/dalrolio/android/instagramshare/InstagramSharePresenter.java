package com.dalrolio.android.instagramshare;

import com.dalrolio.android.mvp.BasePresenter;

/** Loads the business the story shares and shares the card once it is drawn. */
public interface InstagramSharePresenter extends BasePresenter {

    void onCreate();

    void onCloseClicked();

    void onShareClicked();

    /** The card was drawn into the file at the path. */
    void onCaptured(String capturedImagePath);

    String getCapturedImagePath();
}
