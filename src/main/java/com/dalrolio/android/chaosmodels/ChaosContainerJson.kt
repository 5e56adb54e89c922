package com.dalrolio.android.chaosmodels

import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaosconverters.ChaosActionConverter
import com.dalrolio.android.featurelib.chaos.ui.actions.data.ChaosActionV1
import com.dalrolio.android.featurelib.chaos.ui.components.data.ChaosMargin
import com.dalrolio.android.featurelib.chaos.ui.components.data.ColorToken
import com.dalrolio.android.featurelib.chaos.ui.components.data.MarginV1
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.json.JSONObject

/** Reads the fields of a container component's JSON-encoded model. */
class ChaosContainerJson(
    value: String,
    private val moshi: Moshi,
    private val actionMapper: (List<ChaosAction>) -> () -> Unit,
) {
    val json = JSONObject(value)

    /** The callback running the action list [name]; null without one. */
    fun actions(name: String): (() -> Unit)? = json.optJSONArray(name)?.let {
        val adapter = moshi.adapter<List<ChaosActionV1>>(Types.newParameterizedType(List::class.java, ChaosActionV1::class.java))
        actionMapper(ChaosActionConverter.toActions(adapter.fromJson(it.toString())))
    }

    /** The margin (or padding) [name], in dp. */
    fun margin(name: String): ChaosMargin? = json.optJSONObject(name)?.let {
        moshi.adapter(MarginV1::class.java).fromJson(it.toString())?.toMargin()
    }

    fun text(name: String): String? = json.optString(name).takeIf { it.isNotEmpty() }

    fun dp(name: String): Int? = if (json.has(name)) json.getInt(name) else null

    fun color(name: String): ColorToken? = text(name)?.let { ColorToken.fromRawValue(it) }

    /** The component ids listed under [name]. */
    fun ids(name: String): List<String> = json.optJSONArray(name).let { ids ->
        if (ids == null) emptyList() else (0 until ids.length()).map { ids.getString(it) }
    }
}
