/*
 * Exercises the home app list: search filtering, the per-app bridge switch and the
 * notification-type chips. It checks that changes reach AppPreferences and show again after a new
 * launch. It also checks that Design opens and system back returns home.
 */
package com.norratec.hyperbridge

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.hasSetTextAction
import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.models.NotificationType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test
    fun appsAreSearchableAndTheirToggleAndTypesSurviveANewActivity() {
        installApp("com.example.maps", "Alpha Maps")
        installApp("com.example.music", "Beta Music")
        rule.launchHome().use {
            rule.waitForText("Alpha Maps")
            // Lowercase "beta" must still match Beta Music while filtering out Alpha Maps.
            rule.onNode(hasSetTextAction()).performTextInput("beta")
            rule.onNodeWithText("Alpha Maps").assertDoesNotExist()
            rule.onNodeWithText("Beta Music").assertExists()
            // Clearing the search brings Alpha Maps back so its switch can be found.
            rule.onNode(hasSetTextAction()).performTextClearance()

            rule.onNodeWithContentDescription("Bridge Alpha Maps").assertIsOff().performClick()
            // Turning an app on reveals its type chips, all selected at first, as the Media check
            // shows.
            rule.waitForText("Media")
            rule.onNodeWithText("Media").assertIsSelected().performClick()
            // The test waits on stored config rather than on the UI, so the checks made after the
            // activity closes see the write.
            rule.waitFor { runBlocking { "MEDIA" !in AppPreferences(app).appConfigFlow("com.example.maps").first() } }
        }
        val preferences = AppPreferences(app)
        runBlocking {
            assertEquals(setOf("com.example.maps"), preferences.enabledPackagesFlow.first())
            // The expected set is every NotificationType name except MEDIA: the full default set
            // minus the one chip clicked.
            assertEquals(NotificationType.entries.map { it.name }.toSet() - "MEDIA", preferences.appConfigFlow("com.example.maps").first())
        }
        rule.launchHome().use {
            rule.waitForText("Media")
            rule.onNodeWithContentDescription("Bridge Alpha Maps").assertIsOn()
            rule.onNodeWithContentDescription("Bridge Beta Music").assertIsOff()
            rule.onNodeWithText("Media").assertIsNotSelected()
            rule.onNodeWithText("Calls").assertIsSelected()
            // Clicking the app's name opens its detail screen, identified by "Navigation layout".
            rule.onNodeWithText("Alpha Maps", useUnmergedTree = true).performClick()
            rule.waitForText("Navigation layout")
        }
    }

    @Test
    fun homeOpensDesignAndBackReturns() {
        rule.launchHome().use { scenario ->
            rule.onNodeWithContentDescription("Design").performClick()
            rule.waitForText("Get themes")
            // System back from Design must return to home, where the Settings description shows.
            scenario.pressBack()
            rule.waitForContentDescription("Settings")
            rule.onNodeWithText("Get themes").assertDoesNotExist()
        }
    }
}
