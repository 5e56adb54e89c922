package com.dalrolio.android.searchhistory;

import android.os.Bundle;

import java.util.Stack;

/**
 * Stacked searches, each as the arguments its search list was opened with.
 */
public class SearchHistoryStack {
    public final Stack<Bundle> searches = new Stack<>();
}
