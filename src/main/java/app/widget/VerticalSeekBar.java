/*
 * Turns the platform SeekBar upright. Measuring and size changes hand the parent a swapped width
 * and height, and drawing rotates the canvas so the horizontal bar runs from bottom to top. Touch
 * handling works out progress from the vertical position instead of using the parent's horizontal
 * logic. The listener given to setOnSeekBarChangeListener is kept in listener so onTouchEvent can
 * send start, stop and progress callbacks itself, and tracking records whether a start has been
 * sent.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.SeekBar;

@SuppressLint({"AppCompatCustomView"})
public class VerticalSeekBar extends SeekBar {

    public OnSeekBarChangeListener listener;
    public boolean tracking;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public void onDraw(Canvas canvas) {
        canvas.rotate(-90.0f);
        // After the -90 degree turn the bar would be drawn above the view. Shifting by -height
        // along the rotated x axis brings it back, so the bar's start sits at the bottom edge and
        // its end at the top.
        canvas.translate((float) (-getHeight()), 0.0f);
        super.onDraw(canvas);
    }

    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring with the specs swapped lets the parent lay out a horizontal bar whose length
        // is this view's height. The next line swaps the measured results back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The parent also sees the size swapped, so its track length follows the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int progress;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.tracking = true;
                if (this.listener != null) {
                    this.listener.onStartTrackingTouch(this);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                this.tracking = false;
                if (this.listener != null) {
                    this.listener.onStopTrackingTouch(this);
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!this.tracking) {
                    this.tracking = true;
                    if (this.listener != null) {
                        this.listener.onStartTrackingTouch(this);
                    }
                }
                // Touches above the top or at or below the bottom edge change nothing, but the
                // method still returns true, so the event counts as handled.
                if (event.getY() < ((float) getHeight()) && event.getY() >= 0.0f) {
                    // The top maps to max and the bottom toward 0. With max 100, height 400 and y
                    // 100, progress is 100 - (int)(100*100/400) = 75.
                    progress = getMax() - ((int) ((((float) getMax()) * event.getY()) / ((float) getHeight())));
                    setProgress(progress);
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                    progress = getMax() - ((int) ((((float) getMax()) * event.getY()) / ((float) getHeight())));
                    // Because tracking is cleared after each in-range move, the next MOVE sends
                    // onStartTrackingTouch again before its progress callback.
                    this.tracking = false;
                    if (this.listener != null) {
                        this.listener.onProgressChanged(this, progress, true);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (this.tracking) {
                    this.tracking = false;
                    if (this.listener != null) {
                        this.listener.onStopTrackingTouch(this);
                        break;
                    }
                }
                break;
        }
        return true;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener mListener) {
        super.setOnSeekBarChangeListener(mListener);
        // Kept here so onTouchEvent can call the listener directly; the parent receives it as
        // well.
        this.listener = mListener;
    }
}
