/*
 * An empty class marked with the Ownership annotation and nothing else.
 */
package com.dalrolio.android.lint.com.yelp.android.lint.test.resources.androidTest;

@Ownership
public class HasOwnershipLabel {}
