/*
 * Selects how a messaging request is bounded in time: each constant either leaves an ApiRequest
 * alone or adds one timestamp parameter to it through addParameter.
 */
package com.dalrolio.android.appdata.webrequests.messaging;

import com.dalrolio.android.appdata.webrequests.ApiRequest;

public enum MessagingRequestType {

    Default,

    OlderThan {
        @Override
        void addParameter(ApiRequest<Void, Void, ?> request, String timeStamp) {
            request.addParam("older_than", timeStamp);
        }
    },

    NewerThan {
        @Override
        void addParameter(ApiRequest<Void, Void, ?> request, String timeStamp) {
            request.addParam("newer_than", timeStamp);
        }
    };

    /**
     * Default keeps this empty body, so the request goes out with no time bound.
     */
    void addParameter(ApiRequest<Void, Void, ?> request, String timeStamp) {
    }
}
