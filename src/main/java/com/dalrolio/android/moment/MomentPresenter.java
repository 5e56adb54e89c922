package com.dalrolio.android.moment;

import com.dalrolio.android.mvp.BasePresenter;

/**
 * Loads a moment for the moment screen and opens its business when the user taps the author's
 * block or the review button.
 */
public interface MomentPresenter extends BasePresenter {
    void onCreate();

    void openBusiness();
}
