/*
 * Checks the notices shown at launch to a user who has finished setup, driven by the stored
 * last-seen version and the priority-education flag. store writes those values before MainActivity
 * starts. The tests then answer the changelog and the priority prompt and confirm that each is
 * recorded, so a relaunch skips it.
 */
package com.norratec.hyperbridge

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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

@RunWith(RobolectricTestRunner::class)
class UpgradeNoticesTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val preferences = AppPreferences(app)

    private fun store(lastSeen: Int) = runBlocking {
        preferences.setSetupComplete(true)
        preferences.setLastSeenVersion(lastSeen)
    }

    @Test
    fun changelogThenPriorityEducationAcceptOpensBehaviorAndNeverComesBack() {
        // A last-seen version below the current one shows the changelog first, then the priority
        // prompt.
        store(lastSeen = 1)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText("Awesome!")
            rule.onNodeWithText("Version 0.4.0").assertExists()
            rule.onNodeWithText("Backup and restore", substring = true).assertExists()
            rule.onNodeWithText("Awesome!").performClick()
            rule.waitForText("Configure now")
            rule.onNodeWithText("Configure now").performClick()
            rule.waitForText("Island behavior")
            runBlocking {
                // Accepting stores the current version, 5, and marks the education as shown.
                assertEquals(5, preferences.getLastSeenVersion().first())
                assertTrue(preferences.isPriorityEduShown().first())
            }
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForContentDescription("Settings")
            rule.onNodeWithText("Awesome!").assertDoesNotExist()
            rule.onNodeWithText("Configure now").assertDoesNotExist()
        }
    }

    @Test
    fun priorityEducationWithoutUpgradeIsDismissedForGood() {
        // Already on the current version, so only the priority prompt appears, with no changelog.
        store(lastSeen = 5)
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText("Keep default")
            rule.onNodeWithText("Awesome!").assertDoesNotExist()
            rule.onNodeWithText("Keep default").performClick()
            rule.waitFor { runBlocking { preferences.isPriorityEduShown().first() } }
            rule.onNodeWithText("Keep default").assertDoesNotExist()
            // Keep default dismisses the prompt without opening Island behavior.
            rule.onNodeWithText("Island behavior").assertDoesNotExist()
        }
    }
}
