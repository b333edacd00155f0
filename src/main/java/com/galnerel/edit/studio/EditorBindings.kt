/*
 * Read-only extension properties on IconEditorBaseBinding; each getter returns one binding field
 * at the moment of the call and stores nothing.
 */
package com.galnerel.edit.studio

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.databinding.IconEditorBaseBinding

// The editor's views under the names MainActivity gives them (IconEditorBaseBinding's fields).
val IconEditorBaseBinding.editorLayout: LinearLayout get() = optionsContainer
val IconEditorBaseBinding.customIconLayout: FrameLayout get() = container
val IconEditorBaseBinding.viewPager: ViewPager get() = pager
/**
 * The remaining aliases are typed only as View, so callers use them through View methods such as
 * setting click listeners.
 */
val IconEditorBaseBinding.backButton: View get() = toolbarTitle
val IconEditorBaseBinding.closeButton: View get() = resetText
val IconEditorBaseBinding.renameButton: View get() = okText
val IconEditorBaseBinding.addButton: View get() = applyText
val IconEditorBaseBinding.saveButton: View get() = iconImage
val IconEditorBaseBinding.applyButton: View get() = addContainer
val IconEditorBaseBinding.resetZoomButton: View get() = iconSizeText
val IconEditorBaseBinding.compareButton: View get() = minusText
