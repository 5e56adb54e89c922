package com.dalrolio.android.ui.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.ListFragment;

import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.ui.panels.PanelLoading;

/**
 * The base of the app's list fragments: over its list it shows the loading panel while a load
 * runs and the error panel of a failed load. Each panel is a state view added to the fragment's
 * view while it shows and removed when it goes.
 */
public abstract class AndroidListFragment extends ListFragment {

    private PanelError mErrorView;
    private PanelLoading mLoadingView;

    /** Shows the error panel for the error, its button calling the listener; the loading panel goes. */
    public void showError(ErrorType errorType, ErrorPanelListener listener) {
        hideLoading();
        if (getView() == null) {
            return;
        }
        PanelError errorView = getErrorView();
        errorView.setError(errorType, listener);
        if (errorView.getParent() == null) {
            addStateView(errorView);
        }
    }

    /** Shows the loading panel; an error panel shown before goes. */
    public void showLoading() {
        if (mErrorView != null && mErrorView.getParent() != null) {
            removeStateView(mErrorView);
        }
        if (getView() == null) {
            return;
        }
        PanelLoading loadingView = getLoadingView();
        if (loadingView.getParent() == null) {
            addStateView(loadingView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The panels belong to the view that goes; the next view gets its own.
        mErrorView = null;
        mLoadingView = null;
    }

    /** Takes the loading panel away. */
    public void hideLoading() {
        if (mLoadingView != null && mLoadingView.getParent() != null) {
            removeStateView(mLoadingView);
        }
    }

    /** The error panel, made on first use. */
    public PanelError getErrorView() {
        if (mErrorView == null) {
            mErrorView = createErrorPanel(null);
        }
        return mErrorView;
    }

    /** The loading panel, made on first use. */
    public PanelLoading getLoadingView() {
        if (mLoadingView == null) {
            mLoadingView = new PanelLoading(getActivity());
        }
        return mLoadingView;
    }

    /** Adds a state view (loading, error) to the fragment's view, over the list. */
    protected void addStateView(View stateView) {
        ((ViewGroup) getView()).addView(stateView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Removes a state view from where it was added. */
    protected void removeStateView(View stateView) {
        if (stateView.getParent() instanceof ViewGroup) {
            ((ViewGroup) stateView.getParent()).removeView(stateView);
        }
    }

    /** Shows the error panel for the error, without an action. */
    public void showError(ErrorType errorType) {
        showError(errorType, (ErrorPanelListener) null);
    }

    /** Makes the error panel; a screen may dress it. */
    public PanelError createErrorPanel(ErrorPanelListener listener) {
        return new PanelError(getActivity());
    }
}
