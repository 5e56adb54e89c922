package com.dalrolio.android.appdata.webrequests.messaging;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks how many messages the user has not read yet, once the conversation's new ones are counted. */
public class ConversationUnreadCountRequest extends ApiRequest<Void, Void, Integer> {

    public ConversationUnreadCountRequest(String conversationId, ApiRequestListener<Integer> listener) {
        super(RequestType.GET, "messaging/unread_count", AppData.instance().getHttpClient(), listener);
        addUrlParam("conversation_id", conversationId);
    }

    @Override
    public Integer process(JSONObject object) throws YelpException, JSONException {
        return object.getInt("unread_count");
    }
}
