/*
 * Inflates the wait-list promo layout into this RelativeLayout and keeps references to its child
 * views (photo, business names, star rating, categories, distance, price, section title, search
 * text and divider). The one- and two-argument constructors pass null attributes and a zero
 * default style down to the three-argument constructor, so all of the setup happens in one place.
 */
package com.dalrolio.android.bento.components.nearby;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.actions.Action;
import com.dalrolio.android.R;
import com.dalrolio.android.styleguide.widgets.Button;
import com.dalrolio.android.styleguide.widgets.StarsView;

public class PanelWaitListPromoSuggestedView extends RelativeLayout {

    private static final double MAX_DISPLAYABLE_DISTANCE_METERS = 250.0;

    private LayoutInflater mInflater;
    private Context mContext;
    private ImageView mPhoto;
    private TextView mBusinessName;
    private TextView mBusinessOtherNames;
    private StarsView mRating;
    private TextView mCategories;
    private TextView mDistance;
    private TextView mDollarSigns;
    private TextView mSectionTitle;
    private TextView mSearchText;
    private TextView mPromoDivider;
    private Button mActionButton;
    private Action mAction;

    public PanelWaitListPromoSuggestedView(Context context) {
        // Used when the view is created from code; there are no XML attributes to apply.
        this(context, null);
    }

    public PanelWaitListPromoSuggestedView(Context context, AttributeSet attrs) {
        // Used by XML inflation; zero means no default style attribute is applied.
        this(context, attrs, 0);
    }

    public PanelWaitListPromoSuggestedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attaches the layout's children to this view. Every findViewById below depends on it,
        // because before this call the lookups would find nothing and return null.
        inflate(context, R.layout.panel_waitlist_promo_main, this);

        // Taken from getContext(), which is the same context passed to super, after inflation.
        mInflater = LayoutInflater.from(getContext());
        mContext = getContext();
        mPhoto = (ImageView) findViewById(R.id.promo_image);
        mBusinessName = (TextView) findViewById(R.id.promo_title_textview);
        mBusinessOtherNames = (TextView) findViewById(R.id.promo_alternate_names);
        mRating = (StarsView) findViewById(R.id.promo_rating);
        mCategories = (TextView) findViewById(R.id.promo_category_textview);
        mDistance = (TextView) findViewById(R.id.promo_distance_textview);
        mDollarSigns = (TextView) findViewById(R.id.promo_price_textview);
        mSectionTitle = (TextView) findViewById(R.id.section_title);
        mSearchText = (TextView) findViewById(R.id.search_promo_text);
        mPromoDivider = (TextView) findViewById(R.id.promo_divider);
    }
}
