// Stand-in for com.takusemba.spotlight.shape.Shape (spotlight, not served): the hole the Spotlight stand-in cuts
// into its background around the centre of a target's anchor.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Shape {
    void draw(Canvas canvas, float centerX, float centerY, Paint paint);
}
