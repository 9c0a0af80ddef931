/*
 * An ImageView that animates by showing each resource id of an array in turn, every 500ms. A
 * java.util.Timer thread only posts a Runnable, which sets the image on the UI thread and advances
 * the index modulo the array length. clearTimer stops the timer, its task and any frame already
 * posted; it runs from stopAnimate, from the start of startAnimate, and when the view leaves the
 * window.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Timer;
import java.util.TimerTask;

public class GifImageView extends AppCompatImageView {

    /**
     * 定时器任务
     */
    private TimerTask mTimerTask;

    /**
     * 定时器
     */
    private Timer mTimer;

    private int count = 0;
    private int[] imageIds;

    private int index = 0;

    /**
     * Shows the next frame. The timer posts it, so it runs on the UI thread.
     */
    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            setImageResource(imageIds[index]);

            // Wraps the frame index: with three ids the frames shown are 0, 1, 2, 0 and so on.
            index = ++index % count;
        }
    };

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int
            defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        clearTimer();

        super.onDetachedFromWindow();
    }

    /**
     * Resets the index but neither starts nor stops the animation; count is read from the array,
     * so a null array fails here.
     */
    public void setImageIds(int[] imageIds) {
        this.imageIds = imageIds;
        count = imageIds.length;
        index = 0;
    }

    public void startAnimate() {

        // Stopping first ensures only one timer runs, even when startAnimate is called repeatedly.
        stopAnimate();

        if (this.imageIds == null || this.imageIds.length == 0) {
            return;
        }

        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own thread, so the frame is shown on the UI thread.
                post(nextFrame);
            }
        };
        mTimer = new Timer();
        // The first frame is posted at once, then every 500ms.
        mTimer.schedule(mTimerTask, 0, 500);
    }

    public void stopAnimate() {
        clearTimer();
        if (this.imageIds != null && this.imageIds.length > 0) {
            // After stopping, the last id in the array is shown, whichever frame was current.
            setImageResource(imageIds[imageIds.length - 1]);
        }

    }

    /**
     * 清除定时器
     */
    private void clearTimer() {

        // 无论如何都要把定时器、定时器任务销毁
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // Removes a frame that was posted but not yet run, so no image changes after the timer is
        // gone.
        removeCallbacks(nextFrame);
    }
}
