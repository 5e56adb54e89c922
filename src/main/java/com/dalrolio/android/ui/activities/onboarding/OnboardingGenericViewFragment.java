package com.dalrolio.android.ui.activities.onboarding;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.R;
import com.dalrolio.android.support.YelpFragment;

/**
 * Base for onboarding pages built on one shared layout: subclasses override getters, and each
 * non-null value fills and shows the matching view. Views left null keep the visibility the layout
 * gives them.
 */
public abstract class OnboardingGenericViewFragment extends YelpFragment {
    private ViewGroup mContentView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The parent's view is used as the container, and the layout is inflated into it, so every
        // lookup below searches both.
        mContentView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        inflater.inflate(getLayoutId(), mContentView);

        // setupView runs before the getters are read, so a subclass can set fields there that its
        // getters depend on.
        setupView(mContentView);

        // The logo is optional in overriding layouts, so it is looked up first and only touched
        // when present.
        if (mContentView.findViewById(R.id.yelp_logo) != null) {
            mContentView.findViewById(R.id.yelp_logo).setVisibility(getLogoVisibility());
        }

        // Unlike the logo, the image view is assumed to exist whenever a drawable is returned; a
        // layout without it would fail here.
        if (getImageDrawable() != null) {
            ((ImageView) mContentView.findViewById(R.id.image)).setImageDrawable(getImageDrawable());
            mContentView.findViewById(R.id.image).setVisibility(View.VISIBLE);
        }

        if (getTitle() != null) {
            setTextAndVisible(R.id.title, getTitle());
        }

        if (getDescription() != null) {
            setTextAndVisible(R.id.description, getDescription());
        }

        // A positive button with no listener keeps its layout text and visibility, even when
        // positive text is given.
        if (getPositiveActionListener() != null) {
            mContentView.findViewById(R.id.positive_action_button).setOnClickListener(getPositiveActionListener());
            if (getPositiveActionText() != null) {
                setTextAndVisible(R.id.positive_action_button, getPositiveActionText());
            }
        }

        if (getNegativeActionListener() != null) {
            mContentView.findViewById(R.id.negative_action_button).setOnClickListener(getNegativeActionListener());
            // This makes the whole content view visible, not the negative button; that button only
            // becomes visible through setTextAndVisible when negative text is given.
            mContentView.setVisibility(View.VISIBLE);
            if (getNegativeActionText() != null) {
                setTextAndVisible(R.id.negative_action_button, getNegativeActionText());
            }
        }

        // The page view is logged once per view creation, so it logs again whenever the view is
        // recreated.
        if (getIri() != null) {
            AppData.logIri(getIri(), getParametersForIri(getIri()));
        }

        return mContentView;
    }

    /**
     * Child fragments can override this if they choose to use another layout.
     */
    protected int getLayoutId() {
        return R.layout.fragment_generic_onboarding;
    }

    /**
     * View to call when sending the page view iri
     */
    protected ViewIri getIri() {
        return null;
    }

    /**
     * Child fragments can place views and logic inside this method if it needs adjustments
     */
    abstract void setupView(final View view);

    /**
     * Implementing methods can add a drawable
     */
    protected Drawable getImageDrawable() {
        return null;
    }

    /**
     * Implementing methods can set a title
     */
    protected String getTitle() {
        return null;
    }

    /**
     * Implementing methods can set a description
     */
    protected String getDescription() {
        return null;
    }

    /**
     * Implementing methods must provide text for the positive button.
     *
     * @return String or null
     */
    abstract String getPositiveActionText();

    /**
     * Implementing methods can provide the visibility constant for the logo view
     */
    protected int getLogoVisibility() {
        return View.VISIBLE;
    }

    /**
     * Implementing methods must return the action listener for the positive button
     */
    abstract View.OnClickListener getPositiveActionListener();

    /**
     * Implementing methods can return the action listener for the negative button
     */
    protected View.OnClickListener getNegativeActionListener() {
        return null;
    }

    /**
     * Implementing methods can provide text for the negative button.
     *
     * @return String or null
     */
    protected String getNegativeActionText() {
        return null;
    }

    /**
     * Sets text for a view as well as make it visible.
     */
    private void setTextAndVisible(int viewId, String text) {
        ((TextView) mContentView.findViewById(viewId)).setText(text);
        // Expects viewId to be a TextView (or a subclass such as a button) inside mContentView.
        mContentView.findViewById(viewId).setVisibility(View.VISIBLE);
    }
}
