package com.dalrolio.android.model.network;

import android.os.Parcelable;

/**
 * An object which can be complimented by a user
 */
public interface Complimentable extends Parcelable {

	/**
	 * Implementers supply a title, text and item type so they can be complimented.
	 */
	public String getTitle();

	public String getText();

	public Compliment.ComplimentableItemType getItemType();
}
