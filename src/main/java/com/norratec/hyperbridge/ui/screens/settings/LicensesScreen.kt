package com.norratec.hyperbridge.ui.screens.settings

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.ui.components.ScreenScaffold

private const val APACHE = "Apache License 2.0"

// The libraries that the build ships (pom.xml).
private val libraries = listOf(
    Library("Jetpack Compose", "Google", APACHE, "https://developer.android.com/jetpack/compose"),
    Library("Material 3 for Compose", "Google", APACHE, "https://developer.android.com/jetpack/androidx/releases/compose-material3"),
    Library("AndroidX Activity, AppCompat and Core", "Google", APACHE, "https://developer.android.com/jetpack/androidx"),
    Library("AndroidX Lifecycle", "Google", APACHE, "https://developer.android.com/jetpack/androidx/releases/lifecycle"),
    Library("AndroidX DataStore", "Google", APACHE, "https://developer.android.com/jetpack/androidx/releases/datastore"),
    Library("Kotlin", "JetBrains", APACHE, "https://github.com/JetBrains/kotlin"),
    Library("kotlinx.coroutines", "JetBrains", APACHE, "https://github.com/Kotlin/kotlinx.coroutines"),
    Library("kotlinx.serialization", "JetBrains", APACHE, "https://github.com/Kotlin/kotlinx.serialization")
)

@Composable
fun LicensesScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    ScreenScaffold(stringResource(R.string.licenses), onBack) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            libraries.forEach { library ->
                Card(Modifier.fillMaxWidth().clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(library.url))) }) {
                    Column(Modifier.padding(16.dp)) {
                        Text(library.name, style = MaterialTheme.typography.titleMedium)
                        Text("${library.author} · ${library.license}", style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
