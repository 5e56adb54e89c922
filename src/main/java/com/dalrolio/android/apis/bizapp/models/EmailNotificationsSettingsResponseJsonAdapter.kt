/*
 * Converts EmailNotificationsSettingsResponse to and from a JSON object with the single key
 * notify_on_message_the_business, and hands the value to an EmailNotificationsSetting adapter
 * taken from the Moshi instance. fromJson tracks in mask0 whether the key was seen. It then calls
 * either the plain constructor or a cached reflective one that applies the class's default.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ResponseJsonAdapter for [EmailNotificationsSettingsResponse].
 */
class EmailNotificationsSettingsResponseJsonAdapter(moshi: Moshi
) : JsonAdapter<EmailNotificationsSettingsResponse>() {
    /**
     * selectName returns an index into this list, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notify_on_message_the_business")

    private val nullableEmailNotificationsSettingAdapter: JsonAdapter<EmailNotificationsSetting?>
            = moshi.adapter(EmailNotificationsSetting::class.java, setOf(),
            "notifyOnMessageTheBusiness")
  
    override fun toString(): String = "GeneratedJsonAdapter(${"EmailNotificationsSettingsResponse"})"
  
    @Volatile
    private var constructorRef: Constructor<EmailNotificationsSettingsResponse>? = null
  
    override fun fromJson(reader: JsonReader): EmailNotificationsSettingsResponse {
        var notifyOnMessageTheBusiness: EmailNotificationsSetting? = null
        // Bit 0 clears when the key is read. With {} the mask stays -1, while a present key gives
        // 0xfffffffe even when its value is null.
        var mask0: Int = -1
    
        with(reader) {
      
            beginObject()
      
            while (hasNext()) {
        
                // On -1 the name is not consumed, so both skipName and skipValue are needed to
                // pass the pair.
                when(selectName(options)) {
                
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                
                    // notifyOnMessageTheBusiness - notify_on_message_the_business
                    0 -> {
                        notifyOnMessageTheBusiness = nullableEmailNotificationsSettingAdapter.fromJson(this)
                        // A repeated key overwrites the earlier value.
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                
                }
            }
      
            endObject()
        }
    
        if(mask0 == 0xfffffffe.toInt()) {
            return EmailNotificationsSettingsResponse(
                notifyOnMessageTheBusiness = notifyOnMessageTheBusiness
            )
        } else {
            // Kotlin's defaults constructor takes the mask and a marker. With bit 0 still set, it
            // ignores the passed null and uses the declared default.
            val localConstructor: Constructor<EmailNotificationsSettingsResponse> = constructorRef
                    ?: EmailNotificationsSettingsResponse::class.java.getDeclaredConstructor(
                            EmailNotificationsSetting::class.java,
                    
                            Int::class.javaPrimitiveType,
                    
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
      
            return localConstructor.newInstance(
                    /* notifyOnMessageTheBusiness = */ notifyOnMessageTheBusiness,
                    
                    /* mask0 = */ mask0, 
                    
                    /* DefaultConstructorMarker */ null)
        }
    }
  
    override fun toJson(writer: JsonWriter, value_: EmailNotificationsSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        with(writer) {
            beginObject()
      
            name("notify_on_message_the_business")
            // Whether a null value actually appears in the output depends on the writer's
            // serializeNulls setting.
            nullableEmailNotificationsSettingAdapter.toJson(this, value_.notifyOnMessageTheBusiness)
      
            endObject()
        }
    }
}
