package com.dalrolio.android.ui.activities.businesspage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dalrolio.android.ui.activities.search.vertical.AddressAutoCompleteView;
import com.dalrolio.android.ui.panels.PanelLoading;

/**
 * <p>
 * A {@link com.dalrolio.android.ui.activities.search.vertical.AddressAutoCompleteView} that can show a {@link PanelLoading}.
 * </p>
 * Use the {@link AddressAutoCompleteViewWithLoader#hideLoader()} or {@link AddressAutoCompleteViewWithLoader#showLoader()} to show or
 * hide the loader when needed.
 */
public class AddressAutoCompleteViewWithLoader extends AddressAutoCompleteView {
    private PanelLoading loader;

    public AddressAutoCompleteViewWithLoader(Context context) {
        super(context);
        initLoader(context);
    }

    public AddressAutoCompleteViewWithLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoader(context);
    }

    /**
     * Nothing is created in layout-editor preview, so loader stays null there and hideLoader or
     * showLoader would throw.
     */
    private void initLoader(Context context) {
        if (!isInEditMode()) {
            loader = new PanelLoading(context);

            // This relies on the new PanelLoading already carrying LinearLayout params; a null or
            // different type would fail here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loader.getLayoutParams();
            params.gravity = Gravity.CENTER;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            loader.setLayoutParams(params);
        }
    }

    /**
     * Hides the container linear layout's loading indicator.
     */
    public void hideLoader() {
        // Removal happens only while the loader is attached, so calling this twice is harmless.
        if (loader.getParent() != null) {
            container.removeView(loader);
        }
    }

    /**
     * Shows the container linear layout's loading indicator.
     */
    public void showLoader() {
        // The loader is added only when detached, so repeated calls never add it twice, but
        // the animation restarts on every call.
        if (loader.getParent() == null) {
            container.addView(loader);
        }

        loader.startLoadingAnimation();
    }
}
