/*
 * Maps FeatureBizHeaderDataV2 to and from a JSON object with component_data,
 * business_name_section, tapped_actions and viewed_actions. fromJson walks the keys once, skips
 * unknown names, and clears mask bit 1, 2 or 3 when it reads the matching optional key. With all
 * three optional keys read, it calls the primary constructor. Otherwise it passes the mask to the
 * defaults constructor, which is found by reflection and cached in constructorRef. toJson writes
 * the four keys in declaration order, and the two action lists share one adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FeatureBizHeaderDataV2JsonAdapter(moshi: Moshi) : JsonAdapter<FeatureBizHeaderDataV2>() {
    /**
     * Positions matter: selectName's result 0 to 3 selects the fromJson branch, and positions 1 to
     * 3 equal the mask bit each key clears.
     */
    private final val options: JsonReader.Options = JsonReader.Options.of("component_data",
            "business_name_section", "tapped_actions", "viewed_actions")

    private final val bizInfoHeaderComponentV2Adapter: JsonAdapter<BizInfoHeaderComponentV2> =
            moshi.adapter(BizInfoHeaderComponentV2::class.java, emptySet(), "componentData")

    /**
     * Unlike the component adapter, a null this adapter returns is stored as is, since
     * businessNameSection is nullable.
     */
    private final val nullableBusinessNameSectionAdapter: JsonAdapter<BusinessNameSection> =
            moshi.adapter(BusinessNameSection::class.java, emptySet(), "businessNameSection")

    /**
     * One instance serves both tappedActions and viewedActions because they have the same element
     * type.
     */
    private final val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "tappedActions")

    /**
     * Set lazily when some key is missing; volatile so other threads can see the stored
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureBizHeaderDataV2>? = null

    public override fun fromJson(reader: JsonReader): FeatureBizHeaderDataV2 {
        reader.beginObject()
        var componentData: BizInfoHeaderComponentV2? = null
        var businessNameSection: BusinessNameSection? = null
        var tappedActions: List<GenericAction>? = null
        var viewedActions: List<GenericAction>? = null
        // Bits of optional properties are cleared once read; any bit left set is filled in by the defaults constructor.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws unexpectedNull, while an absent key throws
                // missingProperty once the object has been read.
                0 -> componentData = this.bizInfoHeaderComponentV2Adapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("componentData", "component_data", reader)
                // Bit 1 is cleared for businessNameSection whether its value was an object or
                // null.
                1 -> { businessNameSection = this.nullableBusinessNameSectionAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffd.toInt() }
                2 -> { tappedActions = this.nullableListOfGenericActionAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffb.toInt() }
                // Bit 3 belongs to viewedActions, the fourth constructor parameter.
                3 -> { viewedActions = this.nullableListOfGenericActionAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffff7.toInt() }
            }
        }
        reader.endObject()
        // 0xfffffff1 is -1 with bits 1, 2 and 3 cleared. For example, reading only component_data
        // and viewed_actions leaves 0xfffffff7, so businessNameSection and tappedActions take
        // their null defaults through the reflective path.
        if (mask0 == 0xfffffff1.toInt()) {
            return FeatureBizHeaderDataV2(
                    componentData ?: throw Util.missingProperty("componentData", "component_data", reader),
                    businessNameSection,
                    tappedActions,
                    viewedActions)
        } else {
            // The lookup lists four property types, then the int mask and the marker type,
            // matching the defaults constructor.
            val localConstructor = this.constructorRef ?: FeatureBizHeaderDataV2::class.java.getDeclaredConstructor(
                    BizInfoHeaderComponentV2::class.java,
                    BusinessNameSection::class.java,
                    List::class.java,
                    List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The marker argument is null, and set bits in mask0 replace their parameters with
            // defaults.
            return localConstructor.newInstance(
                    componentData ?: throw Util.missingProperty("componentData", "component_data", reader),
                    businessNameSection,
                    tappedActions,
                    viewedActions,
                    mask0,
                    null)
        }
    }

    /**
     * Every key is written even when its value is null; the writer's serializeNulls setting
     * decides whether null entries appear.
     */
    public override fun toJson(writer: JsonWriter, value_: FeatureBizHeaderDataV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("component_data")
            this.bizInfoHeaderComponentV2Adapter.toJson(writer, value_.componentData)
            writer.name("business_name_section")
            this.nullableBusinessNameSectionAdapter.toJson(writer, value_.businessNameSection)
            writer.name("tapped_actions")
            this.nullableListOfGenericActionAdapter.toJson(writer, value_.tappedActions)
            writer.name("viewed_actions")
            this.nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
            writer.endObject()
            return
        }
    }

    public override fun toString(): String {
        // 21 prefix characters, 22 for the class name and 1 for the parenthesis give the capacity
        // of 44.
        return buildString(capacity = 44) {
            append("GeneratedJsonAdapter(")
            append("FeatureBizHeaderDataV2")
            append(')')
        }
    }
}
