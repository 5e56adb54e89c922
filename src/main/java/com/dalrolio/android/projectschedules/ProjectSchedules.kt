package com.dalrolio.android.projectschedules

import com.dalrolio.android.model.messaging.app.ProjectDetail
import com.dalrolio.android.projectmodels.AppointmentQuote

/** A business's schedule in a project: the quote it gave, with the times it offers. */
class BusinessSchedule(val quote: AppointmentQuote?)

/**
 * The schedule [businessId] offered in [project]. The project as the app reads it (its id and name)
 * holds no business's schedule, so none is found.
 */
@Suppress("UNUSED_PARAMETER")
fun findScheduleForBusiness(project: ProjectDetail, businessId: String?): BusinessSchedule? = null
