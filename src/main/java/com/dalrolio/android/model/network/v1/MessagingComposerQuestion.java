/*
 * Describes one question in a message composer: its answer choices, key, question and placeholder
 * text, answer type and whether an answer is required. Instances come from the public constructor,
 * from JSON through the DualCreator's parse, or from a parcel; both the JSON and parcel paths
 * start from the empty constructor and let the base class fill the fields. Type converts between
 * the API string and the enum in both directions.
 */
package com.dalrolio.android.model.network.v1;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagingComposerQuestion extends BaseMessagingComposerQuestion {
  public enum Type {
    RADIO("radio"),
    CHECKBOX("checkbox"),
    SMALL_TEXT("small_text"),
    BIG_TEXT("big_text"),
    PHOTOS("photos");

    public String apiString;
    private Type(String apiString) {
        this.apiString = apiString;
    }

    /**
     * Looks up by exact apiString; an unknown value or null gives null, so a question with an
     * unrecognised type ends up with no type instead of failing.
     */
    public static Type fromApiString(String apiString) {
        for (Type value : Type.values()) {
            if (value.apiString.equals(apiString)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Returns the API form, such as "small_text", so string conversion yields the value the API
     * uses instead of the constant name.
     */
    @Override
    public String toString() {
        return apiString;
    }
}

    
  /**
   * Serves both paths: createFromParcel for parcel restore and parse for JSON, each filling a
   * fresh empty instance through the base class.
   */
  public static final JsonParser.DualCreator<MessagingComposerQuestion> CREATOR = new JsonParser.DualCreator<MessagingComposerQuestion>() {
    public MessagingComposerQuestion[] newArray(int size) {
        return new MessagingComposerQuestion[size];
    }
    
    public MessagingComposerQuestion createFromParcel(Parcel source) {
        MessagingComposerQuestion result = new MessagingComposerQuestion();
        result.readFromParcel(source);
        return result;
    }
    
    public MessagingComposerQuestion parse(JSONObject source) throws JSONException {
        MessagingComposerQuestion result = new MessagingComposerQuestion();
        result.readFromJson(source);
        return result;
    }
};

    
    public MessagingComposerQuestion() {
        super();
    }

    /**
     * Constructor for {@link MessagingComposerQuestion}.
     */
    public MessagingComposerQuestion(List<String> choices, String key, String questionText, String placeholderText, Type questionType, boolean required) {
        super(choices, key, questionText, placeholderText, questionType, required);
    }
}
