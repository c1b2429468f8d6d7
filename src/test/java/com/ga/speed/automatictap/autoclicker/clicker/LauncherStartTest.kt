package com.ga.speed.automatictap.autoclicker.clicker

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.ga.speed.automatictap.autoclicker.clicker.activity.LanguageGuidePageActivity
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command of the README: opens the launcher activity the manifest declares (its
 * MAIN/LAUNCHER filter), as the Android host does, drives the app until the screen it reaches
 * settles, prints that activity and leaves a screenshot of it in the build folder
 * (target/start-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherStartTest {

    @Before
    fun setUp() = freshInstall()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun launcherSettlesOnTheLanguageGuide() {
        val screen = startFromLauncher()
        println("Showing: ${screen.javaClass.name}")
        val png = File(File(javaClass.getResource("/robolectric.properties")!!.toURI()).parentFile.parentFile, "start-screen.png")
        val decor = screen.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png")
        assertEquals(LanguageGuidePageActivity::class.java, screen.javaClass)
    }

    companion object {
        /**
         * A fresh install's process start. Robolectric makes a new application for each test but
         * keeps statics and creates no content provider: the preferences PreferenceHelper holds
         * are emptied, and the providers the manifest declares are created, as the host does.
         */
        @Suppress("UNCHECKED_CAST")
        fun freshInstall() {
            PreferenceHelper.getInstance().prefs.edit().clear().commit()
            val app = RuntimeEnvironment.getApplication()
            for (provider in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!) {
                Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
            }
        }

        /** Starts the launcher activity of the manifest and returns the screen it settles on. */
        fun startFromLauncher(): Activity {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            return settle(launch)
        }

        /**
         * Starts the activity of [intent], then each activity the app starts in turn, letting the
         * main looper run until nothing new is started for two seconds; returns the last one. An
         * activity that finishes is destroyed, as the host does.
         */
        @Suppress("UNCHECKED_CAST")
        fun settle(intent: Intent): Activity {
            val app = RuntimeEnvironment.getApplication()
            var next: Intent? = intent
            var current: Activity? = null
            val running = ArrayList<ActivityController<Activity>>()
            var quiet = 0
            while (quiet < 20) {
                if (next != null) {
                    val type = Class.forName(next.component!!.className) as Class<Activity>
                    current = Robolectric.buildActivity(type, next).setup().also { running += it }.get()
                    quiet = 0
                } else {
                    quiet++
                }
                Thread.sleep(5)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                running.filter { it.get().isFinishing }.forEach { running -= it; it.pause().stop().destroy() }
                next = shadowOf(app).nextStartedActivity
            }
            return current!!
        }
    }
}
