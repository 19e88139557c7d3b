package com.norratec.hyperbridge.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norratec.hyperbridge.R

// An add field and the chips of the blocked terms; every change hands over the whole new set.
@Composable
fun BlockedTermsEditor(terms: Set<String>, onUpdate: (Set<String>) -> Unit, modifier: Modifier = Modifier) {
    var input by remember { mutableStateOf("") }
    val items = terms.toList()
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(input, { input = it }, Modifier.weight(1f), label = { Text(stringResource(R.string.blocked_terms)) }, singleLine = true)
            Button(onClick = {
                val term = input.trim()
                if (term.isNotEmpty()) onUpdate(terms + term)
                input = ""
            }) { Text(stringResource(R.string.add_blocked_word)) }
        }
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 400.dp)) {
            items(items.size, key = BlocklistItemKey({ it }, items), contentType = BlocklistItemContentType(BlocklistNoKey, items)) {
                BlocklistItemContent(this, it, items, onUpdate, terms)
            }
        }
    }
}
