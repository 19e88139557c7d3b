/*
 * Drives the app under Robolectric to check the priority-order screen and the navigation layout
 * settings against what AppPreferences stores. Each test first installs the four fake apps and
 * writes the enabled flags and a saved order through enable. It then launches Home and navigates
 * through Info. On-screen row order, read from node positions, is compared with the values read
 * back from the preference flows. The priority tests cover a saved order, button moves, the empty
 * state and a long-press drag. The last test covers the global layout and a per-app override that
 * can be reset.
 */
package com.norratec.hyperbridge

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.models.NavContent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriorityAndNavLayoutTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val preferences = AppPreferences(app)
    /**
     * Package-to-label map. Its values are the row texts that shownOrder looks for, and enable
     * installs every entry even when it is not switched on.
     */
    private val names = mapOf("com.a" to "Alpha", "com.b" to "Bravo", "com.c" to "Charlie", "com.d" to "Delta")

    /**
     * All four apps are installed but only the named ones are enabled. savedOrder is stored as
     * given, so it may list apps that are not enabled or leave enabled ones out.
     */
    private fun enable(vararg packages: String, savedOrder: List<String> = emptyList()) = runBlocking {
        names.forEach { (pkg, name) -> installApp(pkg, name) }
        packages.forEach { preferences.setAppEnabled(it, true) }
        preferences.setAppPriorityOrder(savedOrder)
    }

    private fun openPriorityOrder() {
        rule.openFromInfo("Island behavior", "Priority order")
        rule.onNodeWithText("Priority order").performClick()
        // Bravo is enabled in every test that calls this, so its row appearing means the list has
        // loaded.
        rule.waitForText("Bravo")
    }

    /**
     * Keeps only the labels present on screen, then sorts them top to bottom by y position, giving
     * the displayed row order.
     */
    private fun shownOrder() = names.values.filter { rule.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty() }
        .sortedBy { rule.onNodeWithText(it).fetchSemanticsNode().positionInRoot.y }

    private fun savedOrder() = runBlocking { preferences.appPriorityOrderFlow.first() }

    @Test
    fun savedEnabledAppsComeFirstAndButtonMovesAreSavedAcrossActivities() {
        // The saved order names com.d, which is not enabled, and leaves out com.b. The screen
        // shows the enabled saved apps in saved order (Charlie, Alpha), then the rest (Bravo).
        enable("com.a", "com.b", "com.c", savedOrder = listOf("com.d", "com.c", "com.a"))
        rule.launchHome().use { scenario ->
            openPriorityOrder()
            assertEquals(listOf("Charlie", "Alpha", "Bravo"), shownOrder())
            // The first row cannot move up and the last cannot move down, so those two buttons are
            // disabled.
            rule.onNodeWithContentDescription("Move up Charlie").assertIsNotEnabled()
            rule.onNodeWithContentDescription("Move down Bravo").assertIsNotEnabled()
            rule.onNodeWithContentDescription("Move down Charlie").performClick()
            // Moving Charlie down swaps it with Alpha. The saved list then holds only the enabled
            // apps in their new order, and com.d is gone.
            rule.waitFor { savedOrder() == listOf("com.a", "com.c", "com.b") }
            assertEquals(listOf("Alpha", "Charlie", "Bravo"), shownOrder())
            scenario.pressBack()
            rule.waitForText("Island behavior")
        }
        // A fresh launch reads the order back from storage, showing that the move outlived the
        // first activity.
        rule.launchHome().use {
            openPriorityOrder()
            assertEquals(listOf("Alpha", "Charlie", "Bravo"), shownOrder())
        }
    }

    @Test
    fun withNoAppSwitchedOnThePriorityOrderSaysSo() {
        enable()
        rule.launchHome().use {
            rule.openFromInfo("Island behavior", "Priority order")
            rule.onNodeWithText("Priority order").performClick()
            rule.waitForText("No apps are bridged")
            rule.onNodeWithText("Switch apps on in Home to order them here").assertExists()
        }
    }

    @Test
    fun longPressDragReordersAndSaves() {
        enable("com.a", "com.b", "com.c", savedOrder = listOf("com.a", "com.b", "com.c"))
        rule.launchHome().use {
            openPriorityOrder()
            // Gap between two adjacent rows, used to drag Alpha down by exactly one row.
            val rowHeight = rule.onNodeWithText("Bravo").fetchSemanticsNode().positionInRoot.y - rule.onNodeWithText("Alpha").fetchSemanticsNode().positionInRoot.y
            rule.onNodeWithText("Alpha").performTouchInput { down(center) }
            // Holding the pointer down while the clock advances one second makes this a long press
            // before any movement.
            rule.mainClock.advanceTimeBy(1_000)
            rule.onNodeWithText("Alpha").performTouchInput { advanceEventTime(1_000); moveBy(Offset(0f, 1f)) }
            // The row height is covered in four small moves instead of one jump, so Alpha ends one
            // row lower, between Bravo and Charlie.
            repeat(4) { rule.onRoot().performTouchInput { moveBy(Offset(0f, rowHeight / 4)) } }
            rule.onRoot().performTouchInput { up() }
            rule.waitFor { savedOrder() == listOf("com.b", "com.a", "com.c") }
            assertEquals(listOf("Bravo", "Alpha", "Charlie"), shownOrder())
        }
    }

    @Test
    fun globalLayoutAndAnAppOverrideThatResetsToTheGlobalPair() {
        enable("com.a")
        rule.launchHome().use { scenario ->
            rule.openFromInfo("Global settings", "Navigation layout")
            rule.onNodeWithText("Navigation layout").performClick()
            rule.waitForText("Left: Distance")
            rule.onNodeWithText("Left: Distance").performClick()
            // Choosing Distance for the left side saves the pair DISTANCE to INSTRUCTION, so the
            // right side keeps INSTRUCTION.
            rule.waitFor { runBlocking { preferences.globalNavLayoutFlow.first() } == NavContent.DISTANCE to NavContent.INSTRUCTION }
            rule.onNodeWithText("1.2 km").assertExists()
            // Three backs leave the layout screen, Global settings and Info, returning to Home,
            // where the Settings button shows.
            repeat(3) { scenario.pressBack() }
            rule.waitForContentDescription("Settings")

            rule.onNodeWithText("Alpha", useUnmergedTree = true).performClick()
            rule.waitForText("com.a")
            // With no override, the app page shows the global choice as selected.
            rule.onNodeWithText("Left: Distance").assertIsSelected()
            rule.onNodeWithText("Override for this app").performClick()
            // Turning the override on seeds the app's pair with the current global pair.
            rule.waitFor { runBlocking { preferences.appNavLayoutFlow("com.a").first() } == NavContent.DISTANCE to NavContent.INSTRUCTION }
            rule.onNodeWithText("Right: ETA").performScrollTo().performClick()
            rule.waitFor { runBlocking { preferences.appNavLayoutFlow("com.a").first() } == NavContent.DISTANCE to NavContent.ETA }
            // Changing the app override must leave the global pair untouched.
            assertEquals(NavContent.DISTANCE to NavContent.INSTRUCTION, runBlocking { preferences.globalNavLayoutFlow.first() })
            rule.onNodeWithText("Use global default").performScrollTo().performClick()
            // Resetting stores null for both sides. The page then shows the global pair again,
            // hence Right: Instruction is selected.
            rule.waitFor { runBlocking { preferences.appNavLayoutFlow("com.a").first() } == null to null }
            rule.waitForText("Override for this app")
            rule.onNodeWithText("Right: Instruction").assertIsSelected()
            scenario.pressBack()
            rule.waitForContentDescription("Settings")
        }
    }
}
