/*
 * An empty class with no annotations, the same shape as NoOwnershipLabel.
 */
package com.dalrolio.android.lint.com.yelp.android.lint.test.resources.androidTest;

public class WrongOwnershipLabel {}
