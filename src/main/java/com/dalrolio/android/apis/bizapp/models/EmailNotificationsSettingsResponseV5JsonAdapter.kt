/*
 * Converts EmailNotificationsSettingsResponseV5 to and from a JSON object whose one key,
 * notify_on_message_the_business, is required and non-null. The field has no default, so fromJson
 * needs no mask and no reflective constructor. It fails on a JSON null as soon as the value is
 * read, and on an absent key once the object has ended.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * V5JsonAdapter for [EmailNotificationsSettingsResponseV5].
 */
class EmailNotificationsSettingsResponseV5JsonAdapter(moshi: Moshi
) : JsonAdapter<EmailNotificationsSettingsResponseV5>() {
    /**
     * selectName maps that key to 0; any other key yields -1 and is skipped whole.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notify_on_message_the_business")

    private val emailNotificationsSettingAdapter: JsonAdapter<EmailNotificationsSetting>
            = moshi.adapter(EmailNotificationsSetting::class.java, setOf(),
            "notifyOnMessageTheBusiness")
  
    override fun toString(): String = "GeneratedJsonAdapter(${"EmailNotificationsSettingsResponseV5"})"
  
    override fun fromJson(reader: JsonReader): EmailNotificationsSettingsResponseV5 {
        var notifyOnMessageTheBusiness: EmailNotificationsSetting? = null
    
        with(reader) {
      
            beginObject()
      
            while (hasNext()) {
        
                // On -1 the unmatched name is still pending, so skipName must come before
                // skipValue.
                when(selectName(options)) {
                
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                
                    // notifyOnMessageTheBusiness - notify_on_message_the_business
                    0 -> {
                        notifyOnMessageTheBusiness = emailNotificationsSettingAdapter.fromJson(this)
                        // A JSON null throws unexpectedNull here, which is a separate error from
                        // the missingProperty thrown for an absent key.
                        if (notifyOnMessageTheBusiness == null) {
                            throw Util.unexpectedNull("notifyOnMessageTheBusiness", "notify_on_message_the_business", this)
                        }
                    }
                
                }
            }
      
            endObject()
        }
    
        // A repeated key keeps the last value. Reaching this point with null means the key never
        // appeared.
        return if (notifyOnMessageTheBusiness != null) {
        EmailNotificationsSettingsResponseV5(
                    notifyOnMessageTheBusiness = notifyOnMessageTheBusiness
                )
        } else {
            throw Util.missingProperty("notifyOnMessageTheBusiness", "notify_on_message_the_business", reader)
        }
    }
  
    override fun toJson(writer: JsonWriter, value_: EmailNotificationsSettingsResponseV5?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        with(writer) {
            beginObject()
      
            name("notify_on_message_the_business")
            emailNotificationsSettingAdapter.toJson(this, value_.notifyOnMessageTheBusiness)
      
            endObject()
        }
    }
}
