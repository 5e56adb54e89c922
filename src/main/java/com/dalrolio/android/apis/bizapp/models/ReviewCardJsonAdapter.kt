/*
 * Converts ReviewCard to and from JSON, requiring card_type and treating the eight other keys as
 * optional. fromJson reads keys in any order into locals and clears one mask bit for each optional
 * key it sees. After the object ends, it calls the constructor directly if all eight optional keys
 * appeared. Otherwise it uses the Kotlin default-argument constructor, found by reflection and
 * cached, which fills each unseen field with its default. toJson writes all nine keys in a fixed
 * order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated adapter for the [ReviewCard] class.
 */
public class ReviewCardJsonAdapter(moshi: Moshi) : JsonAdapter<ReviewCard>() {
  /**
   * Index i from selectName selects branch i in fromJson, so this order, the branches and the mask
   * bits must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card_type", "action_text",
      "action_url", "blog_post", "review", "tapped_action", "text", "title", "viewed_action")

  private val cardTypeEnumAdapter: JsonAdapter<ReviewCard.CardTypeEnum> =
      moshi.adapter(ReviewCard.CardTypeEnum::class.java, emptySet(), "cardType")

  /**
   * This one adapter serves all four optional string fields, and one BizActionModel adapter
   * likewise serves both the tapped and viewed actions.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "actionText")

  private val nullableBlogPostAdapter: JsonAdapter<BlogPost?> =
      moshi.adapter(BlogPost::class.java, emptySet(), "blogPost")

  private val nullableReviewPassportV2Adapter: JsonAdapter<ReviewPassportV2?> =
      moshi.adapter(ReviewPassportV2::class.java, emptySet(), "review")

  private val nullableBizActionModelAdapter: JsonAdapter<BizActionModel?> =
      moshi.adapter(BizActionModel::class.java, emptySet(), "tappedAction")

  /**
   * Filled on first use by the defaulting path and reused afterwards. The field is volatile so
   * other threads see the cached value, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ReviewCard>? = null

  public override fun fromJson(reader: JsonReader): ReviewCard {
    var cardType: ReviewCard.CardTypeEnum? = null
    // A bit left set tells the synthetic constructor to use that parameter's default.
    var mask = -1
    var actionText: String? = null
    var actionUrl: String? = null
    var blogPost: BlogPost? = null
    var review: ReviewPassportV2? = null
    var tappedAction: BizActionModel? = null
    var text: String? = null
    var title: String? = null
    var viewedAction: BizActionModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // card_type clears no mask bit because it has no default. A JSON null here fails
          // immediately.
          cardType = cardTypeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardType",
              "card_type", reader)
        }
        1 -> {
          actionText = nullableStringAdapter.fromJson(reader)
          // Bit n stands for option n, so action_text is bit 1 and 0xfffffffd clears just that
          // bit. An explicit null still clears it, keeping null rather than the default.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          actionUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          blogPost = nullableBlogPostAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          review = nullableReviewPassportV2Adapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          tappedAction = nullableBizActionModelAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          viewedAction = nullableBizActionModelAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffe01 is -1 with bits 1 through 8 cleared, which means every optional key was present.
    // For {"card_type":"no_review","title":"x"} the mask is 0xffffff7f, so the defaulting path
    // runs and only title is taken from the JSON.
    if (mask == 0xfffffe01.toInt()) {
      return ReviewCard(
        cardType = cardType ?: throw Util.missingProperty("cardType", "card_type", reader),
        actionText = actionText,
        actionUrl = actionUrl,
        blogPost = blogPost,
        review = review,
        tappedAction = tappedAction,
        text = text,
        title = title,
        viewedAction = viewedAction,
      )
    }
    // The signature lists the nine properties, then the int mask, then the marker type. Bit 0 and
    // the bits above 8 stay set, but none of them stands for a parameter that has a default, so
    // the constructor does not act on them.
    val localConstructor: Constructor<ReviewCard> = this.constructorRef
        ?: ReviewCard::class.java.getDeclaredConstructor(ReviewCard.CardTypeEnum::class.java,
            String::class.java, String::class.java, BlogPost::class.java,
            ReviewPassportV2::class.java, BizActionModel::class.java, String::class.java,
            String::class.java, BizActionModel::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // A missing card_type throws here, before the constructor runs, just as it does on the direct
    // path.
    return localConstructor.newInstance(
      cardType ?: throw Util.missingProperty("cardType", "card_type", reader),
      actionText,
      actionUrl,
      blogPost,
      review,
      tappedAction,
      text,
      title,
      viewedAction,
      mask,
      null,
    )
  }

  /**
   * Every key is written, including optional ones that are null. Whether those nulls reach the
   * output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ReviewCard?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_type")
    cardTypeEnumAdapter.toJson(writer, value_.cardType)
    writer.name("action_text")
    nullableStringAdapter.toJson(writer, value_.actionText)
    writer.name("action_url")
    nullableStringAdapter.toJson(writer, value_.actionUrl)
    writer.name("blog_post")
    nullableBlogPostAdapter.toJson(writer, value_.blogPost)
    writer.name("review")
    nullableReviewPassportV2Adapter.toJson(writer, value_.review)
    writer.name("tapped_action")
    nullableBizActionModelAdapter.toJson(writer, value_.tappedAction)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("viewed_action")
    nullableBizActionModelAdapter.toJson(writer, value_.viewedAction)
    writer.endObject()
  }

  /**
   * The capacity 32 is the exact length of the resulting string.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ReviewCard").append(')')
  }
}
