package com.dalrolio.android.bento.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentViewHolder;

/** Makes the plain components a list shows. */
public class BentoComponents {
    private static final BentoComponents INSTANCE = new BentoComponents();

    public static BentoComponents getInstance() {
        return INSTANCE;
    }

    /** A row showing the text. */
    public Component text(final CharSequence text) {
        return new Component() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public Class<? extends ComponentViewHolder> getHolderType(int position) {
                return TextViewHolder.class;
            }

            @Override
            public Object getPresenter(int position) {
                return null;
            }

            @Override
            public Object getItem(int position) {
                return text;
            }
        };
    }

    static final class TextViewHolder extends ComponentViewHolder<Object, CharSequence> {
        private TextView textView;

        @Override
        public View createView(ViewGroup parent) {
            textView = new TextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            return textView;
        }

        @Override
        public void bind(Object presenter, CharSequence data) {
            textView.setText(data);
        }
    }
}
