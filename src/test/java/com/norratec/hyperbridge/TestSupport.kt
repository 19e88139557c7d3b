package com.norratec.hyperbridge

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.norratec.hyperbridge.data.AppPreferences
import java.io.File
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

val app: Application get() = ApplicationProvider.getApplicationContext()

// Waits for work on other threads (DataStore, app loading), running what they post to the main looper; a first run in a
// new JVM loads each screen's classes slowly, so the wait is long.
fun ComposeTestRule.waitFor(condition: () -> Boolean) = waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitFor { onAllNodes(hasText(text, substring = substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

fun ComposeTestRule.waitForContentDescription(description: String) =
    waitFor { onAllNodes(hasContentDescription(description), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

// Starts the app as a returning user: setup done, this version's notices seen; it opens Home.
fun ComposeTestRule.launchHome(): ActivityScenario<MainActivity> {
    runBlocking {
        AppPreferences(app).run { setSetupComplete(true); setLastSeenVersion(5); setPriorityEduShown(true) }
    }
    return ActivityScenario.launch(MainActivity::class.java).also { waitForContentDescription("Settings") }
}

// Home -> Info -> the row titled rowTitle, then waits for the screen titled screenTitle.
fun ComposeTestRule.openFromInfo(rowTitle: String, screenTitle: String) {
    onNodeWithContentDescription("Settings").performClick()
    waitForText(rowTitle)
    onNodeWithText(rowTitle).performScrollTo().performClick()
    waitForText(screenTitle)
}

fun ActivityScenario<MainActivity>.pressBack() = onActivity { it.onBackPressedDispatcher.onBackPressed() }

// Answers the activity that MainActivity just started for a result (a picker, the widget bind dialog).
fun ActivityScenario<MainActivity>.answer(resultCode: Int, data: Intent? = null) = onActivity {
    val shadow = shadowOf(it)
    shadow.receiveResult(shadow.nextStartedActivityForResult.intent, resultCode, data)
}

fun ActivityScenario<MainActivity>.answerPicker(file: File) = answer(Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

// Installs a launchable app with Robolectric's package manager.
fun installApp(packageName: String, label: String) {
    val pm = shadowOf(app.packageManager)
    val appInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
    pm.installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = appInfo })
    val component = ComponentName(packageName, "$packageName.Main")
    pm.addActivityIfNotPresent(component)
    pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}
