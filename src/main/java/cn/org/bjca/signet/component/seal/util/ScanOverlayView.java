/*
 * Draws a scan frame over an image view: first the view's own content, then a translucent mask on
 * four bands around a central window, then short strokes marking the window's corners. The window
 * is recomputed on each draw from the default display size rather than the view's size. Its left,
 * right and top match the keep window in BitmapUtils.binarizeAndCrop.
 */
package cn.org.bjca.signet.component.seal.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

public class ScanOverlayView extends AppCompatImageView {


    Paint maskPaint;
    private Context context;



    Paint borderPaint;

    public ScanOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(0xFF008CE6);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        maskPaint = new Paint();

        // 半透明蒙层
        maskPaint.setColor(0x66000000);

        this.context = context;

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        WindowManager windowMgr = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowMgr.getDefaultDisplay().getWidth();//获取屏幕宽度
        int screenHeight = windowMgr.getDefaultDisplay().getHeight();

        int left = (int)(screenWidth*.2);
        int right = (int)(screenWidth*.8);
        int top = (int)(screenHeight*.15);
        // Example on 1080×1920: the window runs from (216, 288) to (864, 1420).
        int bottom = (int)(screenHeight*.74);

        Rect cropRect = new Rect(left,top,right,bottom);


        // Four non-overlapping bands, so no area is darkened twice: a full-width top strip, left
        // and right columns from top downward, and the strip below the window between the columns.
        canvas.drawRect(0, 0, screenWidth, top, maskPaint);
        canvas.drawRect(0, top, left, screenHeight, maskPaint);
        canvas.drawRect(right, top, screenWidth, screenHeight, maskPaint);
        canvas.drawRect(left, bottom, right, screenHeight, maskPaint);

        // Each corner is two thin rectangles, 50 px long and 2 px across, one along each edge of
        // the window, outlined with the 2 px stroke paint.
        int edgeL = 50;
        int border=2;

        //左上角竖
        canvas.drawRect(cropRect.left,cropRect.top,cropRect.left + border,cropRect.top+edgeL,borderPaint);
        //左上角横
        canvas.drawRect(cropRect.left, cropRect.top, cropRect.left + edgeL, cropRect.top+border, borderPaint);

        //右上角竖
        canvas.drawRect(cropRect.right - border, cropRect.top, cropRect.right + 0, cropRect.top + edgeL, borderPaint);
        //右上角横
        canvas.drawRect(cropRect.right - edgeL, cropRect.top, cropRect.right, cropRect.top + border, borderPaint);

        //左下角竖
        canvas.drawRect(cropRect.left, cropRect.bottom -edgeL, cropRect.left + border, cropRect.bottom + 0, borderPaint);
        //左下角横
        canvas.drawRect(cropRect.left, cropRect.bottom - border, cropRect.left + edgeL, cropRect.bottom +0, borderPaint);

        //右下角竖
        canvas.drawRect(cropRect.right - border, cropRect.bottom - edgeL, cropRect.right +0, cropRect.bottom + 0, borderPaint);
        //右下角横
        canvas.drawRect(cropRect.right - edgeL, cropRect.bottom - border, cropRect.right, cropRect.bottom + 0, borderPaint);


    }

}
