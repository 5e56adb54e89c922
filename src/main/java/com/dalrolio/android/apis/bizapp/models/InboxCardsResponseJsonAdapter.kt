/*
 * Reads and writes InboxCardsResponse. The required cards list comes from the cards key, and three
 * optional maps come from blog_post_card_map, illustration_card_map and message_card_map. While
 * reading, fromJson records in the bit mask mask0 which optional keys appeared. If all three
 * appeared it calls the normal constructor. Otherwise it calls the Kotlin defaults constructor
 * through reflection, cached in constructorRef, so absent maps get their declared defaults. toJson
 * always writes all four keys, including maps that are null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InboxCardsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InboxCardsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cards", "blog_post_card_map",
        "illustration_card_map", "message_card_map")

    private val listOfInboxCardAdapter: JsonAdapter<List<InboxCard>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, InboxCard::class.java), emptySet(),
        "cards")

    private val nullableMapOfStringBlogPostAdapter: JsonAdapter<Map<String, BlogPost>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, BlogPost::class.java),
        emptySet(), "blogPostCardMap")

    private val nullableMapOfStringIllustrationCardAdapter: JsonAdapter<Map<String, IllustrationCard>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        IllustrationCard::class.java), emptySet(), "illustrationCardMap")

    private val nullableMapOfStringMessageCardAdapter: JsonAdapter<Map<String, MessageCard>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, MessageCard::class.java),
        emptySet(), "messageCardMap")

    /**
     * Holds the constructor after the first lookup so later calls reuse it. Volatile makes a value
     * stored by one thread visible to others. A race between threads only repeats the lookup of
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<InboxCardsResponse>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("InboxCardsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): InboxCardsResponse {
        var cards: List<InboxCard>? = null
        var blogPostCardMap: Map<String, BlogPost>? = null
        var illustrationCardMap: Map<String, IllustrationCard>? = null
        var messageCardMap: Map<String, MessageCard>? = null
        // All bits start set, and each optional key that is read clears its own bit: bit 1 for
        // blog posts, bit 2 for illustrations and bit 3 for messages. Bit 0 for cards is never
        // cleared because cards has no default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cards = listOfInboxCardAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cards", "cards", reader)
                }
                1 -> {
                    blogPostCardMap = nullableMapOfStringBlogPostAdapter.fromJson(reader)
                    // Unlike cards, a JSON null is accepted here and stored as null, and the bit
                    // is still cleared.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    illustrationCardMap = nullableMapOfStringIllustrationCardAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    messageCardMap = nullableMapOfStringMessageCardAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 means bits 1 to 3 are all clear, so every optional key was present. For
        // example, if only cards and blog_post_card_map are present, mask0 is 0xfffffffd. The else
        // branch then runs, and the still-set bits 2 and 3 tell the defaults constructor to use
        // the declared defaults for the illustration and message maps.
        if (mask0 == 0xfffffff1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return InboxCardsResponse(
                cards = cards ?: throw Util.missingProperty("cards", "cards", reader),
                blogPostCardMap = blogPostCardMap,
                illustrationCardMap = illustrationCardMap,
                messageCardMap = messageCardMap
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<InboxCardsResponse> =
                this.constructorRef ?:
            InboxCardsResponse::class.java.getDeclaredConstructor(List::class.java,
                Map::class.java, Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the parameter list of the lookup above: the four properties,
            // then mask0, then null for the marker parameter. cards is checked on both paths, so a
            // missing cards key throws missingProperty either way.
            return localConstructor.newInstance(
                cards ?: throw Util.missingProperty("cards", "cards", reader),
                blogPostCardMap,
                illustrationCardMap,
                messageCardMap,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: InboxCardsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        listOfInboxCardAdapter.toJson(writer, value_.cards)
        writer.name("blog_post_card_map")
        nullableMapOfStringBlogPostAdapter.toJson(writer, value_.blogPostCardMap)
        writer.name("illustration_card_map")
        nullableMapOfStringIllustrationCardAdapter.toJson(writer, value_.illustrationCardMap)
        writer.name("message_card_map")
        nullableMapOfStringMessageCardAdapter.toJson(writer, value_.messageCardMap)
        writer.endObject()
    }
}
