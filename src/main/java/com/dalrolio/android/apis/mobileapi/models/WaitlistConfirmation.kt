package com.dalrolio.android.apis.mobileapi.models

import org.json.JSONObject

/**
 * The user's place in a business's waitlist: the business, and the two cells the place-in-line
 * screen shows (the place in line, the parties ahead), each a title over a subtitle.
 */
data class WaitlistConfirmation(
    val business: Business?,
    val primaryCell: Cell?,
    val secondaryCell: Cell?
) {
    data class Business(val id: String?, val name: String?)

    data class Cell(val title: String?, val subtitle: String?)

    companion object {
        fun parse(answer: JSONObject) = WaitlistConfirmation(
            answer.optJSONObject("business")?.let { Business(it.optString("id", null), it.optString("name", null)) },
            cell(answer.optJSONObject("primary_cell")),
            cell(answer.optJSONObject("secondary_cell"))
        )

        private fun cell(cell: JSONObject?) = cell?.let { Cell(it.optString("title", null), it.optString("subtitle", null)) }
    }
}
