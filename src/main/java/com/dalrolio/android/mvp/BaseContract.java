package com.dalrolio.android.mvp;

import com.dalrolio.android.model.arch.enums.ErrorType;

/** What the screens of the presenters show back. */
public interface BaseContract {

    /** A screen that shows a failed load in its error panel. */
    interface ErrorView {
        void showError(ErrorType errorType);
    }
}
