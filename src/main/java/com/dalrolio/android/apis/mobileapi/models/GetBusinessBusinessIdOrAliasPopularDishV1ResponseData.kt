package com.dalrolio.android.apis.mobileapi.models

import org.json.JSONObject

/**
 * A business's popular dishes, in the order the popular dishes screen shows them as tabs, and
 * whether they are dishes of its food or of its menu.
 */
data class GetBusinessBusinessIdOrAliasPopularDishV1ResponseData(
    val popularDishes: List<PopularDish>,
    val type: TypeEnum?
) {
    data class PopularDish(val id: String, val name: String)

    enum class TypeEnum(val apiString: String) {
        FOOD("food"),
        MENU("menu");

        companion object {
            fun fromApiString(apiString: String?): TypeEnum? = values().firstOrNull { it.apiString == apiString }
        }
    }

    companion object {
        fun parse(answer: JSONObject): GetBusinessBusinessIdOrAliasPopularDishV1ResponseData {
            val dishes = answer.optJSONArray("popular_dishes")
            return GetBusinessBusinessIdOrAliasPopularDishV1ResponseData(
                (0 until (dishes?.length() ?: 0)).map { i ->
                    dishes!!.getJSONObject(i).let { PopularDish(it.getString("id"), it.getString("name")) }
                },
                TypeEnum.fromApiString(answer.optString("type", null))
            )
        }
    }
}
