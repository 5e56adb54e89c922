package com.dalrolio.android.experiments.bunsen;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The receiver the manifest declares puts back the packaged experiments file. */
@RunWith(RobolectricTestRunner.class)
public class FileCopyReceiverTest {
    @Test
    public void aBroadcastReplacesTheStoredExperimentsWithThePackagedOnes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File stored = BunsenExperimentation.getPackagedExperimentsFile(context.getFilesDir());
        Files.write(stored.toPath(), "edited".getBytes(StandardCharsets.UTF_8));

        context.sendBroadcast(new Intent().setClass(context, FileCopyReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(stored.exists());
        assertNotEquals("edited", new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
    }
}
