package com.dalrolio.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.support.YelpFragment;

/**
 * Shows the layout named by its "layout_id" argument, and nothing more.
 */
public class LayoutFragment extends YelpFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt("layout_id"), container, false);
    }
}
