package com.dalrolio.android.ui.activities.businesspage.questions.view.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrolio.android.model.app.QuestionSortType;

/**
 * The sorts the question list offers, in the order its spinner shows them.
 */
public class QuestionSortTypes extends BaseAdapter {

    private static final QuestionSortType[] SORTS = QuestionSortType.getDisplayValues();

    public static QuestionSortType getSortType(int position) {
        return SORTS[position];
    }

    public static int getPosition(QuestionSortType sortType) {
        for (int i = 0; i < SORTS.length; i++) {
            if (SORTS[i] == sortType) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getCount() {
        return SORTS.length;
    }

    @Override
    public QuestionSortType getItem(int position) {
        return SORTS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView : (TextView) LayoutInflater
                .from(parent.getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
        view.setText(SORTS[position].getDescriptionResource());
        return view;
    }
}
