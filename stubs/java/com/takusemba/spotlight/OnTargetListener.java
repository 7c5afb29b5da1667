// Stand-in for com.takusemba.spotlight.OnTargetListener (spotlight, not served): told when a target is shown and ended.
package com.takusemba.spotlight;

public interface OnTargetListener {
    void onStarted();

    void onEnded();
}
