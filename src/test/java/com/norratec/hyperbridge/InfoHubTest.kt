/*
 * Checks the Info hub. Each row must open its screen, and back must return through Info to home.
 * Setup health must recheck permissions on resume and start system settings from its buttons. A
 * license row must fire an ACTION_VIEW intent, and the version history must list newest first with
 * only the latest entry expanded.
 */
package com.norratec.hyperbridge

import android.Manifest
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoHubTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun everyRowOpensItsScreenAndSystemBackReturnsToInfo() {
        // Each row label maps to text expected on the screen that the row opens.
        val rows = mapOf(
            "Island behavior" to "Island behavior", "Global settings" to "Global settings", "Blocked terms" to "Blocked terms",
            "Backup" to "Backup & restore", "System setup" to "Setup health", "Version history" to "Version history", "Licenses" to "Licenses"
        )
        rule.launchHome().use { scenario ->
            rows.forEach { (row, screen) ->
                rule.openFromInfo(row, screen)
                scenario.pressBack()
                rule.waitForText("Configuration")
                // The version line belongs to Info, so scrolling to it fails if back landed
                // anywhere else.
                rule.onNodeWithText("Version 0.4.0").performScrollTo()
                // A second back leaves Info for home, ready for the next row.
                scenario.pressBack()
                rule.waitForContentDescription("Settings")
            }
        }
    }

    @Test
    fun setupHealthRechecksOnResumeAndOpensSystemScreens() {
        rule.launchHome().use { scenario ->
            rule.openFromInfo("System setup", "Setup health")
            // Three checks start as "Action needed" before any permission is granted.
            assertEquals(3, rule.onAllNodesWithText("Action needed").fetchSemanticsNodes().size)
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            // Moving to STARTED and then back to RESUMED fires a resume, which is when the screen
            // rechecks. Granting the permission alone does not refresh it.
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            rule.waitForText("Granted")
            assertEquals(2, rule.onAllNodesWithText("Action needed").fetchSemanticsNodes().size)
            rule.onAllNodesWithText("Grant")[0].performClick()
            // The first Grant button and the autostart step both start app-details settings.
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
            rule.onNodeWithText("1. Enable Autostart").performScrollTo().performClick()
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        }
    }

    @Test
    fun licenseOpensItsUrl() {
        rule.launchHome().use {
            rule.openFromInfo("Licenses", "Jetpack Compose")
            rule.onNodeWithText("Jetpack Compose").performClick()
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://developer.android.com/jetpack/compose", intent.dataString)
        }
    }

    @Test
    fun changelogHistoryListsNewestFirstAndExpands() {
        rule.launchHome().use {
            rule.openFromInfo("Version history", "Version 0.4.0")
            // Reads each version heading's top y. The list equals its sorted form only if the
            // newest heading sits highest.
            val tops = listOf("0.4.0", "0.3.1", "0.3.0", "0.2.0", "0.1.0").map { rule.onNodeWithText("Version $it").fetchSemanticsNode().positionInRoot.y }
            assertEquals(tops.sorted(), tops)
            rule.onNodeWithText("New").assertExists()
            rule.onNodeWithText("Backup and restore", substring = true).assertExists()
            // Older entries start collapsed, so text from the oldest release stays hidden until
            // its heading is clicked.
            rule.onNodeWithText("Per-app on and off", substring = true).assertDoesNotExist()
            rule.onNodeWithText("Version 0.1.0").performScrollTo().performClick()
            rule.onNodeWithText("Per-app on and off", substring = true).assertExists()
            // Expanding the oldest entry still leaves exactly one "New" label on screen.
            assertTrue(rule.onAllNodesWithText("New").fetchSemanticsNodes().size == 1)
        }
    }
}
