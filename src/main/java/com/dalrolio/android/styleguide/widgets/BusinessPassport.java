/*
 * Builds a card-like ConstraintLayout from an inflated layout that holds a photo, a name, a
 * rating, an address, categories, labels and a column of timestamp, distance and price, then
 * fills, shows or hides each piece from styled attributes. Visibility drives layout: after a piece
 * is shown or hidden, updateRatingConstraints or updateConstraints clones the current constraints,
 * rewires a few connections based on which views are visible and on style, and applies them back.
 * The style field is shared by setStyle, getDefaultPhotoResId and updateRatingConstraints, and
 * usingDefaultPhoto lets setStyle swap the placeholder avatar to match a new size. Child views
 * added after construction go into the extras column instead of the layout itself.
 */
package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrolio.android.R;

/**
 * This view represents a business passport.  It can appear in several different configurations.
 */
@Deprecated
public class BusinessPassport extends ConstraintLayout {

	/**
	 * Found once in the constructor from the inflated layout; setPhoto changes its drawable,
	 * setStyle its size, and its visibility feeds updateRatingConstraints.
	 */
	public final AppCompatImageView photo;

	public final TextView name;
	public final TextView alternateName;
	public final StarsView rating;
	public final TextView address;
	public final TextView categories;
	public final ImageView bookmarkFlag;
	public final TextView timestamp;
	public final TextView distance;
	public final TextView price;
	public final Badge adBadge;
	/**
	 * Column that receives every child added through addView once the constructor has assigned it;
	 * removeView only looks here.
	 */
	public final LinearLayout extras;
	public final TextView verifiedLicenseLabel;
	public final TextView yelpGuaranteedLabel;

	/**
	 * Layout size: 0 large, 1 medium, 2 small, per setStyle's cases; any other value takes
	 * setStyle's default branch and the 90x90 avatar. It starts at 0, so setStyle(0) on a fresh
	 * view returns early and leaves the inflated constraints as they are.
	 */
	public int style = 0;
	/**
	 * True while the photo is the style's placeholder avatar rather than a caller's drawable;
	 * setStyle reads it to reload the placeholder at the new size.
	 */
	public boolean usingDefaultPhoto = false;

	/**
	 * Passes the businessPassportStyle theme attribute as the default style, so themed values are
	 * looked up before the BusinessPassport fallback style used below.
	 */
	public BusinessPassport(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.businessPassportStyle);
	}

    public BusinessPassport(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Inflating with attachToRoot calls the two-argument addView while extras still reads
		// null, because a final field is null before its assignment, so the layout's views go
		// straight into this ConstraintLayout rather than into extras.
		LayoutInflater.from(context).inflate(R.layout.asg_business_passport, this, true);

		photo = (AppCompatImageView) findViewById(R.id.business_photo);

		name = (TextView) findViewById(R.id.business_name);
		alternateName = (TextView) findViewById(R.id.business_alternate_name);
		rating = (StarsView) findViewById(R.id.business_rating);
		address = (TextView) findViewById(R.id.business_address);
		categories = (TextView) findViewById(R.id.business_categories);
		bookmarkFlag = (ImageView) findViewById(R.id.business_bookmark_flag);
		ImageView bookmarkFlagHollow = (ImageView) findViewById(R.id.business_bookmark_flag_hollow);
		timestamp = (TextView) findViewById(R.id.business_timestamp);
		distance = (TextView) findViewById(R.id.business_distance);
		price = (TextView) findViewById(R.id.business_price);
		adBadge = (Badge) findViewById(R.id.business_ad_badge);
		extras = (LinearLayout) findViewById(R.id.business_extras);
		verifiedLicenseLabel = (TextView) findViewById(R.id.business_verified_license_label);
		yelpGuaranteedLabel = (TextView) findViewById(R.id.business_yelp_guaranteed_label);

		androidx.core.content.ContextCompat.getDrawable(context, getDefaultPhotoResId());

		// Cleared before any photo is set, so setStyle, which runs next, does not reload a
		// placeholder; the photo block below sets the real value.
		usingDefaultPhoto = false;

		// get the default settings
		TypedArray a = context.obtainStyledAttributes(
				attrs,
				R.styleable.BUSINESS_PASSPORT,
				defStyle,
				R.style.BusinessPassport);

		// Layout.
		setStyle(a.getInt(R.styleable.BUSINESS_PASSPORT_businessPassport_style, 0));

		// Photo.
		if (a.hasValue(R.styleable.BUSINESS_PASSPORT_businessPassport_photo)) {
			// Runs after setStyle, so a null photo falls back to the avatar of the chosen style;
			// for example, style 2 gives the 40x40 placeholder.
			setPhoto(a.getDrawable(R.styleable.BUSINESS_PASSPORT_businessPassport_photo));
		} else {
			setPhoto(null);
		}
		boolean showPhoto = a.getBoolean(R.styleable.BUSINESS_PASSPORT_businessPassport_showPhoto, true);
		photo.setVisibility(showPhoto ? VISIBLE : GONE);

		int basePadding = getResources().getDimensionPixelOffset(R.dimen.default_base_gap_size);
		// With no photo the left padding drops to 0; otherwise all four sides get the base gap.
		if (!showPhoto) {
			setPadding(0, basePadding, basePadding, basePadding);
		} else {
			setPadding(basePadding, basePadding, basePadding, basePadding);
		}

		// The rating's bottom link depends on photo, alternate name and rating visibility and on
		// style, so it is recomputed after each of those is set, here and twice more below.
		updateRatingConstraints();

		// Name.
		setName(a.getString(R.styleable.BUSINESS_PASSPORT_businessPassport_name));

		// Ad Badge
		boolean showAdBadge = a.getBoolean(R.styleable.BUSINESS_PASSPORT_businessPassport_showAdBadge, false);
		adBadge.setVisibility(showAdBadge ? VISIBLE : GONE);

		// Alternate name.
		String text = a.getString(R.styleable.BUSINESS_PASSPORT_businessPassport_alternateName);
		alternateName.setText(text);
		alternateName.setVisibility(!TextUtils.isEmpty(text) ? VISIBLE : GONE);
		
		updateRatingConstraints();
		
		// Rating.
		rating.setRating(a.getFloat(R.styleable.BUSINESS_PASSPORT_businessPassport_rating, 0));
		rating.setText(a.getString(R.styleable.BUSINESS_PASSPORT_businessPassport_ratingText));
		// Visibility follows only the showRating flag; the rating value and text do not affect it.
		rating.setVisibility(a.getBoolean(R.styleable.BUSINESS_PASSPORT_businessPassport_showRating, true) ? VISIBLE : GONE);

		updateRatingConstraints();

		// Address.
        setAddress(a.getString(R.styleable.BUSINESS_PASSPORT_businessPassport_address));

		// Categories.
        setCategories(a.getString(R.styleable.BUSINESS_PASSPORT_businessPassport_categories));

		boolean isVerifiedLicenseHidden = a.getBoolean(R.styleable.BUSINESS_PASSPORT_businessPassport_verifiedLicenseHidden, false);
		boolean isVerifiedLicenseIconHidden = a.getBoolean(R.styleable.BUSINESS_PASSPORT_businessPassport_verifiedLicenseIconHidden, false);

		// In this branch setVerifiedLicense(false) first strips any icon span from the name and
		// resets the categories margin. The licensed icon then goes on the label as a left
		// compound drawable, and the categories margin and the label text are set here rather than
		// by setVerifiedLicense.
		if (isVerifiedLicenseIconHidden) {
			setVerifiedLicense(false);
			Drawable licensedIcon = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.licensed_18x18);
			if (licensedIcon != null) {
				licensedIcon.setTint(androidx.core.content.ContextCompat.getColor(getContext(), R.color.blue_dark_interface));
				// Compound drawables need explicit bounds; the intrinsic size draws the icon at
				// its natural size.
				licensedIcon.setBounds(0, 0, licensedIcon.getIntrinsicWidth(), licensedIcon.getIntrinsicHeight());
			}
			verifiedLicenseLabel.setCompoundDrawables(licensedIcon, null, null, null);

			ConstraintLayout.LayoutParams categoriesLayoutParams = (ConstraintLayout.LayoutParams) categories.getLayoutParams();

			// The start margin follows the first flag: true gives no start margin, false gives the
			// base gap.
			if (isVerifiedLicenseHidden) {
				categoriesLayoutParams.setMarginStart(0);
			} else {
				int margin = getResources().getDimensionPixelOffset(R.dimen.default_base_gap_size);
				categoriesLayoutParams.setMarginStart(margin);
			}

			categories.setLayoutParams(categoriesLayoutParams);

			//Verified license.
			SpannableString licenseSpannableString = new SpannableString(getContext().getString(R.string.verified_license));
			licenseSpannableString.setSpan(
				new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.blue_dark_interface)),
				0,
				licenseSpannableString.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(licenseSpannableString);
			builder.append(getContext().getString(R.string.verified_license_divider));
			verifiedLicenseLabel.setText(builder);
			verifiedLicenseLabel.setVisibility(isVerifiedLicenseHidden ? VISIBLE : GONE);
		} else {
			// Here setVerifiedLicense handles the icon span on the name, the categories margin and
			// the label in one call. It reads the current name text, so the name must already be
			// set, as it is above.
			setVerifiedLicense(isVerifiedLicenseHidden);
		}

		boolean isYelpGuaranteedHidden = a.getBoolean(R.styleable.BUSINESS_PASSPORT_businessPassport_yelpGuaranteedHidden, false);
		Drawable yelpGuaranteedIcon = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.yelp_guaranteed_18x18);

		// Tint, bounds and compound drawable are applied only when the drawable resolves; the
		// label's visibility below is set either way.
		if (yelpGuaranteedIcon != null) {
			yelpGuaranteedIcon.setTint(androidx.core.content.ContextCompat.getColor(getContext(), R.color.red_dark_interface));
			yelpGuaranteedIcon.setBounds(0, 0, yelpGuaranteedIcon.getIntrinsicWidth(), yelpGuaranteedIcon.getIntrinsicHeight());
			yelpGuaranteedLabel.setCompoundDrawables(yelpGuaranteedIcon, null, null, null);
		}

		yelpGuaranteedLabel.setVisibility(isYelpGuaranteedHidden ? VISIBLE : GONE);

		// Time stamp
		text = a.getString(R.styleable.BUSINESS_PASSPORT_businessPassport_timestamp);
		timestamp.setText(text);
		timestamp.setVisibility(!TextUtils.isEmpty(text) ? VISIBLE : GONE);
		// updateConstraints picks its arrangement from timestamp and distance visibility, so it is
		// rerun after the timestamp, after the distance (inside setDistance) and after the price
		// change.
		updateConstraints();

		// Distance.
		setDistance(a.getString(R.styleable.BUSINESS_PASSPORT_businessPassport_distance));

		// Price.
		text = a.getString(R.styleable.BUSINESS_PASSPORT_businessPassport_price);
		price.setText(text);
		price.setVisibility(!TextUtils.isEmpty(text) ? VISIBLE : GONE);
		updateConstraints();

		// Bookmark flag.
		boolean bookmarked = a.getBoolean(R.styleable.BUSINESS_PASSPORT_businessPassport_bookmarked, false);
		bookmarkFlag.setVisibility(bookmarked ? VISIBLE : GONE);

		// Defaults to two lines when the attribute is absent.
		address.setMaxLines(a.getInteger(R.styleable.BUSINESS_PASSPORT_businessPassport_addressMaxLines, 2));

		// Every attribute has been read by this point; the TypedArray must not be used after
		// recycling.
		a.recycle();
	}

	/**
	 * An empty or null name hides the view. Calling this after setVerifiedLicense(true) replaces
	 * the name text, so the icon span is gone until that method runs again.
	 */
	public final void setName(CharSequence text) {
		name.setText(text);
		name.setVisibility(!TextUtils.isEmpty(text) ? VISIBLE : GONE);
	}

	public final void setAddress(String address) {
		this.address.setText(address);
		this.address.setVisibility(!TextUtils.isEmpty(address) ? VISIBLE : GONE);
	}

	public final void setCategories(String newCategories) {
		categories.setText(newCategories);
		categories.setVisibility(!TextUtils.isEmpty(newCategories) ? VISIBLE : GONE);
	}
	/**
	 * Unlike the other text setters, this one reruns updateConstraints, because distance
	 * visibility changes how distance and price line up with the name.
	 */
	public final void setDistance(String newDistance) {
		distance.setText(newDistance);
		distance.setVisibility(!TextUtils.isEmpty(newDistance) ? VISIBLE : GONE);
		updateConstraints();
	}

	/**
	 * On both paths the label text is rebuilt and its visibility follows the argument. The name
	 * text is read at call time, so set the name first.
	 */
	public final void setVerifiedLicense(boolean isVerifiedLicenseHidden) {
		// Add or remove the license icon after the name and adjust the categories margin.
		if (isVerifiedLicenseHidden) {
			Drawable licensedIcon = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.licensed_18x18);
			licensedIcon.setTint(androidx.core.content.ContextCompat.getColor(getContext(), R.color.blue_dark_interface));
			licensedIcon.setBounds(0, 0, licensedIcon.getIntrinsicWidth(), licensedIcon.getIntrinsicHeight());
			ImageSpan imageSpan = new ImageSpan(licensedIcon);
			// Two spaces are appended and the image span covers only the last one, which leaves
			// one space as a gap. For the name "Cafe" the string has length 6 and the span covers
			// index 5 to 6. The concatenation turns the current text into a plain String, so spans
			// already on the name are not kept.
			SpannableString spannableString = new SpannableString(name.getText() + "  ");
			spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			name.setText(spannableString);

			ConstraintLayout.LayoutParams categoriesLayoutParams = (ConstraintLayout.LayoutParams) categories.getLayoutParams();
			categoriesLayoutParams.setMarginStart(0);
			categories.setLayoutParams(categoriesLayoutParams);
		} else {
			SpannableString spannableString = new SpannableString(name.getText());
			// The name is copied with its spans, and only image spans touching the last character,
			// where the true branch puts the icon, are removed.
			ImageSpan[] spans = spannableString.getSpans(spannableString.length() - 1, spannableString.length(), ImageSpan.class);
			for (ImageSpan span : spans) {
				spannableString.removeSpan(span);
			}
			name.setText(spannableString);

			ConstraintLayout.LayoutParams categoriesLayoutParams = (ConstraintLayout.LayoutParams) categories.getLayoutParams();
			int margin = getResources().getDimensionPixelOffset(R.dimen.default_base_gap_size);
			categoriesLayoutParams.setMarginStart(margin);
			categories.setLayoutParams(categoriesLayoutParams);
		}

		//Verified license.
		SpannableString licenseSpannableString = new SpannableString(getContext().getString(R.string.verified_license));
		// The license text gets the dark blue color over its whole length; the divider appended
		// after it keeps the label's own color.
		licenseSpannableString.setSpan(
				new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.blue_dark_interface)),
				0,
				licenseSpannableString.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(licenseSpannableString);
		builder.append(getContext().getString(R.string.verified_license_divider));
		verifiedLicenseLabel.setText(builder);
		verifiedLicenseLabel.setVisibility(isVerifiedLicenseHidden ? VISIBLE : GONE);
	}

	/**
	 * Null means the placeholder for the current style and sets usingDefaultPhoto, so a later
	 * setStyle can swap it; any non-null drawable clears that mark.
	 */
	public final void setPhoto(Drawable photo) {
		if (photo == null) {
			photo = androidx.core.content.ContextCompat.getDrawable(getContext(), getDefaultPhotoResId());
			usingDefaultPhoto = true;
		} else {
			usingDefaultPhoto = false;
		}
		this.photo.setImageDrawable(photo);
	}

	/**
	 * Clones the live constraints, changes only the rating's bottom link, and applies them back.
	 * Call it after changing style, photo, alternate name or rating visibility.
	 */
	public final void updateRatingConstraints() {
		androidx.constraintlayout.widget.ConstraintSet constraints = new androidx.constraintlayout.widget.ConstraintSet();

		constraints.clone(this);
		// Only the small style with a visible photo, a visible rating and no visible alternate
		// name ties the rating to the photo; any other mix clears that bottom link, so the rating
		// is no longer pulled to the photo's bottom.
		if (alternateName.getVisibility() == GONE && style == 2 && photo.getVisibility() == VISIBLE && rating.getVisibility() == VISIBLE) {
			// Align the rating's bottom with the photo's bottom.
			constraints.connect(R.id.business_rating, 4, R.id.business_photo, 4);
			rating.setGravity(Gravity.BOTTOM);
		} else {
			constraints.clear(R.id.business_rating, 4);
		}

		constraints.applyTo(this);
	}

	// ViewGroup extension

	@Override
	public final void addView(View child) {
		// Null only during the constructor's inflation. After that, every single-argument add
		// lands in extras with full width, wrapped height and a small top gap.
		if (extras == null) {
			super.addView(child);
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = getResources().getDimensionPixelOffset(R.dimen.default_small_gap_size);
			extras.addView(child, params);
		}
	}

	@Override
	public final void addView(View child, ViewGroup.LayoutParams params) {
		// Same null check as above: the inflater's adds reach the ConstraintLayout, and later adds
		// go to extras.
		if (extras == null) {
			super.addView(child, params);
		} else {
			// ConstraintLayout params become LinearLayout params that keep only width, height and
			// the four margins, because extras is a LinearLayout; constraints and other fields are
			// dropped. Other param types are passed through to extras as they are.
			if (params instanceof ConstraintLayout.LayoutParams) {
				LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(
						params.width,
						params.height);

				ConstraintLayout.LayoutParams acParams = (ConstraintLayout.LayoutParams) params;

				newParams.topMargin = acParams.topMargin;
				newParams.leftMargin = acParams.leftMargin;
				newParams.rightMargin = acParams.rightMargin;
				newParams.bottomMargin = acParams.bottomMargin;

				extras.addView(child, newParams);
			} else {
				extras.addView(child, params);
			}
		}
	}

    @Override
    public final void removeView(View view) {
        // Before extras exists this does nothing, and views outside extras are never removed
        // through this method.
        if (extras != null) {
            extras.removeView(view);
        }
    }

	/**
	 * Chooses one of three arrangements of timestamp, distance and price from which of timestamp
	 * and distance are visible. For example, with the timestamp gone and the distance visible, the
	 * middle branch puts the distance on the name's baseline and the price below the distance. The
	 * price's own visibility is never checked.
	 */
	public final void updateConstraints() {
		androidx.constraintlayout.widget.ConstraintSet constraints = new androidx.constraintlayout.widget.ConstraintSet();
		constraints.clone(this);

		// timestamp gone and distance gone
		if (timestamp.getVisibility() == GONE && distance.getVisibility() == GONE) {
			// Clears the distance's baseline link before the price takes over the name's baseline.
			constraints.clear(R.id.business_distance, 5);
			// Align the price's baseline with the name's baseline and
			// the name's end with the price's start.
			constraints.connect(R.id.business_price, 5, R.id.business_name, 5);
			constraints.connect(R.id.business_name, 7, R.id.business_price, 6);

			// timestamp gone
		} else if (timestamp.getVisibility() == GONE) {
			constraints.clear(R.id.business_price, 5);
			// Align the distance's baseline with the name's baseline and
			// the price's top with the distance's bottom.
			constraints.connect(R.id.business_distance, 5, R.id.business_name, 5);
			constraints.connect(R.id.business_price, 3, R.id.business_distance, 4);
		} else {
			// Stack the distance below the timestamp and the price below the distance.
			constraints.clear(R.id.business_price, 5);
			constraints.clear(R.id.business_distance, 5);
			constraints.connect(R.id.business_distance, 3, R.id.business_timestamp, 4);
			constraints.connect(R.id.business_price, 3, R.id.business_distance, 4);
		}

		constraints.applyTo(this);
	}

	/**
	 * Returns early when the value is unchanged, so setting the same style again never recomputes
	 * sizes or reloads the placeholder.
	 */
	public final void setStyle(int style) {
		if (this.style == style) {
			//Nothing to do here, styles are the same.
			return;
		}

		this.style = style;

		androidx.core.content.ContextCompat.getDrawable(getContext(), getDefaultPhotoResId());

		androidx.constraintlayout.widget.ConstraintSet constraints = new androidx.constraintlayout.widget.ConstraintSet();
		constraints.clone(this);

		int imageResId;
		int imageWidthPixels;
		int imageHeightPixels;
		int startBiasPixels;
		// Each case sets a square photo size, with the height taken from a dimension, and a star
		// size; startBiasPixels becomes the height of the rating container.
		switch (style) {
		// Large.
		case 0:
			imageResId = R.dimen.asg_business_passport_photo_large;
			imageHeightPixels = (int) getResources().getDimension(imageResId);
			imageWidthPixels = imageHeightPixels;
			rating.setStyle(StarsView.StarStyle.REGULAR);
			// For the large style the rating height is WRAP_CONTENT instead of a fixed pixel
			// value.
			startBiasPixels = LayoutParams.WRAP_CONTENT;
			break;

		// Medium.
		case 1:
			imageResId = R.dimen.asg_business_passport_photo_medium;
			imageHeightPixels = (int) getResources().getDimension(imageResId);
			imageWidthPixels = imageHeightPixels;
			startBiasPixels = (int) getResources().getDimension(R.dimen.default_huge_gap_size);
			rating.setStyle(StarsView.StarStyle.SMALL);
			break;

		// Small.
		case 2:
			imageResId = R.dimen.asg_business_passport_photo_small;
			imageHeightPixels = (int) getResources().getDimension(imageResId);
			imageWidthPixels = imageHeightPixels;
			startBiasPixels = (int) getResources().getDimension(R.dimen.default_huge_gap_size);
			rating.setStyle(StarsView.StarStyle.SMALL);
			break;

		// Unknown styles give 0 for the rating and photo sizes and leave the star style unchanged.
		default:
			//Nothing to do here.
			imageResId = 0;
			startBiasPixels = 0;
			imageWidthPixels = 0;
			imageHeightPixels = 0;
			break;
		}

		// Resize the rating container.
		constraints.constrainHeight(R.id.business_rating, startBiasPixels);

		// Resize the photo.
		constraints.constrainWidth(R.id.business_photo, imageWidthPixels);
		constraints.constrainHeight(R.id.business_photo, imageHeightPixels);

		// Re-set the photo only if the user hasn't touch it.
		if (usingDefaultPhoto) {
			// Reloads the placeholder now that style holds the new value, so getDefaultPhotoResId
			// returns the matching size; for example, switching to 1 gives the 60x60 avatar.
			setPhoto(null);
		}

		// Applied before updateRatingConstraints, which clones the layout again and must see the
		// new sizes.
		constraints.applyTo(this);

		updateRatingConstraints();
	}

	/**
	 * Maps style to the placeholder drawable: 1 gives 60x60, 2 gives 40x40, and 0 or any other
	 * value gives 90x90.
	 */
	public final int getDefaultPhotoResId() {
		int resourceId;
		switch (style) {
			case 1:
				resourceId = R.drawable.default_biz_avatar_60x60;
				break;
			case 2:
				resourceId = R.drawable.default_biz_avatar_40x40;
				break;
			default:
				resourceId = R.drawable.default_biz_avatar_90x90;
				break;
		}
		return resourceId;
	}
}
