package com.google.android.material.internal

import androidx.core.util.Consumer
import app.media.ProxyHolder
import app.preview.ListenerHolder
import app.preview.sheet.BottomSheetHolder

/**
 * A posted step (a project class under a library package name): the section of a ProxyHolder or CallbackAdapter learns
 * whether themed icons are available (read on the caller's thread). Kind 1: a ListenerHolder's
 * listener; kind 2: a BottomSheetHolder's listener.
 */
class d_2(val kind: Int, val holder: Any, val available: Boolean) : Runnable {
    override fun run() {
        val target = if (holder is ProxyHolder) holder.target else (holder as app.ui2.CallbackAdapter).target
        val listener = if (kind == 1) (target as ListenerHolder).listener else (target as BottomSheetHolder).listener
        @Suppress("UNCHECKED_CAST")
        when (listener) {
            is Consumer<*> -> (listener as Consumer<Boolean>).accept(available)
            is Function1<*, *> -> (listener as (Boolean) -> Unit)(available)
        }
    }
}
