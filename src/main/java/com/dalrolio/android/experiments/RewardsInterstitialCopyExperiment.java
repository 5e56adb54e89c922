package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.BaseExperiment;

/**
 * Extends BaseExperiment rather than CohortExperiment, passing its key, a two-cohort enum and
 * status_quo.
 */
public class RewardsInterstitialCopyExperiment
  extends BaseExperiment<RewardsInterstitialCopyExperiment.Cohort>
{
  public RewardsInterstitialCopyExperiment()
  {
    super("yelp_rewards.android.interstitial_copy_experiment", Cohort.class, Cohort.status_quo);
  }
  
  public static enum Cohort
  {
    status_quo,  copy1;
  }
}
