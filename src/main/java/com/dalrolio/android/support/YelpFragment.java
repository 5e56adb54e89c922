package com.dalrolio.android.support;

import androidx.fragment.app.Fragment;

/**
 * The base fragment of the app's screens.
 */
public abstract class YelpFragment extends Fragment {
}
