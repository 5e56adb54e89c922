package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.LocalExperiment;
import com.dalrolio.android.random.WeightedRandomSelector;

import java.util.HashMap;
import java.util.Random;

/**
 * LocalExperiment that picks its own cohort on the client through a weighted draw rather than
 * taking one from CohortExperiment.
 */
public class NearbyV2LocalExperiment
  extends LocalExperiment
{
  public NearbyV2LocalExperiment()
  {
    super("nearby_v2_local_experiment_rollout4", Cohort.class, Cohort.status_quo);
  }
  
  @Override
  public Enum pickCohort()
  {
    return selectCohort();
  }
  
  /**
   * Builds a fresh weight map on each call, giving status_quo a weight of 0 and enabled a weight
   * of 100. The map goes to WeightedRandomSelector with a new Random.
   */
  public Cohort selectCohort()
  {
    HashMap<Cohort, Integer> cohorts = new HashMap<>();
    cohorts.put(Cohort.status_quo, 0);
    cohorts.put(Cohort.enabled, 100);
    return new WeightedRandomSelector<>(cohorts, new Random()).select();
  }
  
  public boolean isLocalRolloutEnabled()
  {
    return !isInCohort(Cohort.status_quo);
  }
  
  public static enum Cohort
  {
    status_quo,  enabled;
  }
}
