package com.dalrolio.android.ui.activities.nearby;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.LocaleSettings;
import com.dalrolio.android.category.Category;
import com.dalrolio.android.model.network.Business;
import com.dalrolio.android.model.network.PromoSuggestion;
import com.dalrolio.android.model.network.SearchAction;
import com.dalrolio.android.model.network.SearchAttribute;
import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.ActionButtonFactory;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.ViewTreeObserverUtil;
import com.dalrolio.android.ui.widgets.CompositeButton;
import com.dalrolio.android.util.LocationValidator;
import com.dalrolio.android.util.StringUtils;

import java.util.List;

/**
 * Main view for a wait list promo suggestion.
 */
public class PanelWaitListPromoSuggestedView extends RelativeLayout {

    private ImageView promoImage;
    private TextView titleTextView;
    private TextView alternateNamesView;
    private StarsView ratingView;
    private TextView categoryView;
    private TextView distanceView;
    private TextView priceView;
    private TextView sectionTitleView;
    private TextView searchTextView;
    private TextView dividerView;
    private CompositeButton actionButton;
    private SearchAction action;

    private LayoutInflater inflater;
    private Context context;


    public PanelWaitListPromoSuggestedView(Context context) {
        this(context, null);
    }

    public PanelWaitListPromoSuggestedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelWaitListPromoSuggestedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        PanelWaitListPromoSuggestedView.inflate(context, R.layout.panel_waitlist_promo_main, this);
        inflater = LayoutInflater.from(getContext());
        this.context = getContext();

        promoImage = (ImageView) findViewById(R.id.promo_image);
        titleTextView = (TextView) findViewById(R.id.promo_title_textview);
        alternateNamesView = (TextView) findViewById(R.id.promo_alternate_names);
        ratingView = (StarsView) findViewById(R.id.promo_rating);
        categoryView = (TextView) findViewById(R.id.promo_category_textview);
        distanceView = (TextView) findViewById(R.id.promo_distance_textview);
        priceView = (TextView) findViewById(R.id.promo_price_textview);
        sectionTitleView = (TextView) findViewById(R.id.section_title);
        searchTextView = (TextView) findViewById(R.id.search_promo_text);
        dividerView = (TextView) findViewById(R.id.promo_divider);
    }

    public void bind(PromoSuggestion suggestion) {
        Business business = suggestion.getSearchResult().getBusiness();
        loadPhoto(business);
        titleTextView.setText(business.getDisplayName(AppData.instance().getLocaleSettings()));
        setBusinessOtherNames(business);
        setRating(business);
        setCategories(business);
        setDistance(business);
        setPrice(business);
        setSearchTextAndTitle(suggestion);

        // Looked up by id each time because the first bind replaces the ViewStub with its inflated
        // layout, which keeps the same id for later binds.
        View actionButtonContainer = findViewById(R.id.full_width_search_extras);
        addAttributes(suggestion.getSearchResult().getAttributes());
        addSearchActions(actionButtonContainer, suggestion);
    }

    private void addSearchActions(View actionButtonContainer, PromoSuggestion suggestion) {
        // A ViewStub can be inflated only once; on a rebind the id already resolves to the
        // inflated layout, so this branch is skipped.
        if (actionButtonContainer instanceof ViewStub) {
            actionButtonContainer = ((ViewStub) actionButtonContainer).inflate();
        }

        LinearLayout actionButtonsRoot = (LinearLayout) actionButtonContainer.findViewById(R.id.search_actions);
        LinearLayout actionAttributes = (LinearLayout) actionButtonContainer.findViewById(R.id.search_action_attributes_container);
        // Clears buttons and attributes from an earlier bind so rebinding the same view does not
        // stack duplicates.
        actionButtonsRoot.removeAllViews();
        actionAttributes.removeAllViews();
        actionButtonContainer.setVisibility(View.VISIBLE);
        // With several actions, actionButton and action end up holding the last one only; with no
        // actions both are null.
        actionButton = null;
        action = null;
        for (SearchAction searchAction : suggestion.getSearchResult().getActions()) {
            actionButton = ActionButtonFactory.createActionButton(actionButtonsRoot, searchAction);
            action = searchAction;
            actionButtonsRoot.addView(actionButton);
        }
    }

    private void addAttributes(List<SearchAttribute> searchAttributes) {
        LinearLayout attributesLayout = (LinearLayout) findViewById(R.id.search_annotations);
        // Emptied first so a rebind replaces rather than appends the attribute rows.
        attributesLayout.removeAllViews();
        for (SearchAttribute attribute : searchAttributes) {
            // Inflated with attachToRoot false so the row gets the parent's layout params but is
            // added explicitly below.
            ViewGroup panelSearchAttribute = (ViewGroup) inflater.inflate(R.layout.panel_search_attribute, attributesLayout, false);
            TextView textView = (TextView) panelSearchAttribute.findViewById(R.id.attribute_text);
            textView.setText(attribute.getText());
            ImageView imageView = (ImageView) panelSearchAttribute.findViewById(R.id.attribute_photo);
            // Falls back to loading the remote photo when no local image could be set
            if (! ViewTreeObserverUtil.setLocalImage(this.getContext(), imageView, attribute.getIconName())) {
                ImageLoader.with(context).load(attribute.getPhotoUrl()).into(imageView);
            }
            attributesLayout.addView(panelSearchAttribute);
        }
    }


    private void loadPhoto(Business business) {
        String imageUrl;
        // Prefers the URL of the photo object; the photo is still passed to the loader, which may
        // be null when falling back to getPhotoUrl.
        if (business.getPhoto() != null) {
            imageUrl = business.getPhoto().getUrl();

        } else {
            imageUrl = business.getPhotoUrl();
        }
        ImageLoader.with(context).loadPhoto(imageUrl, business.getPhoto())
                .placeholder(R.drawable.biz_nophoto)
                .into(promoImage);
    }

    /**
     * If we have other names available, lets display them!
     */
    private void setBusinessOtherNames(Business business) {
        // The display name is passed in so the alternate names can leave out the name already
        // shown in the title.
        final String alternateName = business.getAlternateNames(AppData.instance(),
                business.getDisplayName(AppData.instance().getLocaleSettings()));
        if (TextUtils.isEmpty(alternateName)) {
            alternateNamesView.setVisibility(View.GONE);
        } else {
            alternateNamesView.setText(alternateName);
            alternateNamesView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the "13 reviews" and the rating stars
     */
    private void setRating(Business business) {
        final int count = business.getReviewCount();
        final String reviewsString = context.getResources().getQuantityString(
                R.plurals.review_count, // singular or plural
                count, // count for the above line
                count); // what to plug into the above string ("%d")
        ratingView.setText(reviewsString);
        ratingView.setNumStars(business.getRating());
    }

    /**
     * Sets the comma-delimited list of categories associated with the business
     */
    private void setCategories(Business business) {
        final List<Category> categoryList = business.getCategories();
        // Assumes getCategories never returns null; an empty list hides the view rather than
        // showing a blank line.
        if (!categoryList.isEmpty()) {
            final String categoriesString = StringUtils.join(", ", categoryList, new Category.CategoryNameFunction());
            categoryView.setText(categoriesString);
            categoryView.setVisibility(View.VISIBLE);
        } else {
            categoryView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the distance to the business only when the business has a location, the current
     * location is valid and the distance is below 250; otherwise hides distance and divider.
     *
     * @param business A business (either a suggestion or a search result)
     */
    private void setDistance(Business business) {
        final Location currentLocation = AppData.instance().getLocationService().getLastLocation();
        // Distance shows only if all three checks pass; the 250 cutoff is in whatever unit
        // getDistance returns.
        if (business.hasLocation() && LocationValidator.isValid(currentLocation) && business.getDistance(currentLocation) < 250) {  //maximum distance away
            distanceView.setText(business.getFormattedDistance(currentLocation, context, StringUtils.Format.ABBREVIATED));
            distanceView.setContentDescription(business.getFormattedDistance(currentLocation, context, StringUtils.Format.VERBOSE));
            distanceView.setVisibility(View.VISIBLE);
            // The dot divider sits between distance and price, so it is shown only when a price
            // will also be shown; with no price it is hidden.
            if (business.getPriceRange() > 0) {
                dividerView.setVisibility(View.VISIBLE);
                dividerView.setText(context.getResources().getString(R.string.dot_with_spaces));
            } else {
                dividerView.setVisibility(View.GONE);
            }
        } else {
            distanceView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the price range text and its spoken description, or hides the price
     * when the business has no price range.
     *
     * @param business An instance of the Business class (either a suggestion or search result)
     */
    private void setPrice(Business business) {
        final int priceRange = business.getPriceRange();
        // Zero or negative price range counts as no price and hides the view.
        if (priceRange > 0) {
            final LocaleSettings localeSettings = AppData.instance().getLocaleSettings();
            priceView.setText(business.getPrice());
            // The content description gives screen readers a spoken price range instead of the raw
            // price symbols.
            priceView.setContentDescription(localeSettings.getPriceRangeDescription(context, priceRange, business.getCountry()));
            priceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setVisibility(View.GONE);
        }
    }

    private void setSearchTextAndTitle(PromoSuggestion suggestion) {
        sectionTitleView.setText(suggestion.getTitle());
        searchTextView.setText(suggestion.getSearchText());
    }

    public TextView getSearchText() {
        return searchTextView;
    }

    /**
     * Returns the last button added by the most recent bind, or null if that bind added none.
     */
    public CompositeButton getActionButton() {
        return actionButton;
    }

    public SearchAction getAction() {
        return action;
    }


}
