/*
 * Loads, deletes and quick-saves mails for the detail screen through EmailNetModel. Every request
 * is composed onto the main thread with the exception transformer and subscribed with this view
 * model passed to doOnSubscribe. getEmailData maps the raw response to an EmailEntity and decodes
 * the title and body. It prefixes every src=" in the body with the server URL and wraps the result
 * in an EmailDetailBean that carries the row visibilities and the formatted time. The bean is
 * published through emailEntity and then passed to the optional web and attachment callbacks.
 * Deletion and quick save hand the raw server result to their callbacks unchanged.
 */
package com.oa8000.email.vm;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import com.oa8000.common.entity.EmailEntity;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.email.bean.EmailDetailBean;
import com.oa8000.email.service.EmailNetModel;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailDetailVM extends BaseViewModelMVVM {
    private final EmailNetModel emailNetModel=new EmailNetModel();
    /**
     * Holds an empty EmailDetailBean from construction, so readers see a non-null value before the
     * first load; each successful load replaces it.
     */
    public SingleLiveEvent<EmailDetailBean> emailEntity;
    /**
     * The three callbacks are public and set by the caller before a request; when a callback is
     * null, that part of the result is dropped.
     */
    public ServiceCallback<String> webCallback;
    public ServiceCallback<List<FileEntity>> accCallback;
    public ServiceCallback<Object> deleteCallback;
    public EmailDetailVM(Application application) {
        super(application);
        emailEntity=new SingleLiveEvent<EmailDetailBean>();
        emailEntity.setValue(new EmailDetailBean());
    }

    /**
     * 获取邮件详情数据
     * @param mailDetailId
     * @param readIsReadFlg
     * @param mailType
     */
    public void getEmailData(String mailDetailId,boolean readIsReadFlg,int mailType){
        emailNetModel.getMailInfo(mailDetailId,readIsReadFlg,mailType).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this).subscribe(new ApiDisposableObserver<Object>(){

            @Override
            public void onResult(Object o) {
                KLog.d("response","ooo=="+o);
                // The raw result is cast to Map, so a response of any other shape throws
                // ClassCastException here and nothing is published.
                EmailEntity model = JsonUtil.instance().mapToObject((Map) o, EmailEntity.class);
                KLog.d("response","model=="+model.toString());
                model.setMsgTitle(StringUtils.replaceOASpecialCharsDecode(model.getMsgTitle()));
                StringBuilder descr = new StringBuilder(StringUtils.replaceOASpecialCharsDecode(model.getMsgContent()));
                String serverUrl = App.ServerUrl();
                String rgex="src=\"";
                Pattern pa=Pattern.compile(rgex);
                Matcher ma=pa.matcher(descr.toString());
                // Every src=" match is changed. The server URL goes 5 chars after the
                // match start, right after the quote. With server URL U, src="a.png" becomes
                // src="Ua.png".
                int offset=0;
                while(ma.find()){
                    // ma scans the original string while descr grows by the URL's length on every
                    // insert, and offset adds up that growth. With a 10-char URL, a second match
                    // at original index 40 gets its URL at 40+5+10=55.
                    descr.insert(ma.start()+5+offset,serverUrl);
                    offset+=serverUrl.length();
                }
                model.setMsgContent(descr.toString());
                KLog.d("response",model.toString());
                EmailDetailBean bean=new EmailDetailBean(model);
                // TextUtils.isEmpty treats null and "" alike, so the cc row shows only when a cc
                // name is present.
                bean.setVisibilityCc(TextUtils.isEmpty(model.getCcName()) ?View.GONE :View.VISIBLE);
                // Minute precision in the device's default time zone and locale.
                bean.setTimeDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(model.getTime()));
                // The bcc row is shown only when both conditions hold: mail type 1 and a non-empty
                // bcc name.
                if(mailType==1 && !TextUtils.isEmpty(model.getBccName())){
                    bean.setVisibilityBcc(View.VISIBLE);
                }else{
                    bean.setVisibilityBcc(View.GONE);
                }
                bean.setVisibilityImportant(model.isImportantFlg() ? View.VISIBLE :View.GONE);

                emailEntity.setValue(bean);
                // The callbacks run after emailEntity is set, so they and the live-data observers
                // receive the same bean.
                if(webCallback!=null){
                    webCallback.setResult(bean.getMsgContent());
                }
                if(accCallback!=null){
                    accCallback.setResult(bean.getFileList());
                }

            }

        });

    }

    /**
     * 删除收件箱邮件
     * @param mailId
     * @param tofDevice
     * @param bclearFlg
     */
    public void deleteReceiveList(String mailId,boolean tofDevice,String bclearFlg){
        emailNetModel.deleteReceiveList(mailId,tofDevice,bclearFlg).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this).subscribe(new ApiDisposableObserver<Object>(){

            @Override
            public void onResult(Object o) {
                // The server result is passed on unchanged; the list is not touched here.
                if(deleteCallback!=null){
                    deleteCallback.setResult(o);
                }

            }

        });
    }

    /**
     * Integer flags become booleans by comparison: importFlag and replyFlag count only when equal
     * to 1, timedSendBox only when 1, and indicator 0 means HTML while any other value means
     * plain.
     */
    public void saveMail( String userName,  String titleQuickly,  String content,  String receiver,  String cc,  String bcc,  int importFlag,  int replyFlag,  int indicator,  int mailType,  int timedSendBox,  String sendTime,  boolean muLti_sendFlg,  String mailId, ServiceCallback<Object> serviceCallback){
        EmailEntity model=new EmailEntity();
        // The quick save always sends an empty attachment list.
        model.setFileList(new ArrayList<FileEntity>());
        model.setMsgTitle(titleQuickly);
        model.setMsgContent(content);
        model.setReceiverId(receiver);
        model.setCc(cc);
        model.setBcc(bcc);
        model.setImportantFlg(importFlag==1);
        model.setReplyFlg(replyFlag==1);
        model.setHtmlFlg(indicator==0);
        model.setTimedSend(timedSendBox==1);
        model.setTimingSend(sendTime);
        model.setSendFlg(muLti_sendFlg);
        model.setMailId(mailId);
        emailNetModel.saveMail(model,mailType).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this).subscribe(new ApiDisposableObserver<Object>(){

            @Override
            public void onResult(Object o) {
               if(serviceCallback!=null){
                   serviceCallback.setResult(o);
               }

            }

        });


    }
}
