/*
 * Parcelable contract for something a compliment can target; the four-argument Compliment
 * constructor copies its id and item type.
 */
package com.dalrolio.android.serializable;

import android.os.Parcelable;

public interface Complimentable extends Parcelable {

    Compliment.ComplimentableItemType getComplimentableItemType();

    String getComplimentableId();

    String getComplimentableName();

}
