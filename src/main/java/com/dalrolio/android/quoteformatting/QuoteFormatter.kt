package com.dalrolio.android.quoteformatting

import android.content.Context
import android.text.format.DateUtils
import com.dalrolio.android.R
import com.dalrolio.android.apis.mobileapi.models.QuoteTypeEnum
import java.text.NumberFormat

/** The texts of a business's quote: its price, its kind, the time it offers. */
object QuoteFormatter {

    /** A price in cents as money text; none, none. */
    @JvmStatic
    fun formatPrice(cents: Int?): String? = cents?.let { NumberFormat.getCurrencyInstance().format(it / 100.0) }

    /**
     * A fixed quote shows its price (or the fixed price), a range its lowest and highest prices;
     * "per hour" follows an hourly price.
     */
    @JvmStatic
    fun formatQuote(
        context: Context,
        quoteType: QuoteTypeEnum,
        paymentFrequency: String?,
        price: String?,
        fixedPrice: Int?,
        maxPrice: Int?,
        minPrice: Int?
    ): String {
        val amount = if (quoteType == QuoteTypeEnum.RANGE) {
            context.getString(R.string.quote_price_range, formatPrice(minPrice).orEmpty(), formatPrice(maxPrice).orEmpty())
        } else {
            price ?: formatPrice(fixedPrice).orEmpty()
        }
        return if (paymentFrequency == "HOURLY") context.getString(R.string.quote_price_per_hour, amount) else amount
    }

    /** A time offered, from [startTime] to [endTime] (seconds since the epoch; no end, the start only). */
    @JvmStatic
    fun formatAvailability(context: Context, startTime: Long, endTime: Long?): String {
        val flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY
        return DateUtils.formatDateRange(context, startTime * 1000, (endTime ?: startTime) * 1000, flags)
    }

    /** What a quote of [quoteType] is called: an estimate for a range, an hourly rate or a fixed price. */
    @JvmStatic
    fun getQuoteTypeText(context: Context, quoteType: QuoteTypeEnum?, paymentFrequency: String?): String = context.getString(
        when {
            quoteType == QuoteTypeEnum.RANGE -> R.string.quote_type_estimate
            paymentFrequency == "HOURLY" -> R.string.quote_type_hourly_rate
            else -> R.string.quote_type_fixed_price
        }
    )

    /** A quote's price (cents): a range's ends or the price, per hour or per [unit] where it has one. */
    @JvmStatic
    fun getPriceText(
        context: Context,
        quoteType: QuoteTypeEnum?,
        paymentFrequency: String?,
        price: Int?,
        rangeStart: Int?,
        rangeEnd: Int?,
        unit: String?
    ): String {
        val amount = if (quoteType == QuoteTypeEnum.RANGE) {
            context.getString(R.string.quote_price_range, formatPrice(rangeStart).orEmpty(), formatPrice(rangeEnd).orEmpty())
        } else {
            formatPrice(price).orEmpty()
        }
        return when {
            paymentFrequency == "HOURLY" -> context.getString(R.string.quote_price_per_hour, amount)
            unit != null -> context.getString(R.string.quote_price_per_unit, amount, unit)
            else -> amount
        }
    }

    /** A price in dollars ("120.50") as cents; none or no number, none. */
    @JvmStatic
    fun parsePrice(price: String?): Int? = price?.toBigDecimalOrNull()?.movePointRight(2)?.toInt()
}
