/*
 * Draws one row of a reorderable priority-app list and wires up its move-up and move-down actions.
 * The caller passes a LazyItemScope and an index to invoke. The row compares that index with the
 * shared draggingIndex state; the matching row is scaled up, lifted, shadowed and shifted by
 * dragOffset. Each move action calls onMove with the source and target index, then onDragEnd, then
 * scrolls the list to the target.
 */
package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ItemsIndexedContent internal constructor(
    private val items: List<PriorityAppInfo>,
    private val draggingIndex: MutableState<Int?>,
    private val dragOffset: MutableFloatState,
    private val itemsInlined: List<PriorityAppInfo>,
    private val onMove: (Int, Int) -> Unit,
    private val onDragEnd: () -> Unit,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        // Only one row can match, because draggingIndex holds a single index, or null when no drag
        // is set.
        val isDragging = draggingIndex.value == index
        val elevation by animateDpAsState(
            targetValue = if (isDragging) 12.dp else 0.dp,
            label = "elevation"
        )
        val scale by animateFloatAsState(
            targetValue = if (isDragging) 1.05f else 1.0f,
            label = "scale"
        )
        val alpha = if (isDragging) 0.9f else 1.0f

        // The dragged item is lifted above its neighbours and follows the drag offset
        Box(
            modifier = Modifier
                .zIndex(if (isDragging) 1.0f else 0.0f)
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                    this.alpha = alpha
                    // The shared offset moves only the dragged row; every other row stays at its
                    // laid-out position.
                    translationY = if (isDragging) dragOffset.floatValue else 0.0f
                }
                .shadow(elevation, RoundedCornerShape(12.dp))
                .then(if (!isDragging) with(itemScope) { Modifier.animateItem() } else Modifier)
        ) {
            // The position is shown 1-based, and the fifth argument is true only while
            // draggingIndex is null.
            PriorityAppItem(
                index + 1,
                item,
                index == 0,
                index == itemsInlined.lastIndex,
                draggingIndex.value == null,
                {
                    // Row 0 has no row above it, so the up action does nothing there.
                    if (index > 0) {
                        onMove(index, index - 1)
                        onDragEnd()
                        // animateScrollToItem suspends, so it runs in the supplied scope. For
                        // example, moving row 3 up scrolls to index 2.
                        scope.launch {
                            listState.animateScrollToItem(index - 1)
                        }
                    }
                },
                {
                    // The bound comes from itemsInlined rather than items, so the last row of
                    // itemsInlined cannot move down.
                    if (index < itemsInlined.lastIndex) {
                        onMove(index, index + 1)
                        onDragEnd()
                        scope.launch {
                            listState.animateScrollToItem(index + 1)
                        }
                    }
                }
            )
        }
    }
}
