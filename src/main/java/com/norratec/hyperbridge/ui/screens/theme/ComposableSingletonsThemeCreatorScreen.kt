/*
 * Keeps fixed composable content as lambdas created once in a singleton, so callers pass the same
 * instance on every recomposition instead of building a new lambda. Lambdas with a RowScope
 * receiver fit Material 3 button content slots, and the plain ones fit slots such as dialog
 * titles, text and text-field labels. None takes parameters or holds state. Strings and theme
 * colors are looked up each time a lambda runs in composition, so they follow the current locale
 * and theme.
 */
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
internal object ComposableSingletonsThemeCreatorScreen {

    /**
     * The AutoMirrored variant flips the arrow in right-to-left layouts, and the content
     * description gives screen readers a label.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back)
        )
    }

    /**
     * Bold weight sets this save label apart from the plain-weight dialog labels that follow.
     */
    internal val saveButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.creator_action_save),
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Uses default weight, like saveOnlyButtonLabel, so neither dialog choice is styled above the
     * other.
     */
    internal val saveAndApplyButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.creator_dialog_action_save_apply))
    }

    internal val saveOnlyButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.creator_dialog_action_save_only))
    }

    internal val applyDialogTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.creator_dialog_apply_title))
    }

    internal val applyDialogText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.creator_dialog_apply_desc))
    }

    /**
     * An 18dp icon and an 8dp spacer come before the text. The icon has no description because the
     * text already names the action. The change and select icon buttons repeat this layout.
     */
    internal val editInfoButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Edit,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.creator_btn_edit_info))
    }

    /**
     * The tint reads the primary color from the active color scheme during composition, so it
     * changes with the theme.
     */
    internal val iconPlaceholder: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Image,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    internal val removeIconButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Delete,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    internal val changeIconButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Edit,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.change_icon))
    }

    /**
     * Uses the same 18dp icon and 8dp gap as changeIconButtonContent and differs only in image and
     * string.
     */
    internal val selectIconButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Image,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.select_icon))
    }

    internal val nameLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.meta_label_name))
    }

    internal val authorLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.meta_label_author))
    }

    internal val descriptionLabel: @Composable () -> Unit = {
        Text(text = "Description")
    }

    /**
     * Its RowScope receiver lets it fill a button content slot directly.
     */
    internal val doneButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.meta_action_done))
    }
}
