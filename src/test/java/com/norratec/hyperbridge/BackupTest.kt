/*
 * Drives backup export, import and selective restore through the UI and checks the results in
 * AppPreferences. A shared helper stores known values, exports them through the picker into a
 * temporary file, then changes them so that a restore visibly undoes the change. The tests cover a
 * full restore, a restore with one part unchecked, and the refused or failing cases.
 */
package com.norratec.hyperbridge

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.models.NotificationType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class BackupTest {
    @get:Rule val rule = createEmptyComposeRule(Dispatchers.Main)
    @get:Rule val folder = TemporaryFolder()
    private val preferences = AppPreferences(app)
    /**
     * Each read blocks for the flow's first value, so an assertion made after a UI action sees
     * what had been stored by then.
     */
    private val terms get() = runBlocking { preferences.globalBlockedTermsFlow.first() }
    private val enabled get() = runBlocking { preferences.enabledPackagesFlow.first() }

    private fun ActivityScenario<MainActivity>.pick(button: String, file: File) {
        rule.onNodeWithText(button).performClick()
        answerPicker(file)
    }

    private fun exportThenChange(scenario: ActivityScenario<MainActivity>, file: File) {
        runBlocking { preferences.setGlobalBlockedTerms(setOf("spam")); preferences.setAppEnabled("com.a", true) }
        rule.openFromInfo("Backup", "Export backup")
        scenario.pick("Export backup", file)
        rule.waitFor { ShadowToast.getTextOfLatestToast() == "Backup saved" }
        // Each change falls into a different part: the blocklist, app enablement, and a config for
        // com.b that the backup never held.
        runBlocking { preferences.setGlobalBlockedTerms(setOf("new")); preferences.setAppEnabled("com.a", false); preferences.setAppConfig("com.b", setOf("CALL")) }
        scenario.pick("Import backup", file)
        rule.waitForText("Restore selected")
        // The restore sheet's labels reflect the backup's content: one blocked term and no saved
        // widgets.
        rule.onNodeWithText("Blocked terms (1)").assertExists()
        rule.onNodeWithText("Saved widgets (empty)").assertExists()
    }

    @Test
    fun exportThenFullRestoreBringsBackTheValues() {
        val file = folder.newFile("backup.json")
        rule.launchHome().use { scenario ->
            exportThenChange(scenario, file)
            rule.onNodeWithText("Restore selected").performScrollTo().performClick()
            rule.waitForContentDescription("Settings")
        }
        assertEquals(setOf("spam"), terms)
        assertEquals(setOf("com.a"), enabled)
        // The config stored for com.b after the export does not survive a full restore, and
        // appConfigFlow then yields one entry per NotificationType.
        assertEquals(NotificationType.entries.size, runBlocking { preferences.appConfigFlow("com.b").first() }.size)
    }

    @Test
    fun anUncheckedPartKeepsItsCurrentValues() {
        val file = folder.newFile("backup.json")
        rule.launchHome().use { scenario ->
            exportThenChange(scenario, file)
            // Clicking this row unchecks the blocklist part, so only the other parts are restored.
            rule.onNodeWithText("Blocked terms (1)").performClick()
            rule.onNodeWithText("Restore selected").performScrollTo().performClick()
            rule.waitForContentDescription("Settings")
        }
        // The blocklist keeps its post-export value, while app enablement still comes back from
        // the backup.
        assertEquals(setOf("new"), terms)
        assertEquals(setOf("com.a"), enabled)
    }

    @Test
    fun invalidFileAndNewerDatabaseAreRefusedAndAFailedRestoreSaysSo() {
        val invalid = folder.newFile("notes.txt").apply { writeText("not a backup") }
        val newer = folder.newFile("newer.json").apply {
            // databaseVersion 99 must exceed the app's database version, because the toast below
            // expects the newer-version refusal.
            writeText("""{"createdAt":0,"device":"x","appVersion":"9.0","databaseVersion":99,"preferences":{"global_blocked_terms":"[\"x\"]"}}""")
        }
        val unreadable = folder.newFile("unreadable.json").apply {
            // This file parses as a backup. The null value then makes restoreBackup fail during
            // conversion, so the sheet opens and only the restore itself fails.
            writeText("""{"createdAt":0,"device":"x","appVersion":"0.4.0","databaseVersion":1,"preferences":{"global_blocked_terms":"[\"x\"]","last_seen_version":null}}""")
        }
        rule.launchHome().use { scenario ->
            rule.openFromInfo("Backup", "Import backup")
            scenario.pick("Import backup", invalid)
            rule.waitFor { ShadowToast.getTextOfLatestToast() == "This file is not a HyperBridge backup" }
            scenario.pick("Import backup", newer)
            rule.waitFor { ShadowToast.getTextOfLatestToast() == "This backup comes from a newer version of the app" }
            // A refused file opens no restore sheet and leaves the Backup screen showing.
            rule.onNodeWithText("Restore selected").assertDoesNotExist()
            rule.onNodeWithText("Export backup").assertExists()
            scenario.pick("Import backup", unreadable)
            rule.waitForText("Restore selected")
            rule.onNodeWithText("Restore selected").performScrollTo().performClick()
            rule.waitFor { ShadowToast.getTextOfLatestToast().startsWith("Restore failed") }
            // After a failed restore the sheet stays open.
            rule.onNodeWithText("Restore selected").assertExists()
        }
        // The failed restore wrote nothing, so the global terms are still empty.
        assertEquals(emptySet<String>(), terms)
    }
}
