package com.dalrolio.android.reviewdelete;

import com.dalrolio.android.mvp.BasePresenter;

/** The presenter of the screen for deleting a review. */
public interface ReviewDeletePresenter extends BasePresenter {
}
