/*
 * Supports the compose screen. It holds the draft EmailEntity in emailEntity and sends it through
 * EmailNetModel. sendEmail checks the draft (receiver present, scheduled time not past), fills a
 * default title, encodes the title and body, strips cc and bcc for types 1 and 2, and saves; the
 * outcome goes back as a boolean through the callback. The other methods fetch templates, a
 * template body, signatures, the add-user permission flag and existing mail data for drafts,
 * replies or forwards. Each maps the raw response to typed objects for its callback.
 */
package com.oa8000.email.vm;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.oa8000.common.entity.EmailEntity;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.email.InternalMailSign;
import com.oa8000.common.model.email.InternalMailTemplateModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.email.R;
import com.oa8000.email.service.EmailNetModel;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailSendVM extends BaseViewModelMVVM {
    public SingleLiveEvent<EmailEntity> emailEntity=new SingleLiveEvent<>();
    /**
     * Starts as the same object that emailEntity holds, so edits through either reference change
     * one draft until emailEntity is given a new value.
     */
    public EmailEntity entity;
    private EmailNetModel emailNetModel;
    private OaNetModel netModel;

    public EmailSendVM(Application application) {
        super(application);
        entity=new EmailEntity();
        emailEntity.setValue(entity);
        emailNetModel=new EmailNetModel();
        netModel=new OaNetModel();
    }

    /**
     * 发起邮件
     * @param type
     * @param content
     */
    public void sendEmail(int type,String content, final ServiceCallback<Boolean> serviceCallback){
        // The draft is changed in place, so the encoding and cc/bcc clearing below stay on the
        // live-data value after the call.
        final EmailEntity model= emailEntity.getValue();
        if(model==null){
            if(serviceCallback!=null){
                serviceCallback.setResult(false);
            }
            return;
        }
        if (TextUtils.isEmpty(model.getReceiverId())) {
            ToastUtils.showShort(R.string.mailPleaseChoiceReceive);
            if(serviceCallback!=null){
                serviceCallback.setResult(false);
            }
            return;
        }
        // The scheduled time is parsed with the same minute-precision pattern used for display. A
        // string that fails to parse skips the past-time check and the send goes ahead.
        if (model.isTimedSend()) {//定时发送
            Date date=new Date();
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date sdate = null;
            try {
                sdate = sdf.parse(model.getTimingSend());
                // The comparison is strict: a time equal to now down to the millisecond still
                // passes.
                if (date.getTime() > sdate.getTime()) {// 以下是时间旧的逻辑
                    ToastUtils.showShort(R.string.mailTimeAlreadyLoss);
                    if(serviceCallback!=null){
                        serviceCallback.setResult(false);
                    }
                    return;
                }
            } catch (ParseException e) {
            }

        } else {
            // Without scheduling, the timing string is blanked so no earlier value is sent.
            model.setTimingSend("");
        }

        // Empty or null titles get the default no-title string before encoding.
        if(TextUtils.isEmpty(model.getMsgTitle())){
            model.setMsgTitle(mContext.getString(R.string.email_no_title));
        }
        // The unencoded title is kept so onError can restore it; a retry then encodes it once
        // instead of encoding an encoded title. The body needs no restore, since it is re-encoded
        // from the content argument on each call.
        final String rawTitle = model.getMsgTitle();
        model.setMsgTitle(StringUtils.replaceOASpecialCharsEncode(rawTitle));
        model.setMsgContent(StringUtils.replaceOASpecialCharsEncode(content));

        // Types 1 and 2 always send with cc and bcc cleared, whatever the draft holds.
        if (type == 1 || type == 2) {
            model.setCc("");
            model.setBcc("");
        }

        // A null attachment list is replaced by an empty one; an existing list is sent as is.
        if(model.getFileList()==null){
            model.setFileList(new ArrayList<FileEntity>());
        }
        // The send path always marks the body as HTML.
        model.setHtmlFlg(true);
        emailNetModel.saveMail(model,type).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this).subscribe(new ApiDisposableObserver<Object>(){

            @Override
            public void onResult(Object o) {
                if(serviceCallback!=null){
                    // Any successful result counts as sent; the returned object is not inspected.
                    serviceCallback.setResult(true);
                }

            }

            @Override
            public void onError(Throwable throwable) {
                // The base error handling runs first, then the title is restored and the caller
                // gets false.
                super.onError(throwable);
                model.setMsgTitle(rawTitle);
                if(serviceCallback!=null){
                    serviceCallback.setResult(false);
                }
            }

        });

    }


    //获取模板list
    public void getMailTemplateList(final ServiceCallback<List<InternalMailTemplateModel>> serviceCallback){
        emailNetModel.getMailTemplateList().compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this).subscribe(new ApiDisposableObserver<Object>(){

            @Override
            public void onResult(Object o) {
                // The result is cast to ArrayList, serialized back to JSON with Gson and parsed
                // into typed template models.
                List<InternalMailTemplateModel> templateModels=JsonUtil.jsonToList(new Gson().toJson((ArrayList) o),InternalMailTemplateModel.class);
                if(serviceCallback!=null){
                    serviceCallback.setResult(templateModels);
                }

            }

        });
    }

    public void getMailTemplatInfo(final String templateId, final ServiceCallback<String> serviceCallback){
        emailNetModel.getMailTemplatInfo(templateId).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this).subscribe(new ApiDisposableObserver<Object>(){

            @Override
            public void onResult(Object o) {
                // Any exception during mapping is swallowed and the callback is not called at all.
                try{
                    InternalMailTemplateModel templateModel= JsonUtil.instance().mapToObject((Map) o,InternalMailTemplateModel.class);
                   String content = templateModel.getTemplateContent();
                   if(serviceCallback!=null){
                       serviceCallback.setResult(content);
                   }
                }catch (Exception e){

                }

            }

        });
    }

    //获取签名list
    public void getMailSignList(final ServiceCallback<List<InternalMailSign>> serviceCallback){
        emailNetModel.getMailSignList().compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this).subscribe(new ApiDisposableObserver<Object>(){

            @Override
            public void onResult(Object o) {
                List<InternalMailSign> signs=JsonUtil.jsonToList(new Gson().toJson((ArrayList) o),InternalMailSign.class);
                if(serviceCallback!=null){
                    serviceCallback.setResult(signs);
                }

            }

        });
    }


    //获取添加人员控制权限
    public void getSelectAllUserFlag(final ServiceCallback<String> serviceCallback){
        emailNetModel.getSelectAllUserFlag().compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this).subscribe(new ApiDisposableObserver<Object>(){

            @Override
            public void onResult(Object o) {
                String json=new Gson().toJson(o);
                // The flag defaults to "0"; a missing, null or empty selectAllUserFlag, or JSON
                // that fails to parse, leaves that default in place.
                String flag="0";
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    if(JsonUtil.getJasonValue(jsonObject,"selectAllUserFlag")!=null
                    && !"".equals(JsonUtil.getJasonValue(jsonObject,"selectAllUserFlag")) )
                    flag=JsonUtil.getJasonValue(jsonObject,"selectAllUserFlag");

                } catch (JSONException e) {

                }
                if(serviceCallback!=null){
                    serviceCallback.setResult(flag);
                }

            }

        });
    }

    /**
     * 再次编辑草稿箱或者回复转发时需要获取信息
     * @param mailDetailId
     * @param readIsReadFlg
     * @param mailType
     */
    public void getEmailData(String mailDetailId, boolean readIsReadFlg, int mailType,final ServiceCallback<EmailEntity> callback) {
       // Applies the same title/body decode and src=" prefixes as the detail screen, then
       // hands back the entity without computing visibilities.
       emailNetModel.getMailInfo(mailDetailId,readIsReadFlg,mailType).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this).subscribe(new ApiDisposableObserver<Object>(){

            @Override
            public void onResult(Object o) {
                EmailEntity model = JsonUtil.instance().mapToObject((Map) o, EmailEntity.class);
                model.setMsgTitle(StringUtils.replaceOASpecialCharsDecode(model.getMsgTitle()));
                StringBuilder descr = new StringBuilder(StringUtils.replaceOASpecialCharsDecode(model.getMsgContent()));
                String serverUrl = App.ServerUrl();
                String rgex="src=\"";
                Pattern pa=Pattern.compile(rgex);
                Matcher ma=pa.matcher(descr.toString());
                int offset=0;
                while(ma.find()){
                    descr.insert(ma.start()+5+offset,serverUrl);
                    offset+=serverUrl.length();
                }
                model.setMsgContent(descr.toString());
                KLog.d("response",model.toString());

                // The entity goes only to the callback; emailEntity and the draft are not updated
                // here.
                if(callback!=null){
                    callback.setResult(model);
                }
            }

        });

    }
}
