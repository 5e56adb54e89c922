/*
 * Turns a list of tagged items into the rows of a business-page notification list. Each item is a
 * Pair whose first value is a Type and whose second value is a payload; the payload's class
 * depends on the tag. getItemViewType exposes the tag's ordinal, and getView uses it to pick one
 * builder per Type. Most builders format text from the payload and pass it to
 * getIconLabelSubtitle, which fills a shared icon, title and subtitle row. Click handlers either
 * start an activity or send a PendingIntent carried in the payload.
 */
package com.dalrolio.android.ui.panels.businesspage;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.ScreenDensity;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.serializable.DealPurchase;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.RankTitle;
import com.dalrolio.android.model.network.Reservation;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.services.SharingUtilities;
import com.dalrolio.android.ui.activities.ActivityRegularUsers;
import com.dalrolio.android.ui.activities.ActivityUserList;
import com.dalrolio.android.ui.activities.leaderboard.ActivityLeaderboard;
import com.dalrolio.android.ui.activities.profile.ActivityUserProfile;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.widgets.WebImageView;
import com.dalrolio.android.util.StringUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Every item must pair a Type with the payload its builder casts to. A mismatch only fails with a
 * ClassCastException when that row is drawn.
 */
public final class DefaultNotificationAdapter extends ListBasedAdapter< Pair<DefaultNotificationAdapter.Type, Object> > {

	/**
	 * The ordinal of each constant doubles as the adapter's view type. Reordering the constants
	 * changes those ids, and the count of constants is what getViewTypeCount reports.
	 */
	public enum Type {
		CHECKIN,
		OFFER,
		OFFER_AWARDED,
		LEADERBOARD,
		FRIENDS,
		RESERVATION,
		REDEEMABLE_DEAL,
		SHARE_DEAL,
		GENERIC;
	}

	/**
	 * Used by generateShareDrawable for the package manager and the window's display width,
	 * instead of the parent view's context.
	 */
	private Activity mActivity;

	public DefaultNotificationAdapter(Activity activity) {
		mActivity = activity;
	}

	@Override
	public int getItemViewType(int position) {
		return ((Type)((Pair<?, ?>)getItem(position)).first).ordinal();
	}

	@Override
	public int getViewTypeCount() {
		return Type.values().length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		// All nine constants have a case, so default is reached only if a new constant is added
		// without a builder.
		switch (Type.values()[getItemViewType(position)]) {
		case CHECKIN:
			return getCheckInView(context, position, parent);
		case OFFER:
			return getCheckInOfferView(context, position, parent);
		case LEADERBOARD:
			return getLeaderboardView(context, position, parent);
		case RESERVATION:
			return getReservationView(context, position, parent);
		case REDEEMABLE_DEAL:
			return getRedeemDealView(context, position, parent);
		case FRIENDS:
			return getFriendsCheckedInRecently(context, position, parent);
		case OFFER_AWARDED:
			return getAwardedOffer(context, position, parent);
		case SHARE_DEAL:
			return getShareDealView(context, position, parent);
		case GENERIC:
			return getGenericView(context, position, parent);
		default:
			return null;
		}
	}

	public View getCheckInView(final Context context,
			int position,
			ViewGroup parent) {
		// The payload must be a YelpCheckIn. getLocationRankTitle must return a non-null rank,
		// because getRankIcon is called on it below.
		final YelpCheckIn checkin = (YelpCheckIn) ((Pair<?, ?>)getItem(position)).second;
		int iconBackground;
		RankTitle.Rank rankOverAll = checkin.getLocationRankTitle();

		LoginManager loginManager = AppData.from(context).getLoginManager();
		int count = checkin.getTotalCount();
		boolean isMale = loginManager.getIsMale();

		CharSequence topline = StringUtils.htmlFormatPlural(context, R.plurals.business_page_checkin_count, count);
		CharSequence bottomLine = context.getString(R.string.keep_it_up);

		// A REGULAR rank replaces the default bottom line with the user's ordinal rank among
		// regulars. A TOP_USER rank uses a gendered victory string. Any other rank keeps the
		// default.
		if(rankOverAll == RankTitle.Rank.REGULAR) {
			bottomLine = StringUtils.htmlFormatResource(context,
					R.string.ranked_x_among_regulars, 
					StringUtils.ordinalize(context, checkin.getRegularRank()));
		} else if(rankOverAll == RankTitle.Rank.TOP_USER) { 
			bottomLine = context.getString((isMale ? R.string.victory_male : R.string.victory_female));
		}

		iconBackground = rankOverAll.getRankIcon();

		// This check runs after the rank logic, so a first check-in overrides both lines whatever
		// the rank. The click listener below still depends only on the rank.
		if(count <= 1) {      
			topline = context.getString(isMale ? R.string.this_is_your_first_check_in_here_male : R.string.this_is_your_first_check_in_here_female);
			bottomLine = context.getString(R.string.keep_it_up);
		}

		View notification = getIconLabelSubtitle(context, parent, iconBackground,
				topline, bottomLine);
		// if they're a regular or a top user they should get the Regulars interstitial when clicking in
		if (rankOverAll == RankTitle.Rank.REGULAR || rankOverAll == RankTitle.Rank.TOP_USER) {
			notification.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(ActivityRegularUsers.intentForBusiness(context, checkin.getBusiness()));
				}
			});
		}
		return notification;
	}

	public View getCheckInOfferView(Context context,
			int position,
			ViewGroup parent) {
		Offer offer = (Offer) ((Pair<?, ?>)getItem(position)).second;
		// The check-ins-remaining value is used twice: as the plural quantity and as the single
		// format argument. For 3 it picks the plural form for 3 and inserts "3".
		CharSequence titleText = StringUtils.htmlFormatPlural(context, R.plurals.offers_check_in_textFormat,
				offer.getCheckInsRemaining(), false,
				new String[] {Integer.toString(offer.getCheckInsRemaining())});
		CharSequence subtitleText = Html.fromHtml(offer.getOfferText());
		final int res = R.drawable.icon_lock;

		return getIconLabelSubtitle(context, parent, res, titleText, subtitleText);
	}

	public View getLeaderboardView(final Context context,
			final int position,
			ViewGroup parent) {
		final YelpCheckIn checkin = (YelpCheckIn) ((Pair<?, ?>)getItem(position)).second;
		// Zero makes getIconLabelSubtitle hide the icon, so this row shows only text.
		int highlightTitle = 0;

		CharSequence titleText = context.getString(R.string.check_in_leaderboard);
		Spanned subtitleText;
		// When any friend is active, the subtitle shows both the location rank and the friend
		// rank. Otherwise it shows only this week's location rank.
		if (checkin.getFriendActiveCount() > 0) {
			subtitleText = StringUtils.htmlFormatResource(context,
					R.string.leaderboard_header_ranks,
					StringUtils.ordinalize(context, checkin.getLocationRank()),
					StringUtils.ordinalize(context, checkin.getFriendRank()));
		} else {
			subtitleText = StringUtils.htmlFormatResource(context,
					R.string.rank_x_this_week,
					StringUtils.ordinalize(context, checkin.getLocationRank()));
		}
		View leaderboardLink = getIconLabelSubtitle(context, parent, highlightTitle, titleText, subtitleText);
		leaderboardLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				// The same friend-count test is read again at click time to open the friends board
				// or the weekly board.
				Intent intent = ActivityLeaderboard.intentForAction(context,
						checkin.getFriendActiveCount() > 0 ? ActivityLeaderboard.LeaderboardType.FRIENDS : ActivityLeaderboard.LeaderboardType.WEEK);
				context.startActivity(intent);
			}
		});

		return leaderboardLink;
	}

	public View getFriendsCheckedInRecently(Context context, int position,
			ViewGroup parent) {
		final YelpBusiness business = (YelpBusiness)((Pair<?, ?>) getItem(position)).second;
		final List<User> friends = business.getCheckedInFriends();
		final View v = LayoutInflater.from(context).inflate(R.layout.panel_friends_checked_in_here_cell, parent, false);

		// One friend needs two format arguments: the name and how long ago they checked in.
		// Several friends need only the comma-joined names; for example, three friends give "A, B,
		// C".
		int friendCount = friends.size();
		String[] params = new String[friendCount == 1 ? 2 : 1];
		String[] names = new String[friendCount];
		for (int i = 0; i < friendCount; i++ ) {
			names[i] = friends.get(i).getNameWithoutPeriod(); 
		}
		params[0] = TextUtils.join(", ", names);
		// The list must not be empty, or get(0) throws. When it has one entry, that user's
		// getCheckIn() must be non-null.
		final User first = friends.get(0);
		if (friendCount == 1) {
			params[1] = StringUtils.localizedTimeAgoString(context, first.getCheckIn().getDateCreated());
		}
		CharSequence checkedIn = StringUtils.htmlFormatPlural(context, R.plurals.friends_who_checked_in_here, friendCount, params);

		TextView tv = (TextView) v.findViewById(R.id.friend_count_text);
		tv.setText(checkedIn);

		WebImageView webImage = (WebImageView) v.findViewById(R.id.friend_image);
		// Only the first friend's photo is shown, even when several friends are listed.
		webImage.setImageUrl(first.getUserPhotoUrl());

		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context c = v.getContext();
				// A single friend opens that user's profile. Several friends open a user list
				// titled with the business name, built from a new ArrayList copy of the friends.
				if (friends.size() == 1) {
					Intent i = ActivityUserProfile.intentForUserId(c, first.getId());
					c.startActivity(i);
				} else {
					Intent b = ActivityUserList.intentForUsers(c,
							new ArrayList<User>(friends),
							c.getString(R.string.friends_at_format, business.getName()),
							ViewIri.BusinessRecentFriends);
					c.startActivity(b);
				}
			}
		});

		return v;
	}

	public View getReservationView(final Context context, int position,
			ViewGroup parent) {
		final Reservation reservation = (Reservation) ((Pair<?, ?>) getItem(position)).second;
		// The pattern renders a short weekday, a short month, a two-digit day, "at", and a 12-hour
		// time with an AM/PM marker.
		DateFormat format = Reservation.getDatestampForDisplay("EE',' MMM dd 'at' h:mmaa");
		CharSequence subtitle;
		// The party size appears only when it is positive. Otherwise the subtitle is the formatted
		// date alone.
		if (reservation.getPartySize() > 0) {
			subtitle = context.getString(R.string.opentable_bizpage_confirmation_subtitle, 
					format.format(reservation.getDatestamp()),
					reservation.getPartySize());
		} else {
			subtitle = format.format(reservation.getDatestamp());
		}
		int icon = R.drawable.reservation_saved_icon; 
		return getIconLabelSubtitle(context, parent, icon,
				context.getText(R.string.opentable_bizpage_confirmation_title),
				subtitle);
	}

	@SuppressWarnings("unchecked")
	public View getRedeemDealView(final Context context, int position,
			ViewGroup parent) {
		// The payload is itself a Pair of the deal and the PendingIntent to fire. The unchecked
		// cast is only tested when its fields are used.
		final Pair< YelpDeal, PendingIntent> pair = (Pair<YelpDeal, PendingIntent>)((Pair<?, ?>) getItem(position)).second;
		YelpDeal deal = pair.first;

		View v = getIconLabelSubtitle(context, parent, R.drawable.icon_deal,
				context.getText(R.string.redeem_your_yelp_deal_here), deal.getTitle());
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// The PendingIntent is sent with RESULT_OK as its result code. If it has been
					// canceled, the exception is swallowed and the click does nothing.
					pair.second.send(Activity.RESULT_OK);
				} catch (PendingIntent.CanceledException e) {
					// Couldn't redeem your Yelp deal because something got canceled.
				}

			}
		});
		// Makes the row reachable by focus navigation, not only by touch.
		v.setFocusable(true);
		return v;
	}

	@SuppressWarnings("unchecked")
	public View getShareDealView(final Context context, int position,
			ViewGroup parent) {
		final Pair< DealPurchase, PendingIntent> pair = (Pair<DealPurchase, PendingIntent>)((Pair<?, ?>) getItem(position)).second;

		View v = LayoutInflater.from(context).inflate(R.layout.panel_share_deal, parent, false);
		TextView sharingTextView = (TextView) v.findViewById(R.id.text);
		ImageView image = (ImageView) v.findViewById(R.id.icon);
		// Sizes the icon strip from this text view's text size and measured text width.
		Drawable drawable = generateShareDrawable(context, sharingTextView);
		image.setImageDrawable(drawable);

		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					pair.second.send(Activity.RESULT_OK);
				} catch (PendingIntent.CanceledException e) {
					// Couldn't share otherwise
				}

			}
		});
		v.setFocusable(true);
		return v;
	}

	public View getGenericView(final Context context, int position,
			ViewGroup parent) {
		// The payload is plain text, and the inflated layout's root must be a TextView.
		CharSequence text = (CharSequence) ((Pair<?, ?>) getItem(position)).second;
		TextView v = (TextView) LayoutInflater.from(context).inflate(R.layout.panel_generic_business_page_notification, parent, false);
		v.setText(text);
		return v;
	}

	/**
	 * Draws the icons of shareable apps side by side into one bitmap. It stops once the strip plus
	 * the text would exceed the screen width, and returns null if no icon loaded.
	 */
	private Drawable generateShareDrawable(Context context, TextView v) {
		List<ResolveInfo> activities = SharingUtilities.getShareableApps(mActivity);
		List<Drawable> ds = new ArrayList<Drawable>();

		// MAX_DIM caps each icon's width and height. It is twice the text size, passed through
		// ScreenDensity.sfd.
		final int MAX_DIM = ScreenDensity.sfd((int)v.getTextSize() * 2);
		final int SCREEN_WIDTH = mActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		// BASE_WIDTH is the measured width of the text plus its left and right padding.
		final double BASE_WIDTH = v.getPaint().measureText(v.getText().toString()) + v.getPaddingLeft() + v.getPaddingRight();
		// Starting at MAX_DIM leaves a half-MAX_DIM margin on each side, since drawing starts at
		// MAX_DIM / 2. With MAX_DIM 48 and icons 72 and 32 wide, width becomes 48 + 48 + 32 = 128.
		// The icons are drawn at 24–72 and 72–104, leaving 24 on the right.
		int width = MAX_DIM;
		int height = 0; 

		PackageManager pm = mActivity.getPackageManager();
		Drawable d;
		for(ResolveInfo info : activities) {
			d = info.loadIcon(pm);
			if (d != null) {
				ds.add(d);
				width += Math.min(MAX_DIM, d.getIntrinsicWidth());
				height = Math.max(height, d.getIntrinsicHeight());
				// The icon that crosses the limit has already been added, so the strip can run one
				// icon past the screen width.
				if (width + BASE_WIDTH > SCREEN_WIDTH) {
					break;
				}
			}
		}
		// Every icon is stretched to this shared height, capped at MAX_DIM.
		height = Math.min(MAX_DIM, height);

		Drawable drawable = null;
		// An empty list or zero height yields null, so the ImageView is left with no image.
		if (!ds.isEmpty() && height > 0 && width > 0) {
			Bitmap bmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmap);
			int lastRight = MAX_DIM / 2;
			for (Drawable dd : ds) {
				int right = lastRight + Math.min(MAX_DIM, dd.getIntrinsicWidth());
				dd.setBounds(lastRight, 0, right, height);
				lastRight = right;
				dd.draw(canvas);
			}
			drawable = new BitmapDrawable(bmap);
		}
		return drawable;
	}

	@SuppressWarnings("unchecked")
	public View getAwardedOffer(final Context context, final int position,
			ViewGroup parent) {

		// The payload pairs the offer with a click listener supplied by whoever built the item.
		// That listener becomes the row's click handler.
		final Pair<Offer, View.OnClickListener> pair = (Pair<Offer, View.OnClickListener>)((Pair<?, ?>) getItem(position)).second;

		final Offer offer = pair.first;
		final View.OnClickListener tweetListener = pair.second;
		// The span covers the whole title text, styling it as an announcement title.
		SpannableStringBuilder builder = new SpannableStringBuilder(context.getText(R.string.redeem_offer));
		builder.setSpan(new TextAppearanceSpan(context, R.style.PanelListResult_AnnouncementTitle),
				0,
				builder.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		View offerBox = getIconLabelSubtitle(context, parent, R.drawable.check_in_icon, builder, Html.fromHtml(offer.getOfferText()));
		offerBox.setClickable(true);
		offerBox.setFocusable(true);
		offerBox.setOnClickListener(tweetListener);
		return offerBox;
	}

	/**
	 * Inflates the shared icon, title and subtitle row. An icon id of 0 hides the icon, and a null
	 * or empty text hides its TextView, so callers can omit any part.
	 */
	private View getIconLabelSubtitle(Context context, ViewGroup parent,
			final int iconResourceId,
			final CharSequence labelText,
			final CharSequence subtitleText) {
		View view = LayoutInflater.from(context).inflate(R.layout.panel_icon_label_subtitle, parent, false);		
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView subtitle = (TextView) view.findViewById(R.id.subtitle);

		if (iconResourceId != 0) {
			icon.setImageResource(iconResourceId);
			icon.setVisibility(View.VISIBLE);
		} else {
			icon.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(labelText)) {
			title.setText(labelText);
			title.setVisibility(View.VISIBLE);
		} else {
			title.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(subtitleText)) {
			subtitle.setText(subtitleText);
			subtitle.setVisibility(View.VISIBLE);
		} else {
			subtitle.setVisibility(View.GONE);
		}

		return view;
	}

}
