/*
 * Checks the Design screen's theme list and the theme manager, using themes written straight to
 * disk with ThemeRepository. install saves a theme with a local icon resource and writes an 8×8
 * PNG as that file. Tests then launch Home, open Design and the manager, and read the active theme
 * id from AppPreferences. The manager must reload its list when the activity resumes, which resume
 * forces after the repository changes under it. Export is caught as a started chooser intent, and
 * import receives files through the picker result.
 */
package com.norratec.hyperbridge

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.data.theme.ThemeRepository
import com.norratec.hyperbridge.models.theme.HyperTheme
import com.norratec.hyperbridge.models.theme.ResourceType
import com.norratec.hyperbridge.models.theme.ThemeMeta
import com.norratec.hyperbridge.models.theme.ThemeResource
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ThemeManagerTest {
    @get:Rule val rule = createEmptyComposeRule()
    @get:Rule val folder = TemporaryFolder()
    private val repository = ThemeRepository(app)
    private val preferences = AppPreferences(app)
    private val activeId get() = runBlocking { preferences.activeThemeIdFlow.first() }

    private fun install(id: String, name: String) {
        // The icon resource names icon.png relative to the theme's folder, and the next line fills
        // that file so the icon can load.
        repository.saveTheme(HyperTheme(id, ThemeMeta(name, "Ann", customIcon = ThemeResource(ResourceType.LOCAL_FILE, "icon.png")), highlightColor = "#0077BE"))
        File(repository.getThemesDir(), "$id/icon.png").outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun openDesign(): ActivityScenario<MainActivity> = rule.launchHome().also {
        rule.onNodeWithContentDescription("Design").performClick()
        rule.waitForText("Get themes")
    }

    private fun openManager() {
        rule.onNodeWithText("Get themes").performClick()
        rule.waitForContentDescription("Add theme")
    }

    /**
     * Pausing and then resuming the activity makes the manager reload its list without a relaunch.
     */
    private fun ActivityScenario<MainActivity>.resume() { moveToState(Lifecycle.State.STARTED); moveToState(Lifecycle.State.RESUMED) }

    @Test
    fun designListsThemesAppliesOneAndOpensManagerAndCreator() {
        install("forest", "Forest")
        install("ocean", "Ocean")
        openDesign().use { scenario ->
            rule.waitForText("Ocean")
            // Both icons must load, showing that each theme's icon file was read.
            rule.waitFor { rule.onAllNodesWithContentDescription("Theme icon").fetchSemanticsNodes().size == 2 }
            rule.onNodeWithText("Forest").performClick()
            // Tapping a theme on Design applies it at once by storing its id.
            rule.waitFor { activeId == "forest" }
            rule.waitForContentDescription("Applied")
            openManager()
            scenario.pressBack()
            rule.waitForText("Get themes")
            // Add design on Design leads straight to the creator, titled New theme.
            rule.onNodeWithContentDescription("Add design").performClick()
            rule.waitForText("New theme")
            scenario.pressBack()
            rule.waitForText("Get themes")
        }
    }

    @Test
    fun managerDeletesTheAppliedThemeAndReloadsOnResume() {
        install("ocean", "Ocean")
        runBlocking { preferences.setActiveThemeId("ocean") }
        openDesign().use { scenario ->
            openManager()
            rule.waitForContentDescription("Applied")
            // This theme is written after the manager has loaded, so Forest only appears once the
            // resume reloads the list.
            install("forest", "Forest")
            scenario.resume()
            rule.waitForText("Forest")
            // Index 1 is Ocean's row, as the wait that follows shows.
            rule.onAllNodesWithContentDescription("Delete theme")[1].performClick()
            // Deleting the applied theme also clears the active id.
            rule.waitFor { activeId == null && rule.onAllNodesWithText("Ocean").fetchSemanticsNodes().isEmpty() }
            assertEquals(listOf("forest"), repository.listThemes().map { it.id })
            // With one theme left, Edit is unambiguous and opens the creator in edit mode.
            rule.onNodeWithContentDescription("Edit").performClick()
            rule.waitForText("Edit theme")
        }
    }

    @Test
    fun exportedThemeImportsBackAndANonThemeFileIsRefused() {
        install("ocean", "Ocean")
        val copy = folder.newFile("ocean.hbtheme")
        val notTheme = folder.newFile("notes.txt").apply { writeText("hello") }
        // A zip holding only a theme JSON whose id is blank. Import must refuse it just as it
        // refuses a plain text file.
        val blankId = folder.newFile("blank.hbtheme")
        ZipOutputStream(blankId.outputStream()).use {
            it.putNextEntry(ZipEntry(ThemeRepository.THEME_JSON))
            it.write(Json.encodeToString(HyperTheme.serializer(), HyperTheme("", ThemeMeta("Blank"))).toByteArray())
        }
        openDesign().use { scenario ->
            openManager()
            rule.waitForText("Export")
            rule.onNodeWithText("Export").performClick()
            // Export starts a share chooser, and the theme file travels as EXTRA_STREAM inside the
            // wrapped intent.
            rule.waitFor { shadowOf(app).peekNextStartedActivity() != null }
            val chooser = shadowOf(app).nextStartedActivity
            val stream = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
            // The exported bytes are copied out before the theme is deleted.
            app.contentResolver.openInputStream(stream)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }

            repository.deleteTheme("ocean")
            scenario.resume()
            rule.waitFor { rule.onAllNodesWithText("Ocean").fetchSemanticsNodes().isEmpty() }
            // Files are imported in order, so the valid copy restores ocean first. The two bad
            // files must then leave the list at just ocean.
            for (file in listOf(copy, notTheme, blankId)) {
                rule.onNodeWithContentDescription("Add theme").performClick()
                rule.waitForText("Import")
                rule.onNodeWithText("Import").performClick()
                scenario.answerPicker(file)
                if (file != copy) {
                    // A refused file shows this toast. The reset clears it so the next file's
                    // toast cannot be mistaken for this one.
                    rule.waitFor { ShadowToast.getTextOfLatestToast() == "This file is not a theme" }
                    ShadowToast.reset()
                    assertEquals(listOf("ocean"), repository.listThemes().map { it.id })
                }
            }
            rule.waitForText("Ocean")
        }
        val theme = repository.listThemes().single()
        // Meta, colour and icon file must all survive the export and import round trip.
        assertEquals(ThemeMeta("Ocean", "Ann", customIcon = ThemeResource(ResourceType.LOCAL_FILE, "icon.png")), theme.meta)
        assertEquals("#0077BE", theme.highlightColor)
        assertTrue(File(repository.getThemesDir(), "ocean/icon.png").length() > 0)
    }
}
