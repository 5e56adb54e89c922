package com.dalrolio.android.model.network.v2;

/**
 * A message body that carries a quote from a business.
 */
public interface NetworkQuoteMessageContract extends MessageContent {
}
