package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class PubNubConfig(
    @JsonName(name = "auth_token")
    public val authToken: kotlin.String,
    @JsonName(name = "channel_groups")
    public val channelGroups: kotlin.collections.List<kotlin.String>,
    @JsonName(name = "channel_name_pattern")
    public val channelNamePattern: kotlin.String,
    @JsonName(name = "channel_patterns")
    public val channelPatterns: ChannelPatterns,
    @JsonName(name = "cipher_key")
    public val cipherKey: kotlin.String,
    @JsonName(name = "publisher_key")
    public val publisherKey: kotlin.String,
    @JsonName(name = "subscriber_key")
    public val subscriberKey: kotlin.String,
    @JsonName(name = "uuid")
    public val uuid: kotlin.String,
)
