package com.dalrolio.android.experiments.bunsen

/**
 * Cohorts of the impact messaging experiment on the biz page.
 */
enum class ImpactMessagingForBizPageM2Cohort {
    /**
     * Control cohort that gets no impact messaging.
     */
    STATUS_QUO,

    STATIC_COPY_1,

    STATIC_COPY_2,

    DYNAMIC_COPY_1;
}
