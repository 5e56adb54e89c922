package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 *  This class holds the user info, the list of
 *  {@link com.dalrolio.android.model.app.Answer} objects, the questions
 *  for the answers and the total answers for the user.
 *
 *  @see _UserAnswersResponse
 */
public class UserAnswersResponse extends _UserAnswersResponse {

    /**
     * Builds an empty response, and readFromParcel then fills in the user info, answers, questions
     * and total count.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UserAnswersResponse> CREATOR =
            new Parcelable.Creator<UserAnswersResponse>() {
                @Override
                public UserAnswersResponse[] newArray(int size) {
                    return new UserAnswersResponse[size];
                }

                @Override
                public UserAnswersResponse createFromParcel(Parcel source) {
                    UserAnswersResponse object = new UserAnswersResponse();
                    object.readFromParcel(source);
                    return object;
                }
            };

    //For parcel creator.
    private UserAnswersResponse() {}

    /**
     * The questions map is keyed by question id, which matches how the view model merges it later.
     */
    public UserAnswersResponse(BasicUserInfo userInfo, List<Answer> answers,
                               Map<String, Question> questions, int totalCount) {
        super(userInfo, answers, questions, totalCount);
    }
}
