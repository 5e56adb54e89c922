package com.dalrolio.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.backup.BackupDataOutput;
import android.os.ParcelFileDescriptor;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.database.Database;
import com.dalrolio.android.database.AdapterNearbyFilters;

import java.io.File;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.BackupAgentController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;
import org.robolectric.shadows.ShadowBackupDataOutput;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The app's backup: the nearby filters the user applied are backed up and come back at a restore. */
@RunWith(RobolectricTestRunner.class)
public class BackupAgentTest {

    @Before
    public void openTheDatabaseOnTheTestThread() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static ParcelFileDescriptor state() throws Exception {
        return ParcelFileDescriptor.open(File.createTempFile("state", null), ParcelFileDescriptor.MODE_READ_WRITE);
    }

    @Test
    public void aRestoredBackupPutsBackTheNearbyFiltersAndTheAppReadsThemAgain() throws Exception {
        Database database = AppData.instance().getDatabase();
        database.getAdapterNearbyFilters().saveNewTerm("open_now");

        BackupAgentController<BackupAgent> agent = Robolectric.buildBackupAgent(BackupAgent.class).create();
        BackupDataOutput output = BackupDataOutputFactory.newInstance();
        agent.get().onBackup(null, output, state());
        BackupDataEntity filters = null;
        for (BackupDataEntity entity : ((ShadowBackupDataOutput) Shadow.extract(output)).getEntities()) {
            if (entity.key().equals("yelpDb:" + AdapterNearbyFilters.TABLE)) {
                filters = entity;
            }
        }

        database.getAdapterNearbyFilters().clearTerms();
        agent.get().onRestore(BackupDataInputBuilder.newBuilder().addEntity(filters).build(), 1, state());
        agent.destroy();

        Database reopened = AppData.instance().getDatabase();
        assertNotSame(database, reopened);
        assertEquals(Collections.singletonList("open_now"), reopened.getAdapterNearbyFilters().getTerms());
    }
}
