/*
 * Wraps a list of Question objects in a Parcelable response. The public constructor passes the
 * list to the base class, and CREATOR restores an instance from a Parcel by building an empty
 * object with the private constructor and letting the inherited readFromParcel populate it.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *  This class holds the list of questions of the user's answer
 *  solicitations.
 *
 *  @see _UserAnswerSolicitationsResponse
 */
public class UserAnswerSolicitationsResponse extends _UserAnswerSolicitationsResponse {

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UserAnswerSolicitationsResponse> CREATOR =
            new Parcelable.Creator<UserAnswerSolicitationsResponse>() {
                @Override
                public UserAnswerSolicitationsResponse[] newArray(int size) {
                    // Allocates an array of the requested size with every slot null.
                    return new UserAnswerSolicitationsResponse[size];
                }

                @Override
                public UserAnswerSolicitationsResponse createFromParcel(Parcel source) {
                    UserAnswerSolicitationsResponse object = new UserAnswerSolicitationsResponse();
                    object.readFromParcel(source);
                    return object;
                }
            };

    //For parcel creator.
    private UserAnswerSolicitationsResponse() {}

    public UserAnswerSolicitationsResponse(List<Question> questions) {
        super(questions);
    }
}
