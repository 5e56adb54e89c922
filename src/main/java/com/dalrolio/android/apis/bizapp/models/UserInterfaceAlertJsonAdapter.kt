/*
 * Moshi adapter that reads and writes UserInterfaceAlert as a JSON object with snake_case keys.
 * fromJson matches each key against options by index and decodes it with one of the per-type
 * adapters. It records which of the ten optional keys were seen in mask0. Six fields must be
 * present and non-null: a JSON null fails at once, and an absent key fails after the object ends.
 * If every optional key appeared, the plain constructor is called; otherwise a reflected synthetic
 * constructor, cached in constructorRef, receives mask0 so absent fields take their Kotlin
 * defaults. toJson writes all sixteen keys in the same order as options.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every child adapter is obtained from the given Moshi once, at construction, and each instance
 * keeps its own constructorRef cache.
 */
internal class UserInterfaceAlertJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserInterfaceAlert>() {

  /**
   * selectName returns the position of a name in this list, so the when branches in fromJson
   * depend on this exact order. Indices 0–5 are the required keys and 6–15 are the optional ones
   * whose bits are tracked in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "alert_priority",
      "alert_state",
      "id",
      "is_sticky",
      "title",
      "trailing_icon_type",
      "closed_action",
      "description",
      "expiration_timestamp",
      "icon_left",
      "link",
      "link_action",
      "link_text",
      "primary_button",
      "secondary_button",
      "viewed_action")

  private val alertPriorityEnumAdapter:
      JsonAdapter<UserInterfaceAlert.AlertPriorityEnum> =
      moshi.adapter(UserInterfaceAlert.AlertPriorityEnum::class.java,
      emptySet(), "alertPriority")

  private val alertStateEnumAdapter:
      JsonAdapter<UserInterfaceAlert.AlertStateEnum> =
      moshi.adapter(UserInterfaceAlert.AlertStateEnum::class.java, emptySet(),
      "alertState")

  /**
   * Shared by the required id and title fields; fromJson rejects a null result rather than this
   * adapter.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Looked up for the primitive boolean type, yet fromJson still checks its result for null before
   * keeping it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSticky")

  private val trailingIconTypeEnumAdapter:
      JsonAdapter<UserInterfaceAlert.TrailingIconTypeEnum> =
      moshi.adapter(UserInterfaceAlert.TrailingIconTypeEnum::class.java,
      emptySet(), "trailingIconType")

  /**
   * One adapter serves closedAction, linkAction and viewedAction, all of which may be null.
   */
  private val nullableBizActionModelAdapter: JsonAdapter<BizActionModel?> =
      moshi.adapter(BizActionModel::class.java,
          emptySet(), "closedAction")

  /**
   * Serves description, link and linkText.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(),
      "description")

  /**
   * Uses the boxed Long class so that a JSON null can be held as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType,
      emptySet(), "expirationTimestamp")

  private val nullableUserInterfaceIconAdapter: JsonAdapter<UserInterfaceIcon?> =
      moshi.adapter(UserInterfaceIcon::class.java,
          emptySet(), "iconLeft")

  /**
   * Serves both primaryButton and secondaryButton.
   */
  private val nullableButtonComponentAdapter: JsonAdapter<ButtonComponent?> =
      moshi.adapter(ButtonComponent::class.java,
          emptySet(), "primaryButton")

  @Volatile
  private var constructorRef: Constructor<UserInterfaceAlert>? = null

  override fun fromJson(reader: JsonReader): UserInterfaceAlert {
    reader.beginObject()
    // Every field starts as null so the code can tell afterwards whether a required key was ever
    // seen.
    var alertPriority: UserInterfaceAlert.AlertPriorityEnum? =
        null
    var alertState: UserInterfaceAlert.AlertStateEnum? = null
    var id: String? = null
    var isSticky: Boolean? = null
    var title: String? = null
    var trailingIconType: UserInterfaceAlert.TrailingIconTypeEnum? =
        null
    var closedAction: BizActionModel? = null
    var description: String? = null
    var expirationTimestamp: Long? = null
    var iconLeft: UserInterfaceIcon? = null
    var link: String? = null
    var linkAction: BizActionModel? = null
    var linkText: String? = null
    var primaryButton: ButtonComponent? = null
    var secondaryButton: ButtonComponent? = null
    var viewedAction: BizActionModel? = null
    // Each optional field that is read clears its bit, so the defaults are applied only to absent ones.
    var mask0 = -1
    // Keys may arrive in any order. A repeated key is decoded again and its last value wins, while
    // clearing its bit a second time changes nothing.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names not listed in options are consumed together with their values, so unknown keys
          // are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          alertPriority = alertPriorityEnumAdapter.fromJson(reader)
          // A required key that is present with a JSON null fails right away, naming both the
          // Kotlin property and the JSON key.
          if (alertPriority == null) {
            throw Util.unexpectedNull("alertPriority",
                "alert_priority", reader)
          }
        }
        1 -> {
          alertState = alertStateEnumAdapter.fromJson(reader)
          if (alertState == null) {
            throw Util.unexpectedNull("alertState", "alert_state",
                reader)
          }
        }
        2 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        3 -> {
          isSticky = booleanAdapter.fromJson(reader)
          if (isSticky == null) {
            throw Util.unexpectedNull("isSticky", "is_sticky", reader)
          }
        }
        4 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        5 -> {
          trailingIconType =
              trailingIconTypeEnumAdapter.fromJson(reader)
          if (trailingIconType == null) {
            throw Util.unexpectedNull("trailingIconType",
                "trailing_icon_type", reader)
          }
        }
        6 -> {
            closedAction = nullableBizActionModelAdapter.fromJson(reader)
          // The constant is all ones except bit 6, the option index of closed_action, so only that
          // bit is cleared. Each later branch clears the bit matching its own option index, up to
          // bit 15 for viewed_action.
          mask0 = mask0 and 4294967231L.toInt()
        }
        7 -> {
            description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4294967167L.toInt()
        }
        8 -> {
            expirationTimestamp = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 4294967039L.toInt()
        }
        9 -> {
            iconLeft = nullableUserInterfaceIconAdapter.fromJson(reader)
          mask0 = mask0 and 4294966783L.toInt()
        }
        10 -> {
            link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4294966271L.toInt()
        }
        11 -> {
            linkAction = nullableBizActionModelAdapter.fromJson(reader)
          mask0 = mask0 and 4294965247L.toInt()
        }
        12 -> {
            linkText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4294963199L.toInt()
        }
        13 -> {
            primaryButton = nullableButtonComponentAdapter.fromJson(reader)
          mask0 = mask0 and 4294959103L.toInt()
        }
        14 -> {
            secondaryButton = nullableButtonComponentAdapter.fromJson(reader)
          mask0 = mask0 and 4294950911L.toInt()
        }
        15 -> {
            viewedAction = nullableBizActionModelAdapter.fromJson(reader)
          mask0 = mask0 and 4294934527L.toInt()
        }
      }
    }
    reader.endObject()
    // The constant has bits 0–5 set and bits 6–15 clear. Bits 0–5 are never cleared, so equality
    // holds only when all ten optional keys appeared. For example, a missing link leaves bit 10
    // set and sends the parse to the else branch.
    if (mask0 == 4294901823L.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return UserInterfaceAlert(
          alertPriority = alertPriority ?: throw Util.missingProperty("alertPriority",
              "alert_priority", reader),
          alertState = alertState ?: throw Util.missingProperty("alertState", "alert_state", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          isSticky = isSticky ?: throw Util.missingProperty("isSticky", "is_sticky", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          trailingIconType = trailingIconType ?: throw Util.missingProperty("trailingIconType",
              "trailing_icon_type", reader),
          closedAction = closedAction,
          description = description,
          expirationTimestamp = expirationTimestamp,
          iconLeft = iconLeft,
          link = link,
          linkAction = linkAction,
          linkText = linkText,
          primaryButton = primaryButton,
          secondaryButton = secondaryButton,
          viewedAction = viewedAction
      )
    } else {
      // Some optional fields were absent: use the synthetic constructor that fills in their defaults.
      val localConstructor: Constructor<UserInterfaceAlert> =
          this.constructorRef ?:
              UserInterfaceAlert::class.java.getDeclaredConstructor(UserInterfaceAlert.AlertPriorityEnum::class.java,
              UserInterfaceAlert.AlertStateEnum::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, String::class.java,
              UserInterfaceAlert.TrailingIconTypeEnum::class.java,
              BizActionModel::class.java, String::class.java, Long::class.javaObjectType,
              UserInterfaceIcon::class.java, String::class.java,
              BizActionModel::class.java, String::class.java, ButtonComponent::class.java,
              ButtonComponent::class.java, BizActionModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  localConstructor2 -> this.constructorRef = localConstructor2 }
      // The arguments follow the constructor's parameter order. mask0 tells the synthetic
      // constructor which parameters to replace with their declared defaults, so an absent field
      // gets its default while a field read as JSON null stays null. The trailing null fills the
      // marker slot.
      return localConstructor.newInstance(
          alertPriority ?: throw Util.missingProperty("alertPriority", "alert_priority", reader),
          alertState ?: throw Util.missingProperty("alertState", "alert_state", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          isSticky ?: throw Util.missingProperty("isSticky", "is_sticky", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          trailingIconType ?: throw Util.missingProperty("trailingIconType", "trailing_icon_type", reader),
          closedAction,
          description,
          expirationTimestamp,
          iconLeft,
          link,
          linkAction,
          linkText,
          primaryButton,
          secondaryButton,
          viewedAction,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: UserInterfaceAlert?) {
    // A null alert is refused; callers who want null output must wrap the adapter with nullSafe().
    val alert = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    // Each writer.name is followed by exactly one value write, and the keys come out in the same
    // order as options.
    writer.beginObject()
    writer.name("alert_priority")
    alertPriorityEnumAdapter.toJson(writer, alert.alertPriority)
    writer.name("alert_state")
    alertStateEnumAdapter.toJson(writer, alert.alertState)
    writer.name("id")
    stringAdapter.toJson(writer, alert.id)
    writer.name("is_sticky")
    booleanAdapter.toJson(writer, alert.isSticky)
    writer.name("title")
    stringAdapter.toJson(writer, alert.title)
    writer.name("trailing_icon_type")
    trailingIconTypeEnumAdapter.toJson(writer, alert.trailingIconType)
    writer.name("closed_action")
      nullableBizActionModelAdapter.toJson(writer, alert.closedAction)
    writer.name("description")
      nullableStringAdapter.toJson(writer, alert.description)
    writer.name("expiration_timestamp")
      nullableLongAdapter.toJson(writer, alert.expirationTimestamp)
    writer.name("icon_left")
      nullableUserInterfaceIconAdapter.toJson(writer, alert.iconLeft)
    writer.name("link")
      nullableStringAdapter.toJson(writer, alert.link)
    writer.name("link_action")
      nullableBizActionModelAdapter.toJson(writer, alert.linkAction)
    writer.name("link_text")
      nullableStringAdapter.toJson(writer, alert.linkText)
    writer.name("primary_button")
      nullableButtonComponentAdapter.toJson(writer, alert.primaryButton)
    writer.name("secondary_button")
      nullableButtonComponentAdapter.toJson(writer, alert.secondaryButton)
    writer.name("viewed_action")
      nullableBizActionModelAdapter.toJson(writer, alert.viewedAction)
    writer.endObject()
  }

  /**
   * The builder capacity of 40 equals the length of the fixed text appended.
   */
  override fun toString(): String =
      buildString(40) {
          append("GeneratedJsonAdapter(UserInterfaceAlert)")
      }
}
