package com.norratec.hyperbridge.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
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

// The two system settings that keep the app alive on aggressive ROMs.
@Composable
fun AutostartBatteryCard() {
    val context = LocalContext.current
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.device_optimization), fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.optimization_desc), style = MaterialTheme.typography.bodySmall)
            Button(
                onClick = { openAutostartSettings(context) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.onSurface),
                content = autostartButtonLabel
            )
            OutlinedButton(onClick = { openBatterySettings(context) }, modifier = Modifier.fillMaxWidth(), content = batteryButtonLabel)
        }
    }
}
