package com.pubnub.api.models.server

import com.pubnub.api.models.consumer.history.PNFetchMessageItem

/**
 * Holds fetched messages keyed by channel name; more is null when no further page is given.
 */
data class FetchMessagesEnvelope(val channels: Map<String, List<PNFetchMessageItem>>, val more: FetchMessagesPage?) {
    /** Bounds of the next page; the pubnub SDK's fetch-messages endpoint reads them. */
    data class FetchMessagesPage(val start: Long?, val end: Long?, val max: Int?)
}
