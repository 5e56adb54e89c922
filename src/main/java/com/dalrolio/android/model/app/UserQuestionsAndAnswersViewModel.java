package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

/**
 *  This class tracks the loading state of a user's questions and answers.
 *
 *  @see com.dalrolio.android.model.app._UserQuestionsAndAnswersViewModel
 */
public class UserQuestionsAndAnswersViewModel
        extends _UserQuestionsAndAnswersViewModel implements BundleSaveable {

    /**
     * This class loads state only through this Parcel creator, since loadState does nothing.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UserQuestionsAndAnswersViewModel> CREATOR =
            new Parcelable.Creator<UserQuestionsAndAnswersViewModel>() {
                @Override
                public UserQuestionsAndAnswersViewModel[] newArray(int size) {
                    return new UserQuestionsAndAnswersViewModel[size];
                }

                @Override
                public UserQuestionsAndAnswersViewModel createFromParcel(Parcel source) {
                    UserQuestionsAndAnswersViewModel object =
                            new UserQuestionsAndAnswersViewModel();
                    object.readFromParcel(source);
                    return object;
                }
            };

    @Override
    public void saveToBundle(Bundle state) {
        //noop...
    }

    public UserQuestionsAndAnswersViewModel(String userId, boolean loaded) {
        super(userId, loaded);
    }

    //For parcel creator.
    private UserQuestionsAndAnswersViewModel() {}

    /**
     *  Sets whether the data is loaded or not.
     *
     *  @param isLoaded  Flag representing whether or not the data
     *                   has been loaded.
     */
    public void setFlag(boolean isLoaded) {
        // The isLoaded state is stored in the inherited flag field.
        this.flag = isLoaded;
    }

    /**
     *  Determines whether the questions and answers are loaded.
     *
     *  @return  True if they are loaded, false if they haven't been loaded yet.
     */
    @Override
    public boolean isLoaded() {
        return super.isLoaded();
    }

    /**
     * The key has to match the one used when saving, and a bundle without it returns null.
     */
    public static UserQuestionsAndAnswersViewModel fromBundle(Bundle savedInstanceState) {
        return savedInstanceState.getParcelable("UserQuestionsAndAnswersViewModel");
    }
}
