/*
 * Runs onboarding on a fresh install and checks its notices. It checks that each setup button
 * starts the matching system settings action, and that "Get started" stores setup as complete. A
 * recreated activity must then skip onboarding.
 */
package com.norratec.hyperbridge

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.norratec.hyperbridge.data.AppPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun onboardingOpensSettingsThenGetStartedStoresSetupAndOpensHome() {
        // The battery screen exists on this "device"; the autostart manager does not.
        val settings = ComponentName("com.android.settings", "com.android.settings.BatteryList")
        shadowOf(app.packageManager).addActivityIfNotPresent(settings)
        // The DEFAULT category is added because implicit activity resolution requires it for the
        // filter to match.
        shadowOf(app.packageManager).addIntentFilterForActivity(settings, IntentFilter(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // No setup has been stored yet, so onboarding is the first screen shown.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitForText("Get started")
            rule.onNodeWithText("This app is in beta", substring = true).assertExists()
            rule.onNodeWithText("Private by design").assertExists()
            rule.onNodeWithText("allow autostart and unrestricted battery", substring = true).assertExists()

            rule.onNodeWithText("Enable autostart").performScrollTo().performClick()
            // With no autostart screen to resolve, this button starts the app-details settings
            // action instead.
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
            rule.onNodeWithText("Set battery to 'No restrictions'").performScrollTo().performClick()
            assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(app).nextStartedActivity.action)

            rule.onNodeWithText("Get started").performScrollTo().performClick()
            rule.waitForText("Keep default")
            rule.onNodeWithText("Awesome!").assertDoesNotExist()
            val preferences = AppPreferences(app)
            runBlocking {
                assertTrue(preferences.isSetupComplete().first())
                // Finishing onboarding also records last-seen version 5, the value this build is
                // expected to store.
                assertEquals(5, preferences.getLastSeenVersion().first())
            }
            // Recreating the activity reads the stored flag again, so onboarding must not come
            // back.
            scenario.recreate()
            rule.waitForContentDescription("Settings")
            rule.onNodeWithText("Get started").assertDoesNotExist()
        }
    }
}
