package com.torrovex.launcher.widget.custom

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Deletes a widget's frame photo file and forgets its path (run blocking by the companion). */
class RemoveWidgetPhotoBlockingTask(
    private val context: Context,
    private val id: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        ColorWidgetBeanCompanion.getWidgetPhoto(context, id)?.delete()
        WidgetConfigUtils.removeWidgetPhoto(context, id)
    }
}
