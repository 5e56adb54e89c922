package com.dalrolio.android.bizonboard.nba.ui

import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.bizonboard.BizOnboardKoinModule
import com.dalrolio.android.bizonboard.nba.data.ViewModel
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The add-business presenter is looked up in the app's Koin container, a new one for each form. */
@RunWith(RobolectricTestRunner::class)
class NewBusinessServiceProviderTest {

    @Test
    fun eachLookupGivesAPresenterForTheForm() {
        BizOnboardKoinModule.load()
        val provider = NewBusinessServiceProvider(RuntimeEnvironment.getApplication(), null) {
            parametersOf(ViewModel(), UtmParameters(utmSource = "app"))
        }

        assertNotSame(provider(), provider())
    }
}
