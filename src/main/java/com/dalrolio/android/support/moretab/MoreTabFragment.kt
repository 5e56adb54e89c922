package com.dalrolio.android.support.moretab

import androidx.fragment.app.Fragment
import com.dalrolio.android.R

/** The Lightspeed bar's More tab: the page of the app's other places (the drawer's entries). */
class MoreTabFragment : Fragment(R.layout.more_tab_fragment)
