package com.dalrolio.android.components;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppConstants;
import com.dalrolio.android.bento.core.ComponentViewHolder;

/**
 * A list divider between two sections of a screen's components: a line one divider high.
 */
public class DividerComponent extends HeaderComponent {

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int position) {
        return DividerViewHolder.class;
    }

    @Override
    public Object getListener(int position) {
        return null;
    }

    @Override
    public Object getState(int position) {
        return null;
    }

    public static class DividerViewHolder extends ComponentViewHolder<Object, Object> {

        @Override
        public View createView(ViewGroup parent) {
            View divider = new View(parent.getContext());
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    AppConstants.DIVIDER_HEIGHT));
            divider.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.gray_extra_light_interface));
            return divider;
        }

        @Override
        public void bind(Object presenter, Object data) {
        }
    }
}
