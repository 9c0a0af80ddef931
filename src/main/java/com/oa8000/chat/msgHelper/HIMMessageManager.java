/*
 * Sends chat messages and related message operations to the server through a single
 * HIMMessageNetModel, and turns each asynchronous result into a call on a callback object. The
 * send methods choose a network call from a type code string and may adjust the message's extra
 * data first. For image, video and file sends, checkFileUpload can run first as a gate, depending
 * on the user's IM config. Each request is composed with RxUtils.observableToMain and
 * RxUtils.exceptionTransformer before it is subscribed. Failures reach the caller as a
 * HIMResponseError whose msg and errorInfo both hold the error text.
 */
package com.oa8000.chat.msgHelper;

import com.alibaba.fastjson.JSON;
import com.sellalia.imsdk.listener.SIMCallBack;
import com.oa8000.chat.msgReceiver.ChatClient;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.http.ApiNotToastDisposableObserver;
import com.oa8000.libcore.http.im.netModel.ImNetModel;
import com.oa8000.libcore.utils.ImageUtils;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * Every public method returns void and reports only through its callback. All of them share the
 * one net model built in the constructor, and the class keeps no other state, so calls don't
 * depend on each other's order.
 */
public class HIMMessageManager {

    /**
     * Created once per manager and reused for every request. Methods that delete through
     * ChatClient or call ImNetModel directly don't use it.
     */
    HIMMessageNetModel himMessageNetModel;

    public HIMMessageManager() {
        himMessageNetModel = new HIMMessageNetModel();
    }


    /**
     * Sends the whole forward list as one request, with no type code check. On success the
     * HIMResponseTransmit goes to the callback unchanged. On failure only the error text is kept.
     */
    public void htSendTransmitMessage(List<HIMMsgReq.HIMMsgReqTransmit> transmit, HIMTransmitCallBack callBack) {
        himMessageNetModel.sendForwardNewMsg(transmit)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<HIMResponseTransmit>() {
            @Override
            public void onResult(HIMResponseTransmit himResponseTransmit) {
                callBack.success(himResponseTransmit);
            }

            @Override
            public void onError(String msg) {
                // The same text goes into both msg and errorInfo, so callers reading either field
                // see it. Every network error handler in this class builds its error object this
                // way.
                HIMResponseError himResponseError = new HIMResponseError();
                himResponseError.setMsg(msg);
                himResponseError.setErrorInfo(msg);
                callBack.error(himResponseError);
            }
        });
    }

    /**
     * 发送消息
     */
    public void htSendMessage(int chatType, String type, HIMMessage message, HIMCallBack callBack) {
        // Dispatch on the type code: each case may adjust the message and then calls the matching
        // net model method, such as sendTextMsg for "100001". A code that isn't listed throws
        // IllegalStateException on the caller's thread before any request is made. A null type
        // throws NullPointerException, because Java switches on String call hashCode.
        switch (type) {
            case "100001":
                // A secure message is marked by setting securityType 1 on its existing extra. This
                // needs getExtra() to be non-null, otherwise a NullPointerException is thrown
                // before the send.
                if (message.isSecurity())
                    message.getExtra().setSecurityType(1);
                himMessageNetModel.sendTextMsg(chatType,message).compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<HIMResponseSuccess>() {
                    @Override
                    public void onResult(HIMResponseSuccess msgSendResp) {
                        callBack.success(msgSendResp);
                    }
                    @Override
                    public void onError(String msg) {
                        HIMResponseError msgSendResp = new HIMResponseError();
                        msgSendResp.setMsg(msg);
                        msgSendResp.setErrorInfo(msg);
                        callBack.error(msgSendResp);
                    }
                });
                break;
            case "100002":
                // The extra is replaced, not updated. The map from ImageUtils.getImageConfig is
                // serialized to JSON and parsed back as HIMExtraImage, so anything the caller put
                // in the extra is dropped. The security flag is set afterwards, so it lands on the
                // new object.
                message.setExtra(JSON.parseObject(JSON.toJSONString(ImageUtils.getImageConfig(message.getFilePath())),HIMExtra.HIMExtraImage.class));
                if (message.isSecurity())
                    message.getExtra().setSecurityType(1);
                // When chatType is 3, the image is sent without checkFileUpload. Any other
                // chatType sends only after the check passes.
                if (chatType == 3) {
                    himMessageNetModel.sendImageMsg(chatType,message).compose(RxUtils.observableToMain())
                            .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<HIMResponseSuccess>() {
                        @Override
                        public void onResult(HIMResponseSuccess msgSendResp) {
                            callBack.success(msgSendResp);
                        }
                        @Override
                        public void onError(String msg) {
                            HIMResponseError msgSendResp = new HIMResponseError();
                            msgSendResp.setMsg(msg);
                            msgSendResp.setErrorInfo(msg);
                            callBack.error(msgSendResp);
                        }
                    });
                } else {
                    // The name passed to the check is the text after the last '/'. For example,
                    // "/sdcard/DCIM/a.jpg" gives "a.jpg", and a path without '/' gives the whole
                    // path, because lastIndexOf returns -1 and the substring starts at 0. The cast
                    // matches the HIMExtraImage built above, and 2 is the file type sent to the
                    // check.
                    checkFileUpload(((HIMExtra.HIMExtraImage)message.getExtra()).getLength(), message.getFilePath().substring(message.getFilePath().lastIndexOf("/") + 1), message.getToId(), 2, result -> {
                        // checkFileUpload reports a pass as Boolean true and a rejection as the
                        // error String. Only a Boolean starts the real send, and anything else is
                        // treated as the error text.
                        if (result instanceof Boolean) {
                            himMessageNetModel.sendImageMsg(chatType,message).compose(RxUtils.observableToMain())
                                    .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<HIMResponseSuccess>() {
                                @Override
                                public void onResult(HIMResponseSuccess msgSendResp) {
                                    callBack.success(msgSendResp);
                                }
                                @Override
                                public void onError(String msg) {
                                    HIMResponseError msgSendResp = new HIMResponseError();
                                    msgSendResp.setMsg(msg);
                                    msgSendResp.setErrorInfo(msg);
                                    callBack.error(msgSendResp);
                                }
                            });
                        } else {
                            HIMResponseError msgSendResp = new HIMResponseError();
                            msgSendResp.setMsg((String) result);
                            // setErrorInfo takes the raw result, while setMsg needs it cast to
                            // String. Both receive the same rejection text.
                            msgSendResp.setErrorInfo(result);
                            callBack.error(msgSendResp);
                        }
                    });
                }
                break;
            case "100003":
                if (message.isSecurity())
                    message.getExtra().setSecurityType(1);
                // Audio, like text, is sent straight away with no upload check and no change to
                // the extra beyond the security flag.
                himMessageNetModel.sendAudioMsg(chatType, message).compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<HIMResponseSuccess>() {
                    @Override
                    public void onResult(HIMResponseSuccess msgSendResp) {
                        callBack.success(msgSendResp);
                    }
                    @Override
                    public void onError(String msg) {
                        HIMResponseError msgSendResp = new HIMResponseError();
                        msgSendResp.setMsg(msg);
                        msgSendResp.setErrorInfo(msg);
                        callBack.error(msgSendResp);
                    }
                });
                break;
            case "100006":
                if (message.isSecurity())
                    message.getExtra().setSecurityType(1);
                // Unlike the image case, the extra isn't rebuilt here. When chatType is not 3, the
                // caller must already have set a HIMExtraVideo, or the cast in the next branch
                // throws ClassCastException.
                if (chatType == 3) {
                    himMessageNetModel.sendVideoMsg(chatType,message).compose(RxUtils.observableToMain())
                            .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<HIMResponseSuccess>() {
                        @Override
                        public void onResult(HIMResponseSuccess msgSendResp) {
                            callBack.success(msgSendResp);
                        }
                        @Override
                        public void onError(String msg) {
                            HIMResponseError msgSendResp = new HIMResponseError();
                            msgSendResp.setMsg(msg);
                            msgSendResp.setErrorInfo(msg);
                            callBack.error(msgSendResp);
                        }
                    });
                } else {
                    // The video length comes from the caller's extra and the name from the file
                    // path, as for images. 6 is the file type sent to the check.
                    checkFileUpload(((HIMExtra.HIMExtraVideo)message.getExtra()).getLength(), message.getFilePath().substring(message.getFilePath().lastIndexOf("/") + 1), message.getToId(), 6, result -> {
                        if (result instanceof Boolean) {
                            himMessageNetModel.sendVideoMsg(chatType, message).compose(RxUtils.observableToMain())
                                    .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<HIMResponseSuccess>() {
                                @Override
                                public void onResult(HIMResponseSuccess msgSendResp) {
                                    callBack.success(msgSendResp);
                                }
                                @Override
                                public void onError(String msg) {
                                    HIMResponseError msgSendResp = new HIMResponseError();
                                    msgSendResp.setMsg(msg);
                                    msgSendResp.setErrorInfo(msg);
                                    callBack.error(msgSendResp);
                                }
                            });
                        } else {
                            HIMResponseError msgSendResp = new HIMResponseError();
                            msgSendResp.setMsg((String) result);
                            msgSendResp.setErrorInfo(result);
                            callBack.error(msgSendResp);
                        }
                    });
                }
                break;
            case "100007":
                // The image config map gives width, height, length and orientation for a location
                // message. Each value is read through toString, so a missing key throws
                // NullPointerException.
                Map imageHeightMap = ImageUtils.getImageConfig(message.getFilePath());
                // The values are copied only when the extra is a HIMExtraLocation; otherwise the
                // message is sent as it is. For example, width 1080 becomes 1080.0f. length must
                // print as a whole number, because Long.parseLong("1024.0") throws
                // NumberFormatException. No security flag is applied in this case.
                if (message.getExtra() instanceof HIMExtra.HIMExtraLocation) {
                    ((HIMExtra.HIMExtraLocation) message.getExtra()).setWidth(Float.parseFloat(imageHeightMap.get("width").toString()));
                    ((HIMExtra.HIMExtraLocation) message.getExtra()).setHeight(Float.parseFloat(imageHeightMap.get("height").toString()));
                    ((HIMExtra.HIMExtraLocation) message.getExtra()).setLength(Long.parseLong(imageHeightMap.get("length").toString()));
                    ((HIMExtra.HIMExtraLocation) message.getExtra()).setOrientation(JsonUtil.getObjectIntValue(imageHeightMap.get("orientation").toString()));
                }

                himMessageNetModel.sendLocationMsg(chatType, message).compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<HIMResponseSuccess>() {
                    @Override
                    public void onResult(HIMResponseSuccess msgSendResp) {
                        callBack.success(msgSendResp);
                    }
                    @Override
                    public void onError(String msg) {
                        HIMResponseError msgSendResp = new HIMResponseError();
                        msgSendResp.setMsg(msg);
                        msgSendResp.setErrorInfo(msg);
                        callBack.error(msgSendResp);
                    }
                });
                break;
            case "100014":
                // This case and the mixed, bill and document cases below call their net model
                // method directly. They don't touch the extra or apply the security flag.
                himMessageNetModel.sendFriendCardMsg(chatType, message).compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<HIMResponseSuccess>() {
                    @Override
                    public void onResult(HIMResponseSuccess msgSendResp) {
                        callBack.success(msgSendResp);
                    }
                    @Override
                    public void onError(String msg) {
                        HIMResponseError msgSendResp = new HIMResponseError();
                        msgSendResp.setMsg(msg);
                        msgSendResp.setErrorInfo(msg);
                        callBack.error(msgSendResp);
                    }
                });
                break;
            case "100017":
                if (message.isSecurity())
                    message.getExtra().setSecurityType(1);
                // Emoji sends honour the security flag like text and audio, with no upload check.
                himMessageNetModel.sendEmojiMsg(chatType, message).compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<HIMResponseSuccess>() {
                    @Override
                    public void onResult(HIMResponseSuccess msgSendResp) {
                        callBack.success(msgSendResp);
                    }
                    @Override
                    public void onError(String msg) {
                        HIMResponseError msgSendResp = new HIMResponseError();
                        msgSendResp.setMsg(msg);
                        msgSendResp.setErrorInfo(msg);
                        callBack.error(msgSendResp);
                    }
                });
                break;
            case "100018":
                himMessageNetModel.sendMixedMsg(chatType, message).compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<HIMResponseSuccess>() {
                    @Override
                    public void onResult(HIMResponseSuccess msgSendResp) {
                        callBack.success(msgSendResp);
                    }
                    @Override
                    public void onError(String msg) {
                        HIMResponseError msgSendResp = new HIMResponseError();
                        msgSendResp.setMsg(msg);
                        msgSendResp.setErrorInfo(msg);
                        callBack.error(msgSendResp);
                    }
                });
                break;
            case "100102":
                himMessageNetModel.sendBillMsg(chatType, message).compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<HIMResponseSuccess>() {
                    @Override
                    public void onResult(HIMResponseSuccess msgSendResp) {
                        callBack.success(msgSendResp);
                    }
                    @Override
                    public void onError(String msg) {
                        HIMResponseError msgSendResp = new HIMResponseError();
                        msgSendResp.setMsg(msg);
                        msgSendResp.setErrorInfo(msg);
                        callBack.error(msgSendResp);
                    }
                });
                break;
            case "100112":
                himMessageNetModel.sendDocumentMsg(chatType,message).compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<HIMResponseSuccess>() {
                    @Override
                    public void onResult(HIMResponseSuccess msgSendResp) {
                        callBack.success(msgSendResp);
                    }
                    @Override
                    public void onError(String msg) {
                        HIMResponseError msgSendResp = new HIMResponseError();
                        msgSendResp.setMsg(msg);
                        msgSendResp.setErrorInfo(msg);
                        callBack.error(msgSendResp);
                    }
                });
                break;
            case "100008":
                break;
            case "100009":
                break;
            default:
                // Any code outside the cases above stops here with an exception rather than a
                // callback error.
                throw new IllegalStateException("Unexpected value: " + type);
        }
    }

    public void htSendSingleVideoMessage(String type, HIMMessage message, HIMCallBack back) {
        // The only check is that type is one of the listed codes; any other code throws
        // IllegalStateException. No request is made and the callback isn't called.
        switch (type) {
            case "100020":
                break;
            case "100021":
                break;
            case "100022":
                break;
            case "100023":
                break;
            case "100024":
                break;
            case "100025":
                break;
            case "100026":
                break;
            case "100036":
                break;
            case "100037":
                break;
            case "100099":
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }
    }

    public void htSendSingleAudioMessage(String type, HIMMessage message, HIMCallBack back) {
        // Like the video variant, this only checks type against its own list of codes and throws
        // IllegalStateException for any other.
        switch (type) {
            case "100027":
                break;
            case "100028":
                break;
            case "100029":
                break;
            case "100030":
                break;
            case "100031":
                break;
            case "100032":
                break;
            case "100033":
                break;
            case "100036":
                break;
            case "100037":
                break;
            case "100099":
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }
    }

    public void htSendGroupMultiMediaMessage(String type, HIMMessage message, HIMCallBack back) {
        // Accepts only the listed codes and throws IllegalStateException for others. It makes no
        // request and calls neither callback method.
        switch (type) {
            case "100038":
                break;
            case "100039":
                break;
            case "100040":
                break;
            case "100041":
                break;
            case "100042":
                break;
            case "100043":
                break;
            case "100044":
                break;
            case "100045":
                break;
            case "100046":
                break;
            case "100099":
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }
    }

    /**
     * The whole send runs on a newly started thread, so this method returns at once. Even the type
     * check throws on that thread, not to the caller. Only "100004" is accepted.
     */
    public void htSendFileMessage(int chatType, String type, HIMMessage message, HIMCallBack back) {
        /**
         * 发送文件数据，在子线程中进行
         */
        new Thread(() -> {
            if (!"100004".equals(type)) {
                throw new IllegalStateException("Unexpected value: " + type);
            }
            // When chatType is 3, the full file is sent straight away. A failure is reported to
            // back and also shown as a short toast.
            if (chatType == 3) {
                himMessageNetModel.sendFileMsg(chatType, message).compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<HIMResponseSuccess>() {
                    @Override
                    public void onResult(HIMResponseSuccess msgSendResp) {
                        back.success(msgSendResp);
                    }
                    @Override
                    public void onError(String msg) {
                        HIMResponseError msgSendResp = new HIMResponseError();
                        msgSendResp.setMsg(msg);
                        msgSendResp.setErrorInfo(msg);
                        back.error(msgSendResp);
                        // The toast is skipped for a null or empty message, so a blank error
                        // reaches only the callback.
                        if (msg != null && msg.length() > 0) {
                            ToastUtils.showShortSafe(msg);
                        }
                    }
                });
            } else {
                // Size and name come from the caller's HIMExtraFile, so the extra must be of that
                // type, and 4 is the file type sent to the check. If the check is off, the
                // callback runs at once on the worker thread started above.
                checkFileUpload(((HIMExtra.HIMExtraFile)message.getExtra()).getLength(), ((HIMExtra.HIMExtraFile)message.getExtra()).getName(), message.getToId(), 4, result -> {
                    if (result instanceof Boolean) {
                        // Once the check passes, another thread starts the MD5 send. This first
                        // attempt uses ApiNotToastDisposableObserver, and its failure isn't passed
                        // to back.
                        new Thread(() -> {
                            himMessageNetModel.sendFileMd5(chatType, message).compose(RxUtils.observableToMain())
                                    .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNotToastDisposableObserver<HIMResponseSuccess>() {
                                @Override
                                public void onResult(HIMResponseSuccess msgSendResp) {
                                    back.success(msgSendResp);
                                }

                                // The caller gets exactly one result: success from either the MD5
                                // send or the full send, or an error only if the full send fails
                                // as well.
                                @Override
                                public void onError(String msg) {
                                    // md5 send failed: fall back to sending the whole file
                                    himMessageNetModel.sendFileMsg(chatType, message).compose(RxUtils.observableToMain())
                                            .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<HIMResponseSuccess>() {
                                        @Override
                                        public void onResult(HIMResponseSuccess msgSendResp) {
                                            back.success(msgSendResp);
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            HIMResponseError msgSendResp = new HIMResponseError();
                                            msgSendResp.setMsg(msg);
                                            msgSendResp.setErrorInfo(msg);
                                            back.error(msgSendResp);
                                            if (msg != null && msg.length() > 0) {
                                                ToastUtils.showShortSafe(msg);
                                            }
                                        }
                                    });
                                }
                            });
                        }).start();
                    } else {
                        // A rejection from the upload check reaches back as an error with no
                        // toast, unlike the network failures above.
                        HIMResponseError msgSendResp = new HIMResponseError();
                        msgSendResp.setMsg((String) result);
                        msgSendResp.setErrorInfo(result);
                        back.error(msgSendResp);
                    }
                });
            }
        }).start();
    }


    /**
     * Accepts only "200002", which returns without a request or callback. Any other code throws
     * IllegalStateException.
     */
    public void htSendFileMD5Info(int chatType, String type, HIMMessage message, HIMCallBack back) {
        /**
         * 发送消息文件数据md5
         */
        switch (type) {
            case "200002":
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }
    }

    public void htSendReplyMessage(int chatType, String type, HIMMessage message, HIMReply reply, HIMCallBack callBack) {
        // Only "100011" is accepted. The reply object goes to sendReplyMsg together with the
        // message and chatType.
        switch (type) {
            case "100011":
                himMessageNetModel.sendReplyMsg(chatType, message, reply).compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<HIMResponseSuccess>() {
                    @Override
                    public void onResult(HIMResponseSuccess msgSendResp) {
                        callBack.success(msgSendResp);
                    }
                    @Override
                    public void onError(String msg) {
                        HIMResponseError msgSendResp = new HIMResponseError();
                        msgSendResp.setMsg(msg);
                        msgSendResp.setErrorInfo(msg);
                        callBack.error(msgSendResp);
                    }
                });
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }
    }

    public void htSendMergeMessage(String type, HIMMessage message, HIMMerge merge, HIMCallBack callBack) {
        // Only "100013" is accepted. sendMergeMsg gets the message and merge data, and no
        // chatType.
        switch (type) {
            case "100013":
                himMessageNetModel.sendMergeMsg(message,merge).compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<HIMResponseSuccess>() {
                    @Override
                    public void onResult(HIMResponseSuccess msgSendResp) {
                        callBack.success(msgSendResp);
                    }
                    @Override
                    public void onError(String msg) {
                        HIMResponseError msgSendResp = new HIMResponseError();
                        msgSendResp.setMsg(msg);
                        msgSendResp.setErrorInfo(msg);
                        callBack.error(msgSendResp);
                    }
                });
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }
    }

    public void htGetGroupMsgReadSituation(HIMMsgReq himMsgReq, HIMCallBack back) {

    }
    public void htGetGroupHadReadMessage(HIMMsgReq himMsgReq, HIMCallBack back) {

    }

    /**
     * The String the server returns is ignored. Success is reported as a new, empty
     * HIMResponseSuccess, so callers get no revoke details from it.
     */
    public void htRevokeMessage(int chatType, HIMMsgReq himMsgReq,HIMCallBack back) {
        himMessageNetModel.revokeMsg(himMsgReq).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<String>() {
            @Override
            public void onResult(String msgSendResp) {
                HIMResponseSuccess responseSuccess = new HIMResponseSuccess();
                back.success(responseSuccess);
            }
            @Override
            public void onError(String msg) {
                HIMResponseError msgSendResp = new HIMResponseError();
                msgSendResp.setMsg(msg);
                msgSendResp.setErrorInfo(msg);
                back.error(msgSendResp);
            }
        });
    }

    /**
     * Deletion goes through ChatClient's SIM call, not the net model. It passes the current user's
     * SIM account from App.ImUserInfo(), so a user must be loaded first.
     */
    public void htDeleteMessage(int chatType, HIMMsgReq himMsgReq,HIMCallBack back) {
        ChatClient.instance().deleteSimMessage(himMsgReq.getMsgId(), himMsgReq.getChatId(), App.ImUserInfo().getUser().getSimAccount(), chatType, new SIMCallBack() {
            @Override
            public void onError(int code, String s) {
                HIMResponseError msgSendResp = new HIMResponseError();
                // Unlike network failures, SIM errors carry the SDK's numeric code, which callers
                // can read with the text.
                msgSendResp.setCode(code);
                msgSendResp.setMsg(s);
                msgSendResp.setErrorInfo(s);
                back.error(msgSendResp);
            }

            @Override
            public void onSuccess() {
                HIMResponseSuccess responseSuccess = new HIMResponseSuccess();
                back.success(responseSuccess);
            }
        });
    }

    /**
     * Deletes the whole list in one server request. back may be null here, and both handlers check
     * it before calling.
     */
    public void htDeleteImMessage(int chatType, List<HIMMsgDeleteDto> deleteDtos,HIMCallBack back) {
        himMessageNetModel.deleteImMsg(deleteDtos).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<String>() {
            @Override
            public void onResult(String msgSendResp) {
                HIMResponseSuccess responseSuccess = new HIMResponseSuccess();
                if (back != null) back.success(responseSuccess);
            }
            @Override
            public void onError(String msg) {
                HIMResponseError msgSendResp = new HIMResponseError();
                msgSendResp.setMsg(msg);
                msgSendResp.setErrorInfo(msg);
                if (back != null) back.error(msgSendResp);
            }
        });
    }

    /**
     * Works in two steps: it first marks the packet ids as read through ChatClient, then reports
     * the message ids to the server. The first step runs before the empty check, so packets are
     * marked locally even when the method then returns an error.
     */
    public void htSetReadMessage(int chatType, HIMMsgReq.HIMMsgReqRead himMsgReq,HIMCallBack back) {
        // getPacketIds() must be non-null. Local marking happens only when chatType is 0
        // (setSimP2pMessageHasRead, which also passes the session's secType) or 1
        // (setSimP2GroupMessageHasRead). Any other chatType skips this step.
        if (himMsgReq.getPacketIds().size() > 0) {
            if (chatType == 0) {
                ChatClient.instance().setSimP2pMessageHasRead(himMsgReq.getPacketIds(),himMsgReq.getSessionId(), himMsgReq.getSecType());
            } else if (1 == chatType) {
                ChatClient.instance().setSimP2GroupMessageHasRead(himMsgReq.getPacketIds(),himMsgReq.getSessionId());
            }
        }
        // With no message ids, no request is sent and back receives error code -101 at once.
        if (himMsgReq.getMsgIds().size() == 0) {
            HIMResponseError himResponseError = new HIMResponseError();
            himResponseError.setCode(-101);
            himResponseError.setMsg("消息为空");
            himResponseError.setErrorInfo("消息为空");
            back.error(himResponseError);
            return;
        }

        himMessageNetModel.setReadMsg(himMsgReq).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver() {
            @Override
            public void onResult(Object o) {
                HIMResponseSuccess responseSuccess = new HIMResponseSuccess();
                back.success(responseSuccess);
            }
            @Override
            public void onError(String msg) {
                HIMResponseError msgSendResp = new HIMResponseError();
                msgSendResp.setMsg(msg);
                msgSendResp.setErrorInfo(msg);
                back.error(msgSendResp);
            }
        });
    }

    public void htGetMergenceMsgDetailInfo(HIMMsgReq himMsgReq, HIMCallBack back) {
    }

    /**
     * The callback always gets a String and never an error. The uploaded path comes from the
     * "avatar" key of the response map, and a null response, a missing key or a failed request all
     * give "".
     */
    public void htUploadImAvatar(String fileUrl, ServiceCallback<String> callback) {
        himMessageNetModel.uploadImAvatar(fileUrl).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<Map>() {
            @Override
            public void onResult(Map response) {
                String path = "";
                if(response!=null && response.containsKey("avatar")) {
                    // The value must be a String. Another type would throw ClassCastException
                    // inside onResult, and callback.setResult wouldn't be reached.
                    path = (String) response.get("avatar");
                }
                if(callback != null) {
                    callback.setResult(path);
                }
            }

            @Override
            public void onError(String error) {
                if(callback != null) {
                    callback.setResult("");
                }
            }
        });
    }

    /**
     * Works like the user avatar upload, but the response itself is the path. It is used only if
     * it is a String, and "" covers every other case, including failure.
     */
    public void htUploadImGroupAvatar(String chatId, String fileUrl, ServiceCallback<String> callback) {
        himMessageNetModel.uploadImGroupAvatar(chatId,fileUrl).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiNonEncodeDisposableObserver<Object>() {
            @Override
            public void onResult(Object response) {
                String path = "";
                if(response instanceof String) {
                    path = (String) response;
                }
                if(callback != null) {
                    callback.setResult(path);
                }
            }

            @Override
            public void onError(String error) {
                if(callback != null) {
                    callback.setResult("");
                }
            }
        });
    }

    /**
     * Gates a file send on the server check only when the IM config's "sendFileCheck" equals 1.
     * Any Number type is accepted, so a Long 1 also turns the check on. Any exception while
     * reading the config is swallowed and leaves the flag at 0. For example, a null config map or
     * a String "1" both skip the check.
     */
    public void checkFileUpload(long length, String name, String chatId, int fileTyp, final ImCommCallback<Object> callback) {
        int isCheckFileUp = 0;
        try {
            Map<String, Object> map = App.ImUserInfo().getImConfig();
            if (map.containsKey("sendFileCheck")) {
                Object value = map.get("sendFileCheck");
                // The Integer test only avoids a second cast path; both branches give the same
                // intValue. A null value would throw NullPointerException here, which is caught.
                isCheckFileUp = value instanceof Integer ? ((Integer) value).intValue() : ((Number) value).intValue();
            }
        } catch (Exception e) {
        }

        if (isCheckFileUp == 1) {
            // Unlike the send requests, this observable isn't composed with the RxUtils
            // transformers before it is subscribed. The leading 0 is passed to fileCheckUpload as
            // it stands.
            new ImNetModel().fileCheckUpload(0, length, name, chatId, fileTyp).subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                @Override
                public void onResult(Object o) {
                    // The result contract is true for a pass and the error String for a rejection.
                    // Callers tell them apart with instanceof Boolean.
                    callback.onResult(true);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onResult(errorMsg);
                }
            });
        } else {
            // With the check off, the callback runs synchronously before this method returns. The
            // caller's send therefore starts inside this call, on the caller's own thread.
            callback.onResult(true);
        }
    }
}
