/*
 * Builds the long-press popup for one saved collection item, with forward, delete and edit actions
 * that all work from the ImCollectionInfoResponse given to the constructor. Forwarding turns the
 * collection into a single ImBaseMessage, serializes it to JSON and opens ContactSelectActivity
 * with it. Editing hands the whole collection to HtCollectionTagActivity. Deleting calls the
 * network model and announces success on the LiveEventBus key "im_collection_list_update". Callers
 * construct the popup and then call showTop with the view it should sit above.
 */
package com.oa8000.chat.chatPage.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.net.ImMessageNetModel;
import com.oa8000.chat.chatPage.net.params.ImCollectionInfoResponse;
import com.oa8000.chat.chatPage.ui.HtCollectionTagActivity;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息收藏的弹窗
 */
public class CollectionLongPressPopup extends PopupWindow {

    /**
     * Read by the click handlers and by delCollection; it is set once in the constructor and never
     * replaced.
     */
    private ImCollectionInfoResponse collectionInfo;
    /**
     * Network model used only by delCollection to send the delete request.
     */
    private ImMessageNetModel imMessageNetModel;

    /**
     * All wiring happens here, so the content view must be set before the forward-hiding branch at
     * the end measures the popup through getMeasuredWidth.
     */
    public CollectionLongPressPopup(final Context context, ImCollectionInfoResponse collectionInfo) {
        super(context);
        this.collectionInfo = collectionInfo;
        imMessageNetModel = new ImMessageNetModel();
        View mPopView = LayoutInflater.from(context).inflate(R.layout.item_long_press_text, null);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);//动态设置宽
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);//动态设置高
        this.setTouchable(true);
        // A background drawable is set so PopupWindow handles touches outside its content; a
        // transparent color leaves only the layout's own look.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        this.setContentView(mPopView);

        // Forward: content and payload both start as the raw payload, and the switch below
        // replaces content with a bracketed type label for media, file, folder and location types
        // and sets fileKey for most types.
        mPopView.findViewById(R.id.ll_forward).setOnClickListener(v -> {
            List<ImBaseMessage> data = new ArrayList<>();
            ImBaseMessage imMessage = new ImBaseMessage();
            imMessage.setType(collectionInfo.getType());
            imMessage.setContent(collectionInfo.getPayload());
            imMessage.setPayload(collectionInfo.getPayload());
            // Extra goes out as a JSON string; under Gson a null extra becomes the text null.
            imMessage.setExtraData(JsonUtil.instance().getGson().toJson(collectionInfo.getExtra()));
            // Types 13 and 11 both carry their linked data as JSON in replyInfo, from mergeInfo
            // and replyInfo respectively.
            switch (collectionInfo.getType()) {
                case 13:
                    //合并转发
                    imMessage.setReplyInfo(JsonUtil.instance().getGson().toJson(collectionInfo.getMergeInfo()));
                    break;
                case 11:
                    //回复
                    imMessage.setReplyInfo(JsonUtil.instance().getGson().toJson(collectionInfo.getReplyInfo()));
                    break;
                case 1:
                case 30:
                    //保持原内容
                    break;
                // Media types key the file by payload and show only the bracketed label as
                // content.
                case 2:
                    imMessage.setFileKey(collectionInfo.getPayload());
                    imMessage.setContent("[" + context.getString(R.string.chat_msg_type_image) + "]");
                    break;
                case 3:
                    imMessage.setFileKey(collectionInfo.getPayload());
                    imMessage.setContent("[" + context.getString(R.string.chat_msg_type_audio) + "]");
                    break;
                case 6:
                    imMessage.setFileKey(collectionInfo.getPayload());
                    imMessage.setContent("[" + context.getString(R.string.chat_msg_type_video) + "]");
                    break;
                case 4:
                    imMessage.setContent("[" + context.getString(R.string.chat_msg_type_file) + "]");
                    imMessage.setFileKey(collectionInfo.getPayload());
                    //如果extra不为空则拼接额外信息
                    Map<String, Object> fileMap = collectionInfo.getExtra();
                    if (fileMap != null) {
                        // String.valueOf on a missing key yields the text "null", hence the string
                        // comparison; e.g. extra {name: "a.pdf"} gives content "[label] a.pdf",
                        // while no name keeps just "[label]".
                        String fileName = String.valueOf(fileMap.get("name"));
                        if (!"null".equals(fileName)) {
                            imMessage.setContent("[" + context.getString(R.string.chat_msg_type_file) + "] " + fileName);
                        }
                    }
                    break;
                case 5:
                    imMessage.setFileKey(collectionInfo.getPayload());
                    imMessage.setContent("[" + context.getString(R.string.chat_msg_type_folder) + "]");
                    //如果extra不为空则拼接额外信息
                    Map<String, Object> folderMap = collectionInfo.getExtra();
                    if (folderMap != null) {
                        String fileName = String.valueOf(folderMap.get("folder"));
                        if (!"null".equals(fileName)) {
                            imMessage.setContent("[" + context.getString(R.string.chat_msg_type_folder) + "] " + fileName);
                        }
                    }
                    break;
                case 7:
                    imMessage.setFileKey(collectionInfo.getPayload());
                    imMessage.setContent("[" + context.getString(R.string.chat_msg_type_location) + "]");
                    //如果extra不为空则拼接额外信息
                    Map<String, Object> map = collectionInfo.getExtra();
                    if (map != null) {
                        String locationStreet = String.valueOf(map.get("locationStreet"));
                        // Street wins when present and non-empty; otherwise locationName is tried,
                        // and if that is missing too the plain label stays. E.g. street "" and
                        // name "Park" gives "[label] Park".
                        if ("null".equals(locationStreet) || locationStreet.length() == 0) {
                            locationStreet = String.valueOf(map.get("locationName"));
                            if (!"null".equals(locationStreet)) {
                                imMessage.setContent("[" + context.getString(R.string.chat_msg_type_location) + "] " + locationStreet);
                            }
                        } else {
                            imMessage.setContent("[" + context.getString(R.string.chat_msg_type_location) + "] " + locationStreet);
                        }
                    }
                    break;
                case 18:
                    try {
                        // Fills the mixed message from the collection; on a RuntimeException a
                        // toast is shown and the handler returns before contact selection opens,
                        // so the popup stays open.
                        LocalMixedMessage.applyCollection(imMessage, this.collectionInfo);
                    } catch (RuntimeException e) {
                        ToastUtils.showShortSafe(context.getString(R.string.chat_mixed_forward_missing_data));
                        return;
                    }
                    break;
                default:
                    imMessage.setFileKey(collectionInfo.getPayload());
                    break;
            }

            //处理alts字段
            String am = JsonUtil.instance().getGson().toJson(collectionInfo.getAlts());
            // Alts are attached as JSON for every type that reaches this point, including the
            // default branch.
            imMessage.setAlts(am);

            data.add(imMessage);
            // The one-message list is serialized whole and passed as "mergeInfo" along with the
            // fixed type code that the contact selection screen reads.
            String datas = JsonUtil.instance().getGson().toJson(data);
            Intent intent = new Intent(context, ContactSelectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0x200004);
            bundle.putString("mergeInfo", datas);
            intent.putExtras(bundle);
            context.startActivity(intent);
            //隐藏转发按钮所在的窗体
            dismiss();
        });

        // The request is started and the popup dismissed at once; the result comes later through
        // delCollection's observer, whether or not the popup is still around.
        mPopView.findViewById(R.id.ll_delete).setOnClickListener(v -> {
            delCollection();
            dismiss();
        });
        mPopView.findViewById(R.id.ll_edit).setOnClickListener(v -> {
            //编辑按钮
            Intent intent = new Intent(context, HtCollectionTagActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("collectionInfo", collectionInfo);
            intent.putExtras(bundle);
            context.startActivity(intent);
            dismiss();
        });
        //对特定类型隐藏转发
        if (collectionInfo.getType() == 3
                || collectionInfo.getType() == 102
                || collectionInfo.getType() == 112
                || collectionInfo.getType() == 101
                || collectionInfo.getType() == 103
                || collectionInfo.getType() == 104
                || collectionInfo.getType() == 105
                || collectionInfo.getType() == 106
                || collectionInfo.getType() == 107
                || collectionInfo.getType() == 108
                || collectionInfo.getType() == 109
                || collectionInfo.getType() == 110
                || collectionInfo.getType() == 111
                || collectionInfo.getType() == 113
                || collectionInfo.getType() == 114
        ) {
            // For the listed types the forward entry is removed, and the bottom arrow is
            // re-centred because the popup is now narrower.
            mPopView.findViewById(R.id.ll_forward).setVisibility(View.GONE);
            ImageView imageView = mPopView.findViewById(R.id.tv_bottom_arrow);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // The start margin is half the freshly measured width minus 7dp; e.g. a 160px-wide
            // popup with 7dp converting to 14px gives a margin of 66px.
            ll.setMarginStart((int) (getMeasuredWidth() / 2.0 - ScreenUtils.dip2px(context, 7)));
            imageView.setLayoutParams(ll);
        }
    }

    /**
     * 显示
     *
     * @param anchor
     */
    public void showTop(View anchor) {
        // Works as a toggle: calling it while shown dismisses instead of showing again.
        if (isShowing()) {
            dismiss();
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // x centres the popup over the anchor and y puts its bottom edge at the anchor's top;
            // e.g. an anchor at (100, 500), 200px wide, with a 120x80 popup shows at (140, 420).
            this.showAtLocation(anchor, Gravity.NO_GRAVITY, (int) (location[0] + anchor.getWidth() / 2.0 - getMeasuredWidth() / 2.0), location[1] - getMeasureHeight());
        }
    }

    /**
     * 获取PopView高
     *
     * @return int
     */
    public int getMeasureHeight() {
        // UNSPECIFIED specs let the content report its natural wrap-content size; it measures
        // again on each call, so the result follows which children are currently visible.
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return getContentView().getMeasuredHeight();
    }

    /**
     * 获取PopView宽
     *
     * @return int
     */
    public int getMeasuredWidth() {
        // Same unconstrained measure as getMeasureHeight; once the forward entry is gone it
        // returns the narrower width.
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return getContentView().getMeasuredWidth();
    }

    /**
     * 删除收藏
     */
    @SuppressLint("CheckResult")
    public void delCollection() {
        // Deletes by collection key, with results delivered on the main thread; only success posts
        // "success" to "im_collection_list_update" so list screens can reload, and the error
        // callback does nothing.
        imMessageNetModel.sendCollectionDel(collectionInfo.getCollectionKey())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        LiveEventBus.get("im_collection_list_update").post("success");
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                });
    }

}
