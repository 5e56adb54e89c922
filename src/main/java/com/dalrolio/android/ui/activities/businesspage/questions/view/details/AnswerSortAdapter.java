package com.dalrolio.android.ui.activities.businesspage.questions.view.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrolio.android.model.app.AnswerSortType;

/** The answer sorts offered by the details' spinner, one row per sort in the enum's order. */
public class AnswerSortAdapter extends BaseAdapter {

    public static AnswerSortType getSortType(int position) {
        return AnswerSortType.values()[position];
    }

    public static int getPosition(AnswerSortType sortType) {
        return sortType.ordinal();
    }

    @Override
    public int getCount() {
        return AnswerSortType.values().length;
    }

    @Override
    public AnswerSortType getItem(int position) {
        return getSortType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_spinner_item, parent, false));
        view.setText(getItem(position).getDescriptionResource());
        return view;
    }
}
