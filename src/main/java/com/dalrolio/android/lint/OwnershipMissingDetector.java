/*
 * Defines the lint Issue reported when a test lacks an ownership annotation and binds it to this
 * detector with Java-file scope. The nested checker visitor adds no overrides.
 */
package com.dalrolio.android.lint;

import com.android.tools.lint.detector.api.Category;
import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.Implementation;
import com.android.tools.lint.detector.api.Issue;
import com.android.tools.lint.detector.api.Scope;
import com.android.tools.lint.detector.api.Severity;

import lombok.ast.ForwardingAstVisitor;

public class OwnershipMissingDetector extends Detector implements Detector.JavaScanner{

  /**
   * This is registered as an error-severity correctness issue of priority 7. Lint reports it under
   * the ID string, and suppressions refer to that same ID.
   */
  public static final Issue ISSUE = Issue.create(
      "OwnershipAnnotationMissing",
      "This test is missing an ownership annotation",
      "All tests must have ownership annotations so we can, for instance, assign tickets to the correct teams when things break.",
      Category.CORRECTNESS,
      7,
      Severity.ERROR,
      new Implementation(
          OwnershipMissingDetector.class,
          Scope.JAVA_FILE_SCOPE));

  private static class OwnershipChecker extends ForwardingAstVisitor {

  }
}
