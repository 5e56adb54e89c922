/*
 * Reads and writes GenericDismissibleSectionDataV1 as a JSON object through Moshi. Each snake_case
 * key maps to one field, and its value goes to an adapter that the constructor builds once per
 * field type. fromJson walks the object key by key. It throws when cell_components or
 * shown_cells_count is absent or null, and it records in a bit mask which of the three optional
 * keys appeared. If all three appeared it calls the primary constructor. Otherwise it looks up,
 * caches and invokes the constructor that takes that mask, which supplies defaults for the absent
 * parameters. toJson writes all five keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenericDismissibleSectionDataV1JsonAdapter(moshi: Moshi) : JsonAdapter<GenericDismissibleSectionDataV1>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * indexes handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cell_components", "shown_cells_count", "bottom_separator", "section_header", "viewed_actions")

    /**
     * cell_components is required, so a JSON null read through this adapter is rejected in
     * fromJson rather than stored.
     */
    private val listOfGenericDismissibleWrapperDataV1Adapter: JsonAdapter<List<GenericDismissibleWrapperDataV1>?> = moshi.adapter(Types.newParameterizedType(List::class.java, GenericDismissibleWrapperDataV1::class.java), emptySet(), "cellComponents")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "shownCellsCount")

    /**
     * Both bottom_separator and section_header are read and written through this one adapter.
     */
    private val nullableGenericComponentAdapter: JsonAdapter<GenericComponent?> = moshi.adapter(GenericComponent::class.java, emptySet(), "bottomSeparator")

    private val nullableListOfGenericActionAdapter: JsonAdapter<List<GenericAction>?> = moshi.adapter(Types.newParameterizedType(List::class.java, GenericAction::class.java), emptySet(), "viewedActions")

    /**
     * Filled lazily on the first fromJson that needs the mask-taking constructor. If two threads
     * race, both do the same lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GenericDismissibleSectionDataV1>? = null

    override fun fromJson(reader: JsonReader): GenericDismissibleSectionDataV1 {
        var localConstructor: Constructor<GenericDismissibleSectionDataV1>?
        var _mask0 = -1
        reader.beginObject()
        var cellComponents: List<GenericDismissibleWrapperDataV1>? = null
        var shownCellsCount: Int? = null
        var bottomSeparator: GenericComponent? = null
        var sectionHeader: GenericComponent? = null
        var viewedActions: List<GenericAction>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cellComponents = this.listOfGenericDismissibleWrapperDataV1Adapter.fromJson(reader)
                    // Null here means the key was present with a JSON null, reported as
                    // unexpectedNull. A key that is absent altogether is reported later as
                    // missingProperty.
                    if (cellComponents == null) {
                        throw Util.unexpectedNull("cellComponents", "cell_components", reader)
                    }
                }
                1 -> {
                    shownCellsCount = this.intAdapter.fromJson(reader)
                    if (shownCellsCount == null) {
                        throw Util.unexpectedNull("shownCellsCount", "shown_cells_count", reader)
                    }
                }
                2 -> {
                    bottomSeparator = this.nullableGenericComponentAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // overrides any default. A duplicate key simply overwrites the field and
                    // leaves the bit cleared.
                    _mask0 = _mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    sectionHeader = this.nullableGenericComponentAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    viewedActions = this.nullableListOfGenericActionAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()
        // All three optional bits cleared gives -1 with 0x1C removed, which is 0xFFFFFFE3 or
        // 4294967267 as an unsigned value. In that case every field holds a read value and the
        // plain constructor is enough.
        if (_mask0 == 4294967267L.toInt()) {
            if (cellComponents == null) {
                throw Util.missingProperty("cellComponents", "cell_components", reader)
            }
            if (shownCellsCount == null) {
                throw Util.missingProperty("shownCellsCount", "shown_cells_count", reader)
            }
            return GenericDismissibleSectionDataV1(cellComponents, shownCellsCount, bottomSeparator, sectionHeader, viewedActions)
        }
        localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The parameter list is the five fields followed by the int mask and the marker type.
            // If it does not match the class's declared constructor, getDeclaredConstructor
            // throws.
            localConstructor = GenericDismissibleSectionDataV1::class.java.getDeclaredConstructor(*arrayOf(List::class.java, Integer.TYPE, GenericComponent::class.java, GenericComponent::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER))
            this.constructorRef = localConstructor
        }
        if (cellComponents == null) {
            throw Util.missingProperty("cellComponents", "cell_components", reader)
        }
        if (shownCellsCount == null) {
            throw Util.missingProperty("shownCellsCount", "shown_cells_count", reader)
        }
        // The trailing null fills the marker parameter. For example, if only viewed_actions was
        // absent, the mask is -1 with bits 2 and 3 removed, so only bit 4 still asks for a
        // default.
        return localConstructor.newInstance(*arrayOf(cellComponents, shownCellsCount, bottomSeparator, sectionHeader, viewedActions, _mask0, null))
    }

    override fun toJson(writer: JsonWriter, value_: GenericDismissibleSectionDataV1?) {
        // A null object is not written as JSON null but throws. Callers must wrap the adapter with
        // nullSafe() to allow it.
        var value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("cell_components")
        this.listOfGenericDismissibleWrapperDataV1Adapter.toJson(writer, value_.cellComponents)
        writer.name("shown_cells_count")
        this.intAdapter.toJson(writer, value_.shownCellsCount)
        writer.name("bottom_separator")
        this.nullableGenericComponentAdapter.toJson(writer, value_.bottomSeparator)
        writer.name("section_header")
        this.nullableGenericComponentAdapter.toJson(writer, value_.sectionHeader)
        writer.name("viewed_actions")
        this.nullableListOfGenericActionAdapter.toJson(writer, value_.viewedActions)
        writer.endObject()
    }

    override fun toString(): String {
        // 53 is exactly the length of the text appended below.
        val capacity = 53
        val string = buildString(capacity) { append("GeneratedJsonAdapter(GenericDismissibleSectionDataV1)") }
        return string
    }
}
