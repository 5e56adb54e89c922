/*
 * Two enum constants naming the cohorts of the hot-buttons experiment.
 */
package com.dalrolio.android.appdata.experiment;

public enum HotButtonsExperiment$Cohort {
	no_hot_buttons, with_hot_buttons
}
