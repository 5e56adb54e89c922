package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.CohortExperiment;

/**
 * CohortExperiment that passes enabled, not status_quo, to the base constructor.
 */
public class NearbyV2RolloutExperiment
  extends CohortExperiment<NearbyV2RolloutExperiment.Cohort>
{
  public NearbyV2RolloutExperiment()
  {
    super("searchux.android.nearby_v2_rollout", Cohort.class, Cohort.enabled);
  }
  
  /**
   * True for enabled and whitelist.
   */
  public boolean isRolloutEnabled()
  {
    return !isInCohort(Cohort.status_quo);
  }
  
  /**
   * Narrower than isRolloutEnabled: only the whitelist cohort counts.
   */
  public boolean isWhitelisted()
  {
    return isInCohort(Cohort.whitelist);
  }
  
  public static enum Cohort
  {
    status_quo,  enabled,  whitelist;
  }
}
