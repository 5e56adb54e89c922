/*
 * Converts EmailVerificationCompleteInfoV1 to and from a JSON object of seven string keys.
 * passcode is required and non-null and is read through stringAdapter. The six other keys share
 * nullableStringAdapter, and each clears its own mask0 bit when read. After the object ends,
 * fromJson uses the primary constructor when every optional key appeared. Otherwise it uses a
 * cached reflective constructor that fills the absent keys with their declared null defaults.
 * toJson writes all seven keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [EmailVerificationCompleteInfoV1].
 */
class EmailVerificationCompleteInfoV1JsonAdapter(moshi: Moshi
) : JsonAdapter<EmailVerificationCompleteInfoV1>() {
    /**
     * Order matters: selectName returns the position in this list, and both the when branches and
     * the mask bits follow it, with passcode at 0 and enc_email_addr at 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("passcode", "utm_campaign", "utm_content",
            "utm_medium", "utm_source", "utm_term", "enc_email_addr")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            setOf(), "passcode")

    /**
     * One adapter serves all six optional fields because they share the String? type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(), "utmCampaign")
  
    override fun toString(): String = "GeneratedJsonAdapter(${"EmailVerificationCompleteInfoV1"})"
  
    @Volatile
    private var constructorRef: Constructor<EmailVerificationCompleteInfoV1>? = null
  
    override fun fromJson(reader: JsonReader): EmailVerificationCompleteInfoV1 {
        var passcode: String? = null
        var utmCampaign: String? = null
        var utmContent: String? = null
        var utmMedium: String? = null
        var utmSource: String? = null
        var utmTerm: String? = null
        var encEmailAddr: String? = null
        // Starts with all bits set. Bits 1 to 6 clear as the matching optional keys are read,
        // while bit 0, for passcode, is never cleared.
        var mask0: Int = -1
    
        with(reader) {
      
            beginObject()
      
            while (hasNext()) {
        
                // -1 leaves the name unconsumed, so it is skipped together with its value.
                when(selectName(options)) {
                
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                
                    // passcode
                    0 -> {
                        passcode = stringAdapter.fromJson(this)
                        // A JSON null for passcode fails here with unexpectedNull; an absent
                        // passcode fails later with missingProperty.
                        if (passcode == null) {
                            throw Util.unexpectedNull("passcode", "passcode", this)
                        }
                    }
                    // utmCampaign - utm_campaign
                    1 -> {
                        utmCampaign = nullableStringAdapter.fromJson(this)
                        // A JSON null is kept as null but still counts as present, so it clears
                        // bit 1 (0xfffffffd).
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    // utmContent - utm_content
                    2 -> {
                        utmContent = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    // utmMedium - utm_medium
                    3 -> {
                        utmMedium = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                    // utmSource - utm_source
                    4 -> {
                        utmSource = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffffef.toInt()
                    }
                    // utmTerm - utm_term
                    5 -> {
                        utmTerm = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffffdf.toInt()
                    }
                    // encEmailAddr - enc_email_addr
                    6 -> {
                        encEmailAddr = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }
                }
            }
      
            endObject()
        }
    
        // 0xffffff81 is -1 with bits 1 to 6 cleared, so this branch runs only when all six
        // optional keys were present.
        if(mask0 == 0xffffff81.toInt()) {
            return if (passcode != null) {
            EmailVerificationCompleteInfoV1(
                        passcode = passcode,
                        utmCampaign = utmCampaign,
                        utmContent = utmContent,
                        utmMedium = utmMedium,
                        utmSource = utmSource,
                        utmTerm = utmTerm,
                        encEmailAddr = encEmailAddr
                    )
            } else {
                throw Util.missingProperty("passcode", "passcode", reader)
            }
        } else {
            // Example: JSON with only passcode and utm_source gives a mask of 0xffffffef. Bits 1,
            // 2, 3, 5 and 6 stay set, so the defaults constructor uses null for those five fields
            // and keeps the utmSource value that was read.
            val localConstructor: Constructor<EmailVerificationCompleteInfoV1> =
                constructorRef ?:
                EmailVerificationCompleteInfoV1::class.java.getDeclaredConstructor(
                            String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
      
            // The passcode check runs before newInstance, so an absent passcode also fails with
            // missingProperty on this path.
            return localConstructor.newInstance(
                    /* passcode = */ passcode ?: throw Util.missingProperty("passcode", "passcode", reader),
                    /* utmCampaign = */ utmCampaign,
                    /* utmContent = */ utmContent,
                    /* utmMedium = */ utmMedium,
                    /* utmSource = */ utmSource,
                    /* utmTerm = */ utmTerm,
                    /* encEmailAddr = */ encEmailAddr,
                    /* mask0 = */ mask0, 
                    /* DefaultConstructorMarker */ null)
        }
    }
  
    override fun toJson(writer: JsonWriter, value_: EmailVerificationCompleteInfoV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        with(writer) {
            // Every key is named even when its value is null. Whether the nulls are actually
            // written depends on the writer's serializeNulls setting.
            beginObject()
      
            name("passcode")
            stringAdapter.toJson(this, value_.passcode)
            name("utm_campaign")
            nullableStringAdapter.toJson(this, value_.utmCampaign)
            name("utm_content")
            nullableStringAdapter.toJson(this, value_.utmContent)
            name("utm_medium")
            nullableStringAdapter.toJson(this, value_.utmMedium)
            name("utm_source")
            nullableStringAdapter.toJson(this, value_.utmSource)
            name("utm_term")
            nullableStringAdapter.toJson(this, value_.utmTerm)
            name("enc_email_addr")
            nullableStringAdapter.toJson(this, value_.encEmailAddr)
      
            endObject()
        }
    }
}
