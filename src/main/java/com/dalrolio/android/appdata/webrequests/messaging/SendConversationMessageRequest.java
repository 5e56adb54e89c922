package com.dalrolio.android.appdata.webrequests.messaging;

import android.text.TextUtils;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.ConversationMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the user's message in a conversation, with the ids of the attachments uploaded for it;
 * the answer is the message as sent.
 */
public class SendConversationMessageRequest extends ApiRequest<Void, Void, ConversationMessage> {

    public SendConversationMessageRequest(String conversationId, String text, List<String> attachmentIds,
            ApiRequestListener<ConversationMessage> listener) {
        super(RequestType.POST, "messaging/conversation/send", AppData.instance().getHttpClient(), listener);
        addPostParam("conversation_id", conversationId);
        addPostParam("text", text);
        if (!attachmentIds.isEmpty()) {
            addPostParam("attachment_ids", TextUtils.join(",", attachmentIds));
        }
    }

    @Override
    public ConversationMessage process(JSONObject object) throws YelpException, JSONException {
        return ConversationMessage.CREATOR.parse(object.getJSONObject("message"));
    }
}
