/*
 * Builds the remote calls for the information feature: messages on msgService, picture news on
 * picNewsService and message deletion on msgSystemMsgService. Each public method fills a fresh
 * RequestBean with a service name, a method name and an ordered list of arguments, and in two list
 * methods also a sort and page bean. It sets the white-list flag to false and hands the bean to a
 * new OaNetModel, returning that call's Observable of the raw response string. The class declares
 * no fields, so calls share no state and need no particular order.
 */
package com.oa8000.information.service;

import com.google.gson.Gson;
import com.oa8000.common.model.information.InformationSearchModel;
import com.oa8000.common.model.information.InformationSendModel;
import com.oa8000.libcore.base.BaseModelMVVM;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.PageBean;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.param.SortBean;

import io.reactivex.Observable;

/**
 * Every method builds and sends its own RequestBean, so a caller can hold several returned
 * Observables without them sharing request data.
 */
public class InformationNetModel extends BaseModelMVVM {

    /**
     * 获取消息详情
     */
    public Observable<String> getMsgInfo(String msgId, int msgType) {
        // The server matches arguments by position, so these five values must stay in this order:
        // msgId, a blank, true, msgType, and a blank.
        RequestBean requestBean = new RequestBean();
        //webService的类名
        requestBean.setServiceName("msgService");
        //webService的方法名
        requestBean.setMethodName("getMsgInfo");
        //按顺序添加参数
        requestBean.addParam(msgId);
        requestBean.addParam("");
        // This boolean is fixed at true for every call; callers cannot change it.
        requestBean.addParam(true);
        requestBean.addParam(msgType);
        // The trailing blank fills the slot that the other msgService methods label as spliced
        // parameters.
        requestBean.addParam("");
        //是否需要拼接秘钥
        requestBean.setWhiteListService(false);
        // A new OaNetModel is created on each call; the returned Observable is the only handle on
        // the response text.
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 获取消息配置列表
     */
    public Observable<String> getMsgConfigList(int msgType) {
        // Two arguments only: the int message type, then the blank spliced slot.
        RequestBean requestBean = new RequestBean();
        //webService的类名
        requestBean.setServiceName("msgService");
        //webService的方法名
        requestBean.setMethodName("getMsgConfigList");
        //按顺序添加参数
        requestBean.addParam(msgType);
        //拼接参数
        requestBean.addParam("");
        //是否需要拼接秘钥
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 查看有哪些模块的权限
     */
    public Observable<String> fetchMsgModuleListForMy() {
        // The only argument is the blank spliced slot, so the result depends on nothing the caller
        // passes in.
        RequestBean requestBean = new RequestBean();
        //webService的类名
        requestBean.setServiceName("msgService");
        //webService的方法名
        requestBean.setMethodName("fetchMsgModuleListForMy");
        //拼接参数
        requestBean.addParam("");
        //是否需要拼接秘钥
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 更新消息状态
     *
     * @param msgIds    信息Id
     * @param readFlag  是否读取 0：未读 1：已读
     * @param topFlg    是否置顶(0:未置顶 1：置顶,2：取消置顶)
     * @param remindStr 办理消息(0:关闭提醒 1：开启提醒)
     */
    public Observable<String> updateMsgList(String msgIds, Integer readFlag, Integer topFlg, String remindStr) {
        // msgIds is one comma-joined string, so "12,15" updates two messages in a single request.
        // readFlag and topFlg are boxed Integers, so a caller may pass null, and that null is
        // added to the list unchanged.
        RequestBean requestBean = new RequestBean();
        //webService的类名
        requestBean.setServiceName("msgService");
        //webService的方法名
        requestBean.setMethodName("updateMsgList");
        //消息id，多个用逗号隔开"
        requestBean.addParam(msgIds);
        //是否读取
        requestBean.addParam(readFlag);
        //是否置顶(0:未置顶 1：置顶,2：取消置顶)
        requestBean.addParam(topFlg);
        //办理消息(0:关闭提醒 1：开启提醒)
        requestBean.addParam(remindStr);
        //ParamBean(拼接信息)
        requestBean.addParam("");
        //是否需要拼接秘钥
        requestBean.setWhiteListService(false);
        // All four caller values plus the blank slot make five arguments, in the order the server
        // expects.
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 撤回我发布的消息
     */
    public Observable<String> revokeMsg(String msgId) {
        // Sends msgId and then the blank spliced slot.
        RequestBean requestBean = new RequestBean();
        //webService的类名
        requestBean.setServiceName("msgService");
        //webService的方法名
        requestBean.setMethodName("revokeMsg");
        //按顺序添加参数
        //动态id
        requestBean.addParam(msgId);
        //拼接参数
        requestBean.addParam("");
        //是否需要拼接秘钥
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 获取列表  适用于接收，发布，草稿箱
     */
    public Observable<String> fetchMsgList(InformationSearchModel informationSearchModel, int pageNo, int msgType, int msgStatus, String moduleId, String classId, int isRead,
                                           String orderCol, int isAsc, String userName) {
        // Sends an empty sort, a page bean and fifteen ordered arguments. Title, content,
        // attachment name, dates, sender and receiver names are read from informationSearchModel,
        // so it must not be null because its getters are called directly. The remaining values
        // come straight from the parameters.
        RequestBean requestBean = new RequestBean();
        //webService的类名
        requestBean.setServiceName("msgService");
        //webService的方法名
        requestBean.setMethodName("fetchMsgList");
        //排序
        SortBean sort = new SortBean("", "");
        // 设置排序
        requestBean.setSortBean(sort);

        // 分页，每页15条
        PageBean page = new PageBean(pageNo, 15);
        // 设置
        requestBean.setPageBean(page);
        //按顺序添加参数
        //消息接收类型（1=已发，2=堆文，3=公告，4=通知，5=订阅）
        requestBean.addParam(msgType);
        //标题
        requestBean.addParam(informationSearchModel.getTitle());
        //内容
        requestBean.addParam(informationSearchModel.getContent());
        //模块id(订阅的时候是模块id)
        requestBean.addParam(moduleId);
        //附件名称
        requestBean.addParam(informationSearchModel.getAttachmentName());
        //日期   开始时间
        requestBean.addParam(informationSearchModel.getStartTime());
        //结束时间
        requestBean.addParam(informationSearchModel.getEndTime());
        //类别id(订阅的时候是通报类型id)
        requestBean.addParam(classId);
        //是否读取（0=未读，1=已读，2=全部）
        requestBean.addParam(isRead);
        //状态（1=收文，2=堆文，3=发文，4=草稿）
        requestBean.addParam(msgStatus);
        //排序列
        requestBean.addParam(orderCol);
        // The SortBean above holds two blanks, while orderCol and this flag carry the caller's
        // chosen sort column and direction.
        requestBean.addParam(isAsc);
        //阅读人（已发使用）
        requestBean.addParam(informationSearchModel.getSenderName());
        //接受人(草稿使用) 搜索发布
        requestBean.addParam(informationSearchModel.getReceiveName());
        // userName is the fifteenth and last parameter, after the receiver name, in the slot where
        // the other fetchMsgList calls send a blank string.
        requestBean.addParam(userName);
        //是否需要拼接秘钥
        requestBean.setWhiteListService(false);

        // The response covers one page of at most 15 rows, because the page size is fixed above
        // whatever the caller wants.
        return new OaNetModel().doPostMethodName(requestBean);
    }


    /**
     * 获取分类
     */
    public Observable<String> getMsgCategoryList(int id, int sourceType, String sourceId) {
        // Here sourceId fills the final slot that other methods leave blank. id and sourceType are
        // ints, so they cannot be null, while sourceId is sent as given.
        RequestBean requestBean = new RequestBean();
        //webService的类名
        requestBean.setServiceName("msgService");
        //webService的方法名
        requestBean.setMethodName("getMsgCategoryList");
        //按顺序添加参数
        //id
        requestBean.addParam(id);
        //类型（1=堆文分类 2=收发文分类 3=草稿箱分类）
        requestBean.addParam(sourceType);
        //(拼接信息)
        requestBean.addParam(sourceId);
        //是否需要拼接秘钥
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 发布消息
     */
    public Observable<String> saveMsg(int msgId, int sendType, InformationSendModel model, String sonString) {
        // Sends twenty-four ordered arguments, so model must not be null. The int msgId parameter
        // goes first, and model.getMsgId() goes fifteenth as a separate slot. The attachment list
        // is the only value turned into JSON here. With Gson, a null list becomes the text null
        // rather than an empty array.
        RequestBean requestBean = new RequestBean();
        //webService的类名
        requestBean.setServiceName("msgService");
        //webService的方法名
        requestBean.setMethodName("saveMsg");
        //按顺序添加参数
        //消息类型（1=已发，2=堆文，3=公告，4=通知， 5=订阅）
        requestBean.addParam(msgId);
        // List<OSABizFile> ,附件 attachFiles 需要格式化成 json字符串
        requestBean.addParam(new Gson().toJson(model.getAttachment()));
        //标题
        requestBean.addParam(model.getMsgTitle());
        //内容
        requestBean.addParam(model.getMsgContent());
        //接收人 String
        requestBean.addParam(model.getReceiver());
        //抄送人 String
        requestBean.addParam(model.getCc());
        //密件  String
        requestBean.addParam(model.getBcc());
        //是否重要（0=普通，1=重要)
        requestBean.addParam(model.getImportantFlg());
        //是否需要回执（0=不需要 1=需要）
        requestBean.addParam(model.getNeedReplyFlg());
        //是否允许评论（0=允许 1=不允许）
        requestBean.addParam(model.getAllowCommentFlg());
        //消息接收类型（1=已发，2=堆文，3=公告，4=通知，5=订阅,6=草稿箱）
        requestBean.addParam(sendType);
        //是否延迟发送，只做保存草稿时的记录  0=不是   1=是
        requestBean.addParam(model.getDelaySendFlg());
        //延迟时间
        requestBean.addParam(model.getSendDate());
        //开启时间，1修改0新建
        requestBean.addParam(model.isSendFlg());
        //消息ID，修改时有
        requestBean.addParam(model.getMsgId());
        //类别ID
        requestBean.addParam(model.getCategoryId());
        //模块（文件目录）ID
        requestBean.addParam(model.getFolderId());
        //是否走流程
        requestBean.addParam(model.isTraceFlag());
        //提交类型
        requestBean.addParam(model.getSubmitType());
        //流程参数
        requestBean.addParam(model.getTraceParamJsonStr());
        //封面图片路径
        requestBean.addParam(model.getCoverPicture());
        // 是否短信提醒
        requestBean.addParam(model.isSendMessageFlag());
        // html路径
        requestBean.addParam(model.getHtmlFilePath());
        //ParamBean PhoneParamBean(拼接信息)
        requestBean.addParam(sonString);
        //是否需要拼接秘钥
        requestBean.setWhiteListService(false);

        // The Observable carries the server's reply to the save as a plain string.
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 图文消息列表
     */
    public Observable<String> fetchMsgPictureList(String msgId, int pageNo, String title, String startTime
            , String endTime, String provider, String providerId) {
        // Uses picNewsService with the same blank sort and 15-row paging as fetchMsgList, then six
        // arguments with no trailing blank slot.
        RequestBean requestBean = new RequestBean();
        //webService的类名
        requestBean.setServiceName("picNewsService");
        //webService的方法名
        requestBean.setMethodName("fetchMsgPictureList");

        //按顺序添加参数
        // 排序
        SortBean sort = new SortBean("", "");
        // 设置排序
        requestBean.setSortBean(sort);
        // 分页，每页15条
        PageBean page = new PageBean(pageNo, 15);
        // 设置
        requestBean.setPageBean(page);
        //消息ID
        requestBean.addParam(msgId);
        // The search title is the second argument and is passed unchanged, including null or blank
        // values.
        requestBean.addParam(title);
        //开始时间
        requestBean.addParam(startTime);
        //结束时间
        requestBean.addParam(endTime);
        //提供者
        requestBean.addParam(provider);
        //提供者id
        requestBean.addParam(providerId);

        //是否需要拼接秘钥
        requestBean.setWhiteListService(false);

        // Each page of picture news holds at most 15 rows, for the same reason as the message
        // list.
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 图文消息 详情
     */
    public Observable<String> getMsgPictureDetail(String pictureId) {
        // Sends pictureId followed by the blank spliced slot.
        RequestBean requestBean = new RequestBean();
        //webService的类名
        requestBean.setServiceName("picNewsService");
        //webService的方法名
        requestBean.setMethodName("getMsgPictureDetail");
        //按顺序添加参数
        //消息ID
        requestBean.addParam(pictureId);
        //拼接参数
        requestBean.addParam("");
        //是否需要拼接秘钥
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 获取图文类别
     */
    public Observable<String> fetchMsgPictureClass(String moduleId, String classId) {
        // Two arguments and no blank slot. Passing a parent class id in classId asks for the
        // classes beneath that parent.
        RequestBean requestBean = new RequestBean();
        //webService的类名
        requestBean.setServiceName("picNewsService");
        //webService的方法名
        requestBean.setMethodName("fetchMsgPictureClass");

        //按顺序添加参数
        //模块ID
        requestBean.addParam(moduleId);
        //类别id（父级id）
        requestBean.addParam(classId);

        //是否需要拼接秘钥
        requestBean.setWhiteListService(false);
        // The reply is returned as raw text for the caller to interpret.
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 上传图片
     */
    public Observable<String> uploadPicture(String fileType, String base64Str) {
        // The whole file travels inside the request as a base64 string, which is about four thirds
        // of the file's size. For example, a 3 MB image becomes roughly 4 MB of request text.
        RequestBean requestBean = new RequestBean();
        //webService的类名
        requestBean.setServiceName("picNewsService");
        //webService的方法名
        requestBean.setMethodName("uploadPicture");

        //按顺序添加参数
        //文件类型
        requestBean.addParam(fileType);
        //base64
        requestBean.addParam(base64Str);

        //是否需要拼接秘钥
        requestBean.setWhiteListService(false);
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * Saves a picture-news entry with nine ordered arguments, where the third is always a blank.
     * number is a String, so the sequence value is sent as text, and none of the eight values are
     * checked before sending.
     */
    public Observable<String> saveMsgPicture(String pictureId, String classId, String classNames, String
            title, String des, String number, String coverPicture, String attachId) {
        // Unlike most msgService methods, there is no trailing blank slot after the last argument.
        RequestBean requestBean = new RequestBean();
        //webService的类名
        requestBean.setServiceName("picNewsService");
        //webService的方法名
        requestBean.setMethodName("saveMsgPicture");
        //按顺序添加参数
        //消息ID
        requestBean.addParam(pictureId);
        //类别
        requestBean.addParam(classId);
        //空参数占位
        requestBean.addParam("");
        //类别名称
        requestBean.addParam(classNames);
        //标题
        requestBean.addParam(title);
        //概要
        requestBean.addParam(des);
        //序号
        requestBean.addParam(number);
        //封面图片
        requestBean.addParam(coverPicture);
        //附件id
        requestBean.addParam(attachId);

        //是否需要拼接秘钥
        requestBean.setWhiteListService(false);
        // As in the other methods, one new OaNetModel performs this single call.
        return new OaNetModel().doPostMethodName(requestBean);
    }

    /**
     * 删除消息
     */
    public Observable<String> deleteMsgList(String msgIds,String flag) {
        // Targets msgSystemMsgService rather than msgService. Here msgIds is separated by
        // semicolons, unlike the commas in updateMsgList, so "12;15" deletes two messages. flag is
        // a String, so its numeric codes are sent as text.
        RequestBean requestBean = new RequestBean();
        //webService的类名
        requestBean.setServiceName("msgSystemMsgService");
        //webService的方法名
        requestBean.setMethodName("deleteMsgList");
        //按顺序添加参数
        //消息ID，多条数据用分号;隔开
        requestBean.addParam(msgIds);
        //标识(1：已发消息；2：堆文消息；3：公告消息；4：通知消息；5：收件箱消息)
        requestBean.addParam(flag);
        //是否需要拼接秘钥
        requestBean.setWhiteListService(false);

        // Returns the Observable from a new OaNetModel, the same way every other method here does.
        return new OaNetModel().doPostMethodName(requestBean);
    }

}
