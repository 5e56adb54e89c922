package com.dalrolio.android.ui.activities.profile;

/**
 * A value the API names by a string (a profile task's alias).
 */
public interface ApiStringHolder {

    String getApiString();
}
