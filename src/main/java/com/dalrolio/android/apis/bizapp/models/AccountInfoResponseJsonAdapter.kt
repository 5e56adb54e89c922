/*
 * Converts AccountInfoResponse to and from a JSON object with Moshi, using per-property adapters,
 * including list adapters built from parameterized List types. fromJson accepts keys in any order
 * and reads each into a local slot. It throws on an explicit null or a missing key for biz_user,
 * businesses and businesses_total, and clears a mask bit when all_business_ids is read. A cleared
 * bit selects the plain constructor; otherwise a cached reflective constructor applies the
 * default. toJson writes all four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AccountInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AccountInfoResponse>() {
    @Volatile
    private var constructorRef: Constructor<AccountInfoResponse>? = null

    /**
     * The index of each key here is the number matched in fromJson's when, so both must change
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("biz_user", "businesses", "businesses_total", "all_business_ids")

    private val bizUserPrivateAdapter: JsonAdapter<BizUserPrivate> =
        moshi.adapter(BizUserPrivate::class.java, emptySet(), "bizUser")

    private val listOfBusinessAdapter: JsonAdapter<List<Business>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Business::class.java), emptySet(), "businesses")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "businessesTotal")

    /**
     * Nullable so that all_business_ids can be stored as read, since it is the only property
     * permitted to be null.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), "allBusinessIds")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountInfoResponse)"
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): AccountInfoResponse {
        var bizUser: BizUserPrivate? = null
        var businesses: List<Business>? = null
        var businessesTotal: Int? = null
        var allBusinessIds: List<String>? = null
        // Bit 3 is cleared once all_business_ids has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bizUser = bizUserPrivateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bizUser", "biz_user", reader)
                1 -> businesses = listOfBusinessAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("businesses", "businesses", reader)
                2 -> businessesTotal = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("businessesTotal", "businesses_total", reader)
                3 -> {
                    allBusinessIds = nullableListOfStringAdapter.fromJson(reader)
                    // 0xfffffff7 is -1 with bit 3 (value 8) cleared, so -1 and 0xfffffff7 gives
                    // -9; bit 3 matches allBusinessIds, the fourth constructor parameter.
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys and their whole values are skipped, so extra fields in the
                    // response never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when all_business_ids was read, so no default is needed and the constructor
        // is called directly.
        if (mask == 0xfffffff7.toInt()) {
            return AccountInfoResponse(
                bizUser ?: throw Util.missingProperty("bizUser", "biz_user", reader),
                businesses ?: throw Util.missingProperty("businesses", "businesses", reader),
                businessesTotal ?: throw Util.missingProperty("businessesTotal", "businesses_total", reader),
                allBusinessIds
            )
        }
        // all_business_ids was absent: the synthetic default-argument constructor applies its default
        val localConstructor: Constructor<AccountInfoResponse> = this.constructorRef
            ?: AccountInfoResponse::class.java.getDeclaredConstructor(
                BizUserPrivate::class.java, List::class.java, Int::class.javaPrimitiveType, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Mask -1 keeps bit 3 set, so the synthetic constructor ignores the null passed for
        // allBusinessIds and uses the default; the final null fills the marker parameter.
        return localConstructor.newInstance(
            bizUser ?: throw Util.missingProperty("bizUser", "biz_user", reader),
            businesses ?: throw Util.missingProperty("businesses", "businesses", reader),
            businessesTotal ?: throw Util.missingProperty("businessesTotal", "businesses_total", reader),
            allBusinessIds,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("biz_user")
        bizUserPrivateAdapter.toJson(writer, value_.bizUser)
        writer.name("businesses")
        listOfBusinessAdapter.toJson(writer, value_.businesses)
        writer.name("businesses_total")
        intAdapter.toJson(writer, value_.businessesTotal)
        // Always written; a null list goes through the nullable adapter as a JSON null.
        writer.name("all_business_ids")
        nullableListOfStringAdapter.toJson(writer, value_.allBusinessIds)
        writer.endObject()
    }
}
