package com.dalrolio.android.viewmodel;

/**
 * The state of a presenter's screen; the base of the screens' view models.
 */
public class ViewModel {
}
