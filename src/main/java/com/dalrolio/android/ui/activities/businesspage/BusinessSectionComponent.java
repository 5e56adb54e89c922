package com.dalrolio.android.ui.activities.businesspage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentViewHolder;

/** A section of the more info page about a business: its name and a line under it. */
public class BusinessSectionComponent extends Component {

    private final String mName;
    private final String mText;

    public BusinessSectionComponent(String name, String text) {
        mName = name;
        mText = text;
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

    static class ViewHolder extends ComponentViewHolder<Object, BusinessSectionComponent> {
        private TextView mNameView;
        private TextView mTextView;

        @Override
        public View createView(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_info_section, parent, false);
            mNameView = view.findViewById(R.id.section_title);
            mTextView = view.findViewById(R.id.section_text);
            return view;
        }

        @Override
        public void bind(Object presenter, BusinessSectionComponent data) {
            mNameView.setText(data.mName);
            mTextView.setText(data.mText);
        }
    }
}
