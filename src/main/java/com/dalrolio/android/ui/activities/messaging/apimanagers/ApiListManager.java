/*
 * Declares the outcomes a list request can report; the class adds nothing else to ApiManager.
 */
package com.dalrolio.android.ui.activities.messaging.apimanagers;

public abstract class ApiListManager extends ApiManager {

    public static enum RequestResult {
        NO_NEW_CONTENT, CONTENT_NEW, CONTENT_ADDED_TOP, CONTENT_ADDED_BOTTOM, CONTENT_TRASHED
    }

}
