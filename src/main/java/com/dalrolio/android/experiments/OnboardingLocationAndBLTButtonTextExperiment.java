package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.LocalExperiment;
import com.dalrolio.android.random.WeightedRandomSelector;

import java.util.HashMap;
import java.util.Random;

/**
 * LocalExperiment that assigns one of five button-text cohorts on the client through an equally
 * weighted random draw.
 */
public class OnboardingLocationAndBLTButtonTextExperiment
  extends LocalExperiment
{
  public OnboardingLocationAndBLTButtonTextExperiment()
  {
    super("onboarding_location_and_blt_button_text_experiment", Cohort.class, Cohort.status_quo_button_text);
  }
  
  @Override
  protected Enum pickCohort()
  {
    return selectCohort();
  }
  
  /**
   * Each of the five cohorts gets a weight of 20, for a total of 100, so all carry the same
   * weight. A new Random and a new map are created on every call.
   */
  protected Cohort selectCohort()
  {
    HashMap<Cohort, Integer> cohortProbability = new HashMap<>();
    cohortProbability.put(Cohort.status_quo_button_text, 20);
    cohortProbability.put(Cohort.status_quo_button_text_2, 20);
    
    cohortProbability.put(Cohort.location_ok, 20);
    cohortProbability.put(Cohort.blt_yes_please, 20);
    cohortProbability.put(Cohort.location_ok_blt_yes_please, 20);
    
    return new WeightedRandomSelector<>(cohortProbability, new Random()).select();
  }
  
  public static enum Cohort
  {
    status_quo_button_text,  status_quo_button_text_2,  location_ok,  blt_yes_please,  
    location_ok_blt_yes_please;
  }
}
