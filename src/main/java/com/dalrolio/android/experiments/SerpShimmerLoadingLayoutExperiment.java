package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.CohortExperiment;

/**
 * Three-cohort CohortExperiment whose helper reports whether the shimmer loading layout applies.
 */
public class SerpShimmerLoadingLayoutExperiment
  extends CohortExperiment<SerpShimmerLoadingLayoutExperiment.Cohort>
{
  public SerpShimmerLoadingLayoutExperiment()
  {
    super("searchux.android.serp_shimmer_loading_layout_experiment", 
      Cohort.class, Cohort.status_quo);
  }
  
  /**
   * True for enabled and whitelist.
   */
  public boolean isShimmerEnabled()
  {
    return !isInCohort(Cohort.status_quo);
  }
  
  public static enum Cohort
  {
    status_quo,  enabled,  whitelist;
  }
}
