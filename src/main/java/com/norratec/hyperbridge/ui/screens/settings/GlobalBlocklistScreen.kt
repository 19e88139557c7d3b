package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.ui.components.BlockedTermsEditor
import com.norratec.hyperbridge.ui.components.ScreenScaffold
import kotlinx.coroutines.launch

// Terms that hide a notification from every app's island.
@Composable
fun GlobalBlocklistScreen(onBack: () -> Unit, onChooseApps: () -> Unit) {
    val context = LocalContext.current
    val preferences = remember { AppPreferences(context) }
    val scope = rememberCoroutineScope()
    val terms = preferences.globalBlockedTermsFlow.collectAsState(initial = emptySet())
    ScreenScaffold(stringResource(R.string.blocked_terms), onBack) { padding ->
        Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            NavigationRow(stringResource(R.string.app_specific_rules), stringResource(R.string.manage_app_rules_desc), onChooseApps)
            Text(stringResource(R.string.blocked_terms_desc), style = MaterialTheme.typography.bodyMedium)
            BlockedTermsEditor(terms.value, { scope.launch { GlobalBlockedTermsSaver(preferences, it)() } })
        }
    }
}
