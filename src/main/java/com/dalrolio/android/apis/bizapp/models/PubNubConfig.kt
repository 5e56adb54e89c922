/*
 * Gathers eight required settings: six strings, a list of channel group names and a nested
 * ChannelPatterns object, each mapped by @Json to a snake_case key. The generated adapter rejects
 * JSON that leaves out any of them or gives null for any.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class PubNubConfig(
    @Json(name = "auth_token")
    public val authToken: kotlin.String,
    @Json(name = "channel_groups")
    public val channelGroups: kotlin.collections.List<kotlin.String>,
    @Json(name = "channel_name_pattern")
    public val channelNamePattern: kotlin.String,
    @Json(name = "channel_patterns")
    public val channelPatterns: ChannelPatterns,
    @Json(name = "cipher_key")
    public val cipherKey: kotlin.String,
    @Json(name = "publisher_key")
    public val publisherKey: kotlin.String,
    @Json(name = "subscriber_key")
    public val subscriberKey: kotlin.String,
    @Json(name = "uuid")
    public val uuid: kotlin.String,
)
