/*
 * Declares four cohorts for the inline share colors experiment; it adds no helpers, so callers
 * test cohorts through CohortExperiment.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.CohortExperiment;

public class InlineSharingColorExperiment
  extends CohortExperiment<InlineSharingColorExperiment.Cohort>
{
  public InlineSharingColorExperiment()
  {
    super("growth.android.inline_share_colors", Cohort.class, Cohort.status_quo);
  }
  
  public static enum Cohort
  {
    status_quo,  rounded_corners,  color_buttons,  option_list;
  }
}
