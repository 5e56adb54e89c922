/*
 * Converts UserAnswer objects to and from JSON objects with Moshi, mapping snake_case keys to
 * Kotlin properties. fromJson accepts keys in any order and hands each value to an adapter for its
 * type. It throws when a required property is null or missing, and it records in a bit mask which
 * of the two optional properties appeared. toJson writes all seven keys in a fixed order, writing
 * null for unset optional values. The reflective constructor is looked up at most once per adapter
 * and then reused.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserAnswerJsonAdapter(moshi: Moshi) : JsonAdapter<UserAnswer>() {
  /**
   * Volatile so a constructor stored by one thread is seen by others; concurrent first calls only
   * repeat the same lookup and store an equivalent value.
   */
  @Volatile
  private var constructorRef: Constructor<UserAnswer>? = null

  /**
   * Key order here defines the indices selectName returns in fromJson, so reordering keys requires
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("helpful_vote_count", "id", "text",
      "time_updated", "user", "share_url", "vote")

  /**
   * Shared by helpful_vote_count and time_updated; the last argument names the property used in
   * error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "helpfulVoteCount")

  /**
   * Shared by id and text; fromJson treats a null result from it as an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  /**
   * A separate nullable adapter lets share_url carry JSON null without failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "shareUrl")

  private val nullableVoteEnumAdapter: JsonAdapter<UserAnswer.VoteEnum?> =
      moshi.adapter(UserAnswer.VoteEnum::class.java, emptySet(), "vote")

  public override fun fromJson(reader: JsonReader): UserAnswer {
    // Each slot stays null until its key is read; required slots still null after the loop trigger
    // missingProperty.
    var helpfulVoteCount: Int? = null
    var id: String? = null
    var text: String? = null
    var timeUpdated: Int? = null
    var user: User? = null
    var shareUrl: String? = null
    var vote: UserAnswer.VoteEnum? = null
    // Each optional property that is present clears its bit in this mask
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped, name and value, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field fails here through unexpectedNull, which is
        // separate from the field being absent.
        0 -> helpfulVoteCount = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("helpfulVoteCount", "helpful_vote_count", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        3 -> timeUpdated = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timeUpdated", "time_updated", reader)
        4 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        5 -> {
          shareUrl = nullableStringAdapter.fromJson(reader)
          // Clears bit 5 (0x20), the position of shareUrl among the constructor parameters, even
          // when the value read is null, so a present null overrides the default.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          vote = nullableVoteEnumAdapter.fromJson(reader)
          // Clears bit 6 (0x40), the position of vote among the constructor parameters.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()

    // Checks run in declaration order, so only the first missing required property is reported.
    if (helpfulVoteCount == null) {
      throw Util.missingProperty("helpfulVoteCount", "helpful_vote_count", reader)
    } else if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    } else if (text == null) {
      throw Util.missingProperty("text", "text", reader)
    } else if (timeUpdated == null) {
      throw Util.missingProperty("timeUpdated", "time_updated", reader)
    } else if (user == null) {
      throw Util.missingProperty("user", "user", reader)
    }

    // Example: with both optional keys, -1 and 0xffffffdf and 0xffffffbf gives 0xffffff9f. With
    // only vote, the mask is 0xffffffbf, so bit 5 stays set and shareUrl takes its default.
    if (mask0 == 0xffffff9f.toInt()) {
      // All optional properties were present, so the primary constructor can be used directly
      return UserAnswer(helpfulVoteCount, id, text, timeUpdated, user, shareUrl, vote)
    } else {
      // Use the synthetic defaults constructor so absent optional properties get their defaults
      val localConstructor: Constructor<UserAnswer> = this.constructorRef
          ?: UserAnswer::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              User::class.java, String::class.java, UserAnswer.VoteEnum::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the constructor which parameters take their defaults, and the trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(helpfulVoteCount, id, text, timeUpdated, user, shareUrl,
          vote, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: UserAnswer?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("helpful_vote_count")
    intAdapter.toJson(writer, value.helpfulVoteCount)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("time_updated")
    intAdapter.toJson(writer, value.timeUpdated)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("share_url")
    nullableStringAdapter.toJson(writer, value.shareUrl)
    writer.name("vote")
    nullableVoteEnumAdapter.toJson(writer, value.vote)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UserAnswer").append(')')
    }
}
