package com.dalrolio.android.scheduling

import com.dalrolio.android.apis.mobileapi.models.ProjectQuote

/** The scheduling of a project's quote. */
data class SchedulingDetails(val quote: ProjectQuote)
