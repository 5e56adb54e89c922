package com.dalrolio.android.brandscreen.ui.components.businessopeninghours

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.brandscreen.ui.components.ChaosBrandScreenComponentType
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel
import com.dalrolio.android.chaosrepository.ChaosComponentReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale

/** The opening hours of a brand's business, one line per range: its day, opening and closing time. */
class BusinessOpeningHoursViewModel(componentId: String, val model: ChaosBusinessOpeningHoursV1) :
    ChaosComponentViewModel(componentId, ChaosBrandScreenComponentType.BUSINESS_OPENING_HOURS_V1.value, null, null) {

    /** The lines shown, e.g. "Mon 9:00 AM - 10:00 PM"; a range past midnight ends on the next day. */
    fun lines(locale: Locale = Locale.getDefault()): List<String> = model.regularHours.map { hours ->
        val openDay = dayOf(hours.openMMM)
        val closeDay = dayOf(hours.closeMMM)
        val close = if (closeDay == openDay) time(hours.closeMMM, locale) else "${day(closeDay, locale)} ${time(hours.closeMMM, locale)}"
        "${day(openDay, locale)} ${time(hours.openMMM, locale)} - $close"
    }

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<*, *>> = BusinessOpeningHoursViewHolder::class.java

    private fun dayOf(minuteOfWeek: Int) = DayOfWeek.of(minuteOfWeek / MINUTES_PER_DAY % 7 + 1)

    private fun day(day: DayOfWeek, locale: Locale) = day.getDisplayName(TextStyle.SHORT, locale)

    private fun time(minuteOfWeek: Int, locale: Locale): String {
        val minuteOfDay = minuteOfWeek % MINUTES_PER_DAY
        return LocalTime.of(minuteOfDay / 60, minuteOfDay % 60)
            .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale))
    }

    private companion object {
        const val MINUTES_PER_DAY = 24 * 60
    }
}

/** Shows the opening hours, a text line per range. */
class BusinessOpeningHoursViewHolder : ComponentViewHolder<BusinessOpeningHoursViewModel, BusinessOpeningHoursViewModel>() {
    private lateinit var lines: LinearLayout

    override fun createView(parent: ViewGroup): View {
        lines = LinearLayout(parent.context)
        lines.orientation = LinearLayout.VERTICAL
        lines.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return lines
    }

    override fun bind(presenter: BusinessOpeningHoursViewModel, data: BusinessOpeningHoursViewModel) {
        lines.removeAllViews()
        for (line in data.lines()) {
            lines.addView(TextView(lines.context).apply { text = line })
        }
    }
}

/** Reads the brand screen's opening hours components. */
class BusinessOpeningHoursReader(
    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build(),
) : ChaosComponentReader {
    override val componentType: String = ChaosBrandScreenComponentType.BUSINESS_OPENING_HOURS_V1.value

    override fun read(
        componentId: String,
        value: String,
        actionMapper: (List<ChaosAction>) -> () -> Unit,
        eventBus: EventBusRx,
    ): ChaosComponentViewModel =
        BusinessOpeningHoursViewModel(componentId, moshi.adapter(ChaosBusinessOpeningHoursV1::class.java).fromJson(value)!!)
}
