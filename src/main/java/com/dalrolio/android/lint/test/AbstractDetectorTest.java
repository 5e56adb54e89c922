/*
 * Shared base for lint detector tests; it adds nothing to LintDetectorTest.
 */
package com.dalrolio.android.lint.test;

import com.android.tools.lint.checks.infrastructure.LintDetectorTest;

public abstract class AbstractDetectorTest extends LintDetectorTest {
}
