package com.dalrolio.android.experiments;

import com.dalrolio.android.appdata.experiment.CohortExperiment;

/**
 * Seven-cohort CohortExperiment; its two helpers split the banner cohorts from status_quo and
 * whitelist.
 */
public class SerpBannerNonRFNCategoriesExperiment
  extends CohortExperiment<SerpBannerNonRFNCategoriesExperiment.Cohort>
{
  public SerpBannerNonRFNCategoriesExperiment()
  {
    super("searchux.android.serp_banner_non_rfn_categories", Cohort.class, Cohort.status_quo);
  }
  
  /**
   * True for the five banner cohorts; both status_quo and whitelist give false.
   */
  public boolean isNonRfnEnabled()
  {
    return (!isInCohort(Cohort.status_quo)) && (!isInCohort(Cohort.whitelist));
  }
  
  /**
   * True only for the three random-category cohorts, whatever their banner position.
   */
  public boolean isRandomBannerShown()
  {
    return (isInCohort(Cohort.show_static_random_category_banner_2nd_position)) || 
      (isInCohort(Cohort.show_static_random_category_banner_5th_position)) || 
      (isInCohort(Cohort.show_static_random_category_banner_8th_position));
  }
  
  public static enum Cohort
  {
    status_quo,  whitelist,  show_static_generic_category_banner,  
    show_animated_cycling_category_banner,  show_static_random_category_banner_2nd_position,  
    show_static_random_category_banner_5th_position,  show_static_random_category_banner_8th_position;
  }
}
