/*
 * Provides three button bodies, each placing an 18 dp icon, an 8 dp gap and a label string in the
 * caller's RowScope. They differ only in icon and string resource. A change to size or spacing
 * must be copied to all three to keep the buttons alike. The icons have null descriptions, so the
 * label text is the accessible name.
 */
package com.norratec.hyperbridge.ui.screens.theme.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Flag
import androidx.compose.material.icons.rounded.Navigation
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norratec.hyperbridge.R

// Button contents (icon, spacing, label) used by the icons detail screen.
object ComposableSingletonsIconsDetailContent {

    /**
     * Icon, then spacer, then text puts the icon on the leading side of the label.
     */
    internal val navStartButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Navigation,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.icons_btn_start)
        )
    }

    /**
     * Same layout as the start button, with a flag icon and the end label.
     */
    internal val navEndButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Flag,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.icons_btn_end)
        )
    }

    /**
     * Same layout again, with a check-circle icon and the success label.
     */
    internal val progressSuccessButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.icons_btn_success)
        )
    }
}
