/*
 * Converts UserLike to and from a JSON object with two optional, nullable keys, timestamp and
 * user. fromJson tracks the keys it sees in mask0. It uses the direct constructor only when both
 * keys appeared; otherwise it uses a cached reflective constructor that fills in the defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserLikeJsonAdapter(moshi: Moshi) : JsonAdapter<UserLike>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "user")
    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null timestamp reads as null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "timestamp")
    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java,
            emptySet(), "user")
    @Volatile
    private var constructorRef: Constructor<UserLike>? = null

    override fun fromJson(reader: JsonReader): UserLike? {
        reader.beginObject()
        // Each cleared bit marks a property read from JSON; set bits fall back to defaults.
        var mask0 = -1
        var timestamp: Int? = null
        var user: User? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    user = nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> { 
                    reader.skipName()
                    reader.skipValue() 
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared, so both keys were present. For {}, mask0 stays -1
        // and both properties take their defaults.
        return if (mask0 == 0xfffffffc.toInt()) {
            UserLike(
                timestamp = timestamp,
                user = user
            )
        } else {
            // java.lang.Integer matches the nullable Int parameter, while Integer.TYPE is the
            // primitive int mask parameter.
            val localConstructor = this.constructorRef ?: UserLike::class.java.getDeclaredConstructor(
                    java.lang.Integer::class.java, User::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                timestamp,
                user,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are always passed to the writer, even when their values are null.
     */
    override fun toJson(writer: JsonWriter, value_: UserLike?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("timestamp")
        nullableIntAdapter.toJson(writer, value_.timestamp)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    /**
     * 30 is 21 for the prefix, 8 for UserLike and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(capacity = 30) {
        this.append("GeneratedJsonAdapter(").append("UserLike").append(')') }
}
