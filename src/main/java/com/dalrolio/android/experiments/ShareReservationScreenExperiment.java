package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.CohortExperiment;

/**
 * Two-cohort CohortExperiment named disabled and enabled, with disabled passed to the base
 * constructor; it adds no helpers.
 */
public class ShareReservationScreenExperiment
  extends CohortExperiment<ShareReservationScreenExperiment.Cohort>
{
  public ShareReservationScreenExperiment()
  {
    super("growth.android.share_reservation_screen", Cohort.class, Cohort.disabled);
  }
  
  public static enum Cohort
  {
    disabled,  enabled;
  }
}
