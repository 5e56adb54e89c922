/*
 * Maps each messaging action on a conversation or user to the user-facing text shown after it
 * succeeds or fails. Constants override only the messages they need. Otherwise the shared
 * getErrorMessage turns the thrown error into text, and getSuccessMessage returns an empty string.
 * For block and unblock, the isBusinessUser flag decides whether the user is named by
 * displayName() or by getName().
 */
package com.dalrolio.android.messaging.apimanagers;

import android.content.Context;

import com.dalrolio.android.R;
import com.dalrolio.android.apierrormessages.ApiErrorMessages;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.exceptions.LocalizedException;
import com.dalrolio.android.messagingmodels.MessagingUser;
import com.dalrolio.android.model.network.BusinessUser;

public enum MessagingAction {
    /**
     * Only the success text is overridden, so a failed flag falls back to the shared error mapping
     * below.
     */
    FLAG_CONVERSATION {
        @Override
        public String getSuccessMessage(Context context, MessagingUser user, boolean isBusinessUser) {
            return context.getString(R.string.report_conversation_success);
        }
    },
    /**
     * Uses one fixed text for any failure and ignores the throwable. Its success message stays the
     * empty default.
     */
    DELETE_CONVERSATION {
        @Override
        public String getErrorMessage(Context context, MessagingUser user, Throwable error, boolean isBusinessUser) {
            return context.getString(R.string.unable_to_remove_conversation);
        }
    },
    BLOCK_USER {
        @Override
        public String getSuccessMessage(Context context, MessagingUser user, boolean isBusinessUser) {
            if (isBusinessUser) {
                return context.getString(R.string.this_biz_user_was_blocked, user.displayName());
            }
            return context.getString(R.string.block_user_success, user.getName());
        }

        @Override
        public String getErrorMessage(Context context, MessagingUser user, Throwable error, boolean isBusinessUser) {
            // Both branches use the same string resource and differ only in which name fills it.
            if (isBusinessUser) {
                return context.getString(R.string.block_user_error, user.displayName());
            }
            return context.getString(R.string.block_user_error, user.getName());
        }
    },
    UNBLOCK_USER {
        @Override
        public String getSuccessMessage(Context context, MessagingUser user, boolean isBusinessUser) {
            if (isBusinessUser) {
                return context.getString(R.string.this_biz_user_was_unblocked, user.displayName());
            }
            return context.getString(R.string.unblock_user_success, user.getName());
        }

        @Override
        public String getErrorMessage(Context context, MessagingUser user, Throwable error, boolean isBusinessUser) {
            if (isBusinessUser) {
                return context.getString(R.string.unblock_user_error, user.displayName());
            }
            return context.getString(R.string.unblock_user_error, user.getName());
        }
    };

    public String getErrorMessage(Context context, MessagingUser user, Throwable error, boolean isBusinessUser) {
        // LocalizedException is checked first, so an error that matches both types gets its own
        // localized text. Any other throwable, or null, falls through to the unknown-error string.
        if (error instanceof LocalizedException) {
            return ((LocalizedException) error).getMessage(context);
        }
        if (error instanceof YelpException) {
            return ApiErrorMessages.getMessage((YelpException)error, context);
        }
        return context.getString(R.string.YPAPIErrorUnknown);
    }

    // Subclasses may override to provide a success message
    public String getSuccessMessage(Context context, MessagingUser user, boolean isBusinessUser) {
        // Actions that don't override this get "" rather than null.
        return "";
    }
}
