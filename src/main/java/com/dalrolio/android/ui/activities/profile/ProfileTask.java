package com.dalrolio.android.ui.activities.profile;

/**
 * A profile task the API names by a string (bookmark a business, write a review, ...).
 */
public interface ProfileTask extends ApiStringHolder {
    String getApiString();
}
