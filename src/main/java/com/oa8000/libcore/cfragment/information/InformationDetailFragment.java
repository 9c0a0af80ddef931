/*
 * Shows a single message. It fetches the message through InformationCommNetApi, copies the result
 * into a send model used for follow-up actions, and fills in the title, sender or receiver,
 * category, date, attachments and body. The body appears in a WebView, wrapped in a default HTML
 * template when it has no body tag. When receiverGroup contains "pdf", the body is instead a PDF
 * downloaded in a background task. Loading starts from setInformationSendMsg for normal viewing or
 * from initView for trace use, and the isTrace flag each one sets decides whether sender and
 * receiver are copied or swapped.
 */
package com.oa8000.libcore.cfragment.information;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.oa8000.common.model.information.InformationDetailModel;
import com.oa8000.common.model.information.InformationSendModel;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceFragmentInterface;
import com.oa8000.common.model.webview.BaseWebViewInterface;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.service.OaException;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.databinding.FragmentInformationDetailBinding;
import com.oa8000.libcore.http.SSLSocketClient;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.WebViewInit;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class InformationDetailFragment extends BaseFragmentMVVM<FragmentInformationDetailBinding, InformationDetailVM> implements View.OnClickListener
        , TraceFragmentInterface, BaseWebViewInterface {

    /**
     * Set in initData only when the hosting activity implements FragmentInteraction, and cleared
     * in onDetach. getValue depends on it, so getValue must be called while the fragment is
     * attached to such an activity.
     */
    private FragmentInteraction listterner;
    private String msgId;//获取信息id
    /**
     * Stays 2 until setInformationSendMsg supplies the caller's value, which is then copied into
     * the send model.
     */
    private int msgType = 2;//首页Fragment的类型
    private WebViewInit webViewInit;
    private boolean isTrace = false;//是否是催办转发Fragment或者传批修改修改时fragment
    //信息内容展示fragment的实体model
    private InformationSendModel informationSendModel = new InformationSendModel();
    //信息显示内容对象
    private InformationDetailModel showContentList = new InformationDetailModel();
    /**
     * Sent to the server with the request. initText also compares it with 1: a value of 1 shows
     * the sender label and name, and any other value shows the receiver.
     */
    private int informationPageMark;//信息首页内的页标记

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_information_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The activity becomes the listener only when it implements FragmentInteraction; otherwise
        // listterner stays null.
        super.initData();
        if (getActivity() instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) getActivity();
        }
    }

    /**
     * 接收传递过来的值
     *
     * @param msg
     * @param informationPageMark
     * @param informationFragment
     */
    public void setInformationSendMsg(String msg, int informationPageMark, int informationFragment) {
        // These fields are stored before the request because the response callback and initText
        // read them. isTrace is reset so that the response is handled as a normal view, with
        // sender and receiver swapped.
        msgId = msg;
        this.informationPageMark = informationPageMark;
        msgType = informationFragment;
        informationSendModel.setMsgType(msgType);
        isTrace = false;
        this.getMsgInfo();
    }

    private void getMsgInfo() {
        // Uses the shared InformationCommNetApi rather than the view model's own getMsgInfo. On a
        // null result it shows a failure toast and returns, leaving the previously shown content
        // and the send model unchanged.
        InformationCommNetApi.getInstance().getMsgInfo(msgId, informationPageMark, showContentList1 -> {
            if (showContentList1 == null) {
                ToastUtils.showShort(R.string.request_fail);
                return;
            }
            showContentList = showContentList1;
            informationSendModel.setMsgId(msgId);
            informationSendModel.setSenderDate(showContentList.getSendDate());
            //是否是传批或修改的情况
            if (isTrace) {
                informationSendModel.setSender(showContentList.getSender());
                informationSendModel.setReceiver(showContentList.getReceiver());
                informationSendModel.setSenderName(showContentList.getSenderName());
                informationSendModel.setReceiverName(showContentList.getReceiverName());
            } else {
                // In a normal view the roles are swapped, so a message from A to B gives a send
                // model with sender B and receiver A, and the names are swapped the same way.
                informationSendModel.setSender(showContentList.getReceiver());
                informationSendModel.setReceiver(showContentList.getSender());
                informationSendModel.setSenderName(showContentList.getReceiverName());
                informationSendModel.setReceiverName(showContentList.getSenderName());
            }
            informationSendModel.setCategoryId(showContentList.getCategoryId());
            informationSendModel.setCategoryName(showContentList.getCategoryName());
            informationSendModel.setMsgTitle(showContentList.getMsgTitle());
            informationSendModel.setMsgContent(showContentList.getMsgContent());
            informationSendModel.setWordFlg(showContentList.isWordFlg());
            // The boolean important flag becomes 1 or 0 in the send model and also shows or hides
            // the important marker in the layout.
            if (showContentList.isImportantFlg()) {
                informationSendModel.setImportantFlg(1);
                binding.important.setVisibility(View.VISIBLE);
            } else {
                informationSendModel.setImportantFlg(0);
                binding.important.setVisibility(View.GONE);
            }
            // Attachments come from the parsed fileList, not from the raw attachment string.
            informationSendModel.setAttachment(showContentList.getFileList());
            initText();
        });
    }

    /**
     * Fills the views from showContentList and chooses between the PDF view and the WebView. It is
     * called only after a successful fetch, so showContentList holds the latest response.
     */
    private void initText() {
        // The attachment view is shown when the attachment string is present and non-empty, but
        // the files it lists come from getFileList.
        if (showContentList.getAttachment() != null & !"".equals(showContentList.getAttachment())) {
            binding.accessory.setVisibility(View.VISIBLE);
            binding.accessory.setFileModelList(showContentList.getFileList());
        } else {
            binding.accessory.setVisibility(View.GONE);
        }

        binding.subjectName.setText(showContentList.getMsgTitle());
        if (informationPageMark == 1) {
            binding.sender.setText(R.string.senderName);
            binding.senderName.setText(showContentList.getSenderName());
        } else {
            binding.sender.setText(R.string.receiveName);
            binding.senderName.setText(showContentList.getReceiverName());
        }


        binding.category.setText(showContentList.getCategoryName());
        // Requires sendDate to be non-null, since currentDate() is called on it directly; the time
        // is shown with minute precision in the pattern given.
        String date = DateUtils.formateDate(showContentList.getSendDate().currentDate(), "yyyy-MM-dd HH:mm");
        binding.dateName.setText(date);
        String content;
        if (showContentList.getMsgContent() != null) {
            // Page header for the default template: full-size html and body with no padding or
            // margin, and a #content block 90% wide, centred, with a 10px margin.
            String cont = "<!DOCTYPE html>\n" +
                    "<html lang=\"zh-CN\">\n" +
                    "<head>\n" +
                    "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\" />\n" +
                    "\t<style>\n" +
                    "        html,body{\n" +
                    "            height:100%;\n" +
                    "            width:100%;\n" +
                    "            padding:0;\n" +
                    "            margin:0;\n" +
                    "        }\n" +
                    "        #content{\n" +
                    "            width:90%;\n" +
                    "            height:100%;\n" +
                    "            padding:0;\n" +
                    "            margin:10px auto;\n" +
                    "        }\n    </style>\n" +
                    "</head>\n" +
                    "<body>";
            if (showContentList.getMsgContent().contains("<body>")) {//如果带有body标签就不用默认的，反之添加一下
                content = showContentList.getMsgContent();
            } else {
                // When there is no body tag, the content goes inside #content, followed by a
                // script that sets every img to 100% width and automatic height so that images fit
                // the page width.
                content = cont + "<div id=\"content\">" + showContentList.getMsgContent() + "</div></body>\n" +
                        "\t<script>\n" +
                        "\t\tvar imgs = document.getElementsByTagName('img');\n" +
                        "\t\t\n" +
                        "\t\tfor(var i in imgs)\n" +
                        "\t\t{\t\n" +
                        "\t\t\tvar img = imgs[i];\n" +
                        "\t\t\timg.style.width='100%';\n" +
                        "\t\t\timg.style.height='auto';\n" +
                        "\t\t}\n" +
                        "    </script>\n" +
                        "</html>";
            }
        } else {//内容无内容时 使用默认模板
            String cont = "<!DOCTYPE html>\n" +
                    "<html lang=\"zh-CN\">\n" +
                    "<head>\n" +
                    "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\" />\n" +
                    "\t<style>\n" +
                    "        html,body{\n" +
                    "            height:100%;\n" +
                    "            width:100%;\n" +
                    "            padding:0;\n" +
                    "            margin:0;\n" +
                    "        }\n" +
                    "        #content{\n" +
                    "            width:90%;\n" +
                    "            height:100%;\n" +
                    "            padding:0;\n" +
                    "            margin:10px auto;\n" +
                    "        }\n    </style>\n" +
                    "</head>\n" +
                    "<body>";
            // Without content, the same template is used around an empty #content block, so the
            // WebView still loads a valid page.
            content = cont + "<div id=\"content\">" + "" + "</div></body>\n" +
                    "\t<script>\n" +
                    "\t\tvar imgs = document.getElementsByTagName('img');\n" +
                    "\t\t\n" +
                    "\t\tfor(var i in imgs)\n" +
                    "\t\t{\t\n" +
                    "\t\t\tvar img = imgs[i];\n" +
                    "\t\t\timg.style.width='100%';\n" +
                    "\t\t\timg.style.height='auto';\n" +
                    "\t\t}\n" +
                    "    </script>\n" +
                    "</html>";
        }


        // A receiverGroup containing "pdf" is taken as a path relative to the server. The WebView
        // area is hidden, and the file is fetched from App.ServerUrl() followed by that path.
        if (showContentList.getReceiverGroup() != null && !"".equals(showContentList.getReceiverGroup()) && showContentList.getReceiverGroup().contains("pdf")) {
            binding.contentPdf.setVisibility(View.VISIBLE);
            binding.content.setVisibility(View.GONE);
            new AsyncTask<String, Void, InputStream>() {

                // Runs off the main thread. It returns an open stream only when the status is HTTP
                // 200; an IOException or any other status yields null.
                @Override
                protected InputStream doInBackground(String... uri) {
                    InputStream inputStream = null;
                    HttpURLConnection urlConnection = null;
                    try {
                        URL url = new URL(uri[0]);
                        urlConnection = (HttpURLConnection) url.openConnection();
                        // For https URLs the connection uses the socket factory and hostname
                        // verifier from SSLSocketClient instead of the platform defaults.
                        if (uri[0].startsWith("https")) {
                            HttpsURLConnection s = (HttpsURLConnection) urlConnection;
                            s.setSSLSocketFactory(SSLSocketClient.getSSLSocketFactory());
                            s.setHostnameVerifier(SSLSocketClient.getHostnameVerifier());
                        }
                        urlConnection.setRequestMethod("GET");
                        urlConnection.setDoInput(true);
                        // The connect and read timeouts are 10000 ms each, so a stalled server
                        // fails after about ten seconds per phase.
                        urlConnection.setConnectTimeout(10000);
                        urlConnection.setReadTimeout(10000);
                        urlConnection.connect();
                        // HTTP 200是成功码。服务器返回成功时，我们才开始读数据
                        if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            inputStream = urlConnection.getInputStream();
                        }
                    } catch (IOException e) {
                    }
                    // The connection stays open when a stream is returned, because pdfView reads
                    // from it after this method ends; it is closed only when there is nothing to
                    // read.
                    if (inputStream == null && urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    return inputStream;

                }


                // Runs on the main thread and loads the stream into pdfView with vertical paging,
                // swipe and double-tap enabled, starting at page 0. A load error shows a short
                // toast.
                @Override
                protected void onPostExecute(InputStream inputStream) {
                    super.onPostExecute(inputStream);
                    binding.pdfView.fromStream(inputStream)
                            // all pages are displayed by default
                            .enableSwipe(true) // allows to block changing pages using swipe
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .onPageScroll(new OnPageScrollListener() {
                                @Override
                                public void onPageScrolled(int page, float positionOffset) {


                                }
                            })
                            .onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable t) {
                                    Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                            .password(null)
                            .scrollHandle(null)
                            .load();

                }
            }.execute(App.ServerUrl() + showContentList.getReceiverGroup());
        } else {
            binding.contentPdf.setVisibility(View.GONE);
            binding.content.setVisibility(View.VISIBLE);
            // The WebView receives the HTML built above; the initial scale is set to 70 and the
            // text zoom is set before initWebView is called.
            webViewInit = new WebViewInit(getActivity(), binding.contentInformation, content);
            // 设置网页缩放比例
            webViewInit.setInitialScale(70);
            // Text zoom is 100 when there is no content or the content contains DOCTYPE, meaning a
            // full page. It is 300 for a fragment wrapped in the template, which makes fragment
            // text three times the default size.
            if (showContentList.getMsgContent() == null || (showContentList.getMsgContent() != null && showContentList.getMsgContent().contains("DOCTYPE"))) {
                // 字体显示默认大小
                webViewInit.setTextZoom(100);
            } else {
                // 字体放大比例
                webViewInit.setTextZoom(300);
            }
            webViewInit.initWebView();
        }
        binding.pdfView.recycle();

    }

    /**
     * Hands the current send model to the activity. It reflects the last successful fetch, and it
     * is still empty if no fetch has succeeded yet.
     */
    public void getValue() {
        listterner.process(informationSendModel);
    }

    @Override
    public void onClick(View v) {

    }

    //传值回调接口
    public interface FragmentInteraction {
        /**
         * Implemented by the hosting activity to receive the send model when getValue is called.
         */
        void process(InformationSendModel informationSendModel);
    }

    @Override
    public void onDetach() {
        // The activity reference is dropped so that the fragment does not keep it after detaching.
        super.onDetach();
        listterner = null;
    }

    /**
     * 增加催办转发代办功能
     *
     * @param data
     * @return
     * @throws OaException
     */
    @Override
    public String getEntityData(TraceData data) throws OaException {
        // Ignores data and returns the send model as JSON, so its content matches the last
        // successful fetch.
        return informationSendModel.getJsonString();
    }

    /**
     * 提交成功后，回调方法
     *
     * @param msg
     */
    @Override
    public void alert(String msg) {

    }

    /**
     * 接收广播返回页面的回调方法
     */
    @Override
    public void doFinishToLastPage() {

    }

    @Override
    public void doCallApp(WebviewDataModel model) {

    }

    /**
     * 初始化
     *
     * @param msg
     */
    @Override
    public void initView(String msg) {
        // Trace entry point: isTrace is set before fetching so that sender and receiver are copied
        // without swapping. The page mark keeps whatever value it already had, which is 0 if
        // setInformationSendMsg was never called.
        msgId = msg;
        isTrace = true;
        this.getMsgInfo();
    }

    /**
     * 内容WebView加载完成的回调
     */
    @Override
    public void webViewLoadFinish() {

    }
}
