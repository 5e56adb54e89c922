package com.dalrolio.android.model.network.v2;

import android.os.Parcelable;

/**
 * The body of a message in a conversation: text, a quote, an invoice, a payment ...
 */
public interface MessageContent extends Parcelable {
}
