/*
 * One page of the onboarding guide, showing a splash image and a tagline in a given color.
 * newInstance stores three resource ids in the fragment arguments, and onCreateView reads them
 * back to fill the inflated layout.
 */
package com.dalrolio.android.ui.activities;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;

public class OnboardingGuidePagerFragment extends Fragment {
    /**
     * All three values are resource ids. Because they are kept in the arguments, a recreated
     * fragment rebuilds the same page.
     */
    public static OnboardingGuidePagerFragment newInstance(int splashId, int taglineId, int colorId) {
        Bundle args = new Bundle();
        args.putInt("splash", splashId);
        args.putInt("tagline", taglineId);
        args.putInt("tagline_color", colorId);
        OnboardingGuidePagerFragment fragment = new OnboardingGuidePagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.onboarding_guide_screen, container, false);
        TextView taglineView = (TextView) rootView.findViewById(R.id.tagline);
        taglineView.setText(getArguments().getInt("tagline"));
        // The color argument is a color resource id, resolved against the fragment's context here.
        taglineView.setTextColor(ContextCompat.getColor(getContext(), getArguments().getInt("tagline_color")));
        ImageView splash = (ImageView) rootView.findViewById(R.id.splash_icon);
        splash.setImageResource(getArguments().getInt("splash"));
        return rootView;
    }
}
