package com.dalrolio.android.presenter;

import android.os.Bundle;

import com.dalrolio.android.navigation.ActivityNavigator;

/**
 * The base of the screens' presenters: holds the screen's view, view model and navigator. The view
 * is handed to the presenter when the screen attaches it.
 */
public abstract class BasePresenter<V, M> implements com.dalrolio.android.mvp.BasePresenter {
    protected final ActivityNavigator navigator;
    public final M viewModel;
    private final V attachingView;
    public V view;
    /** Set while the screen has the presenter at work. */
    public boolean isActive;
    protected Bundle savedInstanceState;

    protected BasePresenter(ActivityNavigator navigator, V view, M viewModel) {
        this.navigator = navigator;
        this.attachingView = view;
        this.viewModel = viewModel;
    }

    public void attachView() {
        view = attachingView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }
}
