package com.dalrolio.android.support.moretab

import androidx.fragment.app.Fragment
import com.dalrolio.android.R

/** The Lightspeed bar's More tab page; the entries it would hold are declared nowhere. */
class MoreTabFragment : Fragment(R.layout.more_tab_fragment)
