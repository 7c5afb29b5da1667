// Stand-in for the Kotlin extension of hauler (not served): sets the listener HaulerView calls when its content is
// dragged down past the threshold.
package com.thefuntasty.hauler

fun HaulerView.setOnDragDismissedListener(listener: () -> Unit) {
    onDragDismissed = Runnable { listener() }
}
