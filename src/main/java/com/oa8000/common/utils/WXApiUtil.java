/*
 * Wraps the WeChat Open SDK: regToWx creates and registers the shared IWXAPI, which every other
 * call here sends its requests through. sendH5ToWxShare reads url, title, description and thumbBmp
 * from a JSON string, downloads the thumbnail on a new thread with returnBitMap, shrinks it with
 * bmpToByteArray and sends it as a web-page message to a chat session. The two bmpToByteArray
 * overloads turn a bitmap into JPEG or PNG bytes kept under a size cap. regToWx has to run first;
 * until it does, sendH5ToWxShare returns without sending.
 */
package com.oa8000.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WXApiUtil {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Assigned only in regToWx and stays null until then.
     */
    private static IWXAPI api;

    public static void regToWx(Context context) {
        api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    /**
     * 获取微信sdk实例
     *
     * @return api
     */
    public static IWXAPI getApi() {
        return api;
    }

    public static void sendH5ToWxShare(Context context, String json) {
        KLog.e("zzc", "发送数据到微信 json=" + json);
        if (api == null) {
            return;
        }
        if (StringUtils.isEmpty(json)) {
            return;
        }
        try {
            // Errors from parsing and from building the message up to the thread start end up in
            // the catch below, and nothing is sent; that catch does not cover the worker thread.
            JSONObject jsonObject = JSONObject.parseObject(json);
            final WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = jsonObject.getString("url");
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = jsonObject.getString("title");
            msg.description = jsonObject.getString("description");
            // Downloading the thumbnail is network I/O, so it runs on its own thread, and the
            // request is sent from that thread after the thumbnail step finishes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 从网络获取. Without a thumbnail the page is sent without one.
                    Bitmap bmp = WXApiUtil.returnBitMap(jsonObject.getString("thumbBmp"));
                    if (bmp != null) msg.thumbData = bmpToByteArray(bmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The id is "webpage" followed by the current time in milliseconds, so it
                    // differs between calls made in different milliseconds.
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // Sends to a chat session, not to Moments or favorites.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    KLog.e("zzc", "发送数据到微信 " + api.sendReq(req));
                }
            }).start();
        } catch (Exception e) {

        }
    }

    /**
     * @param bmp        获取的bitmap数据
     * @param needRecycle 是否回收bitmap空间
     * @return 压缩后的字节数组
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        int i;
        int j;
        // Crops to a square whose side is the shorter edge, taken from the top-left corner; an 800
        // by 600 bitmap becomes 600 by 600, and its rightmost 200 columns are dropped.
        if (bmp.getHeight() > bmp.getWidth()) {
            i = bmp.getWidth();
            j = bmp.getWidth();
        } else {
            i = bmp.getHeight();
            j = bmp.getHeight();
        }

        // RGB_565 has no alpha channel, which suits JPEG output and uses half the memory of
        // ARGB_8888.
        Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);

        while (true) {
            // Source and destination rectangles are equal, so pixels are copied 1:1 with no
            // scaling.
            localCanvas.drawBitmap(bmp, new Rect(0, 0, i, j), new Rect(0, 0, i, j), null);
            if (needRecycle)
                bmp.recycle();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

            // Quality starts at 100 and drops by 10 per pass until the JPEG is at most 32768
            // bytes or quality 0 has been tried. The first pass repeats quality 100.
            int options = 100;
            //把位图的大小压缩到不大于32kb，一般情况下是够用的
            while (output.toByteArray().length > 1024 * 32 && options >= 0) {
                output.reset();
                localBitmap.compress(Bitmap.CompressFormat.JPEG, options, output);   //这里压缩options%，把压缩后的数据存放到output中
                options -= 10;
            }
            // Only the cropped copy is freed here; what happens to bmp depends on needRecycle
            // alone.
            localBitmap.recycle();

            byte[] result = output.toByteArray();
            try {
                output.close();
                return result;
            } catch (Exception e) {
                i = bmp.getHeight();
                j = bmp.getHeight();
            }
        }
    }

    /**
     * 将位图压缩为不超过指定字节数的字节数组
     *
     * @param bmp        欲处理的bitmap
     * @param needRecycle 压缩处理完成后是否回收位图
     * @param maxCapacity 最大占用字节
     * @return 压缩后的字节数组，失败时为null
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle,int maxCapacity) {
        if(bmp==null){
            return null;
        }
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Tries lossless PNG first, where the quality value has no effect; only when that is
            // over maxCapacity does the loop switch to JPEG. With maxCapacity 32768 and a 50 KB
            // PNG, it tries JPEG at 100, then 90, 80, and so on until one result fits.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            int options = 100;
            //把位图的大小压缩到不大于maxCapacity
            while (output.toByteArray().length > maxCapacity) {
                output.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, options, output);   //这里压缩options%，把压缩后的数据存放到output中
                options -= 10;
            }
            byte[] result = output.toByteArray();
            // The bitmap is freed only after a successful compression; on an exception null is
            // returned and the bitmap is left alone.
            if (needRecycle)
                bmp.recycle();
            output.close();
            return result;
        } catch (Exception e) {
            return null;
        }
    }


    private static String buildTransaction(final String type) {
        // A null type gives only the millisecond timestamp as the id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 获取网落图片资源
     *
     * @return bitmap
     */
    public static Bitmap returnBitMap(String url) {
        URL picUrl = null;
        Bitmap bitmap = null;
        try {
            picUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) picUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException ignored) {

        }
        return bitmap;
    }

    //启动小程序
    public static void sendWXLaunchMini() {
        // Opens the release build of the mini program named by userName through the shared api, so
        // regToWx must have run before this call.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

}
