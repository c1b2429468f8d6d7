package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.content.Intent
import android.os.Looper
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.UnlockSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The "app moved" notice and the "satisfied?" question. Nothing in the program shows them (as in
 * the first commit), so the test shows them itself.
 */
@RunWith(RobolectricTestRunner::class)
class MigrationAndSatisfactionTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun downloadOpensTheNewAppsStorePageAndSatisfiedReportsItsSource() {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val manager = host.supportFragmentManager
        val migration = AppMigrationDialog().apply { setting = AppSettingModel("com.example.newclicker") }
        migration.show(manager, "migration")
        idle()
        migration.binding.tvDownload.performClick()
        idle()
        val store = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.example.newclicker", store.dataString)
        assertNull(manager.findFragmentByTag("migration"))

        val answers = mutableListOf<UnlockSource>()
        val question = SatisfactionDialogFragment().apply { listener = { answers += it } }
        question.show(manager, "satisfaction")
        idle()
        question.binding.lineSatisfaction.performClick()
        idle()
        assertEquals(listOf(UnlockSource.SATISFACTION), answers)
        assertNull(manager.findFragmentByTag("satisfaction"))
    }
}
