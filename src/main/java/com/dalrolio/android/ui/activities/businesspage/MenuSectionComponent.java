package com.dalrolio.android.ui.activities.businesspage;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentViewHolder;

/** The menu row of the more info page; a tap opens the business's menu on the web. */
public class MenuSectionComponent extends Component {

    private final String mTitle;
    private final String mMenuUrl;

    public MenuSectionComponent(String title, String menuUrl) {
        mTitle = title;
        mMenuUrl = menuUrl;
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
        return this;
    }

    static class ViewHolder extends ComponentViewHolder<Object, MenuSectionComponent> {
        private View mView;
        private TextView mTitleView;

        @Override
        public View createView(ViewGroup parent) {
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_info_section, parent, false);
            mTitleView = mView.findViewById(R.id.section_title);
            return mView;
        }

        @Override
        public void bind(Object presenter, MenuSectionComponent data) {
            mTitleView.setText(data.mTitle);
            mView.setOnClickListener(v -> v.getContext().startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(data.mMenuUrl))));
        }
    }
}
