/*
 * A map callout that shows one business's name, star rating, review count, price or distance,
 * first category and whether it is open now, and reports taps to a listener. buildUI must run
 * first: it inflates the layout, caches the child views and wires the click. populate and
 * setDistance then write into those cached views. positionCallout places the callout beside a
 * marker point, using padding inside the parent rectangle, and makes it visible.
 */
package com.dalrolio.android.ui.panels;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.Category;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.serializable.YelpHoursPair;
import com.dalrolio.android.services.UtilDates;

import java.util.List;
import java.util.TimeZone;

public class PanelMapCallout extends LinearLayout {

	/**
	 * Receives taps on the inflated callout body and is set through buildUI.
	 */
	public interface IPanelMapCallout
	{
		public void onCalloutClicked();
	}

	private TextView tvTitle;
	private ImageView ivStars;
	private TextView tvNumReviews;
	private TextView tvCat;
	private TextView tvPriceOrDistance;
	private TextView tvOpen;
	/**
	 * Kept by populate so getBusiness can hand back the business currently shown.
	 */
	private YelpBusiness mBusiness;
	private IPanelMapCallout mCallback;
	
	public PanelMapCallout(Context context) {
		super(context);
	}
	
	public void buildUI(IPanelMapCallout callback)
	{
		mCallback = callback;
		this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		this.setOrientation(LinearLayout.VERTICAL);		
		((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
		.inflate(R.layout.panel_mapcallout, this);

		tvTitle = (TextView)findViewById(R.id.panel_mapcallout_title);
		ivStars = (ImageView)findViewById(R.id.panel_mapcallout_imgrating);
		tvNumReviews = (TextView)findViewById(R.id.panel_mapcallout_numreviews);
		tvPriceOrDistance = (TextView)findViewById(R.id.panel_mapcallout_price);
		tvCat = (TextView)findViewById(R.id.panel_mapcallout_category);
		tvOpen = (TextView)findViewById(R.id.panel_mapcallout_open);
		
		// The listener goes on the first inflated child rather than on this layout, so only taps
		// on the callout body reach mCallback.
		View callout = getChildAt(0);
		callout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallback.onCalloutClicked();
			}
		});

	}
	
	/**
	 * Shares its text view with the price that populate writes, so calling this after populate
	 * replaces the dollar signs with the distance, and a later populate puts the price back.
	 */
	public void setDistance(String distance)
	{
		tvPriceOrDistance.setText(distance);
	}
	
	public void populate(YelpBusiness business)
	{
		mBusiness  = business;
		
		tvTitle.setText(business.getLocalizedName(getContext()));
		// The level is twice the rating, rounded down to a half star: 4.5 gives (int)45 / 5 = 9,
		// and 3.7 gives 37 / 5 = 7.
		ivStars.setImageLevel((int)(business.getAvgRating()*10)/5);
		tvPriceOrDistance.setText(AppData.from(getContext()).getLocaleSettings().getDollarSigns(business.getPrice()));
		// The review count both picks the plural form and fills its format argument.
		tvNumReviews.setText(getContext().getResources().getQuantityString(R.plurals.review_count, business.getReviewCount(), business.getReviewCount()));
		List<Category> cats = business.getCategories();
		// Only the first category is shown, and an empty list clears the text so a previous call's
		// category does not remain.
		if (!cats.isEmpty())
			tvCat.setText(cats.get(0).getName());
		else
			tvCat.setText("");
		
		List<YelpHoursPair> hours = mBusiness.getHours();
		TimeZone timeZone = mBusiness.getTimeZone();
		// The hours list is converted to an array and passed with the business's time zone.
		UtilDates.HoursOpenToday hourInfo = UtilDates.buildFormattedOpenCloseTime(getContext(), hours.toArray(new YelpHoursPair[hours.size()]), timeZone);
		
		if (hourInfo.hasHoursInformation())
		{
			// Text and style both switch, so open and closed differ in appearance as well as
			// wording; with no hours information the label is just emptied.
			if (hourInfo.getIsOpenNow())
			{
				tvOpen.setText(getContext().getText(R.string.business_hours_opened));
				tvOpen.setTextAppearance(getContext(), R.style.PanelBusinessPage_HoursTodayOpen);
			}
			else
			{
				tvOpen.setText(getContext().getText(R.string.business_hours_closed));
				tvOpen.setTextAppearance(getContext(), R.style.PanelBusinessPage_HoursTodayClosed);
			}
		}
		else
		{
			tvOpen.setText("");
		}
	}
	
	public YelpBusiness getBusiness()
	{
		return mBusiness;
	}
	
	/**
	 * Needs the callout already laid out, since getWidth and getHeight are 0 before that. Example:
	 * parent 480 by 400, callout 200 by 100, marker at (420, 300), graphic 40 high. Room above
	 * (200) beats room below (100), so the top becomes 300-100-40 = 160. x starts at 420-100 =
	 * 320, but 420+100 > 480, so x becomes 480-208 = 272.
	 */
	public void positionCallout(int bitmapPixelX, int bitmapPixelY, Rect rcParent, int bmpGraphicHeight)
	{
		int myWidth = this.getWidth();
		int myHeight = this.getHeight();
		
		// move callout so that target of the tail is at bitmapPixelX & bitmapPixelY
		int overshootTop = bitmapPixelY-myHeight;
		int overshootBottom = rcParent.height()-bitmapPixelY;
		
		if (overshootTop > overshootBottom)
		{
			// there's more room above so move callout above marker
			bitmapPixelY = bitmapPixelY-myHeight-bmpGraphicHeight;
		}
		
		int x = bitmapPixelX-myWidth/2;
		// The right-edge check runs afterwards and wins when the callout overflows on both sides.
		if (x < 0) // shift to the right so left edge is inside parent
			x = 8;

		if ((bitmapPixelX+myWidth/2) > rcParent.width())
		{
			// shift left so right edge is inside
			x = rcParent.width() - (myWidth + 8);
		}
		// Position comes from padding rather than layout coordinates, with the top offset by the
		// parent's top edge.
		this.setPadding(x, bitmapPixelY+rcParent.top, 0, 0);
		this.setVisibility(View.VISIBLE);
	}
	
}
