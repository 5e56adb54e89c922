package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.k
import com.squareup.moshi.n
import com.dalrolio.android.bw.l
import com.dalrolio.android.dw.c
import java.lang.reflect.Constructor

/**
 * [k] for [NotificationMarkedAsReadResponse].
 */
public class NotificationMarkedAsReadResponseJsonAdapter(moshi: n) :
    k<NotificationMarkedAsReadResponse>() {

    /**
     * Index 0 of this list is the "success" branch below.
     */
    private val options: JsonReader.b = JsonReader.b.a("success")

    /**
     * The boxed type is used because the property is nullable.
     */
    private val nullableBooleanAdapter: k<Boolean?> = moshi.c(Boolean::class.javaObjectType,
        emptySet(), "success")

    /**
     * Cached after the first reflective lookup. A racing thread at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationMarkedAsReadResponse>? = null

    override fun toString(): String {
        return buildString(54) { append("GeneratedJsonAdapter(NotificationMarkedAsReadResponse)") }
    }

    override fun a(reader: JsonReader): NotificationMarkedAsReadResponse {
        reader.c()

        var success: Boolean? = null
        // Only bit 0 is used, and it is cleared when "success" appears in the input, even with a
        // null value.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.o(options)) {
                -1 ->  {
                    reader.r()
                    reader.S()
                }

                0 ->  {
                    success = nullableBooleanAdapter.a(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }

        reader.g()

        // A cleared bit means "success" was present; otherwise the default-argument constructor supplies it.
        return if (mask0 == 0xfffffffe.toInt()) {
            NotificationMarkedAsReadResponse(success =
                    success)
        } else {
            // The parameter list is the Boolean property, then the mask, then the marker
            // parameter. When "success" is absent, mask0 stays -1 and the default applies.
            val localConstructor = this.constructorRef ?: NotificationMarkedAsReadResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Int::class.javaPrimitiveType, c.c_3).also { this.constructorRef = it }

            localConstructor.newInstance(
		success, mask0, null)
        }
    }

    /**
     * A null value has to be wrapped by the caller. An explicit null property is still written
     * under "success".
     */
    override fun e(writer: l, value_: NotificationMarkedAsReadResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.j("success")
        nullableBooleanAdapter.e(writer, value_.success)
        writer.h()
    }
}
