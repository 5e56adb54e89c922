/*
 * Maps each messaging action to the text shown after it succeeds or fails. Each constant overrides
 * only the messages it needs, and the shared defaults return an empty success text and turn a
 * failure into text based on the error's type. For block and unblock, the isBusinessUser flag
 * picks the business role name over the user's own name. When that flag is true, user must be a
 * BusinessUser, or the cast throws ClassCastException.
 */
package com.dalrolio.android.ui.activities.messaging.apimanagers;

import android.content.Context;

import com.dalrolio.android.appdata.webrequests.WebRequestException;
import com.dalrolio.android.model.network.BusinessUser;
import com.dalrolio.android.model.network.UserContract;
import com.dalrolio.android.networkerrors.NetworkErrorMessages;
import com.dalrolio.android.networking.NetworkError;
import com.dalrolio.android.resources.R;

public enum MessagingAction {

    FLAG_CONVERSATION {
        @Override
        public final String getSuccessMessage(Context context, UserContract user, boolean isBusinessUser) {
            return context.getString(R.string.reported_this_msg_successfully);
        }
    },
    DELETE_CONVERSATION {
        @Override
        public final String getErrorMessage(Context context, UserContract user, Throwable error, boolean isBusinessUser) {
            return context.getString(R.string.generic_message_delete_error);
        }
    },
    BLOCK_USER {
        @Override
        public final String getSuccessMessage(Context context, UserContract user, boolean isBusinessUser) {
            return isBusinessUser ? context.getString(R.string.business_blocked, ((BusinessUser) user).getRoleName()) : context.getString(R.string.user_blocked, user.getName());
        }

        @Override
        public final String getErrorMessage(Context context, UserContract user, Throwable error, boolean isBusinessUser) {
            // Both branches use the same block_error string, and only the name argument differs.
            return isBusinessUser ? context.getString(R.string.block_error, ((BusinessUser) user).getRoleName()) : context.getString(R.string.block_error, user.getName());
        }
    },
    UNBLOCK_USER {
        @Override
        public final String getSuccessMessage(Context context, UserContract user, boolean isBusinessUser) {
            return isBusinessUser ? context.getString(R.string.business_unblocked, ((BusinessUser) user).getRoleName()) : context.getString(R.string.unblocked_user, user.getName());
        }

        @Override
        public final String getErrorMessage(Context context, UserContract user, Throwable error, boolean isBusinessUser) {
            return isBusinessUser ? context.getString(R.string.unblock_error, ((BusinessUser) user).getRoleName()) : context.getString(R.string.unblock_error, user.getName());
        }
    };

    /**
     * Default success text for constants that don't override it, here DELETE_CONVERSATION. It
     * returns an empty string rather than null.
     */
    public String getSuccessMessage(Context context, UserContract user, boolean isBusinessUser) {
        return "";
    }

    /**
     * Checked in order: a WebRequestException gives its own localized text, and a NetworkError is
     * mapped through NetworkErrorMessages. Anything else, null included since instanceof is false
     * for null, falls to the generic connection string. FLAG_CONVERSATION, BLOCK_USER and
     * UNBLOCK_USER don't use this default, but FLAG_CONVERSATION does.
     */
    public String getErrorMessage(Context context, UserContract user, Throwable error, boolean isBusinessUser) {
        if (error instanceof WebRequestException) {
            return ((WebRequestException) error).getMessage(context);
        }
        if (error instanceof NetworkError) {
            return NetworkErrorMessages.getErrorMessage((NetworkError) error, context);
        }
        return context.getString(R.string.unable_to_connect_to_yelp);
    }
}
