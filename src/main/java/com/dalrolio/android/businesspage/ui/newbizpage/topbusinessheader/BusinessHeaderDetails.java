/*
 * Custom RelativeLayout for the top business header that, once its XML children are inflated,
 * looks up and keeps references to the photo pager, name, subtitle, rating stars, review count and
 * categories views. The references exist only after inflation has finished.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.topbusinessheader;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.views.R;

public class BusinessHeaderDetails extends RelativeLayout {
    private TextView categoriesText;
    private TextView nameText;
    private ViewPager photoPager;
    private StarsView ratingStars;
    private TextView reviewCountText;
    private TextView subtitleText;

    /**
     * Each shorter constructor delegates to the three-argument one with a null attribute set or a
     * zero default style attribute.
     */
    public BusinessHeaderDetails(Context context) {
        this(context, null);
    }

    public BusinessHeaderDetails(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BusinessHeaderDetails(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onFinishInflate() {
        // Lookups run only here, so every field stays null until the layout's children exist; an
        // id missing from the layout leaves its field null, and a view of another type makes the
        // cast throw ClassCastException.
        super.onFinishInflate();
        this.photoPager = (ViewPager) findViewById(R.id.photo_pager);
        this.nameText = (TextView) findViewById(R.id.business_name);
        this.subtitleText = (TextView) findViewById(R.id.business_subtitle);
        this.ratingStars = (StarsView) findViewById(R.id.rating_stars);
        this.reviewCountText = (TextView) findViewById(R.id.review_count);
        this.categoriesText = (TextView) findViewById(R.id.categories);
    }
}
