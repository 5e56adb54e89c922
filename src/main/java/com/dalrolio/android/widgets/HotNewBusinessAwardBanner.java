/*
 * An award banner that, when tapped, opens the hot new businesses category and then notifies an
 * optional listener. The constructor installs the click handler, so a later setOnClickListener
 * call would replace it.
 */
package com.dalrolio.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.common.CategoryData;
import com.dalrolio.android.views.R;

public class HotNewBusinessAwardBanner extends AwardBanner {

    public HotNewBusinessAwardBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotNewBusinessAwardBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Opens the new businesses category when the banner is clicked
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category title comes from the hot_new_businesses string, and the intent is
                // built from the app's shared intent fetcher and started from this view's context.
                final CategoryData categoryData = new CategoryData(
                        getContext().getString(R.string.hot_new_businesses), "NewBusiness", -1);
                getContext().startActivity(AppData.getInstance().getIntentFetcher().getSearchIntents().getCategoryIntents()
                        .forCategory(getContext(), categoryData.title, categoryData));
                // The optional listener runs only after the activity is started, and it may stay
                // null.
                if (clickListener != null) {
                    clickListener.onClicked();
                }
            }
        });
    }

    public OnBannerClickListener clickListener;

    public static interface OnBannerClickListener {
        void onClicked();
    }
}
