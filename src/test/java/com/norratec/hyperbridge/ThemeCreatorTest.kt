/*
 * Walks through the theme creator from Home and checks what ThemeRepository writes to disk and
 * which theme AppPreferences marks active. openCreator reaches the creator through Design, Get
 * themes and Add theme. Each section is opened with open, edited, and left with back. saveAs then
 * picks a save option and waits for the manager to return. Every image comes from one 8×8 PNG,
 * handed to the app's pickers through answerPicker.
 */
package com.norratec.hyperbridge

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.data.theme.ThemeRepository
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeCreatorTest {
    @get:Rule val rule = createEmptyComposeRule()
    @get:Rule val folder = TemporaryFolder()
    private val repository = ThemeRepository(app)
    /**
     * Re-read on each access, so it reflects the id stored after the activity has closed.
     */
    private val activeId get() = runBlocking { AppPreferences(app).activeThemeIdFlow.first() }
    /**
     * Lazy because the TemporaryFolder rule only creates its directory when the test starts, after
     * field initialisers have run.
     */
    private val image by lazy { folder.newFile("image.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } } }

    // Home's search is left typed: the creator's app list does not follow it.
    private fun openCreator(): ActivityScenario<MainActivity> = rule.launchHome().also {
        rule.onNode(hasSetTextAction()).performTextInput("Zulu")
        rule.onNodeWithContentDescription("Design").performClick()
        rule.waitForText("Get themes")
        rule.onNodeWithText("Get themes").performClick()
        rule.waitForContentDescription("Add theme")
        rule.onNodeWithContentDescription("Add theme").performClick()
        rule.waitForText("Create a theme")
        rule.onNodeWithText("Create a theme").performClick()
        rule.waitForText("New theme")
    }

    private fun open(section: String) = rule.onNodeWithText(section).performScrollTo().performClick()

    /**
     * Save offers a choice of save options. The manager's Add theme button showing again means the
     * creator has closed.
     */
    private fun saveAs(choice: String) {
        rule.onNodeWithText("Save").performClick()
        rule.onNodeWithText(choice).performClick()
        rule.waitForContentDescription("Add theme")
    }

    @Test
    fun creatorSavesInfoIconAndSectionsAndApplies() {
        openCreator().use { scenario ->
            rule.onNodeWithText("Edit info").performClick()
            rule.onNode(hasSetTextAction() and hasText("Name")).performTextInput("Sunset")
            rule.onNode(hasSetTextAction() and hasText("Author")).performTextInput("Bo")
            rule.onNodeWithText("Done").performClick()
            rule.onNodeWithText("Select icon").performClick()
            // Returns the PNG as the picker result. The button changing to Change icon confirms
            // that the icon was taken.
            scenario.answerPicker(image)
            rule.waitForText("Change icon")

            open("Colors")
            // Swatches are found by their hex text as content description, and that same string
            // ends up as highlightColor.
            rule.onNodeWithContentDescription("#0077BE").performClick()
            scenario.pressBack()
            open("Icons")
            rule.onNodeWithText("Square").performClick()
            // Picks an image for the Nav start slot. It is stored in the theme's folder as
            // nav_start, which the final check reads.
            rule.onNodeWithText("Nav start").performScrollTo().performClick()
            scenario.answerPicker(image)
            scenario.pressBack()
            open("Actions")
            rule.onNodeWithText("Add action").performClick()
            rule.onNode(hasSetTextAction() and hasText("Keyword")).performTextInput("Reply")
            rule.onNodeWithText("Save").performClick()
            rule.waitForText("Reply")
            scenario.pressBack()
            saveAs("Save & apply")
            rule.waitForText("Sunset")
        }
        // single() also fails unless the creator wrote exactly one theme.
        val theme = repository.listThemes().single()
        // The Square shape is stored under the id square.
        assertEquals(listOf("Sunset", "Bo", "#0077BE", "square"), listOf(theme.meta.name, theme.meta.author, theme.highlightColor, theme.shapeId))
        assertEquals(setOf("Reply"), theme.actions.keys)
        assertEquals(theme.id, activeId)
        // Both the custom icon, at the path its resource value names, and the nav_start image must
        // be non-empty files in the theme's folder.
        listOf(theme.meta.customIcon!!.value, "nav_start").forEach { assertTrue(File(repository.getThemesDir(), "${theme.id}/$it").length() > 0) }
    }

    @Test
    fun appEditorFallsBackToTheThemeSavesOverridesAndDiscardKeepsThem() {
        installApp("com.a", "Alpha")
        openCreator().use { scenario ->
            open("Apps")
            rule.waitForText("Alpha")
            // Opens Alpha's editor. It is reused because the second edit must start from the
            // override saved by the first.
            val editAlpha = {
                rule.onNodeWithText("Alpha").performClick()
                rule.waitForText("Edit app")
            }
            editAlpha()
            // Before any override, the editor offers the theme's own colour for the app.
            rule.onNodeWithText("Theme color").assertExists()
            open("Colors")
            rule.onNodeWithContentDescription("#00897B").performClick()
            scenario.pressBack()
            // Choosing a swatch switches the app to Custom color.
            rule.waitForText("Custom color")
            rule.onNodeWithText("Save").performClick()
            editAlpha()
            open("Colors")
            rule.onNodeWithContentDescription("#43A047").performClick()
            scenario.pressBack()
            // The second back leaves the editor with an unsaved #43A047. Discard drops it and
            // keeps the earlier saved #00897B.
            scenario.pressBack()
            rule.onNodeWithText("Discard").performClick()
            rule.waitForText("Alpha")
            scenario.pressBack()
            saveAs("Save only")
        }
        val theme = repository.listThemes().single()
        // Only the colour was overridden, so shapeId stays null.
        assertEquals("#00897B", theme.apps.getValue("com.a").highlightColor)
        assertNull(theme.apps.getValue("com.a").shapeId)
        // Save only stores the theme without making it active.
        assertNull(activeId)
        val file = repository.exportTheme(theme)
        repository.deleteTheme(theme.id)
        // Export, delete and re-import must bring back the same per-app overrides.
        assertEquals(theme.apps, repository.importTheme(Uri.fromFile(file)).getOrThrow().apps)
    }
}
