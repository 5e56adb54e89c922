/*
 * Lists the issues lint loads from this module; the fixed list holds the ownership-missing issue
 * alone.
 */
package com.dalrolio.android.lint;

import com.android.tools.lint.client.api.IssueRegistry;
import com.android.tools.lint.detector.api.Issue;

import java.util.Arrays;
import java.util.List;

public class YelpIssueRegistry extends IssueRegistry {
  @Override
  public List<Issue> getIssues() {
    return Arrays.asList(
        OwnershipMissingDetector.ISSUE
    );
  }
}
