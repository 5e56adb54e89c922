/*
 * Holds one shared java.util.Timer made as a daemon, so its thread doesn't keep the JVM running.
 */
package com.dalrolio.android.util.common.collect;

import java.util.Timer;

class ExpirationTimer {
    static Timer instance = new Timer(true);
}
