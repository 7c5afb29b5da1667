// Stand-in for com.takusemba.spotlight.shape.Circle (spotlight, not served): a round hole of the given radius in px.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Circle implements Shape {
    private final float radius;

    public Circle(float radius) {
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, float centerX, float centerY, Paint paint) {
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
