/*
 * Converts AnswerList to and from JSON with Moshi. The constructor builds one child adapter per
 * property type from the Moshi instance. A single Int adapter is shared by the four integer
 * fields, and the list adapters come from parameterized List types. fromJson collects fields in
 * any order into nullable locals and records in a bitmask which of the two defaulted fields
 * appeared. It then calls the primary constructor, or a cached reflective one that supplies
 * defaults, and toJson writes every field back under its snake_case name.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AnswerListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnswerList>() {
    public override fun toString(): String = "GeneratedJsonAdapter(AnswerList)"

    /**
     * Positions here are the indices selectName returns and the when in fromJson matches, so
     * reordering the names requires reordering the branches; unknown names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("biz_owner_answer_index",
            "current_sorting", "limit", "offset", "question", "sorting_options", "total",
            "biz_owner_answer", "user_answers")

    /**
     * Shared by bizOwnerAnswerIndex, limit, offset and total; the last argument names only the
     * first of them.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bizOwnerAnswerIndex")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "currentSorting")

    private val questionAdapter: JsonAdapter<Question> =
            moshi.adapter(Question::class.java, emptySet(), "question")

    /**
     * Types.newParameterizedType describes List<SortOption>, so Moshi supplies a list adapter that
     * decodes each element as a SortOption.
     */
    private val listOfSortOptionAdapter: JsonAdapter<List<SortOption>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SortOption::class.java),
            emptySet(), "sortingOptions")

    private val nullableBizOwnerAnswerAdapter: JsonAdapter<BizOwnerAnswer?> =
            moshi.adapter(BizOwnerAnswer::class.java, emptySet(), "bizOwnerAnswer")

    private val nullableListOfUserAnswerAdapter: JsonAdapter<List<UserAnswer>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UserAnswer::class.java),
            emptySet(), "userAnswers")

    /**
     * Holds the synthetic constructor after its first lookup; Volatile makes the cached reference
     * visible across threads, and concurrent first calls only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AnswerList>? = null

    public override fun fromJson(reader: JsonReader): AnswerList {
        var bizOwnerAnswerIndex: Int? = null
        var currentSorting: String? = null
        var limit: Int? = null
        var offset: Int? = null
        var question: Question? = null
        var sortingOptions: List<SortOption>? = null
        var total: Int? = null
        var bizOwnerAnswer: BizOwnerAnswer? = null
        var userAnswers: List<UserAnswer>? = null
        // One bit per defaulted parameter; a cleared bit means the value was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For required fields, a JSON null throws unexpectedNull immediately, while an
                // absent key survives the loop and throws missingProperty after endObject.
                0 -> bizOwnerAnswerIndex = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bizOwnerAnswerIndex", "biz_owner_answer_index",
                        reader)
                1 -> currentSorting = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("currentSorting", "current_sorting", reader)
                2 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit",
                        "limit", reader)
                3 -> offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset",
                        "offset", reader)
                4 -> question = questionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("question", "question", reader)
                5 -> sortingOptions = listOfSortOptionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sortingOptions", "sorting_options", reader)
                6 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
                        "total", reader)
                7 -> {
                    bizOwnerAnswer = nullableBizOwnerAnswerAdapter.fromJson(reader)
                    // Clears bit 7, bizOwnerAnswer's position among the nine parameters; an
                    // explicit JSON null still counts as present.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    userAnswers = nullableListOfUserAnswerAdapter.fromJson(reader)
                    // Clears bit 8, userAnswers' position as the ninth parameter.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0 to 6 stay set because required fields never touch the mask; reading both optional
        // fields gives -1 & 0xffffff7f & 0xfffffeff = 0xfffffe7f.
        if (mask0 == 0xfffffe7f.toInt()) {
            // All defaulted parameters were read, so the primary constructor is enough.
            return AnswerList(
                bizOwnerAnswerIndex = bizOwnerAnswerIndex ?: throw
                        Util.missingProperty("bizOwnerAnswerIndex", "biz_owner_answer_index",
                        reader),
                currentSorting = currentSorting ?: throw Util.missingProperty("currentSorting",
                        "current_sorting", reader),
                limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
                offset = offset ?: throw Util.missingProperty("offset", "offset", reader),
                question = question ?: throw Util.missingProperty("question", "question", reader),
                sortingOptions = sortingOptions ?: throw Util.missingProperty("sortingOptions",
                        "sorting_options", reader),
                total = total ?: throw Util.missingProperty("total", "total", reader),
                bizOwnerAnswer = bizOwnerAnswer,
                userAnswers = userAnswers
            )
        } else {
            // Some parameters are missing; the synthetic constructor applies their defaults.
            val localConstructor: Constructor<AnswerList> = this.constructorRef
                    ?: AnswerList::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Question::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        BizOwnerAnswer::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The constructor was looked up with erased List for both lists, primitive int for the
            // Ints, then the Int mask and the marker. Required values are checked again in
            // declaration order, so the first missing one is reported. Example: if only
            // biz_owner_answer was present, mask0 is 0xffffff7f, and the set bit 8 makes the
            // synthetic constructor give userAnswers its default of null.
            return localConstructor.newInstance(
                bizOwnerAnswerIndex ?: throw Util.missingProperty("bizOwnerAnswerIndex",
                        "biz_owner_answer_index", reader),
                currentSorting ?: throw Util.missingProperty("currentSorting", "current_sorting",
                        reader),
                limit ?: throw Util.missingProperty("limit", "limit", reader),
                offset ?: throw Util.missingProperty("offset", "offset", reader),
                question ?: throw Util.missingProperty("question", "question", reader),
                sortingOptions ?: throw Util.missingProperty("sortingOptions", "sorting_options",
                        reader),
                total ?: throw Util.missingProperty("total", "total", reader),
                bizOwnerAnswer,
                userAnswers,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Throws NullPointerException for a null value, so nullable callers need nullSafe(). Otherwise
     * it writes all nine names in declaration order and hands null optional values to their
     * nullable adapters.
     */
    public override fun toJson(writer: JsonWriter, value_: AnswerList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("biz_owner_answer_index")
        intAdapter.toJson(writer, value_.bizOwnerAnswerIndex)
        writer.name("current_sorting")
        stringAdapter.toJson(writer, value_.currentSorting)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("question")
        questionAdapter.toJson(writer, value_.question)
        writer.name("sorting_options")
        listOfSortOptionAdapter.toJson(writer, value_.sortingOptions)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("biz_owner_answer")
        nullableBizOwnerAnswerAdapter.toJson(writer, value_.bizOwnerAnswer)
        writer.name("user_answers")
        nullableListOfUserAnswerAdapter.toJson(writer, value_.userAnswers)
        writer.endObject()
    }
}
