/*
 * Reads and writes AccountManagersInfo, where account_managers is required and is parsed as a list
 * through an AccountManagerContact adapter obtained from Moshi, while display_text is optional.
 * fromJson records whether display_text appeared in a one-bit mask. It uses that mask to choose
 * between the plain constructor and a default-argument constructor found by reflection and cached
 * after the first lookup. Unknown keys are skipped, and a missing or null account_managers throws.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AccountManagersInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountManagersInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account_managers",
      "display_text")

  private val listOfAccountManagerContactAdapter: JsonAdapter<List<AccountManagerContact>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AccountManagerContact::class.java),
      emptySet(), "accountManagers")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayText")

  /**
   * Cached default-argument constructor; it is volatile so that a lookup done on one thread is
   * visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<AccountManagersInfo>? = null

  override fun fromJson(reader: JsonReader): AccountManagersInfo {
    var accountManagers: List<AccountManagerContact>? = null
    var displayText: String? = null
    // Bit 1 is cleared once display_text is read. Bit 0 belongs to the required list and stays
    // set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accountManagers = listOfAccountManagerContactAdapter.fromJson(reader)
          if (accountManagers == null) {
            throw Util.unexpectedNull("accountManagers", "account_managers", reader)
          }
        }
        1 -> {
          displayText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when display_text was present, even as JSON null, so every argument is known and
    // the direct call is enough.
    if (mask0 == 0xfffffffd.toInt()) {
      if (accountManagers == null) {
        throw Util.missingProperty("accountManagers", "account_managers", reader)
      }
      return AccountManagersInfo(
          accountManagers = accountManagers,
          displayText = displayText
          )
    } else {
      val localConstructor: Constructor<AccountManagersInfo> = this.constructorRef ?:
          AccountManagersInfo::class.java.getDeclaredConstructor(List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      if (accountManagers == null) {
        throw Util.missingProperty("accountManagers", "account_managers", reader)
      }
      // With display_text absent the mask stays -1, so Kotlin applies the declared default for it.
      return localConstructor.newInstance(
          accountManagers,
          displayText,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AccountManagersInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_managers")
    listOfAccountManagerContactAdapter.toJson(writer, value_.accountManagers)
    writer.name("display_text")
    nullableStringAdapter.toJson(writer, value_.displayText)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AccountManagersInfo").append(')') }
}
