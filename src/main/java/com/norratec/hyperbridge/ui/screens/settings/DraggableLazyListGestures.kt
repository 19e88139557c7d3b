/*
 * Turns a long-press drag on a lazy list into reorder moves and edge-scroll requests, working only
 * through the caller's state holders. onDragStart picks the touched visible item and stores its
 * index. Each onDrag event then adds to dragOffset, sets scrollVelocity, and may swap the item one
 * slot up or down through onMove. Ending or cancelling the drag resets all three states, and only
 * a normal end calls onDragEnd.
 */
package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Handles the logic for drag-to-reorder and edge-hover scrolling.
 */
suspend fun draggableLazyListGestures(
    scope: PointerInputScope,
    listState: LazyListState,
    draggingIndex: MutableState<Int?>,
    dragOffset: MutableFloatState,
    onDragEnd: () -> Unit,
    scrollVelocity: MutableFloatState,
    scrollThreshold: Float, // Threshold in pixels from the edge
    items: List<PriorityAppInfo>,
    onMove: (from: Int, to: Int) -> Unit
) {
    scope.detectDragGesturesAfterLongPress(
        onDragStart = { offset ->
            val yInt = offset.y.toInt()
            val touchedItemInfo = listState.layoutInfo.visibleItemsInfo.firstOrNull {
                // An item is hit when the touch y lies within its offset and offset plus size,
                // with both bounds included. A touch on no visible item leaves draggingIndex null,
                // so the drag moves nothing.
                it.offset <= yInt && yInt <= (it.offset + it.size)
            }

            if (touchedItemInfo != null) {
                draggingIndex.value = touchedItemInfo.index
                // Each drag measures its offset from its own start.
                dragOffset.floatValue = 0f
            }
        },
        onDragEnd = {
            draggingIndex.value = null

            dragOffset.floatValue = 0f
            scrollVelocity.floatValue = 0f

            onDragEnd()
        },
        onDragCancel = {
            draggingIndex.value = null
            dragOffset.floatValue = 0f
            scrollVelocity.floatValue = 0f
        },
        onDrag = { change, dragAmount ->
            change.consume()

            // 1. Update offset
            dragOffset.floatValue += dragAmount.y

            // 2. Determine edge-hover scroll velocity
            val layoutHeight = listState.layoutInfo.viewportSize.height
            val touchY = change.position.y

            val scrollAmount = when {
                // Top edge
                touchY < scrollThreshold -> {
                    // Scroll back at -20 only if the list can scroll that way and the finger is
                    // not moving down. Otherwise the velocity is cleared.
                    if (listState.canScrollBackward && dragAmount.y <= 0) -20f else 0f
                }
                // Bottom edge
                touchY > layoutHeight - scrollThreshold -> {
                    if (listState.canScrollForward && dragAmount.y >= 0) 20f else 0f
                }
                else -> 0f
            }
            scrollVelocity.floatValue = scrollAmount

            // 3. Calculate swap
            draggingIndex.value?.let { currentIndex ->

                val draggedItem = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == currentIndex }
                    ?: return@let
                val itemHeight = draggedItem.size.toFloat()
                // With an item height of 100 the threshold is 50. An offset of 60 moves the item
                // down one slot and leaves an offset of -40.
                val threshold = itemHeight * 0.5f

                // --- Swap Logic ---
                if (dragOffset.floatValue > threshold) {
                    // The last item cannot move further down, so the offset keeps growing.
                    if (currentIndex < items.lastIndex) {
                        val targetIndex = currentIndex + 1
                        onMove(currentIndex, targetIndex)
                        draggingIndex.value = targetIndex
                        // Subtracting the height keeps the offset relative to the item's new slot.
                        // At most one swap happens per drag event.
                        dragOffset.floatValue -= itemHeight
                    }
                } else if (dragOffset.floatValue < -threshold) {
                    if (currentIndex > 0) {
                        val targetIndex = currentIndex - 1
                        onMove(currentIndex, targetIndex)
                        draggingIndex.value = targetIndex
                        dragOffset.floatValue += itemHeight
                    }
                }
            }
        }
    )
}
