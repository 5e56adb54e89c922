package com.dalrolio.android.mvp;

import android.os.Bundle;

/**
 * What a screen's presenter does for the screen's base activity, which hands it the screen's
 * creation.
 */
public interface BasePresenter {

    void onCreate(Bundle savedInstanceState);
}
