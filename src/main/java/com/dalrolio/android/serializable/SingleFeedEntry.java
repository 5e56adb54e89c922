/*
 * Parcelable contract for one feed entry: editable feed text, a date and a subtitle.
 */
package com.dalrolio.android.serializable;

import android.os.Parcelable;

import java.util.Date;

public interface SingleFeedEntry extends Parcelable {
	public String getFeedText();

	public void setFeedText(String feedText);

	public Date getDate();

	public String getSubtitle();
}
