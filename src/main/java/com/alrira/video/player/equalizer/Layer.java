/*
 * Keeps one ARGB colour and paints the whole canvas with it on each draw; setColor replaces the
 * colour and asks for a redraw.
 */
package com.alrira.video.player.equalizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * A screen filter: a view that fills itself with one colour, laid over the window.
 */
public class Layer extends View
{
    int color = Color.TRANSPARENT;

    public Layer(Context context) {
        super(context);
    }

    public void setColor(int alpha, int red, int green, int blue)
    {
        color = Color.argb(alpha, red, green, blue);
        // Without invalidate the view would keep showing its old colour until something else
        // redrew it.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(color);
    }
}
