// Stands in for the android-remote-stacktrace library's ExceptionHandler (served by no registry):
// register records each crash the app does not catch in a file of the app's files folder, and hands
// the crashes recorded at an earlier run to the sender.
package com.nullwire.trace;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ExceptionHandler {
    private static final String SUFFIX = ".stacktrace";

    /** Whether crashes of an earlier run were found (and handed to the sender). */
    public static boolean register(Context context, StackInfoSender sender) {
        File folder = context.getFilesDir();
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "unknown";
        }
        List<StackInfo> infos = new ArrayList<>();
        File[] traces = folder.listFiles((dir, name) -> name.endsWith(SUFFIX));
        for (File trace : traces == null ? new File[0] : traces) {
            try {
                // the version, the exception's type, then one line a frame
                List<String> lines = Files.readAllLines(trace.toPath(), StandardCharsets.UTF_8);
                infos.add(new StackInfo(lines.get(1), lines.get(0), lines.subList(2, lines.size())));
            } catch (IOException | IndexOutOfBoundsException e) {
                // an unreadable record is dropped
            }
            trace.delete();
        }
        if (!infos.isEmpty()) {
            sender.submitStackInfos(infos, version);
        }
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof Recorder) {
            previous = ((Recorder) previous).previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Recorder(folder, version, previous));
        return !infos.isEmpty();
    }

    private static final class Recorder implements Thread.UncaughtExceptionHandler {
        private final File folder;
        private final String version;
        final Thread.UncaughtExceptionHandler previous;

        Recorder(File folder, String version, Thread.UncaughtExceptionHandler previous) {
            this.folder = folder;
            this.version = version;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            try (Writer out = new FileWriter(new File(folder, System.currentTimeMillis() + SUFFIX))) {
                out.write(version + "\n" + error.getClass().getName() + "\n");
                for (StackTraceElement frame : error.getStackTrace()) {
                    out.write("at " + frame + "\n");
                }
            } catch (IOException e) {
                // the crash goes unrecorded
            }
            if (previous != null) {
                previous.uncaughtException(thread, error);
            } else {
                error.printStackTrace();
            }
        }
    }
}
