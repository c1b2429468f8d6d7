package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.LanguageUtils
import com.ga.speed.automatictap.autoclicker.clicker.LauncherStartTest.Companion.freshInstall
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.fragment.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The language settings screen: a choice changes the app's texts and is kept for the next start. */
@RunWith(RobolectricTestRunner::class)
class LanguageSettingsTest {

    /** A process start: utilcodex's provider inits Utils for this test's app (and its language hook). */
    @Before
    fun setUp() = freshInstall()

    @After
    fun tearDown() {
        LanguageUtils.applySystemLanguage()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun languageRow(main: MainActivity): TextView {
        main.binding.bottomNav.selectedItemId = R.id.tabMineFragment
        idle()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        return mine.binding.lineLanguage.getChildAt(0) as TextView
    }

    @Test
    fun choosingGermanChangesTheTextsAndSurvivesARestart() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals("Language", languageRow(main.get()).text.toString())

        val screen = Robolectric.buildActivity(
            LanguageSettingsActivity::class.java,
            Intent(main.get(), LanguageSettingsActivity::class.java)
        ).setup()
        idle()
        val settings = screen.get()
        val german = settings.languageAdapter!!.items.indexOfFirst { it.name == "Deutsch" }
        settings.binding.recyclerView.scrollToPosition(german)
        idle()
        settings.binding.recyclerView.findViewHolderForAdapterPosition(german)!!.itemView.performClick()
        idle()
        assertEquals("Erfolgreich eingestellt", ShadowToast.getTextOfLatestToast())
        assertTrue(settings.isFinishing)
        assertEquals(Locale("de"), LanguageUtils.getAppliedLanguage())

        // Back on the main screen, which rebuilds itself in the new language.
        main.pause().resume()
        idle()
        assertEquals("Sprache", languageRow(main.get()).text.toString())

        // A new start: the configuration is the system's again until the saved choice is applied.
        main.pause().stop().destroy()
        val resources = RuntimeEnvironment.getApplication().resources
        val config = Configuration(resources.configuration).apply { setLocale(Locale.ENGLISH) }
        resources.updateConfiguration(config, resources.displayMetrics)
        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Sprache", languageRow(restarted).text.toString())
        val again = Robolectric.buildActivity(LanguageSettingsActivity::class.java).setup().get()
        assertEquals("de", again.languageAdapter!!.selectedKey)
        assertEquals("Sprache", (again.binding.toolbar.titleView as TextView).text.toString())
    }
}
