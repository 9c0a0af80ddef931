/*
 * Shows a PDF fetched from the address in the launching intent's "url" extra. initData first sets
 * up the top navigation bar, then starts an AsyncTask that downloads the file off the main thread.
 * Back on the main thread, the task hands the open response stream to the PDFView. A bad address,
 * a failed request or a non-200 status all end with a null stream, which shows a short error toast
 * instead of loading.
 */
package com.oa8000.libcore.views.viewpicture;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.databinding.ActivityHtViewPdfBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 描 述 ：HtViewPdfActivity
 */

public class HtViewPdfActivity extends BaseActivityMVVM<ActivityHtViewPdfBinding, HtViewPictureVM> {

    /*导航*/
    private NavigationDetail navigation;



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_view_pdf;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        /*
         * 处理导航部分
         * */
        navigation = (NavigationDetail) findViewById(R.id.view_top);
        navigation.setNavigationTitle(getString(R.string.commonViewContent));
        navigation.showNavigationLeftPart();
        /*
         * 加载PDF文件
         * */
        new AsyncTask<String, Void, InputStream>() {
            @Override
            protected InputStream doInBackground(String... strings) {
                InputStream inputStream = null;
                HttpURLConnection con = null;
                try {
                    // strings[0] is the single argument given to execute, the intent's "url"
                    // extra.
                    URL url = new URL(strings[0]);
                    con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("GET");
                    con.setDoInput(true);
                    // Connect and read waits are each capped at 10 seconds (10 * 1000 ms); a
                    // timeout arrives as an IOException and leaves the result null.
                    con.setConnectTimeout(10 * 1000);
                    con.setReadTimeout(10 * 1000);
                    con.connect();

                    // Only a 200 response yields a stream; any other status, such as a redirect or
                    // a 404, disconnects and keeps the result null.
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        //得到输入流
                        inputStream = con.getInputStream();
                    } else {
                        con.disconnect();
                    }
                } catch (MalformedURLException e) {
                    // new URL throws before a connection exists, so there is nothing to disconnect
                    // here.
                    Log.e("HtViewPdfActivity", "Bad PDF address", e);
                } catch (IOException e) {
                    Log.e("HtViewPdfActivity", "PDF download failed", e);
                    if (con != null) {
                        con.disconnect();
                    }
                }

                // A null return marks failure; onPostExecute checks for it before touching the
                // viewer.
                return inputStream;

            }

            @Override
            protected void onPostExecute(InputStream inputStream) {
                super.onPostExecute(inputStream);
                if (inputStream == null) {
                    Toast.makeText(getApplicationContext(), "error",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The viewer reads the still-open response stream directly. Vertical swipe and
                // double-tap zoom are enabled, it opens at the first page, and neither a password
                // nor a scroll handle is set.
                PDFView pdfView = findViewById(R.id.pdfView);
                pdfView.fromStream(inputStream)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .onPageScroll(new OnPageScrollListener() {
                            @Override
                            public void onPageScrolled(int page, float positionOffset) {
                            }
                        })
                        .onError(new OnErrorListener() {
                            // Errors raised while rendering an accepted stream get the same toast
                            // as a failed download.
                            @Override
                            public void onError(Throwable t) {
                                Toast.makeText(getApplicationContext(), "error",
                                        Toast.LENGTH_SHORT).show();
                            }
                        })
                        .enableAnnotationRendering(true)
                        .password(null)
                        .scrollHandle(null)
                        .load();

            }
        }.execute(getIntent().getStringExtra("url"));

    }
}
