/*
 * Builds mail-service requests for the email screens and posts each one through a new OaNetModel,
 * returning the raw response text as an Observable. Each method fills a RequestBean with a service
 * name, a method name and an ordered list of unnamed parameters, then marks the bean as not a
 * white-list service. Since parameters carry only their position, the order of the addParam calls
 * fixes the meaning of each slot. That includes the empty-string and -1 fillers. The class holds
 * no state, and onCleared has nothing to release.
 */
package com.oa8000.email.service;

import com.google.gson.Gson;
import com.oa8000.common.entity.EmailEntity;
import com.oa8000.common.model.email.InternalMailListSearch;
import com.oa8000.libcore.base.IModelMVVM;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.param.SortBean;

import io.reactivex.Observable;

public class EmailNetModel implements IModelMVVM {


    /**
     * 查询邮箱列表
     */
    public Observable<String> queryMailList(InternalMailListSearch searchBean, int mailStatusType, int pageNum){
        RequestBean bean = new RequestBean();
        bean.setServiceName("mailService");
        bean.setMethodName("queryMailList");
        // Page size is fixed at 20 rows; only the page number changes between calls, for example
        // 1, 2, 3 as the list is scrolled.
        bean.setPageBean(new PageBean(pageNum,20));
        // Empty sort field and direction, so no sort order is requested from this side.
        bean.setSortBean(new SortBean("",""));
        bean.addParam(searchBean.getTitle());
        bean.addParam(searchBean.getSenderId());
        // Empty fillers here and below keep the sender id, receiver id and content in their
        // expected slots.
        bean.addParam("");
        bean.addParam(searchBean.getReceiveId());
        bean.addParam("");
        bean.addParam(searchBean.getContent());
        bean.addParam(searchBean.getTitleOrContent());
        bean.addParam(searchBean.getAttachmentName());
        bean.addParam(searchBean.getStartTime());
        bean.addParam(searchBean.getEndTime());

        bean.addParam(searchBean.getMailStatus());

        // The caller's mailStatusType is sent in the slot right after the search bean's own mail
        // status, so both values go out together.
        bean.addParam(mailStatusType);

        // Three trailing fixed values close the list; the -1 sits between two empty strings and
        // must stay in that position.
        bean.addParam("");
        bean.addParam(-1);
        bean.addParam("");
        bean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(bean);
    }

    /**
     *  查询邮件详情
     */
    public Observable<String> getMailInfo(String mailId, boolean isSend, int type){
        RequestBean bean = new RequestBean();
        bean.setServiceName("mailService");
        bean.setMethodName("getMailInfo");
        bean.addParam(mailId);
        bean.addParam(isSend);
        bean.addParam(type);
        bean.addParam("");
        bean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(bean);
    }

    /**
     * 删除/彻底删除邮件
     * @param ids 收件ID集合
     * @param isDeleteLastBox 是否彻底删除
     * @param sendIds 发件ID集合
     */
    public Observable<String> deleteReceiveList(String ids, boolean isDeleteLastBox, String sendIds){
        RequestBean bean = new RequestBean();
        bean.setServiceName("mailService");
        bean.setMethodName("deleteReceiveList");
        bean.addParam(ids);
        bean.addParam(isDeleteLastBox);
        bean.addParam(sendIds);
        bean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(bean);
    }

    public Observable<String> getMailTemplateList(){
        RequestBean bean = new RequestBean();
        bean.setServiceName("mailService");
        bean.setMethodName("getMailTemplateList");
        bean.addParam("");
        bean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(bean);
    }

    public Observable<String> getMailTemplatInfo(String templateInfo){
        RequestBean bean = new RequestBean();
        bean.setServiceName("mailService");
        bean.setMethodName("getMailTemplatInfo");
        bean.addParam(templateInfo);
        bean.addParam("");
        bean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(bean);
    }

    public Observable<String> getMailSignList(){
        RequestBean bean = new RequestBean();
        bean.setServiceName("mailService");
        bean.setMethodName("getMailSignList");
        bean.addParam("");
        bean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(bean);
    }

    public Observable<String> saveMail(EmailEntity msgBean, int isSend){
        RequestBean bean = new RequestBean();
        bean.setServiceName("mailService");
        bean.setMethodName("saveMail");
        // The attachment list is turned into one JSON string by Gson and sent as the first
        // parameter.
        bean.addParam(new Gson().toJson(msgBean.getFileList()));
        bean.addParam(msgBean.getMsgTitle());
        bean.addParam(msgBean.getMsgContent());
        bean.addParam(msgBean.getReceiverId());
        bean.addParam(msgBean.getCc());
        bean.addParam(msgBean.getBcc());

        // Booleans are sent as 1 or 0 rather than true or false.
        bean.addParam(msgBean.isImportantFlg() ? 1 : 0);

        bean.addParam(msgBean.isReplyFlg() ? 1 : 0);

        // Inverted on purpose in this slot: 1 is sent when the message is not HTML, 0 when it is.
        bean.addParam(!msgBean.isHtmlFlg() ? 1 : 0);
        // isSend is passed through unchanged as an int.
        bean.addParam(isSend);

        // The send time on the next line goes with this flag; with the flag at 0 it is still sent
        // in its slot.
        bean.addParam(msgBean.isTimedSend() ? 1 : 0); // 1表示定时发送

        bean.addParam(msgBean.getTimingSend());
        // A constant true is always sent in this slot, whatever the entity holds.
        bean.addParam(true);
        bean.addParam(msgBean.getMailId());
        bean.addParam("");
        bean.addParam("");
        bean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(bean);
    }

    public Observable<String> getSelectAllUserFlag(){
        RequestBean bean = new RequestBean();
        // Unlike the other calls, this one goes to systemSettingService rather than mailService.
        bean.setServiceName("systemSettingService");
        bean.setMethodName("getSelectAllUserFlag");
        bean.addParam("");
        bean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(bean);
    }

    @Override
    public void onCleared() {

    }

}
