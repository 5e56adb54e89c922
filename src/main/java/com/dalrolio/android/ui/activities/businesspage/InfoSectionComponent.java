package com.dalrolio.android.ui.activities.businesspage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentViewHolder;

import java.util.List;

/** A titled section of the more info page listing one value a line. */
public class InfoSectionComponent extends Component {

    private final String mTitle;
    private final List<String> mLines;

    public InfoSectionComponent(String title, List<String> lines) {
        mTitle = title;
        mLines = lines;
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

    static class ViewHolder extends ComponentViewHolder<Object, InfoSectionComponent> {
        private TextView mTitleView;
        private TextView mTextView;

        @Override
        public View createView(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_info_section, parent, false);
            mTitleView = view.findViewById(R.id.section_title);
            mTextView = view.findViewById(R.id.section_text);
            return view;
        }

        @Override
        public void bind(Object presenter, InfoSectionComponent data) {
            mTitleView.setText(data.mTitle);
            mTextView.setText(TextUtils.join("\n", data.mLines));
        }
    }
}
