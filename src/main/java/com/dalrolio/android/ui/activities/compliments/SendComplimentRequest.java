package com.dalrolio.android.ui.activities.compliments;

import com.dalrolio.android.model.network.User;
import com.dalrolio.android.network.core.EmptyResponseRequest;
import com.dalrolio.android.serializable.Compliment;
import com.dalrolio.android.services.HttpRequestWrapped;

import java.util.Locale;

/**
 * Sends a compliment to a user (compliment/send): its type, named as a compliment's JSON names it,
 * and its message.
 */
public class SendComplimentRequest extends EmptyResponseRequest {

    public SendComplimentRequest(User recipient, Compliment.ComplimentType type, String message,
                                 EmptyResponseRequest.Callback callback) {
        super(RequestType.POST, "compliment/send", HttpRequestWrapped.getSharedHttpClient(), callback);
        setSecure(true);
        addPostParam("user_id", recipient.getId());
        addPostParam("name", type.name().toLowerCase(Locale.US));
        addPostParam("message", message);
    }
}
