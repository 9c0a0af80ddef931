/*
 * Wraps the emoticon, group and message network calls of ImMessageNetModel and ImGroupNetModel in
 * callback-style methods. Each method builds a fresh net model and its request observable, applies
 * the two RxUtils transformers, and subscribes an observer that converts the payload and passes it
 * to the ImCommCallback when one is given. Paged calls turn a page number and size into an offset
 * before the request. Failure handling differs from method to method: some report null, translate
 * reports a JSON object with code -1, and several never call the callback at all. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.oa8000.chat.chatPage.net;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.oa8000.chat.chatPage.net.params.ImChatPlusOneInfoResponse;
import com.oa8000.chat.chatPage.net.params.ImGroupCurtailResponse;
import com.oa8000.chat.chatPage.net.params.TranslateResponse;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.view.bean.ChatEmojiBean;
import com.oa8000.chat.view.bean.ChatEmojiShopBean;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.RxUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields, so every call is independent. Each method returns at once and delivers its
 * outcome later through the callback.
 */
public class ImMessageApiManager {
    //  emoticon interface
    public void emojiCollectionByFileId(String fileId, ImCommCallback<String> callback) {
        // On success the callback receives the literal "success" and the server payload is
        // dropped.
        new ImMessageNetModel().emojiCollectionByFileId(fileId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object params) {
                        //result
                        if (null != callback) {
                            callback.onResult("success");
                        }
                    }

                    // Empty handler: when the request fails, the callback is never invoked.
                    @Override
                    public void onError(String message) {

                    }
                });
    }

    public void emojiGetMyCollection(int currentPage, int pageSize, ImCommCallback<List<ChatEmojiBean>> callback) {
        // The page number becomes an offset: page 0 with size 20 asks from offset 0, and page 2
        // asks from offset 40. Pages are therefore counted from zero, and the product is plain int
        // arithmetic.
        new ImMessageNetModel().emojiGetMyCollection(currentPage * pageSize, pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<List>() {
                    @Override
                    public void onResult(List params) {
                        //result
                        List<ChatEmojiBean> result = new ArrayList();
                        // A null or empty payload yields an empty list rather than null, so the
                        // caller always gets a list on success.
                        if (null != params && !params.isEmpty()) {
                            for (int index = 0; index < params.size(); index++) {
                                // Each element is serialized back to a JSON string and parsed as a
                                // ChatEmojiBean. This turns the generic parsed value into a typed
                                // bean, at the cost of one extra encode and decode per item.
                                ChatEmojiBean item = JSONObject.parseObject(JSONObject.toJSONString(params.get(index)), ChatEmojiBean.class);
                                result.add(item);
                            }
                        }
                        if (null != callback) {
                            callback.onResult(result);
                        }
                    }

                    // Errors are swallowed here, so the caller cannot tell a failed request from
                    // one that is still pending.
                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Forwards the bean returned by the server unchanged. Failures are ignored.
     */
    public void emojiAddMyCollection(String fileId, ImCommCallback<ChatEmojiBean> callback) {
        new ImMessageNetModel().emojiAddMyCollection(fileId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ChatEmojiBean>() {
                    @Override
                    public void onResult(ChatEmojiBean params) {
                        //result
                        if (null != callback) {
                            callback.onResult(params);
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    public void emojiGetShopEmoticons(String keyword, int currentPage, int pageSize, ImCommCallback<List<ChatEmojiShopBean>> callback) {
        // Uses the same zero-based offset as the collection list, for example page 1 with size 30
        // gives offset 30. The keyword is passed through untouched.
        new ImMessageNetModel().emojiGetShopEmoticons(keyword, currentPage * pageSize, pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<List>() {
                    @Override
                    public void onResult(List params) {
                        //result
                        List<ChatEmojiShopBean> result = new ArrayList();
                        if (null != params && !params.isEmpty()) {
                            for (int index = 0; index < params.size(); index++) {
                                // Uses the same element-by-element JSON round trip as the
                                // collection list, this time into ChatEmojiShopBean.
                                ChatEmojiShopBean item = JSONObject.parseObject(JSONObject.toJSONString(params.get(index)), ChatEmojiShopBean.class);
                                result.add(item);
                            }
                        }
                        if (null != callback) {
                            callback.onResult(result);
                        }
                    }

                    // Unlike most emoticon calls, a failure here reports null. A caller can
                    // therefore tell failure (null) apart from no results (an empty list).
                    @Override
                    public void onError(String message) {
                        if (null != callback) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    public void emojiGetShopEmoticonInfo(int currentPage, int pageSize, String emoticonId, ImCommCallback<ChatEmojiShopBean> callback) {
        // The offset is computed the same way, but it goes before emoticonId in the net model
        // call, so the argument order differs from this method's parameters.
        new ImMessageNetModel().emojiGetShopEmoticonInfo(currentPage * pageSize, pageSize, emoticonId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ChatEmojiShopBean>() {
                    @Override
                    public void onResult(ChatEmojiShopBean params) {
                        //result
                        if (null != callback) {
                            callback.onResult(params);
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    public void emojiGetDownloadCollectionInfo(int currentPage, int pageSize, String emoticonId, ImCommCallback<ChatEmojiShopBean> callback) {
        // Uses the same offset and argument order as emojiGetShopEmoticonInfo. Failures are
        // ignored, and only a successful bean reaches the callback.
        new ImMessageNetModel().emojiGetDownloadCollectionInfo(currentPage * pageSize, pageSize, emoticonId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ChatEmojiShopBean>() {
                    @Override
                    public void onResult(ChatEmojiShopBean params) {
                        //result
                        if (null != callback) {
                            callback.onResult(params);
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    public void emojiGetMyEmoticons(int page, int size, ImCommCallback<List<ChatEmojiShopBean>> callback) {
        // Computes the offset as page * size, so page 3 with size 10 requests from offset 30.
        new ImMessageNetModel().emojiGetMyEmoticons(page * size, size)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<List>() {
                    @Override
                    public void onResult(List params) {
                        //result
                        List<ChatEmojiShopBean> result = new ArrayList();
                        if (null != params && !params.isEmpty()) {
                            for (int index = 0; index < params.size(); index++) {
                                ChatEmojiShopBean item = JSONObject.parseObject(JSONObject.toJSONString(params.get(index)), ChatEmojiShopBean.class);
                                result.add(item);
                            }
                        }
                        if (null != callback) {
                            callback.onResult(result);
                        }
                    }

                    // Failures are dropped, so this list call has no null signal, unlike
                    // emojiGetShopEmoticons.
                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Success is reported as an empty string, whatever the server returns. On error the callback
     * is not called.
     */
    public void emojiDeleteMyEmoticon(String emoticonId, ImCommCallback<Object> callback) {
        new ImMessageNetModel().emojiDeleteMyEmoticon(emoticonId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object params) {
                        //result
                        if (null != callback) {
                            callback.onResult("");
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Follows the same pattern: an empty string on success and silence on failure.
     */
    public void emojiMoveMyCollectionBefore(String fileId, ImCommCallback<Object> callback) {
        new ImMessageNetModel().emojiMoveMyCollectionBefore(fileId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object params) {
                        //result
                        if (null != callback) {
                            callback.onResult("");
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Success again yields an empty string. Errors leave the callback uncalled.
     */
    public void emojiDeleteMyCollection(String fileId, ImCommCallback<Object> callback) {
        new ImMessageNetModel().emojiDeleteMyCollection(fileId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object params) {
                        //result
                        if (null != callback) {
                            callback.onResult("");
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    public void getContactBySimAccount(String simAccount, ImCommCallback<ImContact> callback) {
        // Goes through ImGroupNetModel instead of ImMessageNetModel. Failure is reported as null.
        new ImGroupNetModel().getContactBySimAccount(simAccount)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ImContact>() {
                    @Override
                    public void onResult(ImContact result) {
                        if (null != callback) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (null != callback) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    public void getSameInfo(String groupId, int currentPage, int pageSize, ImCommCallback<List<ImChatPlusOneInfoResponse>> callback) {
        // Uses a zero-based offset as above. Errors report null, and an empty or null payload
        // reports an empty list.
        new ImGroupNetModel().getSameInfo(groupId, currentPage * pageSize, pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<List>() {
                    @Override
                    public void onResult(List params) {
                        List<ImChatPlusOneInfoResponse> result = new ArrayList();
                        if (null != params && !params.isEmpty()) {
                            // Converts the whole list in one parseArray pass instead of per
                            // element. The empty ArrayList created above is replaced only when
                            // there is data.
                            result = JSONObject.parseArray(JSONObject.toJSONString(params), ImChatPlusOneInfoResponse.class);
                        }
                        if (null != callback) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (null != callback) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    public void recallMySame(String imMessageId, ImCommCallback<String> callback) {
        // Success sends an empty string and failure sends null, so a null check is the caller's
        // only way to see the outcome.
        new ImGroupNetModel().recallMySame(imMessageId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        if (null != callback) {
                            callback.onResult("");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (null != callback) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    public void recallAllSame(String imMessageId, ImCommCallback<String> callback) {
        // Uses the same success-and-failure signalling as recallMySame, for the request that
        // recalls all matching messages.
        new ImGroupNetModel().recallAllSame(imMessageId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        if (null != callback) {
                            callback.onResult("");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (null != callback) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    public void translate(Context context, String content, final Long msgId, final ImCommCallback<JSONObject> callback) {
        // Subscribes a plain RxJava Observer instead of ApiNonEncodeDisposableObserver, so it
        // receives the raw result and parses it itself. Both success and error paths always
        // produce a JSON object for the callback.
        new ImMessageNetModel().translate(context, content)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer() {
                    // The Disposable is not stored, so this method gives no way to cancel the
                    // request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object result) {
                        // Logs the raw response before parsing it.
                        KLog.d("zzc", "translate\uff1a " + result);
                        // msgId is echoed back in every outcome so the caller can tell which
                        // message the translation belongs to.
                        JSONObject msgResult = new JSONObject();
                        msgResult.put("msgId", msgId);
                        // The response text is parsed into TranslateResponse. A null parse result
                        // falls through to the failure branch.
                        TranslateResponse translateResponse = JSONObject.parseObject(result.toString(), TranslateResponse.class);
                        // Stays at -1 unless the response reports result 1.
                        int resultCode = -1;  //false
                        if (null != translateResponse) {
                            if (translateResponse.getResult() == 1) {  //1 ok
                                resultCode = 1;
                                String resultStr = "";
                                if (null != translateResponse.getText()) {
                                    // Joins the text segments with no separator, so ["Hello", "
                                    // world"] becomes "Hello world". A null segment list leaves
                                    // the text as an empty string.
                                    for (int i = 0; i < translateResponse.getText().size(); i++) {
                                        // The assignment combined with += appends each segment
                                        // exactly once.
                                        resultStr = resultStr += translateResponse.getText().get(i);
                                    }
                                }
                                // Every branch sets text and code, so the callback object always
                                // holds msgId, text and code.
                                msgResult.put("text", resultStr);
                                msgResult.put("code", resultCode);
                            } else {  // fail
                                // A non-1 result sends null text with code -1.
                                msgResult.put("text", null);
                                msgResult.put("code", resultCode);
                            }
                        } else { // fail
                            msgResult.put("text", null);
                            msgResult.put("code", resultCode);
                        }
                        if (null != callback) {
                            callback.onResult(msgResult);
                        }
                    }

                    // On a stream error, text carries the exception message instead of a
                    // translation, so callers must check code before showing text.
                    @Override
                    public void onError(Throwable e) {
                        //result
                        JSONObject msgResult = new JSONObject();
                        msgResult.put("msgId", msgId);
                        msgResult.put("text", e.getMessage());
                        msgResult.put("code", -1);
                        if (null != callback) {
                            callback.onResult(msgResult);
                        }
                    }

                    // Nothing happens on completion, because the callback was already fired in
                    // onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    //=======================================================
    public void getGroupCurtail(String groupId, ImCommCallback<ImGroupCurtailResponse> callback) {
        // Forwards the group setting response unchanged, or null on failure.
        new ImGroupNetModel().getGroupCurtail(groupId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ImGroupCurtailResponse>() {
                    @Override
                    public void onResult(ImGroupCurtailResponse result) {
                        if (null != callback) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (null != callback) {
                            callback.onResult(null);
                        }
                    }
                });

    }

    public void setGroupCurtail(String groupId, int execution, Integer isAvoidMarjorie, ImCommCallback<Object> callback) {
        // execution and the nullable Integer flag go to the net model unchanged. The raw server
        // result is forwarded on success and null on failure.
        new ImGroupNetModel().setGroupCurtail(groupId, execution, isAvoidMarjorie)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        if (null != callback) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (null != callback) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    public void batchReceiptMessages(String sessionId, boolean isGroup, List ids, ImCommCallback<Object> callback) {
        // The untyped ids list is passed straight through with the session id and group flag. The
        // server result is forwarded on success, and null is sent on failure.
        new ImMessageNetModel().batchReceiptMessages(sessionId, isGroup, ids)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        if (null != callback) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (null != callback) {
                            callback.onResult(null);
                        }
                    }
                });
    }
}
