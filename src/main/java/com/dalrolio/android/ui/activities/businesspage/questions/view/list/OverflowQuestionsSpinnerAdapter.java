/*
 * Spinner adapter for the overflow menu on the questions list: the closed spinner always shows a
 * grey-tinted overflow icon, while the open dropdown lists report actions with text and icon. The
 * rows come from the selections list that loadSelections fills from the OverflowSelection enum, so
 * loadSelections must run before the spinner asks for a count or a view. getCount hides the final
 * DEFAULT entry in every case.
 */
package com.dalrolio.android.ui.activities.businesspage.questions.view.list;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.util.DrawableHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OverflowQuestionsSpinnerAdapter extends BaseAdapter {

    /**
     * This enum represents all of the possible selections a customer can make from the
     * overflow dropdown menu.
     */
    public enum OverflowSelection {
        REPORT_QUESTION(R.string.report_question, R.drawable.flag_14x14),
        REPORT_ANSWER(R.string.report_answer, R.drawable.flag_14x14),
        /**
         * Must stay the last constant, because getCount drops the final element of selections.
         */
        DEFAULT(0, 0);

        private final int mDescription;
        private final int mIcon;

        OverflowSelection(int descriptionId, int icon) {
            mDescription = descriptionId;
            mIcon = icon;
        }

        public int getDescription() {
            return mDescription;
        }

        public int getIcon() {
            return mIcon;
        }
    }

    /**
     * Null until loadSelections runs; getCount and getSelection throw a NullPointerException
     * before then.
     */
    protected List<OverflowSelection> selections;

    @Override
    public Object getItem(int position) {
        return getSelection(position);
    }

    public void loadSelections(boolean ownQuestions){
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and the
        // remove below would fail on it.
        selections = new ArrayList<OverflowSelection>(Arrays.asList(OverflowSelection.values()));
        if(!ownQuestions){
            // Without own questions the list is REPORT_QUESTION, DEFAULT and getCount is 1; with
            // them REPORT_ANSWER stays and getCount is 2.
            selections.remove(OverflowSelection.REPORT_ANSWER);
        }
    }

    @Override
    public int getCount() {
        return selections.size() - 1; // The last selection (DEFAULT) has no text and no icon
    }

    public OverflowSelection getSelection(int i) {
        return selections.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            v = inflater.inflate(R.layout.business_question_overflow_selector, viewGroup, false);
        }

        ImageView overflowSelect = (ImageView) v.findViewById(R.id.overflow_image);
        // The closed spinner shows the same overflow icon whatever position i is selected.
        int overflowSelectId = R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha;
        Drawable drawable = DrawableHelper.getTintedDrawable(v.getContext(), overflowSelectId, R.color.GreyText);

        overflowSelect.setImageDrawable(drawable);

        return v;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            v = inflater.inflate(R.layout.business_questions_overflow_dropdown, viewGroup, false);
        }

        // Unlike getView, dropdown rows use position i to pick the selection's string and icon.
        OverflowSelection selection = getSelection(i);
        ImageView icon = (ImageView) v.findViewById(R.id.select_icon);
        TextView text = (TextView) v.findViewById(R.id.select_text);

        text.setText(selection.getDescription());
        Drawable drawable = DrawableUtils.getDrawable(v.getResources(), selection.getIcon(), null);
        icon.setImageDrawable(drawable);

        return v;
    }
}
