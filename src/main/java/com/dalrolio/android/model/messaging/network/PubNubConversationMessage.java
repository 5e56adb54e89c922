/*
 * Models a conversation message received over PubNub and parsed through CREATOR, carrying
 * conversation details alongside the base message fields. toMessage converts it into a
 * ConversationMessage, choosing the business user and the recipient according to the sender's
 * userType.
 */
package com.dalrolio.android.model.messaging.network;

import android.text.TextUtils;

import com.dalrolio.android.messagingmodels.BasePubNubConversationMessage;
import com.dalrolio.android.messagingmodels.ConversationMessage;
import com.dalrolio.android.model.network.ConversationUser;
import com.dalrolio.android.messagingmodels.PubNubConversationInfo;
import com.dalrolio.android.messagingmodels.PubNubConversationMessageCreator;
import com.dalrolio.android.model.network.BusinessUser;
import com.dalrolio.parcelgen.JsonParser;

public class PubNubConversationMessage extends BasePubNubConversationMessage {

    // <editor-fold desc="Static Fields">
    public static final JsonParser.DualCreator<PubNubConversationMessage> CREATOR =
            new PubNubConversationMessageCreator();
    // </editor-fold>

    // <editor-fold desc="Public Fields">
    public PubNubConversationInfo conversationInfo;
    // </editor-fold>

    // <editor-fold desc="Internal Enums">
    public enum Type {
        MESSAGE("Message");

        public final String mType;

        Type(String type) {
            mType = type;
        }

        /**
         * Matches the exact API string; an unknown string or null returns null.
         */
        public static Type fromApiString(String type) {
            for (Type objType : Type.values()) {
                if (objType.mType.equals(type)) {
                    return objType;
                }
            }
            return null;
        }

        public String getTypeName() {
            return mType;
        }
    }

    public enum ConversationUserType {
        CONSUMER("consumer"),
        BIZ("biz");

        public final String mType;

        ConversationUserType(String type) {
            mType = type;
        }

        /**
         * Returns null for anything other than "consumer" or "biz", and for null.
         */
        public static ConversationUserType fromApiString(String type) {
            for (ConversationUserType objType : ConversationUserType.values()) {
                if (objType.mType.equals(type)) {
                    return objType;
                }
            }
            return null;
        }

        public String getTypeName() {
            return mType;
        }
    }
    // </editor-fold>

    // <editor-fold desc="Public Methods">
    public ConversationMessage toMessage() {
        ConversationUser recipient = null;
        // Only a consumer sender gets no business user; "biz" and any other type take
        // conversationInfo.businessUser. A null userType throws here.
        BusinessUser businessUser = ConversationUserType.CONSUMER.getTypeName().equals(userType.getTypeName())
                ? null
                : conversationInfo.businessUser;
        // The recipient is looked up for every sender that is not "biz": it is the first user in
        // conversationInfo.users whose id equals userId (TextUtils.equals treats two nulls as
        // equal). If no user matches, the recipient stays null.
        if (!ConversationUserType.BIZ.getTypeName().equals(userType.getTypeName())) {
            for (ConversationUser foundRecipient : conversationInfo.users) {
                if (TextUtils.equals(userId, foundRecipient.id)) {
                    recipient = foundRecipient;
                    break;
                }
            }
        }

        return new ConversationMessage(businessUser, timeCreated, attachments, text,
                subject, recipient);
    }
    // </editor-fold>
}
