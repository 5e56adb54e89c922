/*
 * Shows a layout resource whose id is given when the fragment is created, so a static screen needs
 * no fragment class of its own.
 */
package com.dalrolio.android.ui.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.support.YelpFragment;

public class SimpleLayoutFragment extends YelpFragment {
    public static Fragment newInstance(int layoutId) {
        Fragment fragment = new SimpleLayoutFragment();
        Bundle bundle = new Bundle();
        // Keeping the id in the arguments lets it survive when the system re-creates the fragment.
        bundle.putInt("layout_id", layoutId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(getArguments().getInt("layout_id"), container, false);
    }
}
