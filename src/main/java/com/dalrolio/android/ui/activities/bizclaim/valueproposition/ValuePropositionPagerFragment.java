/*
 * Builds one page of a value-proposition pager. newInstance turns a screen type and a business
 * name into a bundle of resource ids plus the name. onCreateView reads that bundle back to fill an
 * image, a title and a text. All page content travels through the arguments, so a recreated
 * fragment redraws the same page without extra state.
 */
package com.dalrolio.android.ui.activities.bizclaim.valueproposition;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.model.network.ValuePropositionViewModel;
import com.dalrolio.android.R;

/**
 * Fragment for showing a ValuePropositionPager item.
 */
public class ValuePropositionPagerFragment extends Fragment {

    public static ValuePropositionPagerFragment newInstance(String businessName, ValuePropositionViewModel.ScreenType screenType) {
        Bundle b = new Bundle();
        b.putString("business_name", businessName);

        int imageRes = 0;
        // screenType must be non-null, since a switch on null throws. A type not listed here
        // leaves imageRes at 0, and 0 is then passed to setImageResource.
        switch (screenType) {
            case BIZ_HOUSE:
                imageRes = R.drawable.value_prop_biz_house;
                break;
            case BIZ_INFO:
                imageRes = R.drawable.value_prop_biz_info;
                break;
            case GROW:
                imageRes = R.drawable.value_prop_grow;
                break;
            case LEARN:
                imageRes = R.drawable.value_prop_learn;
                break;
        }
        b.putInt("image_res", imageRes);
        // Title and text ids come from the screen type itself; only the image id is chosen by the
        // switch above.
        b.putInt("title_res", screenType.getTitleRes());
        b.putInt("text_res", screenType.getTextRes());

        ValuePropositionPagerFragment fragment = new ValuePropositionPagerFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_value_proposition_pager, container, false);

        ImageView image = (ImageView) v.findViewById(R.id.value_proposition_image);
        image.setImageResource(getArguments().getInt("image_res"));

        TextView title = (TextView) v.findViewById(R.id.value_proposition_title);
        // The title resource is used as a format string with the business name as its argument.
        // For example, a title of "Grow %s" with "Corner Cafe" gives "Grow Corner Cafe".
        title.setText(getContext().getString(
                getArguments().getInt("title_res"),
                getArguments().getString("business_name")));

        TextView text = (TextView) v.findViewById(R.id.value_proposition_text);
        text.setText(getArguments().getInt("text_res"));

        return v;
    }
}
