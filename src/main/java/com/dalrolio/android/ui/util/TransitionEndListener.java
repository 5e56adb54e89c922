package com.dalrolio.android.ui.util;

import android.transition.TransitionListenerAdapter;

/**
 * A transition listener for screens that act when a transition ends: the other callbacks do
 * nothing.
 */
public class TransitionEndListener extends TransitionListenerAdapter {
}
