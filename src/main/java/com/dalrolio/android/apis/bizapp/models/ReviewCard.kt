/*
 * Describes a card whose only required value is its type. The action text and URL, blog post,
 * review, tapped and viewed actions, text and title all default to null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ReviewCard(
  @Json(name = "card_type")
  public val cardType: CardTypeEnum,
  @Json(name = "action_text")
  public val actionText: String? = null,
  @Json(name = "action_url")
  public val actionUrl: String? = null,
  @Json(name = "blog_post")
  public val blogPost: BlogPost? = null,
  @Json(name = "review")
  public val review: ReviewPassportV2? = null,
  @Json(name = "tapped_action")
  public val tappedAction: BizActionModel? = null,
  @Json(name = "text")
  public val text: String? = null,
  @Json(name = "title")
  public val title: String? = null,
  @Json(name = "viewed_action")
  public val viewedAction: BizActionModel? = null,
) {
  @JsonClass(generateAdapter = false)
  public enum class CardTypeEnum(
    public val `value`: String,
  ) {
    @Json(name = "no_review")
    NO_REVIEW("no_review"),
    @Json(name = "new_review")
    NEW_REVIEW("new_review"),
    @Json(name = "review_blog_post")
    REVIEW_BLOG_POST("review_blog_post"),
    @Json(name = "review_reminder")
    REVIEW_REMINDER("review_reminder"),
  }
}
