package com.dalrolio.android.getinline;

import com.dalrolio.android.mvp.BasePresenter;

/**
 * The presenter of the get-in-line screen.
 */
public interface GetInLinePresenter extends BasePresenter {
}
