/*
 * Holds reusable composable lambdas for the design screen, each stored as a `val` in a singleton
 * object so the same lambda instance is reused wherever it is passed. The lambdas fill content
 * slots: two row-scoped button bodies, standalone icons, a column-scoped empty-state placeholder,
 * and the app title. They read their text from string resources when composed, so labels follow
 * the current locale. The preview lambda calls `DesignScreenContent` with `null`, empty
 * collections, `activeThemeId` 0 and `remember`-wrapped no-op callbacks, so those callbacks keep
 * the same identity across recompositions.
 */
package com.norratec.hyperbridge.ui.screens.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Widgets
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.norratec.hyperbridge.R

/**
 * Silences unused-symbol warnings for the object and all its members.
 */
@Suppress("unused")
object ComposableSingletonsDesignScreen {
  /**
   * The `RowScope` receiver means this lambda can only be used as the content of a row-based slot,
   * such as a button body; the 8dp end padding separates the icon from the label.
   */
  internal val getThemesButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
      imageVector = Icons.Rounded.Palette,
      contentDescription = null,
      modifier = Modifier
        .padding(
          end = 8.dp
        )
    )
    Text(
      text = stringResource(R.string.design_get_themes),
      style = MaterialTheme.typography.titleMedium
    )
  }

  // Small settings icon centred in a box
  internal val settingsIcon: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
      // The fixed 20dp size replaces the Material default icon size, so this icon renders smaller
      // than the other icons here.
      Icon(
        imageVector = Icons.Rounded.Settings,
        contentDescription = null,
        modifier = Modifier.size(20.dp)
      )
    }
  }

  /**
   * This is the only icon here with a content description, so screen readers can announce it.
   */
  internal val addDesignIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.Add,
      contentDescription = stringResource(R.string.design_add_design)
    )
  }

  // Placeholder shown when no widget designs exist
  internal val emptyWidgetsPlaceholder: @Composable ColumnScope.() -> Unit = {
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The description is null because the title below names the empty state; the primary tint
      // and 48dp size make it the main visual.
      Icon(
        imageVector = Icons.Rounded.Widgets,
        contentDescription = null,
        modifier = Modifier.size(48.dp),
        tint = MaterialTheme.colorScheme.primary
      )
      // Puts a 16dp gap between the icon and the title.
      Spacer(modifier = Modifier.height(16.dp))
      // The bold weight overrides the weight that comes from `titleMedium`.
      Text(
        text = stringResource(R.string.design_empty_widget_title),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
      )
    }
  }

  /**
   * Uses the same layout as the themes button, so a layout change to one should be copied to the
   * other.
   */
  internal val systemWidgetButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
      imageVector = Icons.Rounded.Widgets,
      contentDescription = null,
      modifier = Modifier
        .padding(
          end = 8.dp
        )
    )
    Text(
      text = stringResource(R.string.design_system_widget_beta),
      style = MaterialTheme.typography.titleMedium
    )
  }

  /**
   * Applies bold weight on top of `headlineMedium`.
   */
  internal val appNameTitle: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.app_name),
      fontWeight = FontWeight.Bold,
      style = MaterialTheme.typography.headlineMedium
    )
  }

  // Preview content with empty data and no-op callbacks
  internal val previewContent: @Composable () -> Unit = {
        DesignScreenContent(
          null,
          preInstalledThemes = emptyList(),
          widgetOptions = emptyMap(),
          activeThemeId = 0,
          savedDesigns = emptyList(),
          onOpenGuide = remember {
            {
            }
          },
          onOpenThemeStore = remember {
            {
            }
          },
          onApplyTheme = remember {
            { _: String ->
            }
          },
          onCreateCustom = remember {
            {
            }
          },
          onEditDesign = remember {
            {
            }
          }
        )
      }
}
