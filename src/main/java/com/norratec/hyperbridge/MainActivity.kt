/*
 * Hosts the whole app UI: the activity sets up a themed surface and hands off to one composable
 * that owns navigation. Navigation is a single remembered Screen state. Screen callbacks and the
 * back handler write it, and AnimatedContent draws whichever value it holds, sliding in a
 * direction chosen by comparing screen depths. The setup flag, the last-seen version and the
 * priority-notice flag come from AppPreferences flows. An effect keyed on the setup flag picks the
 * first screen and decides whether the changelog sheet or the priority notice opens. Both dialogs
 * draw over the current screen and write their outcome back to preferences.
 */
package com.norratec.hyperbridge

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.data.db.AppDatabase
import com.norratec.hyperbridge.data.model.HyperBridgeBackup
import com.norratec.hyperbridge.ui.components.ChangelogSheet
import com.norratec.hyperbridge.ui.components.PriorityEducationDialog
import com.norratec.hyperbridge.ui.screens.home.HomeScreen
import com.norratec.hyperbridge.ui.screens.onboarding.OnboardingScreen
import com.norratec.hyperbridge.ui.screens.settings.AppPriorityScreen
import com.norratec.hyperbridge.ui.screens.settings.BackupSettingsScreen
import com.norratec.hyperbridge.ui.screens.settings.BlocklistAppListScreen
import com.norratec.hyperbridge.ui.screens.settings.ChangelogHistoryScreen
import com.norratec.hyperbridge.ui.screens.settings.GlobalBlocklistScreen
import com.norratec.hyperbridge.ui.screens.settings.GlobalSettingsScreen
import com.norratec.hyperbridge.ui.screens.settings.ImportPreviewScreen
import com.norratec.hyperbridge.ui.screens.settings.InfoScreen
import com.norratec.hyperbridge.ui.screens.settings.LicensesScreen
import com.norratec.hyperbridge.ui.screens.settings.NavCustomizationScreen
import com.norratec.hyperbridge.ui.screens.settings.PrioritySettingsScreen
import com.norratec.hyperbridge.ui.screens.settings.SetupHealthScreen
import com.norratec.hyperbridge.ui.theme.HyperBridgeTheme
import com.norratec.hyperbridge.util.BackupManager
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            HyperBridgeTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    MainRootNavigation()
                }
            }
        }
    }
}

/**
 * Builds its own preferences, database and backup manager from the local context, so it takes no
 * arguments. It shows only a spinner until the setup flag and the start screen are known.
 */
@Composable
fun MainRootNavigation() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember keeps one instance of each object across recompositions. The backup manager shares
    // the same preferences and database instances used everywhere else in this function.
    val preferences = remember { AppPreferences(context) }
    val database = remember { AppDatabase.getDatabase(context) }
    val backupManager = remember { BackupManager(context, preferences, database) }

    // CONFIG
    val packageInfo = remember {
        // Any failure in this lookup yields null, which sends the version code and version name
        // below to their fallbacks: code 0 and the fixed name.
        try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) { null }
    }
    // Fallbacks if something fails
    val currentVersionCode = packageInfo?.longVersionCode?.toInt() ?: 0
    val currentVersionName = packageInfo?.versionName ?: "0.4.0"

    // DATA STATES
    val setupDoneState = produceState<Boolean?>(initialValue = null) {
        // Stays null until the first stored value arrives. The render branch uses that null to
        // show the spinner, and the init effect uses it to wait.
        preferences.isSetupComplete().collect { value = it }
    }
    // Starting at the current code keeps the "newer than last seen" test false until the stored
    // value arrives, because 12 > 12 is false.
    val lastSeenVersion = preferences.getLastSeenVersion().collectAsState(initial = currentVersionCode)
    // With true as the default, the notice can open only after a stored false has actually been
    // read.
    val isPriorityEduShown = preferences.isPriorityEduShown().collectAsState(initial = true) // Default true to wait for load

    // UI STATES
    val currentScreen = remember { mutableStateOf<Screen?>(null) }
    // The changelog sheet and the priority notice use separate flags, so the init logic and the
    // sheet's dismiss can open them one after the other.
    val showChangelog = remember { mutableStateOf(false) }
    val showPriorityEduDialog = remember { mutableStateOf(false) }

    // Navigation Arguments
    val selectedPackage = remember { mutableStateOf<String?>(null) }
    // Pending Import Arguments
    val pendingImport = remember { mutableStateOf<HyperBridgeBackup?>(null) }

    // INIT LOGIC
    LaunchedEffect(setupDoneState.value) {
        // This effect runs again each time the setup flag changes value.
        val isSetup = setupDoneState.value
        if (isSetup != null) {
            // Only the first known value picks the start screen. Later changes to the flag, such
            // as onboarding finishing, leave navigation to the screen callbacks.
            if (currentScreen.value == null) {
                currentScreen.value = if (isSetup) Screen.HOME else Screen.ONBOARDING
            }

            if (isSetup) {
                // Priority: Changelog > Priority Edu
                if (currentVersionCode > lastSeenVersion.value) {
                    // For example, an installed code of 14 with a stored 13 opens the sheet, while
                    // equal codes fall through to the notice check.
                    showChangelog.value = true
                } else if (isPriorityEduShown.value == false && !showChangelog.value) {
                    // Show only if changelog is not showing (don't stack dialogs)
                    showPriorityEduDialog.value = true
                }
            }
        }
    }

    // BACK HANDLER
    val isRootScreen = currentScreen.value == Screen.HOME || currentScreen.value == Screen.ONBOARDING
    // Disabled on HOME and ONBOARDING, so the system handles back there. Every other screen maps
    // to a parent that matches its onBack callback in the render below.
    BackHandler(enabled = !isRootScreen) {
        val current = currentScreen.value
        currentScreen.value = when (current) {
            Screen.INFO -> Screen.HOME
            Screen.IMPORT_PREVIEW -> Screen.BACKUP // <--- IMPORT IS CHILD OF BACKUP
            Screen.BACKUP -> Screen.INFO
            Screen.SETUP -> Screen.INFO
            Screen.LICENSES -> Screen.INFO
            Screen.BEHAVIOR -> Screen.INFO
            Screen.APP_PRIORITY -> Screen.BEHAVIOR
            Screen.GLOBAL_SETTINGS -> Screen.INFO
            Screen.HISTORY -> Screen.INFO
            Screen.GLOBAL_BLOCKLIST -> Screen.INFO
            Screen.BLOCKLIST_APPS -> Screen.GLOBAL_BLOCKLIST
            // Customization has two parents: a chosen package means it was opened from HOME, while
            // null means global mode reached from GLOBAL_SETTINGS.
            Screen.NAV_CUSTOMIZATION -> if (selectedPackage.value != null) Screen.HOME else Screen.GLOBAL_SETTINGS
            else -> Screen.HOME
        }
    }

    // RENDER
    if (setupDoneState.value != null && currentScreen.value != null) {
        // This value is non-null because of the check on the enclosing if.
        val screen = currentScreen.value!!

        // A move counts as forward when the target is deeper; for example, INFO (2) to SETUP (3)
        // brings the new screen in from the right edge while the old one slides a third of the
        // width left. Equal or shallower depths use the mirrored backward motion. Clipping is off,
        // so sliding content is not cut at the bounds.
        AnimatedContent(
            targetState = screen,
            transitionSpec = {
                val isForward = targetState.depth > initialState.depth

                if (isForward) {
                    (slideInHorizontally { fullWidth -> fullWidth } + fadeIn(animationSpec = tween(400))) togetherWith
                        (slideOutHorizontally { fullWidth -> -fullWidth / 3 } + fadeOut(animationSpec = tween(400)))
                } else {
                    (slideInHorizontally { fullWidth -> -fullWidth } + fadeIn(animationSpec = tween(400))) togetherWith
                        (slideOutHorizontally { fullWidth -> fullWidth / 3 } + fadeOut(animationSpec = tween(400)))
                }.using(SizeTransform(clip = false))
            },
            label = "ScreenTransition"
        ) { targetScreen ->

            when (targetScreen) {
                // Saves the current version before flagging setup as done, then opens HOME. The
                // priority-notice flag keeps its stored value, so it still decides whether the
                // notice can appear.
                Screen.ONBOARDING -> OnboardingScreen {
                    scope.launch {
                        preferences.setLastSeenVersion(currentVersionCode)
                        preferences.setSetupComplete(true)
                        currentScreen.value = Screen.HOME
                    }
                }

                // An app click stores the package first, so customization opens for that app and
                // its back action returns to HOME.
                Screen.HOME -> HomeScreen(
                    onNavigateToAbout = { currentScreen.value = Screen.INFO },
                    onAppClick = { pkg ->
                        selectedPackage.value = pkg
                        currentScreen.value = Screen.NAV_CUSTOMIZATION
                    }
                )

                Screen.INFO -> InfoScreen(
                    onBack = { currentScreen.value = Screen.HOME },
                    onNavigateToSetup = { currentScreen.value = Screen.SETUP },
                    onNavigateToLicenses = { currentScreen.value = Screen.LICENSES },
                    onNavigateToConfiguration = { currentScreen.value = Screen.BEHAVIOR },
                    onNavigateToGlobalSettings = { currentScreen.value = Screen.GLOBAL_SETTINGS },
                    onNavigateToHistory = { currentScreen.value = Screen.HISTORY },
                    onNavigateToBlocklist = { currentScreen.value = Screen.GLOBAL_BLOCKLIST },
                    onNavigateToBackup = { currentScreen.value = Screen.BACKUP }
                )

                Screen.SETUP -> SetupHealthScreen(onBack = { currentScreen.value = Screen.INFO })
                Screen.LICENSES -> LicensesScreen(onBack = { currentScreen.value = Screen.INFO })

                Screen.BEHAVIOR -> PrioritySettingsScreen(
                    onBack = { currentScreen.value = Screen.INFO },
                    onNavigateToAppPriority = { currentScreen.value = Screen.APP_PRIORITY }
                )

                Screen.APP_PRIORITY -> AppPriorityScreen(onBack = { currentScreen.value = Screen.BEHAVIOR })

                Screen.GLOBAL_SETTINGS -> GlobalSettingsScreen(
                    onBack = { currentScreen.value = Screen.INFO },
                    onNavigateToGlobalStyling = {
                        selectedPackage.value = null // null means global mode
                        currentScreen.value = Screen.NAV_CUSTOMIZATION
                    }
                )

                Screen.NAV_CUSTOMIZATION -> NavCustomizationScreen(
                    onBack = { currentScreen.value = if (selectedPackage.value != null) Screen.HOME else Screen.GLOBAL_SETTINGS },
                    packageName = selectedPackage.value
                )

                Screen.HISTORY -> {
                    ChangelogHistoryScreen(onBack = { currentScreen.value = Screen.INFO })
                }

                Screen.BACKUP -> {
                    BackupSettingsScreen(
                        onBack = { currentScreen.value = Screen.INFO },
                        backupManager = backupManager,
                        onNavigateToImportPreview = { backupData ->
                            // TRIGGER PREVIEW SCREEN
                            pendingImport.value = backupData
                            currentScreen.value = Screen.IMPORT_PREVIEW
                        }
                    )
                }

                Screen.GLOBAL_BLOCKLIST -> {
                    GlobalBlocklistScreen(
                        onBack = { currentScreen.value = Screen.INFO },
                        onChooseApps = { currentScreen.value = Screen.BLOCKLIST_APPS }
                    )
                }

                Screen.BLOCKLIST_APPS -> {
                    BlocklistAppListScreen(
                        onBack = { currentScreen.value = Screen.GLOBAL_BLOCKLIST }
                    )
                }

                // Reads the backup handed over by the backup screen's preview callback.
                Screen.IMPORT_PREVIEW -> {
                    val backupData = pendingImport.value
                    if (backupData != null) {
                        ImportPreviewScreen(
                            backupData = backupData,
                            onBack = { currentScreen.value = Screen.BACKUP },
                            onImport = { selection ->
                                scope.launch {
                                    // A failed restore says why and keeps the preview open
                                    val result = backupManager.restoreBackup(backupData, selection)
                                    // On failure the pending backup and the screen stay as they
                                    // are, so the user can retry or change the selection.
                                    if (result.isFailure) {
                                        Toast.makeText(context, context.getString(R.string.import_failed, result.exceptionOrNull()?.message), Toast.LENGTH_LONG).show()
                                        return@launch
                                    }
                                    Toast.makeText(context, "Restore Complete", Toast.LENGTH_SHORT).show()
                                    // The pending backup is cleared only on success. Otherwise
                                    // this screen is reached only through the backup screen, which
                                    // always sets a fresh value.
                                    pendingImport.value = null
                                    currentScreen.value = Screen.HOME // Go Home after restore
                                }
                            }
                        )
                    } else {
                        // Nothing to preview: go back to the backup screen, unless a finished restore
                        // already left this screen and it is only fading out
                        LaunchedEffect(Unit) { if (currentScreen.value == Screen.IMPORT_PREVIEW) currentScreen.value = Screen.BACKUP }
                    }
                }
            }
        }
    } else {
        // Shown while the setup flag is still loading or before the init effect has chosen a start
        // screen.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }

    // CHANGELOG DIALOG
    if (showChangelog.value) {
        // The release notes come from one fixed string resource, while the sheet title uses the
        // runtime version name.
        val notes = stringResource(R.string.changelog_0_4_0)
        ChangelogSheet(
            versionName = currentVersionName,
            releaseNotes = notes,
            onDismiss = {
                showChangelog.value = false
                scope.launch {
                    // Storing the current code makes the startup comparison false on later
                    // launches, so the sheet opens once for each new version.
                    preferences.setLastSeenVersion(currentVersionCode)
                    // Show the priority education once the changelog is closed, if still pending
                    if (!isPriorityEduShown.value) {
                        showPriorityEduDialog.value = true
                    }
                }
            }
        )
    }

    // PRIORITY EDUCATION DIALOG
    if (showPriorityEduDialog.value) {
        // Both buttons close the notice and record it as seen in a coroutine. Accept also switches
        // straight to BEHAVIOR without waiting for that write to finish.
        PriorityEducationDialog(
            onDismiss = {
                showPriorityEduDialog.value = false
                scope.launch { preferences.setPriorityEduShown(true) }
            },
            onAccept = {
                showPriorityEduDialog.value = false
                scope.launch { preferences.setPriorityEduShown(true) }
                currentScreen.value = Screen.BEHAVIOR // Navigate to Settings
            }
        )
    }
}
