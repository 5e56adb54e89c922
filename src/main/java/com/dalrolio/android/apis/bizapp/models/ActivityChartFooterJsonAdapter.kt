/*
 * Converts ActivityChartFooter to and from JSON through Moshi, with one delegate adapter per
 * property type; the two button properties share one. fromJson reads keys into locals and records
 * in a bit mask which of the five defaulted properties actually appeared. If all five did, it
 * calls the primary constructor. Otherwise it calls the Kotlin defaults constructor by reflection,
 * so the absent properties take their declared defaults. That reflected constructor is looked up
 * on first need and cached in a field. toJson writes all eight keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.dalrolio.android.apis.bizapp.models.ActivityChartFooter.LeftElementTypeEnum
import java.lang.reflect.Constructor

internal class ActivityChartFooterJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityChartFooter>() {
    @Volatile
    private var constructorRef: Constructor<ActivityChartFooter>? = null
    private val options: JsonReader.Options
    private val userInterfaceColorAdapter: JsonAdapter<UserInterfaceColor>
    private val stringAdapter: JsonAdapter<String>
    private val leftElementTypeEnumAdapter: JsonAdapter<LeftElementTypeEnum>
    private val nullableUserInterfaceInfoModalAdapter: JsonAdapter<UserInterfaceInfoModal?>
    private val nullableUserInterfaceIconAdapter: JsonAdapter<UserInterfaceIcon?>
    private val nullableButtonComponentAdapter: JsonAdapter<ButtonComponent?>
    private val nullableBizActionModelAdapter: JsonAdapter<BizActionModel?>
    override fun toString(): String {
        return "GeneratedJsonAdapter(ActivityChartFooter)"
    }

    override fun fromJson(reader: JsonReader): ActivityChartFooter {
        reader.beginObject()
        var backgroundColor: UserInterfaceColor? = null
        // Starts at -1, with every bit set. Bit n stands for constructor parameter n. For
        // parameters 3 to 7, a set bit tells the defaults constructor to use that parameter's
        // default.
        var mask0 = -1
        var descriptionHtmlString: String? = null
        var leftElementType: LeftElementTypeEnum? = null
        var infoModal: UserInterfaceInfoModal? = null
        var leftElementIcon: UserInterfaceIcon? = null
        var primaryButton: ButtonComponent? = null
        var secondaryButton: ButtonComponent? = null
        var viewedAction: BizActionModel? = null
        while (reader.hasNext()) {
            // The indexes follow the order of names in options built in init. 0 to 2 are the
            // required keys and 3 to 7 are the defaulted ones.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    backgroundColor = userInterfaceColorAdapter.fromJson(reader)
                    // A required key with an explicit JSON null fails at once. An absent required
                    // key is reported only after the whole object is read.
                    if (backgroundColor == null) {
                        throw unexpectedNull(
                            "backgroundColor", "background_color", reader

                                            )
                    }

                }
                1 -> {
                    descriptionHtmlString = stringAdapter.fromJson(reader)
                    if (descriptionHtmlString == null) {
                        throw unexpectedNull(
                            "descriptionHtmlString",
                            "description_html_string",
                            reader
                                            )
                    }

                }
                2 -> {
                    leftElementType = leftElementTypeEnumAdapter.fromJson(reader)
                    if (leftElementType == null) {
                        throw unexpectedNull(
                            "leftElementType",
                            "left_element_type",
                            reader
                                            )
                    }

                }
                // Each optional property read clears its bit in the defaults mask
                3 -> {
                    infoModal = nullableUserInterfaceInfoModalAdapter.fromJson(reader)
                    // 0xfffffff7 is every bit except bit 3, which matches infoModal's place as the
                    // fourth parameter. The bit clears even when the JSON value is null, since
                    // that null was still read explicitly.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    leftElementIcon = nullableUserInterfaceIconAdapter.fromJson(reader)
                    // Bit 4 is cleared here, then bits 5, 6 and 7 for the following keys. Each
                    // mask has just that one bit cleared.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    primaryButton = nullableButtonComponentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    secondaryButton = nullableButtonComponentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    viewedAction = nullableBizActionModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff07 is the starting -1 with bits 3 to 7 cleared, so mask0 takes this value only
        // when each of the five keys was read. For example, if only viewed_action is absent, bit 7
        // stays set, mask0 is 0xffffff87, and the else branch runs.
        if (mask0 == 0xffffff07.toInt()) {
            // All properties with defaults were present, so the constructor is called directly
            if (backgroundColor == null) {
                throw missingProperty("backgroundColor", "background_color", reader)
            }
            if (descriptionHtmlString == null) {
                throw missingProperty(
                    "descriptionHtmlString",
                    "description_html_string",
                    reader
                                     )
            }
            if (leftElementType == null) {
                throw missingProperty("leftElementType", "left_element_type", reader)
            }
            // Every defaulted local here holds a value read from JSON, possibly null, so no
            // default is applied.
            return ActivityChartFooter(
                backgroundColor, descriptionHtmlString, leftElementType, infoModal, leftElementIcon,
                primaryButton, secondaryButton, viewedAction
                                      )
        } else {
            // Some properties were absent, so the synthetic defaults constructor takes the mask
            val localConstructor: Constructor<ActivityChartFooter> = this.constructorRef
                ?: ActivityChartFooter::class.java.getDeclaredConstructor(
                    UserInterfaceColor::class.java,
                    String::class.java,
                    LeftElementTypeEnum::class.java,
                    UserInterfaceInfoModal::class.java,
                    UserInterfaceIcon::class.java,
                    ButtonComponent::class.java,
                    ButtonComponent::class.java,
                    BizActionModel::class.java,
                    Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER
                                                                         ).also { this.constructorRef = it }
            // The lookup above takes the eight property types plus an int mask and a
            // DefaultConstructorMarker, which is how Kotlin compiles a constructor with default
            // arguments. Changing a property's type or order in ActivityChartFooter means changing
            // that list and these arguments to match. Absent required values still throw
            // missingProperty here. The last argument is null because the marker only serves to
            // make the signature distinct.
            return localConstructor.newInstance(
                backgroundColor ?: throw missingProperty("backgroundColor", "background_color", reader),
                descriptionHtmlString ?: throw missingProperty(
                    "descriptionHtmlString",
                    "description_html_string",
                    reader
                                                              ),
                leftElementType ?: throw missingProperty("leftElementType", "left_element_type", reader),
                infoModal,
                leftElementIcon,
                primaryButton,
                secondaryButton,
                viewedAction,
                mask0,
                /* DefaultConstructorMarker */ null
                                               )
        }
    }

    override fun toJson(writer: JsonWriter, value: ActivityChartFooter?) {
        // A null root value throws rather than being written as a JSON null. Nullable properties
        // inside the object are instead handed to their nullable adapters.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."

                                      )
        }

        // All eight keys are written even when a property is null, so the output doesn't show
        // which ones were absent on input. Whether a null name and value is emitted or dropped
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("background_color")
        userInterfaceColorAdapter.toJson(writer, value.backgroundColor)
        writer.name("description_html_string")
        stringAdapter.toJson(writer, value.descriptionHtmlString)
        writer.name("left_element_type")
        leftElementTypeEnumAdapter.toJson(writer, value.leftElementType)
        writer.name("info_modal")
        nullableUserInterfaceInfoModalAdapter.toJson(writer, value.infoModal)
        writer.name("left_element_icon")
        nullableUserInterfaceIconAdapter.toJson(writer, value.leftElementIcon)
        writer.name("primary_button")
        nullableButtonComponentAdapter.toJson(writer, value.primaryButton)
        writer.name("secondary_button")
        nullableButtonComponentAdapter.toJson(writer, value.secondaryButton)
        writer.name("viewed_action")
        nullableBizActionModelAdapter.toJson(writer, value.viewedAction)
        writer.endObject()
    }

    init {
        // The order of these names fixes the indexes matched in fromJson, so it must stay in step
        // with the when branches.
        val options = JsonReader.Options.of(
            "background_color",
            "description_html_string",
            "left_element_type",
            "info_modal",
            "left_element_icon",
            "primary_button",
            "secondary_button",
            "viewed_action"
                         )
        this.options = options
        // Every delegate comes from the same Moshi instance, so any adapters registered there for
        // these types are the ones used.
        val userInterfaceColorAdapter = moshi.adapter<UserInterfaceColor>(
            UserInterfaceColor::class.java,
            emptySet(),
            "backgroundColor"
                                                     )
        this.userInterfaceColorAdapter = userInterfaceColorAdapter
        val stringAdapter =
            moshi.adapter<String>(String::class.java, emptySet(), "descriptionHtmlString")
        this.stringAdapter = stringAdapter
        val leftElementTypeEnumAdapter = moshi.adapter<LeftElementTypeEnum>(
            LeftElementTypeEnum::class.java, emptySet(), "leftElementType"
                                                      )
        this.leftElementTypeEnumAdapter = leftElementTypeEnumAdapter
        val nullableUserInterfaceInfoModalAdapter = moshi.adapter<UserInterfaceInfoModal?>(
            UserInterfaceInfoModal::class.java, emptySet(),
            "infoModal"
                                                                 )
        this.nullableUserInterfaceInfoModalAdapter = nullableUserInterfaceInfoModalAdapter
        val nullableUserInterfaceIconAdapter = moshi.adapter<UserInterfaceIcon?>(
            UserInterfaceIcon::class.java, emptySet(),
            "leftElementIcon"
                                                            )
        this.nullableUserInterfaceIconAdapter = nullableUserInterfaceIconAdapter
        // One ButtonComponent adapter serves both primary_button and secondary_button, because
        // both have the same type.
        val nullableButtonComponentAdapter =
            moshi.adapter<ButtonComponent?>(ButtonComponent::class.java, emptySet(), "primaryButton")
        this.nullableButtonComponentAdapter = nullableButtonComponentAdapter
        val nullableBizActionModelAdapter =
            moshi.adapter<BizActionModel?>(BizActionModel::class.java, emptySet(), "viewedAction")
        this.nullableBizActionModelAdapter = nullableBizActionModelAdapter
    }
}
