package com.dalrolio.android.appratingprompt;

/**
 * The app-rating prompt's state: where it was opened from and the stars picked (0 for none yet).
 */
public class AppRatingPromptViewModel {
    public final String source;
    public int rating;

    public AppRatingPromptViewModel(String source, int rating) {
        this.source = source;
        this.rating = rating;
    }
}
