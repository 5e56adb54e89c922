package com.dalrolio.android.projectsworkspace.projectlanding.bento

import android.view.View
import com.dalrolio.android.R
import com.dalrolio.android.bento.componentcontrollers.SimpleComponentViewHolder

class SectionSeparatorComponent {

    class SectionSeparatorViewHolder :
        SimpleComponentViewHolder<Void>(R.layout.view_project_landing_section_separator) {

        /**
         * The layout is static, so binding has nothing to set and the Void type never carries
         * data.
         */
        override fun n(view: View) {
            // The separator is a static layout; nothing to set up.
        }
    }
}
