/*
 * List adapter for the overflow dropdown on an answer, whose rows come from the OverflowSelection
 * enum in declaration order. getCount leaves out the final DEFAULT constant, so the only row shown
 * is the report-answer entry, drawn with its string and icon by getView.
 */
package com.dalrolio.android.ui.activities.businesspage.questions.view.details;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.DrawableUtils;

public class OverflowAnswerSpinnerAdapter extends BaseAdapter {

    /**
     * This enum represents all of the possible selections a customer can make from the
     * overflow dropdown menu.
     */
    public enum OverflowSelection {
        REPORT_ANSWER(R.string.report_answer, R.drawable.flag_14x14),
        /**
         * Has no string or icon and must stay the last constant, since getCount and
         * getLastPosition treat the final entry as the hidden one.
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

    @Override
    public Object getItem(int position) {
        return getSelection(position);
    }

    public static OverflowSelection selectionAt(int position) {
        // Throws ArrayIndexOutOfBoundsException for a position outside 0 to getLastPosition.
        return OverflowSelection.values()[position];
    }

    public static int getLastPosition(){
        return OverflowSelection.values().length - 1;

    }

    @Override
    public int getCount() {
        // With two constants this returns 1, so position 0, REPORT_ANSWER, is the single visible
        // row.
        return getLastPosition(); // The last selection (DEFAULT) has no text and no icon
    }

    public OverflowSelection getSelection(int i) {
        return OverflowSelection.values()[i];
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        // A recycled row is reused as is; only its text and icon are reset below.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            v = inflater.inflate(R.layout.business_questions_overflow_dropdown, viewGroup, false);
        }

        OverflowSelection selection = getSelection(i);
        ImageView icon = (ImageView) v.findViewById(R.id.select_icon);
        TextView text = (TextView) v.findViewById(R.id.select_text);

        text.setText(selection.getDescription());
        Drawable drawable = DrawableUtils.getDrawable(v.getResources(), selection.getIcon(), null);
        icon.setImageDrawable(drawable);

        return v;
    }
}
