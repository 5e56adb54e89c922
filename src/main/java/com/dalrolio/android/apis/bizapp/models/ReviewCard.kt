package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class ReviewCard(
  @JsonName(name = "card_type")
  public val cardType: CardTypeEnum,
  @JsonName(name = "action_text")
  public val actionText: String? = null,
  @JsonName(name = "action_url")
  public val actionUrl: String? = null,
  @JsonName(name = "blog_post")
  public val blogPost: BlogPost? = null,
  @JsonName(name = "review")
  public val review: ReviewPassportV2? = null,
  @JsonName(name = "tapped_action")
  public val tappedAction: BizActionModel? = null,
  @JsonName(name = "text")
  public val text: String? = null,
  @JsonName(name = "title")
  public val title: String? = null,
  @JsonName(name = "viewed_action")
  public val viewedAction: BizActionModel? = null,
) {
  @JsonClass(generateAdapter = false)
  public enum class CardTypeEnum(
    public val `value`: String,
  ) {
    @JsonName(name = "no_review")
    NO_REVIEW("no_review"),
    @JsonName(name = "new_review")
    NEW_REVIEW("new_review"),
    @JsonName(name = "review_blog_post")
    REVIEW_BLOG_POST("review_blog_post"),
    @JsonName(name = "review_reminder")
    REVIEW_REMINDER("review_reminder"),
  }
}
