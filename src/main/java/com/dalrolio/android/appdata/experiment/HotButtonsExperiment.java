/*
 * Passes the experiment key "android_hot_buttons" and the two-constant cohort enum class to the
 * Experiment superclass constructor.
 */
package com.dalrolio.android.appdata.experiment;

public class HotButtonsExperiment extends Experiment<HotButtonsExperiment$Cohort> {
    public HotButtonsExperiment() {
        super("android_hot_buttons", HotButtonsExperiment$Cohort.class);
    }
}
