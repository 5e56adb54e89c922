package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.Compliment;

/**
 * Content that can be shared and complimented: its id and what kind of item it is.
 */
public interface Shareable {

    String getId();

    Compliment.ComplimentableItemType getComplimentableItemType();
}
