// Stand-in for com.takusemba.spotlight.OnSpotlightListener (spotlight, not served): told when the spotlight starts and
// when it has finished.
package com.takusemba.spotlight;

public interface OnSpotlightListener {
    void onStarted();

    void onEnded();
}
