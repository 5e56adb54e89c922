/*
 * Declares a lint Issue for a Java-file scanner detector, together with a nested AST visitor type
 * that adds no overrides of its own.
 */
package com.dalrolio.android.lint;

import com.android.tools.lint.detector.api.Category;
import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.Implementation;
import com.android.tools.lint.detector.api.Issue;
import com.android.tools.lint.detector.api.Scope;
import com.android.tools.lint.detector.api.Severity;

import lombok.ast.ForwardingAstVisitor;

public class HeaderAnnotationDetector extends Detector implements Detector.JavaScanner {

  private boolean found = false;

  /**
   * The issue is an error-severity correctness check of priority 7, scanned per Java file and
   * implemented by this class.
   */
  public static final Issue ISSUE = Issue.create(
      "EndpointHasHeader",
      "Check that all Yelp API v2 endpoints have operationId header",
      "",
      Category.CORRECTNESS,
      7,
      Severity.ERROR,
      new Implementation(
          HeaderAnnotationDetector.class,
          Scope.JAVA_FILE_SCOPE));

  public class HeaderAstVisitor extends ForwardingAstVisitor {
  }

}
