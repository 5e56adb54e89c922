/*
 * Reads and writes AccountManagerContact, where email is required and the other three fields are
 * optional with defaults. fromJson tracks which optional keys appeared in a bitmask. It then picks
 * between the plain constructor and the Kotlin default-argument constructor, which is looked up by
 * reflection once and cached. toJson writes all four keys and emits null for empty optional
 * values.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AccountManagerContactJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountManagerContact>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "account_name", "name",
      "phone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "accountName")

  /**
   * Volatile so that other threads see the cached constructor; if two threads race, each just
   * performs the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AccountManagerContact>? = null

  override fun fromJson(reader: JsonReader): AccountManagerContact {
    var email: String? = null
    var accountName: String? = null
    var name: String? = null
    var phone: String? = null
    // All bits start set, and each optional key seen clears its bit: bit 1 for accountName, bit 2
    // for name, bit 3 for phone. Bit 0 stands for email, which has no default, so it is never
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader)
          if (email == null) {
            throw Util.unexpectedNull("email", "email", reader)
          }
        }
        1 -> {
          accountName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when all three optional keys were present, that is -1 with bits 1, 2 and 3
    // cleared. A key given as JSON null still counts as present.
    if (mask0 == 0xfffffff1.toInt()) {
      if (email == null) {
        throw Util.missingProperty("email", "email", reader)
      }
      return AccountManagerContact(
          email = email,
          accountName = accountName,
          name = name,
          phone = phone
          )
    } else {
      // Otherwise the synthetic constructor receives the mask, and Kotlin fills in the default for
      // each bit still set. For input holding only email and phone the mask is 0xfffffff7, so
      // accountName and name take their defaults.
      val localConstructor: Constructor<AccountManagerContact> = this.constructorRef ?:
          AccountManagerContact::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      if (email == null) {
        throw Util.missingProperty("email", "email", reader)
      }
      // The trailing null fills the marker parameter that distinguishes the synthetic
      // constructor's signature.
      return localConstructor.newInstance(
          email,
          accountName,
          name,
          phone,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AccountManagerContact?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("account_name")
    nullableStringAdapter.toJson(writer, value_.accountName)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AccountManagerContact").append(')') }
}
