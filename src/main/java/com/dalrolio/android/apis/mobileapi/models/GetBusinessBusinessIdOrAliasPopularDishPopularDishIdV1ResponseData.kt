package com.dalrolio.android.apis.mobileapi.models

import org.json.JSONObject

/** One of a business's popular dishes: its name, how many reviews mention it and snippets of them. */
data class GetBusinessBusinessIdOrAliasPopularDishPopularDishIdV1ResponseData(
    val name: String?,
    val reviewCount: Int,
    val reviewSnippets: List<String>
) {
    companion object {
        fun parse(answer: JSONObject): GetBusinessBusinessIdOrAliasPopularDishPopularDishIdV1ResponseData {
            val snippets = answer.optJSONArray("review_snippets")
            return GetBusinessBusinessIdOrAliasPopularDishPopularDishIdV1ResponseData(
                answer.optString("name", null),
                answer.optInt("review_count"),
                (0 until (snippets?.length() ?: 0)).map { snippets!!.getString(it) }
            )
        }
    }
}
