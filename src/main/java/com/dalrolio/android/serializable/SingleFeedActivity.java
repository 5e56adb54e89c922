/*
 * Parcelable contract for one feed activity, exposing the event together with the business and
 * user it involves.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Event;
import com.dalrolio.android.model.network.User;
import android.os.Parcelable;

public interface SingleFeedActivity extends Parcelable {

	Event getEvent();

	YelpBusiness getBusiness();

	User getUser();

}
