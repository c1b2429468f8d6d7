package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import app.binding2.ActivityStatisticsGuideBinding
import com.ga.speed.automatictap.autoclicker.clicker.fragment.DialogStatisticsShareFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.MineItemActionListener
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.ga.speed.automatictap.autoclicker.clicker.resetProcessState
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feedback screen, the web page screen and the usage statistics with their share image. */
@RunWith(RobolectricTestRunner::class)
class HelpScreensTest {

    @Before
    fun setUp() = resetProcessState()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun feedbackMailsTheTypedTextAndRejectsAnEmptyOne() {
        val screen = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        val submit = screen.binding.submitButton
        assertFalse(submit.isEnabled)
        screen.binding.feedbackInput.setText("Taps stop after a minute")
        assertTrue(submit.isEnabled)
        screen.binding.feedbackInput.setText("")
        assertFalse(submit.isEnabled)
        screen.binding.feedbackInput.setText("Taps stop after a minute")
        submit.performClick()
        val mail = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(Uri.parse("mailto:"), mail.data)
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith("Taps stop after a minute\n\n"))
        assertTrue(text.contains("App\t"))
        screen.binding.inToolbar.ivBack.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun webPageLoadsItsAddressAndFollowsLinksInPlace() {
        val url = MineItemActionListener.PRIVACY_POLICY_URL
        val intent = Intent().putExtra("url", url).putExtra("title", "Privacy policy")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = screen.binding.webView
        assertEquals("Privacy policy", (screen.binding.inToolbar.titleView as TextView).text.toString())
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://app.example/terms"))
        assertEquals("https://app.example/terms", shadowOf(web).lastLoadedUrl)
        shadowOf(web).webChromeClient!!.onProgressChanged(web, 60)
        assertEquals(60, screen.binding.progressBar.progress)
        screen.binding.inToolbar.ivBack.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun statisticsShareTheirImageThroughTheFileProvider() {
        PreferenceHelper.getInstance().putLong("app_cumulative_starts_number", 7L)
        val screen = Robolectric.buildActivity(StatisticsGuideActivity::class.java).setup().get()
        idle()
        val guide = screen.binding as ActivityStatisticsGuideBinding
        assertEquals("07", guide.tvStartNumber.text.toString())
        guide.rlShare.performClick()
        idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("dialog_statistics_share")
            as DialogStatisticsShareFragment
        assertNotNull(dialog.shareBitmap)
        assertTrue(dialog.binding.rlShare.isEnabled)
        dialog.binding.rlShare.performClick()
        // The image is written off the main thread, then shared on it.
        var chooser: Intent? = null
        for (i in 0 until 100) {
            Thread.sleep(20)
            idle()
            chooser = shadowOf(screen).nextStartedActivity ?: continue
            break
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", image.scheme)
        assertEquals(screen.packageName + ".fileprovider", image.authority)
        assertTrue(image.path!!.endsWith("/statistics_share.png"))
        idle()
        assertNull(screen.supportFragmentManager.findFragmentByTag("dialog_statistics_share"))
    }
}
