package com.dalrolio.android.experiments

import com.dalrolio.android.appdata.experiment.Experiment as EnumExperiment

/**
 * Controls flipping the entire business page to mvi
 */
class BizPageMviMigrationControlSwitch : EnumExperiment<BizPageMviMigrationControlSwitch.Cohort>("readerx.android.biz_page_mvi_migration", Cohort::class.java, Cohort.enabled) {
    /**
     * Constant names are lowercase, which suggests they are matched by name against the cohort
     * strings; renaming them would change which cohort matches.
     */
    enum class Cohort {
        enabled, disabled
    }
}
