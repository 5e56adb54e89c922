/*
 * Binds the lint test harness to the detector and issue under test. getDetector creates a new
 * OwnershipMissingDetector on each call, and getIssues returns its single issue.
 */
package com.dalrolio.android.lint.test;

import com.android.tools.lint.detector.api.Detector;
import com.android.tools.lint.detector.api.Issue;
import com.dalrolio.android.lint.OwnershipMissingDetector;

import java.util.Arrays;
import java.util.List;

public class OwnershipMissingDetectorTest extends AbstractDetectorTest {

  @Override
  protected Detector getDetector() {
    return new OwnershipMissingDetector();
  }

  @Override
  protected List<Issue> getIssues() {
    return Arrays.asList(OwnershipMissingDetector.ISSUE);
  }
}
