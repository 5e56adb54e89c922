package com.dalrolio.android.model.network;

import android.os.Parcelable;

/**
 * Someone taking part in a conversation: a user or a business user.
 */
public interface ConversationUser extends Parcelable {
}
