/*
 * Shows a business page's announcement, special offer and unawarded check-in offer. The panel
 * stays empty until setYelpAnnouncement supplies them. Announcement layouts come from stubs
 * through UtilUI.findOrInflate. When a check-in offer shows and expansion was not requested, the
 * announcements are collapsed behind an expand link. Clicking that link reveals whichever
 * announcements are stored and then notifies the callback.
 */
package com.dalrolio.android.ui.panels.businesspage;

import android.content.Context;
import android.text.Html;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.YelpAnnouncement;
import com.dalrolio.android.ui.util.AnalyticsSpan;
import com.dalrolio.android.ui.util.UtilUI;
import com.dalrolio.android.util.StringUtils;

public class PanelBusinessPageAnnouncement extends RelativeLayout {

	/**
	 * Called after the expand link has revealed the collapsed announcements.
	 */
	public static interface IPanelBusinessPageAnnouncement {
		public void onAnnouncementExpanded();
	}

	private View mCioHolder;
	private TextView mCioTitle;
	private TextView mCioCount;
	private TextView mAnnouncementExpand;

	/**
	 * Kept so the expand click knows which layouts to reveal. They are replaced on every
	 * setYelpAnnouncement call.
	 */
	private YelpAnnouncement mAnnouncement;
	private YelpAnnouncement mSpecialOffer;
	private IPanelBusinessPageAnnouncement mExpandCallback;

	public PanelBusinessPageAnnouncement(Context context, AttributeSet attrs) {
		super(context, attrs);

		View v = LayoutInflater.from(context).inflate(R.layout.panel_businesspage_announcement, this, true);

		mCioHolder = v.findViewById(R.id.cio_holder);
		mCioTitle = (TextView) v.findViewById(R.id.offer_title);
		mCioCount = (TextView) v.findViewById(R.id.unlock_text);
		mAnnouncementExpand = (TextView) v.findViewById(R.id.expand_announcement);
		// The fields are read at click time, so the link reflects the most recent
		// setYelpAnnouncement call.
		mAnnouncementExpand.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mAnnouncement != null) {
					showAnnouncement(R.id.announcement_layout);
				}
				if (mSpecialOffer != null) {
					showAnnouncement(R.id.special_offer_layout);
				}
				if (mExpandCallback != null) {
					mExpandCallback.onAnnouncementExpanded();
				}
			}
		});
	}

	public void setYelpAnnouncement(Context c, YelpAnnouncement announcement, YelpAnnouncement specialOffer,
			Offer checkInOffer, boolean expandAnnouncement, IPanelBusinessPageAnnouncement expandedCallback) {
		mExpandCallback = expandedCallback;
		mSpecialOffer = specialOffer;
		mAnnouncement = announcement;
		// An offer that has already been awarded is treated the same as no offer.
		boolean showOffer = checkInOffer != null && !checkInOffer.isAwarded();

		// With nothing to show, the whole panel is hidden.
		if (specialOffer == null && announcement == null && !showOffer) {
			this.setVisibility(View.GONE);
		} else {
			this.setVisibility(View.VISIBLE);
			if (specialOffer != null) {
				View offerHolder = populateAnnouncement(R.id.stub_special_offer, R.id.special_offer_layout, specialOffer);
				// The special offer is collapsed only when a check-in offer is visible and
				// expansion was not requested. In that case the expand link is shown in its place.
				if(!expandAnnouncement && showOffer) {
					mAnnouncementExpand.setVisibility(View.VISIBLE);
					offerHolder.setVisibility(View.GONE);
				} else {
					offerHolder.setVisibility(View.VISIBLE);
				}
			} else {
				hideAnnouncement(R.id.special_offer_layout);
			}
			if (announcement != null) {
				View announcementHolder = populateAnnouncement(R.id.stub_announcement, R.id.announcement_layout, announcement);
				// Announcement with no check-in offer: the check-in offer block is hidden.
				if (!showOffer) {
					mCioHolder.setVisibility(View.GONE);
				}
				if (!expandAnnouncement && showOffer) {
					mAnnouncementExpand.setVisibility(View.VISIBLE);
					announcementHolder.setVisibility(View.GONE);
				} else {
					mAnnouncementExpand.setVisibility(View.GONE);
					announcementHolder.setVisibility(View.VISIBLE);
				}
			} else {
				hideAnnouncement(R.id.announcement_layout);
			}

			if (showOffer) {
				mCioHolder.setVisibility(View.VISIBLE);
				populateOffer(c, checkInOffer);
				// A check-in offer with no announcements needs no expand link, since nothing is
				// collapsed.
				if (announcement == null && specialOffer == null) {
					mAnnouncementExpand.setVisibility(View.GONE);
				}
			} else {
				mCioHolder.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The null check covers a layout whose stub was never inflated.
	 */
	void hideAnnouncement(int viewId) {
		View v = findViewById(viewId);
		if (v != null) {
			v.setVisibility(View.GONE);
		}
	}

	/**
	 * The link is hidden first, so it disappears even if the layout does not exist.
	 */
	void showAnnouncement(int viewId) {
		mAnnouncementExpand.setVisibility(View.GONE);
		View v = findViewById(viewId);
		if (v != null) {
			v.setVisibility(View.VISIBLE);
		}
	}

	private View populateAnnouncement(int stubId, int viewId, YelpAnnouncement announcement) {
		View v = UtilUI.findOrInflate(this, viewId, stubId);

		ImageView iconView = (ImageView) v.findViewById(R.id.announcement_icon);
		iconView.setImageResource(announcement.getTypeForPresentation().iconRes);

		TextView textView = (TextView) v.findViewById(R.id.announcement_title);
		textView.setText(Html.fromHtml(announcement.getTitle()));
		// addLinks returns true only when it found links. Analytics are attached only in that
		// case, separately for the title and the text.
		if (Linkify.addLinks(textView, Linkify.ALL)) {
			AnalyticsSpan.addAnalyticsToTextViewWithUrls(textView, EventIri.OpenUrl);
		}

		textView = (TextView) v.findViewById(R.id.announcement_text);
		textView.setText(Html.fromHtml(announcement.getText()));
		if (Linkify.addLinks(textView, Linkify.ALL)) {
			AnalyticsSpan.addAnalyticsToTextViewWithUrls(textView, EventIri.OpenUrl);
		}

		// A null modification date, or one not after the epoch, hides the time line.
		if (announcement.getDateModified() != null && 
				announcement.getDateModified().getTime() > 0) {
			textView = (TextView) v.findViewById(R.id.announcement_time);
			textView.setVisibility(View.VISIBLE);
			textView.setText(getContext().getString(R.string.announced_ago,
					StringUtils.localizedTimeAgoString(getContext(), 
							announcement.getDateModified()))
			);
		} else {
			v.findViewById(R.id.announcement_time).setVisibility(View.GONE);
		}

		return v;
	}

	private void populateOffer(Context c, Offer offer) {
		mCioTitle.setText(Html.fromHtml(offer.getPromoText()));
		// The remaining count is both the plural quantity and its only argument. For 1 it picks
		// the singular form with "1".
		mCioCount.setText(
				StringUtils.htmlFormatPlural(c, R.plurals.checkins_remaining_offer,
						offer.getCheckInsRemaining(), false,
						new String[] { Integer.toString(offer.getCheckInsRemaining()) }));
	}
}
