package com.dalrolio.android.chaosexperiments

/**
 * The experiments a server-driven (CHAOS) screen registers as it shows, one per screen (the
 * services concierge's presenter gets it). No caller of this build registers one, so it holds none.
 */
class ChaosDynamicExperimentRegistrar
