package com.dalrolio.android.mvp;

/**
 * The view of a screen whose presenter loads: the presenter has it show that it is loading, and
 * hide that once the answer is in.
 */
public interface MvpLoadingView {

    void showLoading();

    void hideLoading();
}
