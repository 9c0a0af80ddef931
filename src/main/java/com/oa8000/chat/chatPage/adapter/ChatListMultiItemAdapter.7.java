package com.oa8000.chat.chatPage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImMessageNetModel;
import com.oa8000.chat.chatPage.ui.ChatCardMsgWebViewActivity;
import com.oa8000.chat.chatPage.ui.HtChatPlusOneInfoActivity;
import com.oa8000.chat.msgHelper.HIMCallBack;
import com.oa8000.chat.msgHelper.HIMExtra;
import com.oa8000.chat.msgHelper.HIMMessage;
import com.oa8000.chat.msgHelper.HIMMessageManager;
import com.oa8000.chat.msgHelper.HIMResponseError;
import com.oa8000.chat.msgHelper.HIMResponseSuccess;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.msgReceiver.entity.SimCustomMessage;
import com.oa8000.chat.msgReceiver.utils.ChatMsgCardJsInterface;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.TextMeasureUtil;
import com.oa8000.libcore.views.CustomRoundAngleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatListMultiItemAdapter extends BaseMultiItemQuickAdapter<ImBaseMessage, BaseViewHolder> {



    private void setMsgWebView(BaseViewHolder helper, ImBaseMessage imBaseMessage,boolean isLeft){
        KLog.d("zzc", "extra = " + imBaseMessage.getExtraData());
        if(StringUtils.isEmpty(imBaseMessage.getExtraData())){
            return;
        }
        try {
            WebView WebView= helper.getView(isLeft?R.id.chatWebViewL:R.id.chatWebViewR);
            ProgressBar ProgressBar = helper.getView(isLeft?R.id.chatWebViewProgressL:R.id.chatWebViewProgressR);
            WebView.setVisibility(View.VISIBLE);
            int width =(int) ScreenUtils.dip2px(mContext,285);
            ProgressBar.setVisibility(View.VISIBLE);
            WebView.setTag(imBaseMessage.getMsgId());
            JSONObject jsonObject = new JSONObject(imBaseMessage.getExtraData());
            if (jsonObject.has("card_id")) {
                String card_id = jsonObject.getString("card_id");
                String cardCacheRoot = StorageUtils.getMsgCardCachePath(mContext);
                String cachePathAbs = cardCacheRoot + File.separator + card_id + "_" + "1.0";
                String variable_id = "";
                if (jsonObject.has("variable_id")) {
                    variable_id = jsonObject.getString("variable_id");
                }
                String indexHtmlPath = cachePathAbs + File.separator + "phone_index.html";
                String variablePath = cachePathAbs + File.separator + variable_id + File.separator + variable_id;
                if (!isPathInside(cardCacheRoot, cachePathAbs) || !isPathInside(cachePathAbs, variablePath)) {
                    ProgressBar.setVisibility(View.GONE);
                    return;
                }
                WebView.getSettings().setTextZoom(100);

                WebView.getSettings().setSupportZoom(false);
                WebView.getSettings().setBuiltInZoomControls(false);
                WebView.getSettings().setDisplayZoomControls(false);
                WebView.getSettings().setLoadWithOverviewMode(true);

                //是否使用js，默认是false
                WebView.getSettings().setJavaScriptEnabled(true);

                //允许访问本地文件
                WebView.getSettings().setAllowFileAccess(true);
                WebView.getSettings().setAllowContentAccess(true);

                WebView.getSettings().setDomStorageEnabled(true);
                ChatMsgCardJsInterface chatMsgCardJsInterface=new ChatMsgCardJsInterface(mContext,WebView,card_id,variable_id,imBaseMessage);
                WebView.addJavascriptInterface(chatMsgCardJsInterface, "android");
                String finalVariable_id = variable_id;
                WebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        KLog.d("zzc","onPageFinished url = " +url);
                        WebView.setVisibility(View.VISIBLE);
                        ProgressBar.setVisibility(View.GONE);
                        if (StringUtils.isEmpty(variablePath)) {
                            return;
                        }
                        String readFileToString = FileUtils.readFileToString(variablePath);
                        imBaseMessage.setFilePath(readFileToString);
                        KLog.d("zzc","onPageFinished readFile cardJson = " +readFileToString);
                        WebView.loadUrl("javascript:initJsFunction(" + readFileToString +","+ "false,\""+ finalVariable_id +"\",\"\"," + 285 + ",\"\");");
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        KLog.d("zzc","shouldOverrideUrlLoading request = " +request.getUrl());

                        Uri uri = request.getUrl();

                        Intent intent = new Intent(mContext, ChatCardMsgWebViewActivity.class);
                        intent.putExtra("url", uri.toString());
                        intent.putExtra("naviTitle", "消息卡片");
                        intent.putExtra("showNavi",1);
                        mContext.startActivity(intent);
                        return true;
                    }


                });
                WebView.setWebChromeClient(new WebChromeClient() {

                    @Override
                    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                        KLog.e("zzc", "onConsoleMessage() " + consoleMessage.message());
                        return super.onConsoleMessage(consoleMessage);
                    }
                });

                if (jsonObject.has("mobile_height")) {

                    int mobile_height = jsonObject.getInt("mobile_height");
                        KLog.d("zzc",imBaseMessage.getMsgId() + " onPageFinished mobile_height = " + mobile_height);
                        ViewGroup.LayoutParams layoutParams = WebView.getLayoutParams();
                        layoutParams.height = (int) (mobile_height * WebView.getScale());
                        WebView.setLayoutParams(layoutParams);

                }
                View viewById =(View) WebView.getParent();
                ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
                layoutParams.width = width;
                viewById.setLayoutParams(layoutParams);

                if(FileUtils.isFileNotNull(variablePath)){
                    WebView.loadUrl("file:///" + indexHtmlPath);
                }else {
                    String finalCard_id = card_id;
                    new Thread(() -> {
                        new ImSessionUtil(mContext).getMsgCardInfos(finalCard_id, finalVariable_id, cardInfosDaoEntity -> {
                            if(cardInfosDaoEntity==null){
                                WebView.setVisibility(View.VISIBLE);
                                ProgressBar.setVisibility(View.GONE);
                                return;
                            }
                            if(FileUtils.isFileNotNull(indexHtmlPath)) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        WebView.loadUrl("file:///" + indexHtmlPath);
                                    }
                                });
                            }
                        });
                    }).start();
                }




            }
        } catch (JSONException jsonException) {

        }
    }

    private static boolean isPathInside(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public void setCustomEmojiMsg(BaseViewHolder helper, ImBaseMessage imBaseMessage, boolean isMy){
        if(StringUtils.isEmpty(imBaseMessage.getExtraData())){
            return;
        }
        try {
            ImageView chat_image_view =(ImageView) (isMy?helper.getView(R.id.chatImageL):helper.getView(R.id.chatImageR));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chat_image_view.getLayoutParams();
            layoutParams.width = ConvertUtils.dp2px(100.0F);
            layoutParams.height = ConvertUtils.dp2px(100.0F);
            chat_image_view.setLayoutParams(layoutParams);

            chat_image_view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            chat_image_view.setImageResource(R.mipmap.defaultpic);
            chat_image_view.setBackgroundResource(R.color.transparent);

            JSONObject jsonObject = new JSONObject(imBaseMessage.getExtraData());
            String emojiFileId = JsonUtil.getJasonValue(jsonObject, "emojiFileId", "");
            String emojiFileName = JsonUtil.getJasonValue(jsonObject, "emojiFileName", "");
            JsonUtil.getJasonIntValue(jsonObject, "emojiFileType");
            if(StringUtils.isEmpty(imBaseMessage.getFilePath())||!FileUtils.isFileNotNull(imBaseMessage.getFilePath())) {
                new ImSessionUtil(mContext).emojiDownloadByFileId(emojiFileId, StorageUtils.getImageCachePath(mContext), emojiFileId + "_" + emojiFileName, helper.getAbsoluteAdapterPosition(), new ServiceCallback<String>() {
                    @Override
                    public void setResult(String pathAndPos) {
                        KLog.i("zzc", "ChatListMultiItemAdapter " + helper.getAbsoluteAdapterPosition() + " 下载回调2:" + pathAndPos);
                        if (!StringUtils.isTrimEmpty(pathAndPos)) {
                            String[] split = pathAndPos.split(";");
                            if (!((split.length<2)||!(""+helper.getAbsoluteAdapterPosition()).equals(split[1]))) {
                                if (mContext == null || ((Activity) mContext).isFinishing()) {
                                    return;
                                }
                                imBaseMessage.setFilePath(split[0]);
                                Glide.with(mContext).load(split[0]).placeholder(R.mipmap.defaultpic).error(R.mipmap.default_wrong_img).centerInside()
                                        .transform(new RoundedCorners(ConvertUtils.dp2px(1)))
                                        .into(chat_image_view);
                            }
                        }
                    }
                });
            }else{
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }
                Glide.with(mContext).load(imBaseMessage.getFilePath()).placeholder(R.mipmap.defaultpic).error(R.mipmap.default_wrong_img).centerInside()
                        .transform(new RoundedCorners(ConvertUtils.dp2px(1)))
                        .into(chat_image_view);
            }
        } catch (JSONException jsonException) {
        }
    }

    private void setPlusOneMsg(BaseViewHolder helper, ImBaseMessage imBaseMessage, boolean isMy){
        TextView chat_text_view =helper.getView(R.id.chatTextContent);
        LinearLayout chat_plus_one_layout =helper.getView(R.id.chatPlusOneBtn);
        LinearLayout chat_plus_one_user_layout =helper.getView(R.id.chatPlusOneUserLayout);
        chat_plus_one_user_layout.removeAllViews();
        int screenWidth = ScreenUtils.getScreenWidth(mContext)-ConvertUtils.dp2px(82.0F);
        KLog.d("zzc","setPlusOneMsg  rowMaxWidth = " +screenWidth);
        String str=imBaseMessage.getContent();
        chat_text_view.setText(EmojiUtils.text2Emoji(mContext,str,chat_text_view.getTextSize()));
        //只有最后一条消息显示+1按钮
        if(helper.getAbsoluteAdapterPosition()!=getItemCount()-1){
            chat_plus_one_layout.setVisibility(View.GONE);
        }else{
            chat_plus_one_layout.setVisibility(View.VISIBLE);
        }
        if(!StringUtils.isEmpty(imBaseMessage.getGroupExtra())){
            SimCustomMessage.GroupExtra groupExtra = com.alibaba.fastjson.JSONObject.parseObject( imBaseMessage.getGroupExtra(), SimCustomMessage.GroupExtra.class);
            if(groupExtra!=null&&groupExtra.getInfo()!=null) {
                SimCustomMessage.GroupAddOneInfo addOneInfo = groupExtra.getInfo().getAddOneInfo();
                if(addOneInfo!=null) {
                    LinearLayout line = new LinearLayout(mContext);
                    line.setOrientation(LinearLayout.HORIZONTAL);
                    line.setGravity(Gravity.BOTTOM);
                    LinearLayout.LayoutParams userTagParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    line.setLayoutParams(userTagParams);
                    chat_plus_one_user_layout.addView(line);
                    View default_tag = LayoutInflater.from(mContext).inflate(R.layout.item_chat_plus_one_total_tag, line, false);
                    TextView tag_second = default_tag.findViewById(R.id.chatPlusOneNumber);
                    tag_second.setText((addOneInfo.getCount()+" "));
                    line.addView(default_tag);

                    float addWidth = TextMeasureUtil.measureTextViewWidth(tag_second);
                    KLog.d("zzc", "setPlusOneMsg  totalTextWidth = " + addWidth);
                    if(addOneInfo.getUsers()!=null&&addOneInfo.getUsers().size()>0) {

                        for (int i = 0; i < addOneInfo.getUsers().size(); i++) {
                            SimCustomMessage.GroupUserInfo userInfo = addOneInfo.getUsers().get(i);
                            default_tag = LayoutInflater.from(mContext).inflate(R.layout.item_chat_plus_one_user_tag, line, false);
                            TextView tag_first =default_tag.findViewById(R.id.tag_first);
                            tag_first.setText(userInfo.getAccount());
                            tag_second = default_tag.findViewById(R.id.tag_second);
                            tag_second.setText((userInfo.getCount()+" "));
                            TextView tag_second_pre = default_tag.findViewById(R.id.tag_second_pre);
                            CustomRoundAngleImageView tag_img = default_tag.findViewById(R.id.tag_img);

                            new ImSessionUtil(mContext).
                                    getContactBySimAccount(imBaseMessage.getUuid(), userInfo.getAccount() , personEntity -> {
                                        if (personEntity != null) {
                                            tag_first.setText(personEntity.getName());
                                            tag_img.showHeadImage(personEntity.getName(),personEntity.getAvatar());
                                        }
                                    });
                            default_tag.setPadding(ConvertUtils.dp2px(5.0F),ConvertUtils.dp2px(2.0F),0,ConvertUtils.dp2px(2.0F));
                            float firstTextWidth = TextMeasureUtil.measureTextViewWidth(tag_first);
                            float secondTextWidth = TextMeasureUtil.measureTextViewWidth(tag_second);
                            float secondPreTextWidth = TextMeasureUtil.measureTextViewWidth(tag_second_pre);
                            float userTextWidth = firstTextWidth + secondTextWidth + secondPreTextWidth + ConvertUtils.dp2px(14.0F);

                            if (addWidth + userTextWidth + ConvertUtils.dp2px(8.0F) < screenWidth) {
                                addWidth = addWidth + userTextWidth + ConvertUtils.dp2px(8.0F);
                                line.addView(default_tag);
                            } else {
                                line = new LinearLayout(mContext);
                                line.setOrientation(LinearLayout.HORIZONTAL);
                                line.setGravity(Gravity.BOTTOM);
                                line.setLayoutParams(userTagParams);
                                chat_plus_one_user_layout.addView(line);

                                default_tag.setPadding(0, ConvertUtils.dp2px(2.0F), 0, ConvertUtils.dp2px(2.0F));
                                line.addView(default_tag);
                                addWidth = userTextWidth;
                            }
                        }

                    }
                }
            }
        }

        //点击文本打开+1详情
        chat_text_view.setOnClickListener(v -> {
            if(SingleClickSync.clickLock(v)){
                return;
            }
            SimCustomMessage.GroupExtra groupExtra = com.alibaba.fastjson.JSONObject.parseObject( imBaseMessage.getGroupExtra(), SimCustomMessage.GroupExtra.class);
            if(groupExtra==null){
                return;
            }
            String  sameId = groupExtra.getSameId();
            Intent intent = new Intent(mContext, HtChatPlusOneInfoActivity.class);
            intent.putExtra("sameId",sameId);
            mContext.startActivity(intent);
        });
        helper.addOnClickListener(R.id.chatPlusOneBtn);
        helper.addOnLongClickListener(R.id.chatMsgLayout,R.id.chatPlusOneBtn,R.id.chatTextContent);
    }

    //发送plusOne文本
    private void sendTextPlusOne(String toId,String roomNo,ImCommCallback<String> callback){
        HIMMessage himMessage=new HIMMessage();

        himMessage.setPayload(roomNo);
        himMessage.setToId(toId);
        himMessage.setFromId(App.Uuid());

        himMessage.setAlts(new ArrayList<>());
        himMessage.setExtra(new HIMExtra.HIMExtraText());

        himMessage.setMsgId(""+System.currentTimeMillis()) ;
        new HIMMessageManager().htSendMessage(1,"100001", himMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess success) {
                KLog.e("zzc", "sendTextPlusOne---" + success);
                if(callback!=null){
                    callback.onResult(""+success.getMsgId());
                }
            }

            @Override
            public void error(HIMResponseError error) {
                if(callback!=null){
                    callback.onResult("");
                }

            }
        });
    }



    final void dealFileRankApply(String msgId,Integer operFlag){
        ImMessageNetModel imMessageNetModel =new ImMessageNetModel();
        imMessageNetModel.dealFileRankApply(msgId, operFlag).subscribe(new ApiDocDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
            }

        });
    }
    /**
     * 设置标题字段
     */
    private SpannableStringBuilder getFileNameTitle(String title, ImCommCallback<View> imCommCallback) {
        if(StringUtils.isEmpty(title)){
            return new SpannableStringBuilder("");
        }
        int startIndex = title.indexOf("[");
        int endIndex = title.lastIndexOf("]");

        if (startIndex >= 0 && endIndex >= 0) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(title);
            // 设置字体前景色
            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_169BD5)),
                    startIndex, endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // 设置字体点击
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (imCommCallback != null)
                        imCommCallback.onResult(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return stringBuilder;
        }
        return new SpannableStringBuilder(title);
    }
}
