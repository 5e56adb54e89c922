/*
 * A list view holder that inflates the onboarding-completed layout and keeps its confirm button.
 * On each bind, it attaches a click listener that dispatches to the bound view model. createView
 * must run before bind, because bind uses the button field that createView sets.
 */
package com.dalrolio.android.bento.components.onboarding.complete;

import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.R;
import com.dalrolio.android.clickhandlers.DispatchingClickListener;
import com.dalrolio.android.cookbook.CookbookButton;
import com.dalrolio.android.viewutils.ViewInflater;
import com.dalrolio.android.onboardingcomplete.OnboardingCompleteViewModel;
import com.dalrolio.android.bento.core.ComponentViewHolder;

public class NewUserOnboardingCompleteComponentViewHolder extends ComponentViewHolder {
    public CookbookButton confirmButton;

    @Override
    public final View createView(ViewGroup container) {
        View view = ViewInflater.inflate(container, R.layout.profile_onboarding_completed, container, false);
        this.confirmButton = (CookbookButton) view.findViewById(R.id.confirm);
        return view;
    }

    @Override
    public final void bind(Object data, Object extra) {
        OnboardingCompleteViewModel vmData = (OnboardingCompleteViewModel) data;
        // Void has no instances, so this cast succeeds only when extra is null; anything else
        // throws ClassCastException.
        Void ignored = (Void) extra;
        this.confirmButton.setOnClickListener(new DispatchingClickListener(vmData, 4));
    }
}
