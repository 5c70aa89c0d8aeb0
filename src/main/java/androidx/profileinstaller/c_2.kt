package androidx.profileinstaller

import androidx.compose.ui.draganddrop.DragAndDropEvent

/** The drag-and-drop event a walk over drop targets carries to each one it visits. */
class c_2(@JvmField val event: DragAndDropEvent?)
