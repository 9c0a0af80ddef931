/*
 * Builds a full-screen dimmed overlay in code, holding a rounded white card with a WebView and a
 * close button beneath it. The root layout is returned for the caller to attach and wire up. The
 * WebView loads a remote agreement page chosen by dialogView (0 or any other value). On the first
 * main-frame failure or HTTP error it switches once to a bundled asset page. A one-element array
 * holds the failure flag so the anonymous WebViewClient can update it.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.org.bjca.signet.R;

public class PrivacyDialogBuilder {

    public static LinearLayout buildPrivacyDialog(Context context, int dialogView) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Raw display size in pixels. Every size below is a fraction of these two values.
        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();

        LinearLayout parentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams parentLayoutParam = new LinearLayout.LayoutParams(width,
                height);
        parentLayout.setLayoutParams(parentLayoutParam);
        parentLayout.setGravity(Gravity.CENTER);
        parentLayout.setOrientation(LinearLayout.VERTICAL);//设置布局纵向

        parentLayout.setVisibility(View.VISIBLE);
        // ARGB 0x80000000 is black at about half opacity, dimming whatever lies behind.
        parentLayout.setBackgroundColor(-0x80000000);

        LinearLayout layout = new LinearLayout(context);
        // These params are replaced when the card is added with webParams2, so the card ends up
        // 80% by 71.2% of the screen. For a 1080×2340 screen that is 864×1666 px.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams((int) (width * 0.79),
                (int) (height * 0.42));
        layout.setLayoutParams(layoutParam);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);//设置布局纵向
        layout.setVisibility(View.VISIBLE);
        // 圆角半径
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                12, context.getResources().getDisplayMetrics());

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
        // The stroke width is 1 pixel, not dp.
        gradientDrawable.setStroke(1, Color.parseColor("#D2D2D2"));
        // The rounded drawable replaces the plain white background set earlier.
        layout.setBackground(gradientDrawable);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clipping to the rounded outline keeps WebView content inside the corners. It is only
            // available from API 21.
            layout.setClipToOutline(true);
        }

        WebView view = new WebView(context);
        // The fixed ID lets the caller find the WebView in the returned tree.
        view.setId(R.id.bjca_signet_component_dialog_loading_web);
        String fallbackUrl = dialogView == 0 ? "file:///android_asset/privacy.html" : "file:///android_asset/user.html";
        String protocolStylesUrl = dialogView == 0 ? "https://agreements.example/private/agreementApp.html"
                : "https://cloud-service.example/private/eleserviceCloud.html";

        // 默认未失败，只切换一次备用页面
        final boolean[] webViewFailed = new boolean[]{false};

        WebSettings webSettings = view.getSettings();
        webSettings.setJavaScriptEnabled(false);// 禁用JS
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 禁用缓存
        webSettings.setDomStorageEnabled(false);// 禁用DOM存储
        webSettings.setAllowFileAccess(true);// 启用文件访问

        String finalFallbackUrl = fallbackUrl;
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // 非本地文件加载失败时切换到备用文件
                if (!webViewFailed[0] && !failingUrl.startsWith("file://")) {
                    webViewFailed[0] = true;
                    view.loadUrl(finalFallbackUrl);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // 针对主框架请求的错误也进行备用处理
                if (request.isForMainFrame() && !webViewFailed[0]) {
                    webViewFailed[0] = true;
                    view.loadUrl(finalFallbackUrl);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP错误也进行备用处理
                if (request.isForMainFrame() && !webViewFailed[0]) {
                    webViewFailed[0] = true;
                    view.loadUrl(finalFallbackUrl);
                }
            }
        });


        view.loadUrl(protocolStylesUrl);
        LinearLayout.LayoutParams  webParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        layout.addView(view, webParams);

        ImageButton imageButton = new ImageButton(context);
        imageButton.setId(R.id.bjca_signet_component_dialog_btn_close);
        imageButton.setBackgroundColor(0x00ffffff);
        imageButton.setBackgroundResource(R.mipmap.bjca_signet_btn_close_circle);
        // The button is a square of 6.67% of screen width with the same top margin, which is 72 px
        // on a 1080 px screen.
        LinearLayout.LayoutParams  layoutParams2 = new LinearLayout.LayoutParams(
                (int) (width * 0.0667),
                (int) (width * 0.0667));
        layoutParams2.setMargins(0, (int) (width * 0.0667), 0, 0);

        LinearLayout.LayoutParams  webParams2 = new LinearLayout.LayoutParams(
                (int) (width * 0.8),
                (int) (height * 0.712));

        parentLayout.addView(layout, webParams2);
        // 下部关闭按钮
        parentLayout.addView(imageButton, layoutParams2);
        return parentLayout;
    }
}
