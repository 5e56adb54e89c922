/*
 * Keeps the experiment library's shared objects in static fields and hands them out. initialize
 * must run exactly once, and it must run first. It builds the interfacer, a dispatcher over the
 * given OkHttp client, and a background handler thread, then starts the sync task. getAllocator
 * and getEventPublisher each lazily create one instance bound to that interfacer and return it on
 * every later call. Before initialize, both throw BunsenStateException. The remaining helpers do
 * not depend on initialize: they flatten a parameter allocation into a map, copy a raw resource to
 * packaged_experiments.json, and lazily create a size-limited experiment cache.
 */
package com.dalrolio.android.experiments.bunsen;

import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.dalrolio.android.bunsensync.ExperimentSyncTask;
import com.dalrolio.android.experiments.ExperimentConfig;
import com.dalrolio.ExperimentAllocator.BunsenAllocator;
import com.dalrolio.ExperimentAllocator.BunsenEventPublisher;
import com.dalrolio.ExperimentAllocator.BunsenInitException;
import com.dalrolio.ExperimentAllocator.BunsenInterfacer;
import com.dalrolio.ExperimentAllocator.Dispatcher;
import com.dalrolio.ExperimentAllocator.ParameterAllocation;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONException;

public class BunsenExperimentation {
    private static BunsenInterfacer interfacer;
    private static BunsenAllocator allocator;
    private static BunsenEventPublisher eventPublisher;
    private static ExperimentCache cache;

    /**
     * A second call throws BunsenStateException. If any step before the assignment throws
     * BunsenInitException or JSONException, interfacer stays null, so a later call may try again.
     */
    public static void initialize(ExperimentConfig config, OkHttpClient okClient) throws BunsenInitException, JSONException {
        if (interfacer == null) {
            BunsenInterfacer newInterfacer = BunsenInterfacer.initialize(config);
            Dispatcher dispatcher = new Dispatcher(okClient, newInterfacer);
            // The looper of this background-priority thread backs the handler passed to the sync
            // task, so sync work runs off the calling thread.
            HandlerThread thread = new HandlerThread("Bunsen Background Dispatcher", Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            Handler backgroundHandler = new Handler(thread.getLooper());
            new ExperimentSyncTask(newInterfacer, dispatcher, backgroundHandler).start();
            // Only mark Bunsen as initialized once the setup above has succeeded.
            interfacer = newInterfacer;
        } else {
            throw new BunsenStateException("You've already instantiated Bunsen");
        }
    }

    /**
     * The first call creates the allocator from the initialized interfacer, and every later call
     * returns that same object.
     */
    public static BunsenAllocator getAllocator() {
        if (interfacer == null) {
            throw new BunsenStateException("You haven't initialized Bunsen, do that first by calling instantiateBunsenLibrary");
        }
        if (allocator == null) {
            allocator = new BunsenAllocator(interfacer);
        }
        return allocator;
    }

    public static BunsenEventPublisher getEventPublisher() {
        if (interfacer == null) {
            throw new BunsenStateException("You haven't initialized Bunsen, do that first by calling instantiateBunsenLibrary");
        }
        if (eventPublisher == null) {
            eventPublisher = new BunsenEventPublisher(interfacer);
        }
        return eventPublisher;
    }

    /**
     * name, value, config id and allocator version are always put, even when null. The other four
     * keys are added only when non-null, so the map holds 4 to 8 entries.
     */
    public static Map<String, Object> buildParamMap(ParameterAllocation param) {
        Map<String, Object> paramMap = new com.dalrolio.android.collections.CompactMap<>(7);
        paramMap.put("param_name", param.getName());
        paramMap.put("param_value", param.getValue());
        paramMap.put("config_id", param.getConfigId());
        paramMap.put("allocator_version", param.getAllocatorVersion());
        if (param.getExclusionReason() != null) {
            paramMap.put("exclusion_reason", param.getExclusionReason());
        }
        if (param.getExperimentRunId() != null) {
            paramMap.put("experiment_run_id", param.getExperimentRunId());
        }
        if (param.getExperimentId() != null) {
            paramMap.put("experiment_id", param.getExperimentId());
        }
        if (param.getCohortId() != null) {
            paramMap.put("cohort_id", param.getCohortId());
        }
        return paramMap;
    }

    /**
     * Writes to packaged_experiments.json inside destDirectory and replaces any earlier content.
     * An IOException leaves through sneakyThrow unwrapped, so callers need no throws clause. Both
     * streams are closed by try-with-resources before the File is returned.
     */
    public static File copyRawResourceToFile(Resources resources, int resource, File destDirectory) {
        try {
            String fileName = getPackagedExperimentsFile(destDirectory).getAbsolutePath();
            // InputStreamReader without a charset decodes the resource with the platform default
            // charset.
            try (Reader in = new InputStreamReader(resources.openRawResource(resource))) {
                File result;
                try (Writer writer = new FileWriter(fileName)) {
                    result = new File(fileName);
                    char[] buf = new char[1024];
                    int read;
                    // read returns -1 at end of stream, which ends the loop; only the first read
                    // characters of each buffer are written.
                    while ((read = in.read(buf, 0, 1024)) > 0) {
                        writer.write(buf, 0, read);
                    }
                }
                return result;
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public static File getPackagedExperimentsFile(File destDirectory) {
        // For a directory whose absolute path is /a/b, this gives /a/b/packaged_experiments.json.
        return new File(String.format("%s/packaged_experiments.json", new Object[]{destDirectory.getAbsolutePath()}));
    }

    public static ExperimentCache getCache() {
        // The cache is created on first use with a limit of 5000 and shared by every later caller,
        // whether or not initialize has run.
        if (cache == null) {
            cache = new ExperimentCache(new SizeLimitedCache(5000));
        }
        return cache;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked exception is thrown as is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)" and satisfy the
        // compiler.
        throw (T) thrown;
    }

    /**
     * Signals wrong call order: calling initialize twice, or asking for the allocator or publisher
     * before initialize.
     */
    public static class BunsenStateException extends IllegalStateException {
        BunsenStateException(String message) {
            super(message);
        }
    }
}
