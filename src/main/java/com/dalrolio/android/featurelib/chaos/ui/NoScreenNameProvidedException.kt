package com.dalrolio.android.featurelib.chaos.ui

/**
 * Exception to be thrown in situations where screen name has not be provided.
 */
internal object NoScreenNameProvidedException: Exception("No screen name was provided exception")
