/*
 * Converts BlogPost to and from JSON, passing nested values to adapters fetched once from the
 * Moshi instance. fromJson gathers values into locals, rejects null or missing required keys, and
 * records in a bit mask which optional action keys appeared. When both appear it calls the
 * constructor directly; otherwise it reflectively calls Kotlin's defaults constructor so absent
 * actions take their declared defaults. toJson writes every key in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BlogPostJsonAdapter(moshi: Moshi) : JsonAdapter<BlogPost>() {
    /**
     * Position in this list gives the selectName result handled in fromJson, 0 for id through 8
     * for viewed_action; keep both in step when adding keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image", "text", "time_created", "title", "url", "user", "tapped_action", "viewed_action")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val photoAdapter: JsonAdapter<Photo> = moshi.adapter<Photo>(Photo::class.java, emptySet(), "image")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "timeCreated")
    private val blogPostAuthorAdapter: JsonAdapter<BlogPostAuthor> = moshi.adapter<BlogPostAuthor>(BlogPostAuthor::class.java, emptySet(), "user")
    /**
     * Shared by tapped_action and viewed_action; its null result is stored without a check, so an
     * explicit JSON null is accepted.
     */
    private val nullableBizActionAdapter: JsonAdapter<BizAction?> = moshi.adapter<BizAction?>(BizAction::class.java, emptySet(), "tappedAction")
    /**
     * Caches the reflective constructor lookup; if two threads race, each may do the lookup and
     * store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BlogPost>? = null

    override fun fromJson(reader: JsonReader): BlogPost {
        var id: String? = null
        var image: Photo? = null
        var text: String? = null
        var timeCreated: Int? = null
        var title: String? = null
        var url: String? = null
        var user: BlogPostAuthor? = null
        var tappedAction: BizAction? = null
        var viewedAction: BizAction? = null
        // A cleared bit marks an optional property that was present in the JSON.
        var constructorMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> image = this.photoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                2 -> text = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                3 -> timeCreated = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeCreated", "time_created", reader)
                4 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                5 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                6 -> user = this.blogPostAuthorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                7 -> {
                    tappedAction = this.nullableBizActionAdapter.fromJson(reader)
                    // Clears bit 7 (0x80), matching tappedAction's parameter index; a JSON null
                    // still counts as present.
                    constructorMask = constructorMask and 0xffffff7f.toInt()
                }
                8 -> {
                    viewedAction = this.nullableBizActionAdapter.fromJson(reader)
                    // Clears bit 8 (0x100) for viewedAction, the ninth constructor parameter.
                    constructorMask = constructorMask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after the whole object is read, so the error names the
        // first missing property in declaration order, not JSON order.
        id = id ?: throw Util.missingProperty("id", "id", reader)
        image = image ?: throw Util.missingProperty("image", "image", reader)
        text = text ?: throw Util.missingProperty("text", "text", reader)
        timeCreated = timeCreated ?: throw Util.missingProperty("timeCreated", "time_created", reader)
        title = title ?: throw Util.missingProperty("title", "title", reader)
        url = url ?: throw Util.missingProperty("url", "url", reader)
        user = user ?: throw Util.missingProperty("user", "user", reader)
        // 0xfffffe7f is -1 with bits 7 and 8 cleared, meaning both actions were present. Example:
        // only tapped_action present gives 0xffffff7f, so the else branch runs with bit 8 set and
        // viewedAction takes its default.
        return if (constructorMask == 0xfffffe7f.toInt()) {
            BlogPost(id, image, text, timeCreated, title, url, user, tappedAction, viewedAction)
        } else {
            // The trailing int mask and DefaultConstructorMarker parameters select Kotlin's
            // defaults constructor; each set bit makes it use that parameter's default instead of
            // the argument passed.
            val blogPostConstructor: Constructor<BlogPost> = this.constructorRef ?: BlogPost::class.java.getDeclaredConstructor(String::class.java, Photo::class.java, String::class.java, Integer.TYPE, String::class.java, String::class.java, BlogPostAuthor::class.java, BizAction::class.java, BizAction::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                constructorRef = this
            }
            blogPostConstructor.newInstance(id, image, text, timeCreated, title, url, user, tappedAction, viewedAction, constructorMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BlogPost?) {
        if (value != null) {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value.id)
            writer.name("image")
            photoAdapter.toJson(writer, value.image)
            writer.name("text")
            stringAdapter.toJson(writer, value.text)
            writer.name("time_created")
            intAdapter.toJson(writer, value.timeCreated)
            writer.name("title")
            stringAdapter.toJson(writer, value.title)
            writer.name("url")
            stringAdapter.toJson(writer, value.url)
            writer.name("user")
            blogPostAuthorAdapter.toJson(writer, value.user)
            writer.name("tapped_action")
            // Action keys are always named, and a null action is handed to the nullable adapter
            // rather than skipped here.
            nullableBizActionAdapter.toJson(writer, value.tappedAction)
            writer.name("viewed_action")
            nullableBizActionAdapter.toJson(writer, value.viewedAction)
            writer.endObject()
            return
        }
        // A null BlogPost itself is refused; only its action fields may be null.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        // Capacity 30 equals the length of the label.
        return buildString(30) { append("GeneratedJsonAdapter(BlogPost)") }
    }
}
