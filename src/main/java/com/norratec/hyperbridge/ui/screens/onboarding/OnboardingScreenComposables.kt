/*
 * Holds the onboarding screen's fixed pieces as composable lambdas with a receiver rather than as
 * named functions, so callers pass or invoke them inside a matching Row or Column scope. Each
 * content lambda lays out an icon, a spacer and text from string resources. The two layout lambdas
 * wrap their content lambda in a rounded Card with a themed container colour. They keep no state
 * and depend on no call order.
 */
package com.norratec.hyperbridge.ui.screens.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Construction
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.WifiOff
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.norratec.hyperbridge.R

/**
 * The RowScope receiver means this can only be invoked from a Row-scoped content block; it draws
 * the resource text bold in titleMedium.
 */
internal val getStartedText:@Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.get_started),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * Icon and text both use onSecondaryContainer, which is the readable colour on the
 * secondaryContainer background that betaWarningLayout gives the card.
 */
internal val betaWarningCardContent:@Composable ColumnScope.() -> Unit = {
     Row(
            modifier = Modifier.padding(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description marks the icon as decorative, so screen readers announce
            // only the text beside it.
            Icon(
                Icons.Default.Construction,
                null,
                tint = MaterialTheme.colorScheme.onSecondaryContainer
            )
            Spacer(Modifier.width(16.dp))
            Text(
                stringResource(R.string.beta_warning),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.bodyMedium
            )
        }
}

/**
 * Card's content block has a ColumnScope receiver, which is what lets the ColumnScope content
 * lambda be called directly inside it. Unlike privacyLayout it sets no fillMaxWidth, so its width
 * comes from its content and the parent's constraints.
 */
internal val betaWarningLayout:@Composable ColumnScope.() -> Unit = {
    val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
    Card(shape = RoundedCornerShape(24.dp), colors = colors){
        betaWarningCardContent()
    }
}

internal val privacyCardContent:@Composable ColumnScope.() -> Unit ={
     Row(
            modifier = Modifier.padding(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Default.WifiOff,
                null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(Modifier.width(16.dp))
            // The nested Column stacks the bold title above the description to the right of the
            // icon.
            Column {
                Text(
                    stringResource(id = R.string.privacy_card_title),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    stringResource(id = R.string.privacy_card_desc),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
}

/**
 * Fills the available width and pairs a surfaceContainerHigh background with the onSurfaceVariant
 * icon tint used in privacyCardContent.
 */
internal val privacyLayout:@Composable ColumnScope.() -> Unit = {
    val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh)
    val shape = RoundedCornerShape(24.dp)
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        colors = colors
    ) {
       privacyCardContent()
    }
}

/**
 * This draws no container of its own; the icon is tinted error and the text onErrorContainer. Its
 * 16dp padding and 12dp gap are tighter than the 20dp and 16dp of the other cards.
 */
internal val cnRomWarningCardContent:@Composable ColumnScope.() -> Unit = {
    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            Icons.Default.Warning,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            stringResource(id = R.string.warning_cn_rom_title),
            color = MaterialTheme.colorScheme.onErrorContainer,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Plain bodyLarge label; like noRestrictionsText it needs a RowScope caller.
 */
internal val enableAutostartText:@Composable RowScope.() -> Unit = {
    Text(
        stringResource(id = R.string.enable_autostart),
        style = MaterialTheme.typography.bodyLarge
    )
}

internal val noRestrictionsText:@Composable RowScope.() -> Unit = {
    Text(
        stringResource(id = R.string.no_restrictions),
        style = MaterialTheme.typography.bodyLarge
    )
}
