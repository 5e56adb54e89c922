package com.dalrolio.android.dateofexperience

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.dialogs.ComponentBottomSheetFragment

/** Tells what the date of the experience a review names is for. */
class DateOfExperienceInfoComponent : ComponentBottomSheetFragment.Component {
    override fun createView(context: Context, sheet: ComponentBottomSheetFragment): View =
        TextView(context).apply { setText(R.string.date_of_experience_info) }
}
