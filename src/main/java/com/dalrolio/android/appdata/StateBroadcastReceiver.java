package com.dalrolio.android.appdata;

/**
 * Receiver side of the wake and backgrounding broadcasts that ActivityStateManager sends.
 */
public class StateBroadcastReceiver {

    /**
     * Implemented by the parts that follow the application's wake and backgrounding state.
     */
    public interface StateListener {
    }
}
