/*
 * An empty class with no annotations, in the same package as SmallTest.
 */
package com.dalrolio.android.lint.test.resources.androidTest;

public class NoTestLabel {}
