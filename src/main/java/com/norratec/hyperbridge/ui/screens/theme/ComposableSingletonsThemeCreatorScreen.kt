package com.norratec.hyperbridge.ui.screens.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.norratec.hyperbridge.R

// Shared composable lambdas used by the theme creator screen
internal object `ComposableSingletons$ThemeCreatorScreenKt` {

    /**
     * Each value in this object is created once and reused, so every recomposition gets the same
     * lambda instance. The auto-mirrored arrow flips in right-to-left layouts, so it keeps
     * pointing back.
     */
    internal val `lambda$858112906`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back)
        )
    }

    /**
     * The RowScope receiver means these lambdas can only fill Row-based slots such as button
     * content.
     */
    internal val `lambda$1053275090`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.creator_action_save),
            fontWeight = FontWeight.Bold
        )
    }

    internal val `lambda$-418218854`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.creator_dialog_action_save_apply))
    }

    internal val `lambda$-351866903`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.creator_dialog_action_save_only))
    }

    internal val `lambda$1562908078`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.creator_dialog_apply_title))
    }

    internal val `lambda$-250884625`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.creator_dialog_apply_desc))
    }

    /**
     * The null description is deliberate: the text beside the icon already names the action. The
     * 18.dp icon and 8.dp gap match the other icon-and-label buttons here.
     */
    internal val `lambda$2079380735`: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Edit,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.creator_btn_edit_info))
    }

    /**
     * The tint is read from MaterialTheme at composition, so it follows the active color scheme.
     */
    internal val `lambda$1851195409`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Image,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    internal val `lambda$149909241`: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Delete,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    /**
     * Same 18.dp icon and 8.dp spacer layout as the edit-info button, so labels line up across
     * buttons.
     */
    internal val `lambda$-2111073001`: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Edit,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.change_icon))
    }

    internal val `lambda$-386864196`: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Image,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.select_icon))
    }

    internal val `lambda$2115867330`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.meta_label_name))
    }

    internal val `lambda$867959225`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.meta_label_author))
    }

    internal val `lambda$-1479277638`: @Composable () -> Unit = {
        Text(text = "Description")
    }

    internal val `lambda$1962990616`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.meta_action_done))
    }
}
