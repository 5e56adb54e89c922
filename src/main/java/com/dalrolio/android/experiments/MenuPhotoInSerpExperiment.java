/*
 * Seven-cohort CohortExperiment with helpers that group the treatment cohorts in two ways.
 */
package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.CohortExperiment;

public class MenuPhotoInSerpExperiment
  extends CohortExperiment<MenuPhotoInSerpExperiment.Cohort>
{
  public MenuPhotoInSerpExperiment()
  {
    super("searchux.android.serp_menu_photos", Cohort.class, Cohort.mips_status_quo);
  }
  
  /**
   * Each of the six cohorts other than mips_status_quo counts as enabled.
   */
  public boolean isMipsEnabled()
  {
    return !isInCohort(Cohort.mips_status_quo);
  }
  
  /**
   * Only the two bizpage cohorts count, a subset of those for which isMipsEnabled is true.
   */
  public boolean isBizpageVariant()
  {
    return (isInCohort(Cohort.mips_bizpage)) || (isInCohort(Cohort.mips_bizpage_biz_photos_only));
  }
  
  public static enum Cohort
  {
    mips_status_quo,  mips_lightbox,  mips_photo_tab,  
    mips_lightbox_no_discovery_carousel,  mips_biz_photos_only,  
    mips_bizpage,  mips_bizpage_biz_photos_only;
  }
}
