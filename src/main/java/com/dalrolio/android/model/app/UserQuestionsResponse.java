package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.List;

/**
 *  Container for the user info, question list and the total count of questions
 *  the user has asked.
 *
 *  @see com.dalrolio.android.model.app._UserQuestionsResponse
 */
public class UserQuestionsResponse extends _UserQuestionsResponse {

    /**
     * A DualCreator is used rather than a plain Parcelable.Creator, and only the parcel half is
     * implemented here.
     */
    @SuppressWarnings("unused")
    public static final JsonParser.DualCreator<UserQuestionsResponse> CREATOR =
        new JsonParser.DualCreator<UserQuestionsResponse>() {
            @Override
            public UserQuestionsResponse[] newArray(int size) {
                return new UserQuestionsResponse[size];
            }

            @Override
            public UserQuestionsResponse createFromParcel(Parcel source) {
                UserQuestionsResponse object = new UserQuestionsResponse();
                object.readFromParcel(source);
                return object;
            }
        };

    // For the parcel creator.
    private UserQuestionsResponse() {}

    /**
     * The arguments are handed straight to the superclass without any validation.
     */
    public UserQuestionsResponse(BasicUserInfo userInfo, List<Question> questions, int totalCount) {
        super(userInfo, questions, totalCount);
    }
}
