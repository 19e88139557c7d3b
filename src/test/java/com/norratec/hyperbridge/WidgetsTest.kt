/*
 * Tests the system-widget flow: picking a provider, binding it through the system dialog, editing
 * a saved widget's settings, and the overlay service that shows it. Providers are fake apps
 * registered with the AppWidgetManager shadow. bound binds an id and stores its WidgetConfig in
 * AppPreferences, so the Design screen lists it as saved. The overlay service is built with
 * Robolectric and started by hand. Its windows are read back from the WindowManager shadow to
 * check which view was added, its size and when it goes away.
 */
package com.norratec.hyperbridge

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.data.widget.WidgetManager
import com.norratec.hyperbridge.models.WidgetConfig
import com.norratec.hyperbridge.models.WidgetRenderMode
import com.norratec.hyperbridge.models.WidgetSize
import com.norratec.hyperbridge.service.WidgetOverlayService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val preferences = AppPreferences(app)
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))
    /**
     * Re-read on each access and kept in stored order, so removals show up immediately.
     */
    private val savedIds get() = runBlocking { preferences.savedWidgetIdsFlow.first() }

    // Installs an app with one widget provider labelled label.
    private fun provider(pkg: String, appName: String, label: String) = AppWidgetProviderInfo().apply {
        installApp(pkg, appName)
        provider = ComponentName(pkg, "$pkg.Widget")
        // The picker's row text comes from nonLocalizedLabel, and applicationInfo ties the
        // provider to the app installed just above.
        providerInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Widget"; nonLocalizedLabel = label; applicationInfo = app.packageManager.getApplicationInfo(pkg, 0) }
        // Registering it as installed is what makes the provider appear in the widget picker.
        widgets.addInstalledProvider(this)
    }

    /**
     * Returns the id so the caller can name the widget in later lookups such as the Options
     * button.
     */
    private fun bound(id: Int, info: AppWidgetProviderInfo, config: WidgetConfig) = id.also {
        widgets.bindAppWidgetId(id, info.provider)
        runBlocking { preferences.saveWidgetConfig(id, config) }
    }

    private fun openDesign(): ActivityScenario<MainActivity> = rule.launchHome().also {
        rule.onNodeWithContentDescription("Design").performClick()
        rule.waitForText("Get themes")
    }

    // Scrolls the Design screen's list to the node with text, which it composes only when near.
    private fun designList(text: String) = rule.onNodeWithText(text).also {
        // performScrollToNode fails while the target is not yet in the list, so it is retried
        // until it succeeds.
        rule.waitFor { runCatching { rule.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text)) }.isSuccess }
    }

    /**
     * Windows the overlay service has added through WindowManager, in the order they were added.
     */
    private fun overlays(): List<android.view.View> = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views

    // Starts the overlay service and waits until it has added its window (it reads the config from DataStore first).
    private fun runOverlay(intent: Intent) = Robolectric.buildService(WidgetOverlayService::class.java, intent).create().also {
        val before = overlays().size
        // Startup does not finish inside startCommand, so success is judged by a new window
        // appearing.
        it.startCommand(0, 1)
        rule.waitFor { overlays().size > before }
    }

    @Test
    fun pickerGroupsSearchesAndBindsThroughTheSystemDialog() {
        provider("com.clock", "Clock", "Clock small")
        provider("com.weather", "Weather", "Forecast")
        openDesign().use { scenario ->
            rule.onNodeWithText("No widgets yet").assertExists()
            designList("System widget (beta)").performClick()
            rule.waitForText("Weather")
            // Each app has one provider, so both groups show 1 widget.
            rule.onAllNodesWithText("1 widget").assertCountEquals(2)
            // The search filters groups by app name, hiding Weather.
            rule.onNode(hasSetTextAction()).performTextInput("clo")
            rule.onNodeWithText("Weather").assertDoesNotExist()
            rule.onNodeWithText("Clock").performClick()
            rule.waitForText("Clock small")
            rule.onNodeWithText("Clock small").performClick()
            // A cancelled bind dialog leaves the picker without opening the settings.
            scenario.answer(Activity.RESULT_CANCELED)
            rule.onNodeWithText("Widget settings").assertDoesNotExist()
            rule.onNodeWithText("Clock small").performClick()
            // An accepted bind opens the widget's settings.
            scenario.answer(Activity.RESULT_OK)
            rule.waitForText("Widget settings")
            scenario.pressBack()
            rule.waitForText("Clock")
            // Once binding is allowed, no dialog is answered and the settings open straight away.
            widgets.setAllowedToBindAppWidgets(true)
            rule.onNodeWithText("Clock").performClick()
            rule.onNodeWithText("Clock small").performClick()
            rule.waitForText("Save & test")
            // Without "display over other apps" the widget is saved but not shown
            rule.onNodeWithText("Save & test").performScrollTo().performClick()
            rule.waitFor { rule.onAllNodes(hasText("Widget settings")).fetchSemanticsNodes().isEmpty() }
            // The config is stored, but no overlay service was started.
            assertEquals(1, savedIds.size)
            assertEquals(null, shadowOf(app).nextStartedService)
        }
    }

    @Test
    fun savedWidgetsLeaveOutGoneProvidersAndEditSaveTestAndDelete() {
        // Overlay permission is on, so Save & test starts the overlay service.
        ShadowSettings.setCanDrawOverlays(true)
        val clock = provider("com.clock", "Clock", "Clock small")
        val clockId = bound(1, clock, WidgetConfig(WidgetSize.LARGE, WidgetRenderMode.SNAPSHOT, false, 7, false, 15))
        val weatherId = bound(2, provider("com.weather", "Weather", "Forecast"), WidgetConfig(WidgetSize.SMALL, WidgetRenderMode.INTERACTIVE, true, 2, false, 15))
        // An id saved with no bound provider. The total above counts it, yet no app group lists
        // it, and it stays in savedIds after Clock is removed.
        runBlocking { preferences.saveWidgetConfig(999, WidgetConfig(WidgetSize.SMALL, WidgetRenderMode.INTERACTIVE, true, 2, false, 15)) }
        openDesign().use { scenario ->
            designList("3 widgets").performClick()
            rule.waitForText("Weather")
            rule.onNodeWithText("Clock").performClick()
            rule.onNodeWithContentDescription("Options $clockId").performClick()
            rule.onNodeWithText("Settings").performClick()
            rule.waitForText("Widget #$clockId")
            rule.onNodeWithText("Large").assertIsSelected()
            rule.onNodeWithText("Snapshot").assertIsSelected()
            // Hide after a while and Auto-update are both toggled here, and the slider then sets
            // the interval.
            rule.onNodeWithText("Hide after a while").performClick()
            rule.onNodeWithText("Auto-update").performScrollTo().performClick()
            // Setting the slider to 12.6 rounds to 13 seconds.
            rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(12.6f) }
            rule.onNodeWithText("Every 13 seconds").assertExists()
            rule.onNodeWithText("Save & test").performScrollTo().performClick()
            rule.waitForText("Weather")
            // Against the stored config, the fourth value went from 7 to 0, the fifth to true and
            // the last from 15 to 13, while size and mode are unchanged.
            assertEquals(WidgetConfig(WidgetSize.LARGE, WidgetRenderMode.SNAPSHOT, false, 0, true, 13), runBlocking { preferences.widgetConfigFlow(clockId).first() })
            val started = shadowOf(app).nextStartedService
            // Save & test starts the overlay service with a test action that carries the widget
            // id.
            assertEquals("ACTION_TEST_WIDGET" to clockId, started.action to started.getIntExtra("WIDGET_ID", -1))
            runOverlay(started)
            // In snapshot mode the overlay is a single ImageView that already holds an image.
            val snapshot = overlays().filterIsInstance<ImageView>().single()
            assertEquals(R.id.widget_snapshot_view, snapshot.id)
            assertTrue(snapshot.drawable != null)

            rule.onNodeWithText("Clock").performClick()
            rule.onNodeWithContentDescription("Options $clockId").performClick()
            rule.onNodeWithText("Remove").performClick()
            rule.waitFor { rule.onAllNodes(hasText("Clock")).fetchSemanticsNodes().isEmpty() }
            // Removing Clock drops its id but keeps the unlisted 999.
            assertEquals(listOf(weatherId, 999), savedIds)
            // Only the Weather group is left.
            rule.onAllNodesWithText("1 widget").assertCountEquals(1)
        }
        val testWeather = Intent(app, WidgetOverlayService::class.java).setAction("ACTION_TEST_WIDGET").putExtra("WIDGET_ID", weatherId)
        val service = runOverlay(testWeather)
        // In interactive mode the widget host listens while the overlay is up.
        assertTrue(shadowOf(WidgetManager.host(app)).isListening)
        // The live widget sits in a FrameLayout with one child.
        val live = overlays().single { it is FrameLayout && it.id == R.id.widget_insertion_point && it.childCount == 1 }
        // Inflating the small layout gives the width and height the SMALL overlay must match.
        val small = LayoutInflater.from(app).inflate(R.layout.layout_island_widget_small, FrameLayout(app), false).layoutParams
        assertEquals(small.width to small.height, live.layoutParams.width to live.layoutParams.height)
        // Weather's config carries 2 as its fourth value. Three idle seconds pass that, and the
        // window must then be gone.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(overlays().none { it.id == R.id.widget_insertion_point })
        service.destroy()
        // Destroying the service stops the host listening.
        assertFalse(shadowOf(WidgetManager.host(app)).isListening)

        // Snapshot mode with auto-update every 5 seconds, so the image must be refreshed within
        // five idle seconds.
        runBlocking { preferences.saveWidgetConfig(weatherId, WidgetConfig(WidgetSize.SMALL, WidgetRenderMode.SNAPSHOT, true, 0, true, 5)) }
        runOverlay(testWeather)
        val snapshot = overlays().filterIsInstance<ImageView>().last()
        val first = snapshot.drawable
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        // Compared by identity, so a new drawable object must have been set.
        assertTrue(snapshot.drawable !== first)
    }

    @Test
    fun unknownStoredSizeAndRenderModeReadBackAsDefaults() = runBlocking {
        // Writes unreadable names for widget 7 through the import path. The filter admits only
        // widget 7's keys.
        preferences.importValues(mapOf("widget_7_size" to "HUGE", "widget_7_render" to "HOLOGRAM"), fullRestore = false) { it.startsWith("widget_7_") }
        val config = preferences.widgetConfigFlow(7).first()
        // Unknown names read back as MEDIUM and INTERACTIVE rather than failing.
        assertEquals(WidgetSize.MEDIUM to WidgetRenderMode.INTERACTIVE, config.size to config.renderMode)
    }
}
