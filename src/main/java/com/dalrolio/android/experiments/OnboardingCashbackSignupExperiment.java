package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.LocalExperiment;
import com.dalrolio.android.random.WeightedRandomSelector;

import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

/**
 * LocalExperiment that chooses its cohort on the client, using the device's default locale to
 * decide whether a weighted draw happens at all.
 */
public class OnboardingCashbackSignupExperiment
  extends LocalExperiment
{
  public OnboardingCashbackSignupExperiment()
  {
    super("onboarding_cashback_signup_experiment", Cohort.class, Cohort.status_quo);
  }
  
  @Override
  protected Enum pickCohort()
  {
    return selectCohort();
  }
  
  /**
   * Weights are 100 for status_quo and 0 for each of the other two cohorts. For example, a device
   * whose default locale country differs from that of Locale.US skips the selector and gets
   * status_quo directly.
   */
  protected Cohort selectCohort()
  {
    HashMap<Cohort, Integer> cohortProbability = new HashMap<>();
    cohortProbability.put(Cohort.status_quo, 100);
    cohortProbability.put(Cohort.signup_first, 0);
    cohortProbability.put(Cohort.webview_first, 0);
    // only users with a US locale take part in the draw
    if (Locale.getDefault().getCountry().equals(Locale.US.getCountry())) {
      return new WeightedRandomSelector<>(cohortProbability, new Random()).select();
    }
    return Cohort.status_quo;
  }
  
  /**
   * True for signup_first and webview_first.
   */
  public boolean isSignupExperimentEnabled()
  {
    return !isInCohort(Cohort.status_quo);
  }
  
  public static enum Cohort
  {
    status_quo,  signup_first,  webview_first;
  }
}
