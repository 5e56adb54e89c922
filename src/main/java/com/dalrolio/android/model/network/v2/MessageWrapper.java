/*
 * Holds one message with its sender data and turns the message_content JSON object into a typed
 * MessageContent, choosing the class by message type. readFromJson lets the base class read its
 * fields first and only then switches on messageType, so the base read must run before the switch.
 * Both creator paths start from an empty instance, which is why messageContent is null when the
 * switch begins.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageWrapper extends MessageWrapperBase {
    public static final JsonParser.DualCreator<MessageWrapper> CREATOR = new JsonParser.DualCreator<MessageWrapper>() {
        @Override
        public final MessageWrapper createFromParcel(Parcel in) {
            MessageWrapper message = new MessageWrapper();
            message.readFromParcel(in);
            return message;
        }

        @Override
        public final MessageWrapper parse(JSONObject in) throws JSONException {
            MessageWrapper message = new MessageWrapper();
            message.readFromJson(in);
            return message;
        }

        @Override
        public final MessageWrapper[] newArray(int size) {
            return new MessageWrapper[size];
        }
    };
    /**
     * Set only by readFromJson in this class; it stays null when message_content is absent or JSON
     * null.
     */
    public MessageContent messageContent;
    public UserType senderType;
    public EntityReference sender;

    public enum UserType {
        CONSUMER("CONSUMER"),
        BIZ("BIZ");

        public String apiString;

        /**
         * Exact, case-sensitive match over CONSUMER and BIZ, so "consumer" or null returns null.
         */
        public static UserType fromApiString(String apiString) {
            for (UserType enumValue : values()) {
                if (enumValue.apiString.equals(apiString)) {
                    return enumValue;
                }
            }
            return null;
        }

        private UserType(String apiString) {
            this.apiString = apiString;
        }
    }

    /**
     * Each constant's apiString equals its own name, and several constants share one content class
     * in readFromJson.
     */
    public enum MessageType {
        TEXT("TEXT"),
        ATTACHMENT_GROUPING("ATTACHMENT_GROUPING"),
        QUOTE("QUOTE"),
        QUOTE_WITH_TEXT("QUOTE_WITH_TEXT"),
        QUOTE_WITH_AVAILABILITY("QUOTE_WITH_AVAILABILITY"),
        INVOICE("INVOICE"),
        INVOICE_V2("INVOICE_V2"),
        PAYMENT("PAYMENT"),
        OFFLINE_PAYMENT("OFFLINE_PAYMENT"),
        APPOINTMENT_CONFIRMATION("APPOINTMENT_CONFIRMATION");

        public String apiString;

        public static MessageType fromApiString(String apiString) {
            for (MessageType enumValue : values()) {
                if (enumValue.apiString.equals(apiString)) {
                    return enumValue;
                }
            }
            return null;
        }

        private MessageType(String apiString) {
            this.apiString = apiString;
        }
    }

    @Override
    public final void readFromJson(JSONObject in) throws JSONException {
        super.readFromJson(in);
        // A missing key or an explicit JSON null skips all parsing and leaves messageContent
        // untouched.
        if (!in.isNull("message_content")) {
            // Throws JSONException if the value is present but is not an object, for example a
            // string.
            JSONObject messageContentObject = in.getJSONObject("message_content");
            // With no messageType the switch is skipped and the fallback below supplies a
            // TextMessage.
            if (this.messageType != null) {
                switch (this.messageType) {
                    case TEXT:
                        this.messageContent = TextMessage.CREATOR.parse(messageContentObject);
                        break;
                    case ATTACHMENT_GROUPING:
                        this.messageContent = AttachmentGroupingMessage.CREATOR.parse(messageContentObject);
                        break;
                    // QUOTE and QUOTE_WITH_TEXT share one parser, so both produce a
                    // QuoteWithTextMessage.
                    case QUOTE_WITH_TEXT:
                    case QUOTE:
                        this.messageContent = QuoteWithTextMessage.CREATOR.parse(messageContentObject);
                        break;
                    case QUOTE_WITH_AVAILABILITY:
                        this.messageContent = QuoteWithAvailabilityMessage.CREATOR.parse(messageContentObject);
                        break;
                    // Both invoice versions parse into the same InvoiceMessage type.
                    case INVOICE:
                    case INVOICE_V2:
                        this.messageContent = InvoiceMessage.CREATOR.parse(messageContentObject);
                        break;
                    case PAYMENT:
                        this.messageContent = PaymentMessage.CREATOR.parse(messageContentObject);
                        break;
                    case OFFLINE_PAYMENT:
                        this.messageContent = OfflinePaymentMessage.CREATOR.parse(messageContentObject);
                        break;
                    case APPOINTMENT_CONFIRMATION:
                        this.messageContent = AppointmentConfirmationMessage.CREATOR.parse(messageContentObject);
                        break;
                }
            }
            // Unknown message types are shown as plain text
            if (this.messageContent == null) {
                // Without a fallback_text key the shown text is the empty string. For example,
                // {"fallback_text":"Hi"} yields TextMessage("Hi"), but {} yields TextMessage("").
                String fallbackText = "";
                if (messageContentObject != null && messageContentObject.has("fallback_text")) {
                    fallbackText = messageContentObject.getString("fallback_text");
                }
                this.messageContent = new TextMessage(fallbackText);
            }
        }
    }
}
