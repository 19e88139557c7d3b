package com.norratec.hyperbridge.ui.screens.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.ui.components.openAutostartSettings
import com.norratec.hyperbridge.ui.components.openBatterySettings

// First run: what the app is, the beta and privacy notes, and the two system settings it needs.
@Composable
fun OnboardingScreen(onFinish: () -> Unit) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(stringResource(R.string.welcome_title), style = MaterialTheme.typography.headlineLarge, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.welcome_subtitle), style = MaterialTheme.typography.bodyLarge)
        betaWarningLayout()
        privacyLayout()
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
            content = cnRomWarningCardContent
        )
        OutlinedButton(onClick = { openAutostartSettings(context) }, modifier = Modifier.fillMaxWidth(), content = enableAutostartText)
        OutlinedButton(onClick = { openBatterySettings(context) }, modifier = Modifier.fillMaxWidth(), content = noRestrictionsText)
        Button(onClick = onFinish, modifier = Modifier.fillMaxWidth(), content = getStartedText)
    }
}
