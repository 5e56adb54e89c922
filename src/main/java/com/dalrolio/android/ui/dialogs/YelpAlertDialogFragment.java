package com.dalrolio.android.ui.dialogs;

/**
 * The base of the dialogs that are a plain alert: a title, a message and buttons, built through
 * {@link #createDialogBuilder(String, String)} from the arguments of {@link #createArguments}.
 */
public abstract class YelpAlertDialogFragment extends YelpBaseDialogFragment {
}
