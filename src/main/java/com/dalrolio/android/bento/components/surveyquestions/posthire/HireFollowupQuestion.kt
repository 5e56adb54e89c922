/*
 * Post-hire survey questions, each tying a string id to the SheetType used to present it.
 */
package com.dalrolio.android.bento.components.surveyquestions.posthire

import com.dalrolio.android.surveysheet.SheetType

enum class HireFollowupQuestion(val id: String, val sheetType: SheetType) {
    HIRE_CONFIRMATION("hire_confirmation", SheetType.Standard),
    /**
     * Only this entry uses SheetType.MultiSelect; all others use SheetType.Standard.
     */
    HIRE_CONFIRMATION_MULTI("hire_confirmation_multiple", SheetType.MultiSelect),
    SHARE_FEEDBACK("share_feedback", SheetType.Standard),
    SHARE_FEEDBACK_WITH_BIZ_NAME("share_feedback_with_biz_name", SheetType.Standard),
    SHARE_FEEDBACK_MULTI_BIZ("share_feedback_multiple", SheetType.Standard),
    PROJECT_ETA("project_eta", SheetType.Standard)
}
