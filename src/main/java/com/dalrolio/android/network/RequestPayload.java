package com.dalrolio.android.network;

import android.os.Parcelable;

/**
 * Marks a model that is sent as the body of an API request.
 */
public interface RequestPayload extends Parcelable {
}
