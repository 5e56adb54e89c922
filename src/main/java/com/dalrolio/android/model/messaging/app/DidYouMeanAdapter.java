package com.dalrolio.android.model.messaging.app;

/** One row of the user report's list: what the user says happened with the project. */
public abstract class DidYouMeanAdapter {
}
