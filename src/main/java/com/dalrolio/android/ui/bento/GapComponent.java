package com.dalrolio.android.ui.bento;

import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentViewHolder;

/** Blank space of a dimension's height between or after components. */
public class GapComponent extends Component {

    private final int mHeightRes;

    public GapComponent(int heightRes) {
        mHeightRes = heightRes;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int position) {
        return ViewHolder.class;
    }

    @Override
    public Object getPresenter(int position) {
        return null;
    }

    @Override
    public Object getItem(int position) {
        return mHeightRes;
    }

    static class ViewHolder extends ComponentViewHolder<Object, Integer> {
        private View mView;

        @Override
        public View createView(ViewGroup parent) {
            mView = new View(parent.getContext());
            return mView;
        }

        @Override
        public void bind(Object presenter, Integer heightRes) {
            mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mView.getResources().getDimensionPixelSize(heightRes)));
        }
    }
}
