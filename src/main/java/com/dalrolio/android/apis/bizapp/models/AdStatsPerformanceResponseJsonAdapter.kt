package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.bw.l
import com.dalrolio.android.dw.c

class AdStatsPerformanceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdStatsPerformanceResponse>() {

    private val options = JsonReader.Options.of(
            "ad_clicks", "ad_leads", "current_ad_spend", "estimated_revenue",
            "roi_status", "time_period_end", "time_period_start")

    private val adClicksAdapter = moshi.adapter(AdClicks::class.java, emptySet(), "adClicks")

    private val intAdapter = moshi.adapter(Int::class.java, emptySet(), "adLeads")

    private val amountAdapter = moshi.adapter(Amount::class.java, emptySet(), "currentAdSpend")

    private val roiStatusEnumAdapter = moshi.adapter(AdStatsPerformanceResponse.RoiStatusEnum::class.java, emptySet(),
            "roiStatus")
    override fun fromJson(reader: JsonReader): AdStatsPerformanceResponse {
        var adClicks: AdClicks? = null
        var adLeads: Int? = null
        var currentAdSpend: Amount? = null
        var estimatedRevenue: Amount? = null
        var roiStatus: AdStatsPerformanceResponse.RoiStatusEnum? = null
        var timePeriodEnd: Int? = null
        var timePeriodStart: Int? = null

        reader.c()
        while (reader.hasNext()) {
            when (reader.o(options)) {
                0 -> adClicks = adClicksAdapter.fromJson(reader)
                    ?: throw c.m("adClicks", "ad_clicks", reader)
                1 -> adLeads = intAdapter.fromJson(reader) ?: throw c.m("adLeads",
                        "ad_leads", reader)
                2 -> currentAdSpend = amountAdapter.fromJson(reader) ?:
                    throw c.m("currentAdSpend", "current_ad_spend",
                            reader)
                3 -> estimatedRevenue = amountAdapter.fromJson(reader)
                    ?: throw c.m("estimatedRevenue", "estimated_revenue",
                            reader)
                4 -> roiStatus = roiStatusEnumAdapter.fromJson(reader)
                    ?: throw c.m("roiStatus", "roi_status", reader)
                5 -> timePeriodEnd = intAdapter.fromJson(reader) ?: throw c.m(
                        "timePeriodEnd", "time_period_end", reader)
                6 -> timePeriodStart = intAdapter.fromJson(reader) ?: throw c.m(
                        "timePeriodStart", "time_period_start", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.r()
                    reader.S()
                }
            }
        }
        reader.g()
        return AdStatsPerformanceResponse(
                adClicks = adClicks ?: throw c.g("adClicks", "ad_clicks",
                        reader),
                adLeads = adLeads ?: throw c.g("adLeads", "ad_leads", reader),
                currentAdSpend = currentAdSpend ?: throw c.g("currentAdSpend", "current_ad_spend", reader),
                estimatedRevenue = estimatedRevenue ?: throw c.g("estimatedRevenue", "estimated_revenue", reader),
                roiStatus = roiStatus ?: throw c.g("roiStatus", "roi_status", reader),
                timePeriodEnd = timePeriodEnd ?: throw c.g("timePeriodEnd", "time_period_end", reader),
                timePeriodStart = timePeriodStart ?: throw c.g("timePeriodStart",
                        "time_period_start", reader)
        )
    }

    override fun toJson(writer: l, value_: AdStatsPerformanceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.j("ad_clicks")
        adClicksAdapter.toJson(writer, value_.adClicks)
        writer.j("ad_leads")
        intAdapter.toJson(writer, value_.adLeads)
        writer.j("current_ad_spend")
        amountAdapter.toJson(writer, value_.currentAdSpend)
        writer.j("estimated_revenue")
        amountAdapter.toJson(writer, value_.estimatedRevenue)
        writer.j("roi_status")
        roiStatusEnumAdapter.toJson(writer, value_.roiStatus)
        writer.j("time_period_end")
        intAdapter.toJson(writer, value_.timePeriodEnd)
        writer.j("time_period_start")
        intAdapter.toJson(writer, value_.timePeriodStart)
        writer.h()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AdStatsPerformanceResponse").append(')')
    }
}
