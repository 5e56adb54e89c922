package com.dalrolio.android.bunsensync;

import android.os.Handler;
import android.util.Log;

import com.dalrolio.ExperimentAllocator.BunsenDispatcher;
import com.dalrolio.ExperimentAllocator.BunsenInteractionException;
import com.dalrolio.ExperimentAllocator.BunsenInterfacer;

/**
 * Brings Bunsen's experiments up to date on the background handler: hands libbunsen the
 * dispatcher that sends its requests, then asks it to update.
 */
public class ExperimentSyncTask {
    private static final String TAG = "ExperimentSyncTask";

    private final BunsenInterfacer interfacer;
    private final BunsenDispatcher dispatcher;
    private final Handler handler;

    public ExperimentSyncTask(BunsenInterfacer interfacer, BunsenDispatcher dispatcher, Handler handler) {
        this.interfacer = interfacer;
        this.dispatcher = dispatcher;
        this.handler = handler;
    }

    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                interfacer.setDispatcher(dispatcher);
                try {
                    interfacer.update();
                } catch (BunsenInteractionException e) {
                    Log.w(TAG, "Updating the experiments failed", e);
                }
            }
        });
    }
}
