package com.dalrolio.android.schedulingdata

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalrolio.android.serviceslib.projects.model.MessagingProject

/**
 * What the appointment confirmation keeps across configuration changes: its arguments
 * (`project_id`, `business_id`, `conversation_id`, `quote_availability_range_id`) and the project
 * once loaded.
 */
class AppointmentProjectStore(val savedStateHandle: SavedStateHandle) : ViewModel() {
    var project: MessagingProject? = null
}
