/*
 * Wraps a QuickTip as a feed entry whose user id can be set from outside. The overriding id is
 * written to the Parcel after the parent's fields and read back in the same order. An empty or
 * null id falls back to the parent's own user id.
 */
package com.dalrolio.android.ui.activities.feed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.QuickTip;
import com.dalrolio.android.serializable.TipFeedEntry;

public class UserIdOverridenTipFeedEntry extends TipFeedEntry {

	/**
	 * Android's Parcelable contract looks up this static field by the name CREATOR.
	 */
	public static final Parcelable.Creator CREATOR = new UserIdOverridenTipFeedEntryCreator();
	private final String mUserId;

	public UserIdOverridenTipFeedEntry(String userId, QuickTip tip) {
		super(tip);
		mUserId = userId;
	}
	
	protected UserIdOverridenTipFeedEntry(Parcel in) {
		super(in);
		// The read must match writeToParcel: parent fields first, then this value, which may be
		// null.
		mUserId = (String) in.readValue(String.class.getClassLoader());
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(mUserId);
	}

	@Override
	protected String getUserIdForTip() {
		if (TextUtils.isEmpty(mUserId)) {
			return super.getUserIdForTip();
		}
		return mUserId;
	}

	@Override
	public String getSubTitle(Context context, FeedType feedType) {
		return context.getString(R.string.tip);
	}
}
