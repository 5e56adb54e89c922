package com.dalrolio.android.ui.activities.photoviewer;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.model.network.Media;

/**
 * The base of the media viewer's pages that fill themselves: a frame the page adds its views to,
 * with a spinner shown while the page loads.
 */
public abstract class MediaBaseFragment extends Fragment {
    private ProgressBar loadingIndicator;

    public abstract Media getMedia();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        loadingIndicator = new ProgressBar(inflater.getContext());
        loadingIndicator.setVisibility(View.GONE);
        root.addView(loadingIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    protected void showLoadingIndicator() {
        loadingIndicator.setVisibility(View.VISIBLE);
    }

    protected void hideLoadingIndicator() {
        loadingIndicator.setVisibility(View.GONE);
    }
}
