/*
 * Maps PubNubConfig to and from a JSON object with eight snake_case keys. Three delegate adapters,
 * obtained once from Moshi, do the value work: one String adapter shared by all six string fields,
 * one for List<String> and one for the nested ChannelPatterns object. fromJson scans the object
 * and routes each recognized name, by its index in options, into a nullable local; it skips the
 * rest. Only after endObject does it check all eight locals in declaration order and call the
 * constructor. toJson writes the keys back in the same fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PubNubConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PubNubConfig>() {
  /**
   * Each name's index here is its branch number in fromJson, auth_token 0 through uuid 7; adding
   * or reordering a key requires matching branches and a new local.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auth_token", "channel_groups",
      "channel_name_pattern", "channel_patterns", "cipher_key", "publisher_key", "subscriber_key",
      "uuid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "authToken")

  /**
   * Types.newParameterizedType builds the List<String> type at runtime, since a Class object alone
   * cannot carry the element type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "channelGroups")

  /**
   * The nested object is decoded by whatever adapter Moshi resolves for ChannelPatterns, so its
   * errors surface from inside this adapter's calls.
   */
  private val channelPatternsAdapter: JsonAdapter<ChannelPatterns> =
      moshi.adapter<ChannelPatterns>(ChannelPatterns::class.java, emptySet(), "channelPatterns")

  public override fun fromJson(reader: JsonReader): PubNubConfig {
    var authToken: String? = null
    var channelGroups: List<String>? = null
    var channelNamePattern: String? = null
    var channelPatterns: ChannelPatterns? = null
    var cipherKey: String? = null
    var publisherKey: String? = null
    var subscriberKey: String? = null
    var uuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order; for {"uuid":"a","auth_token":"t"} the branches run as 7,
      // then 0.
      when (reader.selectName(this.options)) {
        0 -> {
          val value = this.stringAdapter.fromJson(reader)
          authToken = value ?: throw Util.unexpectedNull("authToken", "auth_token", reader)
        }
        1 -> {
          // An empty array yields an empty list and passes; only null or a missing key fails.
          val value = this.listOfStringAdapter.fromJson(reader)
          channelGroups = value ?: throw Util.unexpectedNull("channelGroups", "channel_groups", reader)
        }
        2 -> {
          val value = this.stringAdapter.fromJson(reader)
          channelNamePattern = value ?: throw Util.unexpectedNull("channelNamePattern", "channel_name_pattern", reader)
        }
        3 -> {
          val value = this.channelPatternsAdapter.fromJson(reader)
          channelPatterns = value ?: throw Util.unexpectedNull("channelPatterns", "channel_patterns", reader)
        }
        4 -> {
          val value = this.stringAdapter.fromJson(reader)
          cipherKey = value ?: throw Util.unexpectedNull("cipherKey", "cipher_key", reader)
        }
        5 -> {
          val value = this.stringAdapter.fromJson(reader)
          publisherKey = value ?: throw Util.unexpectedNull("publisherKey", "publisher_key",
              reader)
        }
        6 -> {
          val value = this.stringAdapter.fromJson(reader)
          subscriberKey = value ?: throw Util.unexpectedNull("subscriberKey", "subscriber_key",
              reader)
        }
        7 -> {
          val value = this.stringAdapter.fromJson(reader)
          uuid = value ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested arrays or objects, so the next
          // loop pass starts at a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localAuthToken = authToken
    // Checks stop at the first gap, so for {} the error names authToken and auth_token even though
    // all eight keys are absent.
    if (localAuthToken == null) {
      throw Util.missingProperty("authToken", "auth_token", reader)
    } else {
      authToken = localAuthToken
    }
    val localChannelGroups = channelGroups
    if (localChannelGroups == null) {
      throw Util.missingProperty("channelGroups", "channel_groups", reader)
    } else {
      channelGroups = localChannelGroups
    }
    val localChannelNamePattern = channelNamePattern
    if (localChannelNamePattern == null) {
      throw Util.missingProperty("channelNamePattern", "channel_name_pattern", reader)
    } else {
      channelNamePattern = localChannelNamePattern
    }
    val localChannelPatterns = channelPatterns
    if (localChannelPatterns == null) {
      throw Util.missingProperty("channelPatterns", "channel_patterns", reader)
    } else {
      channelPatterns = localChannelPatterns
    }
    val localCipherKey = cipherKey
    if (localCipherKey == null) {
      throw Util.missingProperty("cipherKey", "cipher_key", reader)
    } else {
      cipherKey = localCipherKey
    }
    val localPublisherKey = publisherKey
    if (localPublisherKey == null) {
      throw Util.missingProperty("publisherKey", "publisher_key", reader)
    } else {
      publisherKey = localPublisherKey
    }
    val localSubscriberKey = subscriberKey
    if (localSubscriberKey == null) {
      throw Util.missingProperty("subscriberKey", "subscriber_key", reader)
    } else {
      subscriberKey = localSubscriberKey
    }
    val localUuid = uuid
    // Reaching this check means the other seven values were present, so a missing uuid is the last
    // possible failure.
    if (localUuid == null) {
      throw Util.missingProperty("uuid", "uuid", reader)
    } else {
      uuid = localUuid
    }
    // Named arguments keep the mapping right although the constructor takes eight values, six of
    // them strings.
    return PubNubConfig(
        authToken = authToken,
        channelGroups = channelGroups,
        channelNamePattern = channelNamePattern,
        channelPatterns = channelPatterns,
        cipherKey = cipherKey,
        publisherKey = publisherKey,
        subscriberKey = subscriberKey,
        uuid = uuid
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PubNubConfig?) {
    // The value must be non-null; writing JSON null is left to a nullSafe() wrapper around this
    // adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth_token")
    this.stringAdapter.toJson(writer, value_.authToken)
    writer.name("channel_groups")
    this.listOfStringAdapter.toJson(writer, value_.channelGroups)
    writer.name("channel_name_pattern")
    this.stringAdapter.toJson(writer, value_.channelNamePattern)
    writer.name("channel_patterns")
    this.channelPatternsAdapter.toJson(writer, value_.channelPatterns)
    writer.name("cipher_key")
    this.stringAdapter.toJson(writer, value_.cipherKey)
    writer.name("publisher_key")
    this.stringAdapter.toJson(writer, value_.publisherKey)
    writer.name("subscriber_key")
    this.stringAdapter.toJson(writer, value_.subscriberKey)
    writer.name("uuid")
    this.stringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }

  /**
   * The capacity 34 matches the built string exactly: 21 characters of prefix, 12 of PubNubConfig
   * and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PubNubConfig")
    append(')')
  }
}
