/*
 * An empty class carrying no annotation at all.
 */
package com.dalrolio.android.lint.com.yelp.android.lint.test.resources.androidTest;

public class NoOwnershipLabel {}
