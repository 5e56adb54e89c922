package com.dalrolio.android.ui.bento;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrolio.android.componentholders.ComponentHolder;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.R;

/**
 * {@link ComponentHolder} that shows a loading indicator.
 */
public class LoadingPanelComponent extends ComponentHolder {
    /**
     * Creates a {@link LoadingPanelComponent} with the standard style.
     */
    public LoadingPanelComponent() {
        this(PanelStyle.FIT_CONTENT);
    }

    /**
     * Creates a {@link LoadingPanelComponent} with the given style.
     */
    public LoadingPanelComponent(PanelStyle style) {
        // This holder shows only the view holder chosen by the style.
        super(style.getViewHolderClass());
    }

    /**
     * Positions a {@link LoadingPanelComponent} differently on the screen.
     */
    public enum PanelStyle {
        FIT_CONTENT(LoadingViewHolder.class),
        FULL_SCREEN(FullScreenLoadingViewHolder.class);

        private final Class<? extends ComponentViewHolder> mViewHolderClass;

        PanelStyle(Class<? extends ComponentViewHolder> viewHolderClass) {
            this.mViewHolderClass = viewHolderClass;
        }

        public Class<? extends ComponentViewHolder> getViewHolderClass() {
            return mViewHolderClass;
        }
    }

    /**
     * Loading indicator that fits its content.
     */
    public static class LoadingViewHolder extends ComponentViewHolder<Object, Object> {
        @Override
        public View createView(ViewGroup parent) {
            // Static content, so bind has nothing to fill in.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.component_loading_panel, parent, false);
        }

        @Override
        public void bind(Object listener, Object state) {
            // Empty method.
        }
    }

    /**
     * Loading indicator for a full-screen panel.
     */
    public static class FullScreenLoadingViewHolder extends LoadingViewHolder {
        @Override
        public View createView(ViewGroup parent) {
            View itemView = super.createView(parent);
            // Match-parent in both directions makes the loading view fill the parent.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            return itemView;
        }
    }
}
