package com.norratec.hyperbridge.ui.components

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.ui.screens.settings.loadAppIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// An app's launcher icon, loaded off the main thread.
@Composable
fun AppIcon(packageName: String, modifier: Modifier = Modifier.size(40.dp)) {
    val context = LocalContext.current
    val icon = remember(packageName) { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(packageName) { withContext(Dispatchers.IO) { loadAppIcon(context, packageName, icon) } }
    icon.value?.let { Image(it.asImageBitmap(), stringResource(R.string.cd_app_icon), modifier) }
}
