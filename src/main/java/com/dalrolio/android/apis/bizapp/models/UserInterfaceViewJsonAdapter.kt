/*
 * Converts UserInterfaceView to and from a JSON object whose four keys are each optional and
 * nullable. fromJson records in the bit mask mask0 which keys appeared. When all four did, it
 * calls the plain constructor. Otherwise it calls a constructor found by reflection, which takes
 * the mask and applies the Kotlin defaults for the absent keys; that constructor is looked up once
 * and cached in constructorRef. toJson writes every key and hands each nested element to its own
 * adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserInterfaceViewJsonAdapter(moshi: Moshi) : JsonAdapter<UserInterfaceView>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image_element", "list_element",
            "submit_element", "text_element")
    private val nullableUserInterfaceImageViewAdapter: JsonAdapter<UserInterfaceImageView?> =
        moshi.adapter(UserInterfaceImageView::class.java, emptySet(), "imageElement")
    private val nullableUserInterfaceListViewAdapter: JsonAdapter<UserInterfaceListView?> =
        moshi.adapter(UserInterfaceListView::class.java, emptySet(), "listElement")
    private val nullableUserInterfaceSubmitViewAdapter: JsonAdapter<UserInterfaceSubmitView?> =
        moshi.adapter(UserInterfaceSubmitView::class.java, emptySet(), "submitElement")
    private val nullableUserInterfaceTextViewAdapter: JsonAdapter<UserInterfaceTextView?> =
        moshi.adapter(UserInterfaceTextView::class.java, emptySet(), "textElement")
    /**
     * Volatile, so a constructor cached by one thread is visible to others; if two threads race,
     * each looks up and stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserInterfaceView>? = null

    override fun fromJson(reader: JsonReader): UserInterfaceView? {
        reader.beginObject()
        // Each cleared bit marks a property read from JSON; set bits fall back to defaults.
        var mask0 = -1
        // A JSON null and an absent key both leave the variable null; only the mask tells them
        // apart.
        var imageElement: UserInterfaceImageView? = null
        var listElement: UserInterfaceListView? = null
        var submitElement: UserInterfaceSubmitView? = null
        var textElement: UserInterfaceTextView? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imageElement = nullableUserInterfaceImageViewAdapter.fromJson(reader)
                    // Bits 0 to 3 belong to the image, list, submit and text elements in that
                    // order. A repeated key clears the same bit again, and its later value wins.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    listElement = nullableUserInterfaceListViewAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    submitElement = nullableUserInterfaceSubmitViewAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    textElement = nullableUserInterfaceTextViewAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> { 
                    reader.skipName()
                    reader.skipValue() 
                }
            }
        }
        reader.endObject()
        // Example: {"text_element": {...}} leaves mask0 at 0xfffffff7, with bits 0 to 2 still set.
        // The reflective path is then taken, and the image, list and submit elements get their
        // defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            UserInterfaceView(
                imageElement = imageElement,
                listElement = listElement,
                submitElement = submitElement,
                textElement = textElement
            )
        } else {
            // The parameters are the four properties, the int mask and a marker type, and null is
            // passed for the marker.
            val localConstructor = this.constructorRef ?:
                    UserInterfaceView::class.java.getDeclaredConstructor(
                    UserInterfaceImageView::class.java,
                    UserInterfaceListView::class.java,
                    UserInterfaceSubmitView::class.java,
                    UserInterfaceTextView::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            localConstructor.newInstance(
                imageElement,
                listElement,
                submitElement,
                textElement,
                mask0,
                null
            )
        }
    }

    /**
     * A null element goes through its adapter as JSON null; JsonWriter drops it together with its
     * key unless serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value_: UserInterfaceView?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("image_element")
        nullableUserInterfaceImageViewAdapter.toJson(writer, value_.imageElement)
        writer.name("list_element")
        nullableUserInterfaceListViewAdapter.toJson(writer, value_.listElement)
        writer.name("submit_element")
        nullableUserInterfaceSubmitViewAdapter.toJson(writer, value_.submitElement)
        writer.name("text_element")
        nullableUserInterfaceTextViewAdapter.toJson(writer, value_.textElement)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 39) {
        this.append("GeneratedJsonAdapter(").append("UserInterfaceView").append(')') }
}
