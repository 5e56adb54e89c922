package com.dalrolio.android.experimentparams

/**
 * The search A/A experiments' params, each off unless served on.
 */
object SearchExperimentParams {
    val suggestAAExperiment = ExperimentParam("search.suggest_aa_experiment", false, Boolean::class)
    val serp1AAExperiment = ExperimentParam("search.serp_1_aa_experiment", false, Boolean::class)
    val serp2AAExperiment = ExperimentParam("search.serp_2_aa_experiment", false, Boolean::class)
    val serp3AAExperiment = ExperimentParam("search.serp_3_aa_experiment", false, Boolean::class)
    val mapAAExperiment = ExperimentParam("search.map_aa_experiment", false, Boolean::class)
}
