package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.CohortExperiment;

public class CleanFirstSearchExperiment
  extends CohortExperiment<CleanFirstSearchExperiment.Cohort>
{
  private static String experimentName = "growth_first_session_no_ads";
  
  public CleanFirstSearchExperiment()
  {
    super(experimentName, Cohort.class, Cohort.status_quo_show_ads);
  }
  
  /**
   * Needs the no_ads cohort and an account, and also requires that this is a first session and
   * no location is available.
   */
  public boolean isNoAdsEligible(boolean isFirstSesh, boolean isLocationAvailable, boolean hasUserAccount)
  {
    return (isInCohort(Cohort.no_ads)) && (isFirstSesh) && (!isLocationAvailable) && (hasUserAccount);
  }
  
  public static enum Cohort
  {
    status_quo_show_ads,  status_quo_show_ads_2,  no_ads;
  }
}
