package com.dalrolio.android.appdata;

/**
 * The wake and backgrounding state that ActivityStateManager broadcasts, and who follows it.
 */
public class StateBroadcastReceiver {

    /**
     * Implemented by the parts that follow the application's wake and backgrounding state.
     */
    public interface StateListener {
    }
}
