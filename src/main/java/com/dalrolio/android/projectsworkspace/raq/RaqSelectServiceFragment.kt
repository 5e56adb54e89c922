package com.dalrolio.android.projectsworkspace.raq

import androidx.fragment.app.Fragment

/** The first step of a quote request from the projects list: the service to ask about. */
class RaqSelectServiceFragment : Fragment()
