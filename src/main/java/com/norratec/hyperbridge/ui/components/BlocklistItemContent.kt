/*
 * Shows the term at index in items as a selected input chip in error container colors. Tapping the
 * chip does nothing; only its close icon acts, passing onUpdate the terms set without this term,
 * and the caller must store that set.
 */
package com.norratec.hyperbridge.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norratec.hyperbridge.R

@Composable
fun BlocklistItemContent(
    scope: LazyItemScope,
    index: Int,
    items: List<String>,
    onUpdate: (Set<String>) -> Unit,
    terms: Set<String>,
) {
    // Throws IndexOutOfBoundsException when index lies outside items.
    val term = items[index]
    InputChip(
        selected = true,
        onClick = { },
        label = { Text(term) },
        trailingIcon = {
            Icon(
                Icons.Default.Close,
                contentDescription = stringResource(R.string.remove),
                modifier = Modifier
                    .size(16.dp)
                    .clickable {
                        // Builds a new set rather than editing terms: with terms {"ads", "spam"}
                        // and term "ads", onUpdate gets {"spam"}; a term absent from terms yields
                        // an equal set.
                        onUpdate(terms - term)
                    }
            )
        },
        colors = InputChipDefaults.inputChipColors(
            selectedContainerColor = MaterialTheme.colorScheme.errorContainer,
            selectedLabelColor = MaterialTheme.colorScheme.onErrorContainer
        )
    )
}
