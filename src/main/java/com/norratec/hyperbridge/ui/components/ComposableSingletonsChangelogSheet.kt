package com.norratec.hyperbridge.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.norratec.hyperbridge.R

// Label of the button that dismisses the changelog sheet
val awesomeButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.awesome), fontWeight = FontWeight.Bold)
}
