package com.dalrolio.android.ui.bento;

import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.R;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.components.HeaderComponent;

/**
 * An empty item as tall as the toolbar and search bar that overlay the top of a list, so the
 * list's first content starts below them.
 */
public class SpacerComponent extends HeaderComponent {

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int position) {
        return SpacerViewHolder.class;
    }

    @Override
    public Object getListener(int position) {
        return null;
    }

    @Override
    public Object getState(int position) {
        return null;
    }

    public static class SpacerViewHolder extends ComponentViewHolder<Object, Object> {

        @Override
        public View createView(ViewGroup parent) {
            View spacer = new View(parent.getContext());
            spacer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    parent.getResources().getDimensionPixelSize(R.dimen.overlaid_bars_height)));
            return spacer;
        }

        @Override
        public void bind(Object presenter, Object data) {
        }
    }
}
