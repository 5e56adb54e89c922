/*
 * A class without Ownership whose only constructor is annotated SmallTest.
 */
package com.dalrolio.android.lint.com.yelp.android.lint.test.resources.ignoreme;

import com.dalrolio.android.lint.test.resources.androidTest.SmallTest;

public class NoOwnershipLabelIgnore {
  @SmallTest  public NoOwnershipLabelIgnore() {}
}
