/*
 * Abstract manager base with an enum naming possible outcomes of list requests.
 */
package com.dalrolio.android.messaging.apimanagers;

public abstract class ApiListManager extends ApiManager {

    public enum RequestResult {
        NO_NEW_CONTENT, CONTENT_NEW, CONTENT_ADDED_TOP, CONTENT_ADDED_BOTTOM, CONTENT_TRASHED
    }

}
