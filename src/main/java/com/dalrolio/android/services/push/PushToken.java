/*
 * Token type whose getAntiTokens yields a set of PushToken values.
 */
package com.dalrolio.android.services.push;

import java.util.Set;

public interface PushToken {

    Set<? extends PushToken> getAntiTokens();

}
