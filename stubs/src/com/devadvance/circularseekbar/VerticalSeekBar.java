// Stand-in for the VerticalSeekBar of an outside slider library (com.devadvance.circularseekbar):
// a SeekBar drawn and touched vertically, 0 at the bottom and max at the top.
package com.devadvance.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Swaps width and height when measuring and sizing, rotates the canvas a quarter turn to draw, and
 * sets progress from the touch's distance above the bottom edge, clamped to the height.
 */
public class VerticalSeekBar extends SeekBar
{
    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    // Redraws the thumb at the current progress.
    public void updateThumb() {
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!isEnabled() || getHeight() == 0)
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float fromBottom = Math.max(0, Math.min(getHeight(), getHeight() - event.getY()));
                setProgress(Math.round(getMax() * fromBottom / getHeight()));
                updateThumb();
                return true;
        }
        return false;
    }
}
