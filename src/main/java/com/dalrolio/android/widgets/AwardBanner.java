/*
 * Builds a banner from its inflated layout and XML attributes: a title, a subtitle, an image and a
 * background, with one text color shared by both texts. The constructor reads the styled
 * attributes once, applies them to the child views and recycles the array, after which setSubtitle
 * can replace the subtitle text.
 */
package com.dalrolio.android.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.ui.util.AttributeApplier;
import com.dalrolio.android.views.R;

public class AwardBanner extends RelativeLayout {

	public AwardBanner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

    public AwardBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        final SparseIntArray map = new SparseIntArray();
        // The map names award_banner as the layout for the layout attribute, and the findViewById
        // calls below expect its award_title, award_subtitle, award_image and award_background
        // children to be present.
        map.put(R.styleable.LayoutAttributes_layout, R.layout.award_banner);
        AttributeApplier.apply(this, context, attrs, defStyle, map);

        TypedArray b = getContext().obtainStyledAttributes(attrs, R.styleable.AwardBanner, defStyle, defStyle);
        // Without a textColor attribute, both the title and the subtitle fall back to the
        // award_banner_text color.
        int textColor = b.getColor(R.styleable.AwardBanner_textColor, getResources().getColor(R.color.award_banner_text));

        // set up the title text
        TextView title = (TextView) findViewById(R.id.award_title);
        title.setTextAppearance(context, b.getResourceId(R.styleable.AwardBanner_titleTextAppearance, 0));
        title.setTextColor(textColor);
        String titleText = b.getString(R.styleable.AwardBanner_title);
        // The title is parsed as HTML so markup in the attribute is rendered, and an absent title
        // clears the text.
        title.setText(titleText != null ? Html.fromHtml(titleText) : null);

        // set up the subtitle text
        TextView subtitle = (TextView) findViewById(R.id.award_subtitle);
        subtitle.setTextAppearance(context, b.getResourceId(R.styleable.AwardBanner_subtitleTextAppearance, 0));
        subtitle.setTextColor(textColor);
        subtitle.setText(b.getString(R.styleable.AwardBanner_subtitle));

        // set up the image display
        ImageView image = (ImageView) findViewById(R.id.award_image);
        image.setImageResource(b.getResourceId(R.styleable.AwardBanner_image, 0));
        // Only the bottom padding is configurable; if imagePaddingBottom is absent, the image
        // keeps its existing bottom padding.
        image.setPadding(image.getPaddingLeft(), image.getPaddingTop(), image.getPaddingRight(),
        		b.getDimensionPixelSize(R.styleable.AwardBanner_imagePaddingBottom, image.getPaddingBottom()));

        // set up the background
        findViewById(R.id.award_background).setBackgroundResource(
        		b.getResourceId(R.styleable.AwardBanner_background, 0));

        // Recycling must come after every read, because the TypedArray cannot be used once
        // recycled.
        b.recycle();
	}
	
	/**
	 * Sets plain text, unlike the title, so any HTML markup stays literal.
	 */
	public final void setSubtitle(String subtitle) {
		((TextView) findViewById(R.id.award_subtitle)).setText(subtitle);
	}
}
