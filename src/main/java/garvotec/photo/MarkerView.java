/*
 * Shows and moves the two markers, whose positions live in Pantalla2's fields rather than here.
 * The view therefore has to be inflated inside a Pantalla2, and the screen reads the moved
 * positions straight from those fields.
 */
package garvotec.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the two eye markers of Pantalla2 at (startX, startY) and (endX, endY). A touch moves the
 * nearer marker to the touched point; lifting the finger counts as a click.
 */
public class MarkerView extends View {
    private final Pantalla2 screen;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MarkerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // This cast throws ClassCastException when the view sits in any other context.
        this.screen = (Pantalla2)context;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(4);
        this.paint.setColor(Color.YELLOW);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The circle's radius is half of screen.radius: a 480 px wide photo gives 60, so the
        // circles are 30.
        canvas.drawCircle(this.screen.startX, this.screen.startY, this.screen.radius / 2f, this.paint);
        canvas.drawCircle(this.screen.endX, this.screen.endY, this.screen.radius / 2f, this.paint);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final int x = (int)event.getX();
        final int y = (int)event.getY();
        // Squared distances are enough to compare. A tie moves the start marker.
        final int toStart = (x - this.screen.startX) * (x - this.screen.startX) + (y - this.screen.startY) * (y - this.screen.startY);
        final int toEnd = (x - this.screen.endX) * (x - this.screen.endX) + (y - this.screen.endY) * (y - this.screen.endY);
        if(toStart <= toEnd) {
            this.screen.startX = x;
            this.screen.startY = y;
        }
        else {
            this.screen.endX = x;
            this.screen.endY = y;
        }
        // Every event of the gesture, moves included, repositions a marker and redraws.
        this.invalidate();
        if(event.getAction() == MotionEvent.ACTION_UP) {
            this.performClick();
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }
}
