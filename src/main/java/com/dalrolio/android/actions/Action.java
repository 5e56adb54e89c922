package com.dalrolio.android.actions;

/**
 * What a panel's action button stands for; the panels that hold one only keep it.
 */
public interface Action {
}
