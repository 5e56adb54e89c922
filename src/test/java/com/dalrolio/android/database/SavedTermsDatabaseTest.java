package com.dalrolio.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrolio.android.TestApplication;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The app's SQLite store of recent terms: each Database opened here reads what the one before wrote. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class SavedTermsDatabaseTest {

    @Before
    public void openTheDatabaseOnTheTestThread() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static Database open() throws Exception {
        return new Database(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedTermsComeBackNewestFirstWithoutRepeats() throws Exception {
        AdapterSearchTerms terms = open().getAdapterSearchTerms();
        terms.saveNewTerm("pizza");
        terms.saveNewTerm("tacos");
        terms.saveNewTerm("pizza");
        terms.saveNewTerm("");
        assertEquals(Arrays.asList("pizza", "tacos"), terms.getTerms());
        assertEquals(Arrays.asList("pizza", "tacos"), open().getAdapterSearchTerms().getTerms());
    }

    @Test
    public void theOldestTermLeavesTheTableWhenTheListIsFull() throws Exception {
        AdapterSavedTerms near = open().getAdapterNearTerms();
        for (int i = 0; i <= 75; i++) {
            near.saveNewTerm("place " + i);
        }
        List<CharSequence> reopened = open().getAdapterNearTerms().getTerms();
        assertEquals(75, reopened.size());
        assertEquals("place 75", reopened.get(0));
        assertFalse(reopened.contains("place 0"));
    }

    @Test
    public void clearedTermsStayGoneAndNearbyFiltersAreReadBack() throws Exception {
        Database db = open();
        db.getAdapterSearchTerms().saveNewTerm("sushi");
        db.getAdapterSearchTerms().clearTerms();
        db.getAdapterNearbyFilters().saveNewTerm("open_now");
        Database reopened = open();
        assertTrue(reopened.getAdapterSearchTerms().getTerms().isEmpty());
        assertEquals(Collections.singletonList("open_now"), reopened.getAdapterNearbyFilters().getTerms());
    }
}
