/*
 * Builds and places the long-press action menu for one chat message as a PopupWindow. A caller
 * creates it with the message, may call setGroupIdentity and a setOnLongPressListener overload,
 * then calls one of the show methods. The show method picks a list of ChatLongPressBean entries
 * from the message type, delivery state, sender flag and App feature switches, and a showLeft,
 * showRight or showCenter variant then sizes the grid in initRecyclerView and positions the popup
 * with an arrow at the pressed view. Taps come back from LongPressAdapter; most close the popup
 * and are passed on to the OnLongPressListener, while a few do their own work first.
 */
package com.oa8000.chat.chatPage.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.LongPressAdapter;
import com.oa8000.chat.chatPage.dialog.MixedAttachmentTransferDialog;
import com.oa8000.chat.chatPage.net.ImMessageApiManager;
import com.oa8000.chat.common.util.MessageActionPolicy;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.msgHelper.HIMMsgExtra;
import com.oa8000.chat.msgReceiver.entity.SimCustomMessage;
import com.oa8000.common.bean.ChatLongPressBean;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ImageUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One instance serves one pressed message: imBaseMessage is fixed at construction, and
 * chatLongPressBeanList is refilled by each show call before the grid is built from it.
 */
public class LongPressPopup extends PopupWindow {

    /**
     * Used for strings, dp conversion, the clipboard and navigation. onForward casts it to
     * Activity for startActivityForResult, so it must be an Activity whenever forward can be
     * tapped.
     */
    private Context mContext;
    private TextView tvTopArrow;
    private TextView tvBottomArrow;
    private RecyclerView rvMenuView;
    private ConstraintLayout cl_pop_body; //背景布局
    /**
     * Pixel width of the menu body. initRecyclerView computes it from the current entry count, and
     * every show variant reads it to center or clamp the popup, so it is only meaningful after
     * initRecyclerView has run for the current list.
     */
    private int menuViewWidth; //菜单布局总长度

    //数据
    private List<ChatLongPressBean> chatLongPressBeanList = new ArrayList<>();
    private LongPressAdapter longPressAdapter;
    /**
     * groupIdentity and groupG012 stay 0 unless setGroupIdentity runs before showPopupView. In a
     * group chat, groupG012 == 1 together with groupIdentity == 0 turns the pin entry off, and
     * groupIdentity 99 or 100 allows the group on-top entry.
     */
    private int groupIdentity = 0;
    private int groupG012 = 0;
    /**
     * Cleared in the constructor and recomputed by showPopupView. The inline list for type 18 and
     * all menu builders except setSpecialData, setCallData and setPlusOneData read it before
     * adding a pin or unpin entry.
     */
    private boolean isHavePin = false;      //是否有Pin
    /**
     * True when the message's msgExtra JSON reports isPin. It selects the unpin label and cancel
     * icon instead of the plain "Pin" label; both entries use action id 1013.
     */
    private boolean isPinOrUnPin = false;   //置顶还是取消置顶
    //长按事件监听
    private OnLongPressListener onLongPressListener;
    private ImBaseMessage imBaseMessage;
    private View viewLine;


    /**
     * Closes the popup whenever any string is posted on the dismiss key; the posted value is
     * ignored. mContext is assigned in the constructor before init registers this observer, so the
     * null check only fails if the field is cleared later.
     */
    private Observer<String> observerDismissPop = new Observer<String>() {
        @Override
        public void onChanged(String o) {
            if (mContext != null) {
                LongPressPopup.this.dismiss();
            }
        }
    };

    /**
     * imBaseMessage is stored before init runs because init reads its type. init tolerates a null
     * message, but showPopupView, showSecurityPopupView and showPopupAudioToWordView all call
     * methods on it.
     */
    public LongPressPopup(Context context, ImBaseMessage message) {
        super(context);
        mContext = context;
        imBaseMessage = message;
        isHavePin = false;
        init(context);
    }

    /**
     * Inflates the menu layout without a parent and keeps references to both arrows, the grid, the
     * divider and the body. The body's layout params are later cast to LinearLayout.LayoutParams,
     * so the layout must keep that parent type.
     */
    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_long_press_popu, null);
        tvTopArrow = root.findViewById(R.id.tv_top_arrow);
        tvBottomArrow = root.findViewById(R.id.tv_bottom_arrow);
        rvMenuView = root.findViewById(R.id.recyclerView);
        rvMenuView.setNestedScrollingEnabled(false);
        viewLine = root.findViewById(R.id.view_more_line);
        cl_pop_body = root.findViewById(R.id.cl_pop_body);

        // The window wraps its content. It is touchable but not focusable, so it does not take
        // focus from the screen behind it. Outside touches close it, and the transparent
        // background drawable is what lets PopupWindow react to those touches.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        if(imBaseMessage != null && (imBaseMessage.getType() == 1 || imBaseMessage.getType() == 11)){
            setTouchable(true);
            setFocusable(false);
            setOutsideTouchable(true);
        }else {
            setTouchable(true);
            setFocusable(false);
            setOutsideTouchable(true);
        }

        setContentView(root);

        // observeForever has no lifecycle owner. The registration lasts until the overridden
        // dismiss removes it, so every path that abandons the popup goes through dismiss.
        LiveEventBus.get("im_chat_textview_dismiss_operate_pop", String.class).observeForever(observerDismissPop);

    }

    /**
     * Also runs on popups that were never shown: the security and audio-to-word paths call it when
     * they have nothing to offer. The bus observer is unregistered in that case too.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        LiveEventBus.get("im_chat_textview_dismiss_operate_pop", String.class).removeObserver(observerDismissPop);
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        //adapter
        longPressAdapter = new LongPressAdapter(mContext, chatLongPressBeanList);
        // Each handler closes the popup and then notifies onLongPressListener if one is set. Copy,
        // forward, add-emoji and transmit-save do their own work first, onTranslate notifies
        // before closing, and onRevokePlusOne does not close the popup at all.
        longPressAdapter.setLongPressListener(new LongPressAdapter.LongPressListener() {
            @Override
            public void onCopy() {
                // Copies getContent() to the system clipboard as plain text under the label
                // "Label", then shows a success toast before closing and notifying.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                //创建ClipData对象, Label: 标签
                ClipData clipData = ClipData.newPlainText("Label", imBaseMessage.getContent());
                //设置剪贴数据
                cmb.setPrimaryClip(clipData);
                ToastUtils.showShort(mContext.getString(R.string.chat_page_copy_success));
                LongPressPopup.this.dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onCopy();
                }
            }

            @Override
            public void onForward() {
                // Wraps the one message in a list and serializes it with the shared Gson into the
                // "mergeInfo" extra. 2097156 is used both as the "type" extra and as the request
                // code, so the result comes back to the hosting Activity's onActivityResult with
                // that code.
                List<ImBaseMessage> imBaseMessages = new ArrayList<>();
                imBaseMessages.add(imBaseMessage);
                String forwardMessage = JsonUtil.instance().getGson().toJson(imBaseMessages);
                Intent intent = new Intent(mContext, ContactSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2097156);
                bundle.putString("mergeInfo", forwardMessage);
                intent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(intent, 2097156);
                LongPressPopup.this.dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onForward();
                }
            }

            @Override
            public void onMultiSelect() {
                // The handlers from here through onPin do no local work: they close the popup and
                // let the listener act on the tap.
                LongPressPopup.this.dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onMultiSelect();
                }
            }

            @Override
            public void onReply() {
                LongPressPopup.this.dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onReply();
                }
            }

            @Override
            public void onCollect() {
                LongPressPopup.this.dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onCollect();
                }
            }

            @Override
            public void onOpen() {
                LongPressPopup.this.dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onOpen();
                }
            }

            @Override
            public void onDelete() {
                LongPressPopup.this.dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onDelete();
                }
            }

            @Override
            public void onRevoke() {
                LongPressPopup.this.dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onRevoke();
                }
            }

            @Override
            public void onSave() {
                LongPressPopup.this.dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onSave();
                }
            }

            @Override
            public void onTurnText() {
                LongPressPopup.this.dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onTurnText();
                }
            }

            @Override
            public void onTopMsg() {
                LongPressPopup.this.dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onTopMsg();
                }
            }


            @Override
            public void onShare() {
                LongPressPopup.this.dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onShare();
                }
            }


            @Override
            public void onPin() {
                LongPressPopup.this.dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onPin();
                }
            }

            //添加进表情
            @Override
            public void onAddEmoji() {

                // Type 2 messages compress and upload a new copy of the image. Any other type,
                // such as the type 17 messages offered this action by setCustomEmojiData, is
                // collected by the emojiFileId already stored in its extraData.
                if (imBaseMessage.getType() == 2) {
                    // Prefers the original file and falls back to the thumbnail, each only when
                    // FileUtils reports it present. The isFileNotNull check that follows decides
                    // whether anything is compressed or uploaded.
                    String toEmojiFilePath = "";
                    if (imBaseMessage.getFilePath() != null && FileUtils.isFileNotNull(imBaseMessage.getFilePath())) {
                        toEmojiFilePath = imBaseMessage.getFilePath();
                    } else if (imBaseMessage.getThumbnail() != null && FileUtils.isFileNotNull(imBaseMessage.getThumbnail())) {
                        toEmojiFilePath = imBaseMessage.getThumbnail();
                    }
                    if (FileUtils.isFileNotNull(toEmojiFilePath)) {
                        String suffix = "";
                        String sourceFileName = new File(toEmojiFilePath).getName();
                        if (sourceFileName.contains(".")) {
                            // The extension is kept after a timestamp name, for example
                            // "…/photo.jpg" gives "<millis>.jpg". A file name with no dot gets no
                            // extension.
                            suffix = sourceFileName.substring(sourceFileName.lastIndexOf("."));
                        }
                        // The new name is the current millisecond time plus the suffix found
                        // above, placed in the emoticon collection folder from StorageUtils.
                        String newFileName = System.currentTimeMillis() + suffix;
                        String newFilePath = StorageUtils.getEmoticonMyCollectionPath(mContext) + File.separator + newFileName;


                        // The compressed copy is written to newFilePath before
                        // emojiAddMyCollection reads that path. The 200 is passed to ImageUtils
                        // unchanged.
                        ImageUtils.getCompressImageByQS(toEmojiFilePath, newFilePath, 200);

                        String finalNewFileName = newFileName;
                        String finalNewFilePath = newFilePath;
                        // The callback may run after the popup has been dismissed further down, so
                        // it uses only mContext and the captured name and path. A null result
                        // gives no toast and no copy; the compressed file stays where it was
                        // written.
                        new ImMessageApiManager().emojiAddMyCollection(finalNewFilePath, result -> {
                            if (result != null) {
                                // A second copy is named after the returned id. For example, id 42
                                // and name "<millis>.jpg" give "42_<millis>.jpg" in the same
                                // folder, and the timestamp-named file is kept. "add" is then
                                // posted on the emoji notice key for its observers.
                                String newFileCopyPath = StorageUtils.getEmoticonMyCollectionPath(mContext) + File.separator + result.getEmojiFileId() + "_" + finalNewFileName;
                                FileUtil.copyFile(finalNewFilePath, newFileCopyPath);
                                ToastUtils.showShortSafe(mContext.getString(R.string.chat_page_add_success));
                                LiveEventBus.get("im_chat_input_emoji_add_mine_notice").post("add");
                            }
                        });
                    }
                } else {
                    // Non-image messages need extraData JSON with an emojiFileId key. When
                    // extraData is blank, parses to null or lacks the key, no request is made and
                    // the popup still closes. This callback does not inspect its result before
                    // showing the toast.
                    if (!StringUtils.isTrimEmpty(imBaseMessage.getExtraData())) {
                        JSONObject emoji = JSONObject.parseObject(imBaseMessage.getExtraData());
                        if (emoji != null && emoji.containsKey("emojiFileId")) {
                            String emojiFileId = emoji.getString("emojiFileId");
                            new ImMessageApiManager().emojiCollectionByFileId(emojiFileId, result -> {
                                ToastUtils.showShortSafe(mContext.getString(R.string.chat_page_add_success));
                                LiveEventBus.get("im_chat_input_emoji_add_mine_notice").post("add");
                            });

                        }
                    }
                }


                // Closing and notifying happen right away, without waiting for either request to
                // finish.
                LongPressPopup.this.dismiss();
                if (onLongPressListener != null) {
                    onLongPressListener.onAddEmoji();
                }
            }


            // Unlike the other handlers, this one leaves the popup open and passes msgId straight
            // from the adapter to the listener.
            @Override
            public void onRevokePlusOne(int msgId) {
                if (onLongPressListener != null) {
                    onLongPressListener.onRevokePlusOne(msgId);
                }
            }

            // Notifies before dismissing, the reverse of the order used by the other handlers.
            @Override
            public void onTranslate() {
                if (onLongPressListener != null) {
                    onLongPressListener.onTranslate();
                }
                LongPressPopup.this.dismiss();
            }

            @Override
            public void onTransmitSave() {
                // Type 18 messages open MixedAttachmentTransferDialog and return, skipping the
                // listener. For other types, the document transfer screen opens only when an
                // OnLongPressListener is set and AppCallListener.jumpModuleListener is non-null.
                // Its bundle carries the message's fileKey and isMoveFlag 0.
                if (imBaseMessage.getType() == 18) {
                    LongPressPopup.this.dismiss();
                    MixedAttachmentTransferDialog.show(mContext, imBaseMessage);
                    return;
                }
                if (onLongPressListener != null) {
                    onLongPressListener.onTransmitSave();

                    if (AppCallListener.jumpModuleListener != null) {
                        Bundle fileBundle = new Bundle();
                        fileBundle.putString("fileKey", imBaseMessage.getFileKey());
                        fileBundle.putInt("isMoveFlag", 0);
                        AppCallListener.jumpModuleListener.startActivity(mContext, "HtDocumentTranSaveActivity", fileBundle);
                    }
                }

                LongPressPopup.this.dismiss();


            }
        });

        // Every size is a dp value converted to pixels for the current screen. itemWidth is the
        // per-entry column width used in both width formulas below.
        int padding10 = (int) ScreenUtils.dip2px(mContext, 10);
        int padding5 = (int) ScreenUtils.dip2px(mContext, 5);
        int padding24 = (int) ScreenUtils.dip2px(mContext, 24);
        int itemWidth = (int) ScreenUtils.dip2px(mContext, 52);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cl_pop_body.getLayoutParams();
        // More than five entries wrap into a five-column grid, and padding24 goes to the
        // decoration where the single-row case passes 0. The width is padding on both sides plus
        // five items and four gaps. At density 2 that is 2*20 + 5*104 + 4*10 = 600 px.
        if (chatLongPressBeanList.size() > 5) {
            viewLine.setVisibility(View.GONE);
            rvMenuView.setLayoutManager(new GridLayoutManager(mContext, 5));
            rvMenuView.addItemDecoration(new CommonItemDecoration(0, padding24, padding10, 0, padding10, 0));
            menuViewWidth = (padding10 * 2) + (itemWidth * 5) + (padding5 * 4);
            layoutParams.width = menuViewWidth;
            cl_pop_body.setLayoutParams(layoutParams);
        } else {
            viewLine.setVisibility(View.GONE);
            // Up to five entries sit in one row with one column per entry. The span count equals
            // the list size, so the list must not be empty here, because GridLayoutManager needs
            // at least one span. At density 2 with three entries, the width is 40 + 3*104 + 2*10 +
            // 10 = 382 px.
            rvMenuView.setLayoutManager(new GridLayoutManager(mContext, chatLongPressBeanList.size()));
            rvMenuView.addItemDecoration(new CommonItemDecoration(0, 0, padding10, 0, padding10, 0));
            menuViewWidth = (padding10 * 2) + (itemWidth * chatLongPressBeanList.size()) + (padding5 * (chatLongPressBeanList.size() - 1)) + (padding5 * 1);
            layoutParams.width = menuViewWidth;
            cl_pop_body.setLayoutParams(layoutParams);
        }

        // The adapter is attached after the layout manager, decoration and body width are set from
        // the same list.
        rvMenuView.setAdapter(longPressAdapter);
    }

    /**
     * Must be called before showPopupView to matter there. groupG012 and groupIdentity feed the
     * pin suppression, and groupIdentity alone feeds the group on-top check.
     */
    public void setGroupIdentity(int groupIdentity, int groupG012) {
        this.groupIdentity = groupIdentity;
        this.groupG012 = groupG012;
    }

    //显示弹框、数据初始化在这里处理
    public void showPopupView(View view) {

        // When MessageActionPolicy.localActionsOnly is true, the menu is only setSpecialData's
        // select and delete, with no pin, on-top or revoke entries. Integer.equals is null-safe
        // here, so a null sender flag takes the right-hand branch.
        if (MessageActionPolicy.localActionsOnly(imBaseMessage)) {
            setSpecialData();
            if (Integer.valueOf(0).equals(imBaseMessage.getIsSenderFlag())) {
                showLeft(view);
            } else {
                showRight(view);
            }
            return;
        }

        // Pin is offered when the App switch allows it, except in group chats where groupG012 is 1
        // and groupIdentity is 0. isPinOrUnPin is reset before msgExtra is read, so the label
        // reflects only this message.
        if (App.isImHavePin()) {
            isHavePin = true;
            if (Objects.equals(imBaseMessage.getContactType(), ImMessageContactType.Group) && groupG012 == 1) {
                if (groupIdentity == 0) {
                    isHavePin = false;
                }
            }
            isPinOrUnPin = false;
            // A parse failure, or a null parse result whose isPin() call then throws, is swallowed
            // and leaves isPinOrUnPin false, so the entry shows the plain "Pin" label.
            if (!StringUtils.isTrimEmpty(imBaseMessage.getMsgExtra())) {
                try {
                    HIMMsgExtra msgExtra = JSON.parseObject(imBaseMessage.getMsgExtra(), HIMMsgExtra.class);
                    if (msgExtra.isPin()) {
                        isPinOrUnPin = true;
                    }
                } catch (Exception ignored) {

                }
            }
        } else {
            isHavePin = false;
        }

        // Messages that are sending, failed or errored, and any message whose uuid contains
        // "system", get only select and delete and skip the group on-top check. The shared revoke
        // block at the end still runs but needs HasSend, so the three undelivered states never get
        // revoke. A system message that is HasSend can.
        if (ImMessageDeliverStatus.Sending.equals(imBaseMessage.getDeliveryState())
                || ImMessageDeliverStatus.Failed.equals(imBaseMessage.getDeliveryState())
                || ImMessageDeliverStatus.Error.equals(imBaseMessage.getDeliveryState())) {
            setSpecialData();
        } else {
            // getUuid() must be non-null here, because contains is called on it directly.
            if (imBaseMessage.getUuid().contains("system")) {
                setSpecialData();
            } else {
                // Each case fills the list through setData. Cases 8, 20, 21, 16 and default show
                // the popup themselves and return, so they skip the group on-top check and the
                // shared revoke block; default repeats the revoke rule on its own.
                switch (imBaseMessage.getType()) {
                    case 1:
                    case 11:
                        setTextData();
                        break;
                    case 3:
                        setAudioData();
                        break;
                    case 2: //图片
                    case 6:
                        setImageData();
                        break;
                    case 17: //自定义表情
                        setCustomEmojiData();
                        break;
                    case 18: { //混合
                        // Built inline in this order: forward, reply, collect, then transmit-save
                        // when both the version flag and the file center flag are on, then pin or
                        // unpin, multi-select and delete.
                        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();
                        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_forward), R.mipmap.icon_forward, 1002));
                        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_reply), R.mipmap.icon_reply, 1004));
                        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_collect), R.mipmap.icon_collect, 1005));
                        if (ChatVersionManager.isHasV534Flag()) {
                            if (App.IsHaveFileCenterFlag()) {
                                chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_transmit_save), R.mipmap.icon_transmit_save, 1018));
                            }
                        }
                        if (isHavePin) {
                            if (isPinOrUnPin) {
                                chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_unpin), R.mipmap.icon_chat_pin_cancel, 1013));
                            } else {
                                chatLongPressBeans.add(new ChatLongPressBean("Pin", R.mipmap.icon_chat_pin, 1013));
                            }
                        }
                        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003));
                        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007));
                        setData(chatLongPressBeans);
                        break;
                    }
                    case 4:
                        setFileData();
                        break;
                    case 102:
                    case 112:
                        setOaData();
                        break;
                    case 100:
                        setSpecialData();
                        break;
                    case 14:
                        setFriendCardData();
                        break;
                    case 8:
                    case 20:
                    case 21:
                        setCallData();
                        // getIsSenderFlag() is unboxed here and in the later sender checks, so it
                        // must be non-null outside the localActionsOnly path. A value of 0 takes
                        // the left-hand layout.
                        if (imBaseMessage.getIsSenderFlag() == 0) {
                            showLeft(view);
                        } else {
                            showRight(view);
                        }
                        return;
                    case 5:
                    case 7:
                    case 13:
                    case 30:
                        setMergeData();
                        break;
                    case 16:
                        setPlusOneData();
                        // Type 16 messages are centered and never receive the shared revoke entry.
                        // Their recall entries come from setPlusOneData instead.
                        showCenter(view);
                        return;
                    default:
                        // Types not listed get select and delete, plus revoke for own sent
                        // messages under the same expiry rule as the shared block below.
                        setSpecialData();
                        if (imBaseMessage.getIsSenderFlag() == 0) {
                            showLeft(view);
                        } else {
                            if (ImMessageDeliverStatus.HasSend.equals(imBaseMessage.getDeliveryState())) {
                                if (App.getRecallExpireTime() == 0) {
                                    addRevokeData();
                                } else {
                                    long time = System.currentTimeMillis();
                                    long send = imBaseMessage.getMsgId();
                                    long secT = (time - send) / 1000;
                                    if ((secT - App.getRecallExpireTime()) < 0) {
                                        addRevokeData();
                                    }
                                }
                            }
                            showRight(view);
                        }
                        return;
                }

                // Types 14, 100 and 17 never get the group on-top entry. Other types that reach
                // this point get it in group chats when ChatVersionManager allows it and
                // groupIdentity is 99 or 100. Because it is appended after setData, it comes after
                // delete and before any revoke entry.
                if (imBaseMessage.getType() != 14
                        && imBaseMessage.getType() != 100
                        && imBaseMessage.getType() != 17
                        && Objects.equals(imBaseMessage.getContactType(), ImMessageContactType.Group)
                        && ChatVersionManager.isHasGroupOnTopFlag()) {
                    if (groupIdentity == 100 || groupIdentity == 99) {
                        addTopData();
                    }
                }
            }
        }

        // Only own messages in state HasSend can gain revoke. An expiry of 0 means no limit;
        // otherwise msgId is read as a millisecond send time. Example: a difference of 60,000 ms
        // gives secT 60, and with a 120 s expiry 60 - 120 < 0 adds revoke. A difference of 150,000
        // ms gives 30 and no revoke.
        if (imBaseMessage.getIsSenderFlag() == 0) {
            showLeft(view);
        } else {
            if (ImMessageDeliverStatus.HasSend.equals(imBaseMessage.getDeliveryState())) {
                if (App.getRecallExpireTime() == 0) {
                    addRevokeData();
                } else {
                    long time = System.currentTimeMillis();
                    long send = imBaseMessage.getMsgId();
                    long secT = (time - send) / 1000;
                    if ((secT - App.getRecallExpireTime()) < 0) {
                        addRevokeData();
                    }
                }
            }
            showRight(view);
        }
    }

    public void showSecurityPopupView(View view) {
        // Reduced menu where only type 3 messages get a single turn-text entry. Undelivered or
        // system messages, and every other type, close the popup instead of showing it, so the
        // empty list never reaches initRecyclerView.
        if (ImMessageDeliverStatus.Sending.equals(imBaseMessage.getDeliveryState())
                || ImMessageDeliverStatus.Failed.equals(imBaseMessage.getDeliveryState())
                || ImMessageDeliverStatus.Error.equals(imBaseMessage.getDeliveryState())) {
            dismiss();
            return;
        }
        if (imBaseMessage.getUuid().contains("system")) {
            dismiss();
            return;
        }

        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();
        if (imBaseMessage.getType() == 3) {
            chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_turn_text), R.mipmap.icon_turn_text, 1010));
        }
        setData(chatLongPressBeans);
        if (chatLongPressBeanList.size() <= 0) {
            dismiss();
            return;
        }
        if (imBaseMessage.getIsSenderFlag() == 0) {
            showLeft(view);
        } else {
            showRight(view);
        }
    }


    //语音转文字显示弹框、数据初始化在这里处理
    public void showPopupAudioToWordView(View view) {
        // Only type 1 messages set entries here, namely copy and forward. For other types the list
        // keeps whatever an earlier setData left, which is empty on a fresh instance, so the popup
        // closes.
        if (imBaseMessage.getType() == 1) {
            List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();
            chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_copy), R.mipmap.icon_copy, 1001));
            chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_forward), R.mipmap.icon_forward, 1002));
            setData(chatLongPressBeans);
        }

        if (chatLongPressBeanList.size() <= 0) {
            dismiss();
            return;
        }
        if (imBaseMessage.getIsSenderFlag() == 0) {
            showLeftAudioToWord(view);
        } else {
            showRightAudioToWord(view);
        }
    }

    //设置数据
    public void setData(List<ChatLongPressBean> chatLongPressBeanList) {
        // Copies into the existing list object, keeping the given order. The caller's list is not
        // kept, so later changes to it do not reach the menu.
        this.chatLongPressBeanList.clear();
        this.chatLongPressBeanList.addAll(chatLongPressBeanList);
    }

    //接收方显示在左边
    public void showLeft(View v) {

        //初始化item
        initRecyclerView();
        //父组件在的高度+状态栏高度+距离顶部父组件的高度-父组件展开高度=popup框的高度
        View cl_chat = (View) v.getParent().getParent();
        // Reference geometry comes from the pressed view's grandparent. popupY is its bottom plus
        // the status bar height plus 40dp. Example: top 500, height 200, status bar 60 and 40dp =
        // 80 give 840.
        int padding15 = (int) ScreenUtils.dip2px(mContext, 15);
        int indent10 = (int) ScreenUtils.dip2px(mContext, 10);
        int popupY = cl_chat.getTop() + cl_chat.getHeight() + ScreenUtils.getStatusHeight(mContext) + (int) ScreenUtils.dip2px(mContext, 40);
        //距离底部的高度
        int downHeight = ScreenUtils.getScreenRealHeight(mContext) - popupY + ((View) v.getParent()).getHeight() - ((View) v.getParent()).getPaddingTop() - v.getTop();
        //按键中心点位置部x坐标
        int anchorStartX = (int)(0.5 * v.getWidth() + v.getLeft());
        // The anchor is the pressed view's horizontal center. If the menu fits centered on it
        // (width at most twice the anchor), it starts half a width before the anchor and the arrow
        // sits at half the width. Otherwise it is clamped 10dp from the start edge and the arrow
        // moves to the anchor. Anchor 300 and width 382 give popupX 109 and padX 191; at density
        // 2, width 800 gives popupX 20 and padX 280.
        int popupX, padX;
        if (menuViewWidth <= anchorStartX * 2) {
            popupX = (int) (anchorStartX - menuViewWidth * 0.5); //pop初始点
            padX = (int) (menuViewWidth * 0.5); //偏移值
        } else {
            popupX = (int) ScreenUtils.dip2px(mContext, 10); //pop初始点
            padX = anchorStartX - popupX;//偏移值

        }

        // downHeight is the screen height minus popupY, plus the parent's height less its top
        // padding and the view's top. When it is at most half the screen, the popup is placed from
        // the bottom edge by downHeight with the lower arrow; otherwise it opens at popupY with
        // the upper arrow.
        if (downHeight <= ScreenUtils.getScreenRealHeight(mContext) * 0.5) {
            tvTopArrow.setVisibility(View.GONE);
            tvBottomArrow.setVisibility(View.VISIBLE);
            //设置三角标的padding
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBottomArrow.getLayoutParams();
            // The arrow's left margin is padX minus half of 15dp. For example, padX 191 with 15dp
            // = 30 px gives 176.
            layoutParams.leftMargin = (int) (padX - padding15 * 0.5);
            tvBottomArrow.setLayoutParams(layoutParams);

            showAtLocation(v, Gravity.START | Gravity.BOTTOM, popupX, downHeight);
        } else {
            tvTopArrow.setVisibility(View.VISIBLE);
            tvBottomArrow.setVisibility(View.GONE);
            //设置三角标的padding
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTopArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (padX - padding15 * 0.5);
            tvTopArrow.setLayoutParams(layoutParams);

            showAtLocation(v, Gravity.START | Gravity.TOP, popupX, popupY);
        }
    }

    //发送方显示在右边
    public void showRight(View v) {
        //初始化item
        initRecyclerView();
        //父组件在的高度+状态栏高度+距离顶部父组件的高度-父组件展开高度=popup框的高度
        View cl_chat = (View) v.getParent().getParent();
        int padding15 = (int) ScreenUtils.dip2px(mContext, 15);
        int indent10 = (int) ScreenUtils.dip2px(mContext, 10);
        // Mirror of showLeft, measured from the end edge. anchorEndX is the distance from the
        // screen's end edge to the view's center, less 10dp. Example: screen 1080, left 700, width
        // 300 and 10dp = 20 give 1080 - 700 - 150 - 20 = 210.
        int popupY = cl_chat.getTop() + cl_chat.getHeight() + ScreenUtils.getStatusHeight(mContext) + (int) ScreenUtils.dip2px(mContext, 40);
        //距离底部的高度
        int downHeight = ScreenUtils.getScreenRealHeight(mContext) - popupY + ((View) v.getParent()).getHeight() - ((View) v.getParent()).getPaddingTop() - v.getTop();
        //按键中心点位置部x坐标
        int anchorEndX = (int) (ScreenUtils.getScreenWidth(mContext) - v.getLeft() - 0.5 * v.getWidth() - indent10);
        int popupX, padX;
        // With END gravity, popupX is an offset from the right edge, while padX is still counted
        // from the popup's left edge. With anchorEndX 210, width 600 and clamp 20, the popup spans
        // 460 to 1060. padX = 20 + 600 - 210 = 410, which is the anchor at 870 minus 460.
        if (menuViewWidth <= anchorEndX * 2) {
            popupX = (int) (anchorEndX - menuViewWidth * 0.5); //pop初始点
            padX = (int) (menuViewWidth * 0.5); //偏移值
        } else {
            popupX = (int) ScreenUtils.dip2px(mContext, 10); //pop初始点
            padX = popupX + menuViewWidth - anchorEndX;//偏移值

        }

        // Uses the same vertical rule as showLeft, with the popup anchored by its end edge.
        if (downHeight <= ScreenUtils.getScreenRealHeight(mContext) * 0.5) {
            tvTopArrow.setVisibility(View.GONE);
            tvBottomArrow.setVisibility(View.VISIBLE);
            //设置三角标的padding
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBottomArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (padX - padding15 * 0.5);
            tvBottomArrow.setLayoutParams(layoutParams);

            showAtLocation(v, Gravity.END | Gravity.BOTTOM, popupX, downHeight);
        } else {
            tvTopArrow.setVisibility(View.VISIBLE);
            tvBottomArrow.setVisibility(View.GONE);
            //设置三角标的padding
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTopArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (padX - padding15 * 0.5);
            tvTopArrow.setLayoutParams(layoutParams);

            showAtLocation(v, Gravity.END | Gravity.TOP, popupX, popupY);
        }

    }

    //接收方转文字显示在左边
    public void showLeftAudioToWord(View v) {
        //初始化item
        initRecyclerView();
        //父组件在的高度+状态栏高度+距离顶部父组件的高度-父组件展开高度=popup框的高度
        View cl_chat = (View) v.getParent().getParent();
        int padding15 = (int) ScreenUtils.dip2px(mContext, 15);
        int indent10 = (int) ScreenUtils.dip2px(mContext, 10);
        // Same as showLeft except downHeight adds only the pressed view's own height, instead of
        // the parent's height, its top padding and the view's top.
        int popupY = cl_chat.getTop() + cl_chat.getHeight() + ScreenUtils.getStatusHeight(mContext) + (int) ScreenUtils.dip2px(mContext, 40);
        //距离底部的高度
        int downHeight = ScreenUtils.getScreenRealHeight(mContext) - popupY + v.getHeight();
        //按键中心点位置部x坐标
        int anchorStartX = (int)(0.5 * v.getWidth() + v.getLeft());
        int popupX, padX;
        if (menuViewWidth <= anchorStartX * 2) {
            popupX = (int) (anchorStartX - menuViewWidth * 0.5); //pop初始点
            padX = (int) (menuViewWidth * 0.5); //偏移值
        } else {
            popupX = (int) ScreenUtils.dip2px(mContext, 10); //pop初始点
            padX = anchorStartX - popupX;//偏移值

        }

        if (downHeight <= ScreenUtils.getScreenRealHeight(mContext) * 0.5) {
            tvTopArrow.setVisibility(View.GONE);
            tvBottomArrow.setVisibility(View.VISIBLE);
            //设置三角标的padding
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBottomArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (padX - padding15 * 0.5);
            tvBottomArrow.setLayoutParams(layoutParams);

            showAtLocation(v, Gravity.START | Gravity.BOTTOM, popupX, downHeight);
        } else {
            tvTopArrow.setVisibility(View.VISIBLE);
            tvBottomArrow.setVisibility(View.GONE);
            //设置三角标的padding
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTopArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (padX - padding15 * 0.5);
            tvTopArrow.setLayoutParams(layoutParams);

            showAtLocation(v, Gravity.START | Gravity.TOP, popupX, popupY);
        }

    }

    //发送方显示在右边
    public void showRightAudioToWord(View v) {
        //初始化item
        initRecyclerView();
        //父组件在的高度+状态栏高度+距离顶部父组件的高度-父组件展开高度=popup框的高度
        View cl_chat = (View) v.getParent().getParent();
        int padding15 = (int) ScreenUtils.dip2px(mContext, 15);
        int indent10 = (int) ScreenUtils.dip2px(mContext, 10);
        // Same as showRight except downHeight adds only the pressed view's own height, instead of
        // the parent's height, its top padding and the view's top.
        int popupY = cl_chat.getTop() + cl_chat.getHeight() + ScreenUtils.getStatusHeight(mContext) + (int) ScreenUtils.dip2px(mContext, 40);
        //距离底部的高度
        int downHeight = ScreenUtils.getScreenRealHeight(mContext) - popupY + v.getHeight();
        //按键中心点位置部x坐标
        int anchorEndX = (int) (ScreenUtils.getScreenWidth(mContext) - v.getLeft() - 0.5 * v.getWidth() - indent10);
        int popupX, padX;
        if (menuViewWidth <= anchorEndX * 2) {
            popupX = (int) (anchorEndX - menuViewWidth * 0.5); //pop初始点
            padX = (int) (menuViewWidth * 0.5); //偏移值
        } else {
            popupX = (int) ScreenUtils.dip2px(mContext, 10); //pop初始点
            padX = popupX + menuViewWidth - anchorEndX;//偏移值

        }

        if (downHeight <= ScreenUtils.getScreenRealHeight(mContext) * 0.5) {
            tvTopArrow.setVisibility(View.GONE);
            tvBottomArrow.setVisibility(View.VISIBLE);
            //设置三角标的padding
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBottomArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (padX - padding15 * 0.5);
            tvBottomArrow.setLayoutParams(layoutParams);

            showAtLocation(v, Gravity.END | Gravity.BOTTOM, popupX, downHeight);
        } else {
            tvTopArrow.setVisibility(View.VISIBLE);
            tvBottomArrow.setVisibility(View.GONE);
            //设置三角标的padding
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTopArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (padX - padding15 * 0.5);
            tvTopArrow.setLayoutParams(layoutParams);

            showAtLocation(v, Gravity.END | Gravity.TOP, popupX, popupY);
        }

    }

    //居中显示
    public void showCenter(View v) {
        //初始化item
        initRecyclerView();
        //父组件在的高度+状态栏高度+距离顶部父组件的高度-父组件展开高度=popup框的高度
        View cl_chat = (View) v.getParent();
        int padding15 = (int) ScreenUtils.dip2px(mContext, 15);
        int indent10 = (int) ScreenUtils.dip2px(mContext, 10);
        // Unlike the other variants, the reference view is the direct parent, both for popupY and
        // inside downHeight. Horizontal placement follows showLeft, with START gravity and the
        // same clamp to 10dp.
        int popupY = cl_chat.getTop() + cl_chat.getHeight() + ScreenUtils.getStatusHeight(mContext) + (int) ScreenUtils.dip2px(mContext, 40);
        //距离底部的高度
        int downHeight = ScreenUtils.getScreenRealHeight(mContext) - popupY + ((View) v.getParent()).getHeight() - ((View) v.getParent()).getPaddingTop() - v.getTop();
        //按键中心点位置部x坐标
        int anchorStartX = (int)(0.5 * v.getWidth() + v.getLeft());
        int popupX, padX;
        if (menuViewWidth <= anchorStartX * 2) {
            popupX = (int) (anchorStartX - menuViewWidth * 0.5); //pop初始点
            padX = (int) (menuViewWidth * 0.5); //偏移值
        } else {
            popupX = (int) ScreenUtils.dip2px(mContext, 10); //pop初始点
            padX = anchorStartX - popupX;//偏移值

        }

        if (downHeight <= ScreenUtils.getScreenRealHeight(mContext) * 0.5) {
            tvTopArrow.setVisibility(View.GONE);
            tvBottomArrow.setVisibility(View.VISIBLE);
            //设置三角标的padding
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBottomArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (padX - padding15 * 0.5);
            tvBottomArrow.setLayoutParams(layoutParams);

            showAtLocation(v, Gravity.START | Gravity.BOTTOM, popupX, downHeight);
        } else {
            tvTopArrow.setVisibility(View.VISIBLE);
            tvBottomArrow.setVisibility(View.GONE);
            //设置三角标的padding
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTopArrow.getLayoutParams();
            layoutParams.leftMargin = (int) (padX - padding15 * 0.5);
            tvTopArrow.setLayoutParams(layoutParams);

            showAtLocation(v, Gravity.START | Gravity.TOP, popupX, popupY);
        }

    }


    //添加撤回数据
    public void addRevokeData() {
        // Appends rather than replacing, so it must run after the setData call that builds the
        // current menu.
        ChatLongPressBean revoke = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_recall), R.mipmap.icon_revoke, 1008);
        chatLongPressBeanList.add(revoke);
    }

    //添加群置顶消息
    public void addTopData() {
        // Appends the on-top entry with action id 1011. Like addRevokeData, it must follow
        // setData.
        ChatLongPressBean revoke = new ChatLongPressBean(mContext.getString(R.string.chat_long_press_on_top), R.mipmap.icon_chat_top, 1011);
        chatLongPressBeanList.add(revoke);
    }

    //文字数据
    public void setTextData() {
        // Translate appears only when App.isImTranslate() is true. Even without translate or pin
        // the list has six entries, so this menu always uses the five-column grid.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_copy), R.mipmap.icon_copy, 1001));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_forward), R.mipmap.icon_forward, 1002));
        if (App.isImTranslate()) {
            chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_translate), R.mipmap.icon_chat_translate, 1017));
        }
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_reply), R.mipmap.icon_reply, 1004));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_collect), R.mipmap.icon_collect, 1005));
        if (isHavePin) {
            if (isPinOrUnPin) {
                chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_unpin), R.mipmap.icon_chat_pin_cancel, 1013));
            } else {
                chatLongPressBeans.add(new ChatLongPressBean("Pin", R.mipmap.icon_chat_pin, 1013));
            }
        }
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007));
        setData(chatLongPressBeans);
    }

    //音频数据
    public void setAudioData() {
        // Five entries without pin and six with it, so pin decides whether this menu stays on one
        // row or wraps.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_turn_text), R.mipmap.icon_turn_text, 1010));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_reply), R.mipmap.icon_reply, 1004));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_collect), R.mipmap.icon_collect, 1005));
        if (isHavePin) {
            if (isPinOrUnPin) {
                chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_unpin), R.mipmap.icon_chat_pin_cancel, 1013));
            } else {
                chatLongPressBeans.add(new ChatLongPressBean("Pin", R.mipmap.icon_chat_pin, 1013));
            }
        }
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007));
        setData(chatLongPressBeans);
    }

    //图片数据
    public void setImageData() {
        // The add-emoji entry also requires type 2, so type 6 messages reaching this builder never
        // offer it. Transmit-save needs both the version flag and the file center flag.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.commonSave), R.mipmap.icon_save, 1009));
        if (App.isImHaveEmoji() && imBaseMessage.getType() == 2) {
            chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_add), R.mipmap.icon_chat_emoji, 1014));
        }
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_forward), R.mipmap.icon_forward, 1002));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003));
        if (ChatVersionManager.isHasV534Flag()) {
            if (App.IsHaveFileCenterFlag()) {
                chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_transmit_save), R.mipmap.icon_transmit_save, 1018));
            }
        }
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_reply), R.mipmap.icon_reply, 1004));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_collect), R.mipmap.icon_collect, 1005));
        if (isHavePin) {
            if (isPinOrUnPin) {
                chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_unpin), R.mipmap.icon_chat_pin_cancel, 1013));
            } else {
                chatLongPressBeans.add(new ChatLongPressBean("Pin", R.mipmap.icon_chat_pin, 1013));
            }
        }
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007));
        setData(chatLongPressBeans);
    }

    //自定义表情数据
    public void setCustomEmojiData() {
        // Add-emoji is offered unconditionally here, and its handler collects by the emojiFileId
        // found in extraData.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_add), R.mipmap.icon_chat_emoji, 1014));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_forward), R.mipmap.icon_forward, 1002));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_reply), R.mipmap.icon_reply, 1004));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_collect), R.mipmap.icon_collect, 1005));
        if (isHavePin) {
            if (isPinOrUnPin) {
                chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_unpin), R.mipmap.icon_chat_pin_cancel, 1013));
            } else {
                chatLongPressBeans.add(new ChatLongPressBean("Pin", R.mipmap.icon_chat_pin, 1013));
            }
        }
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007));
        setData(chatLongPressBeans);
    }

    //文件数据
    public void setFileData() {
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();
        // Share is offered only when the file path is non-blank and FileUtils reports the file
        // present. Transmit-save follows the same two flags as in the image menu.
        if (!StringUtils.isTrimEmpty(imBaseMessage.getFilePath()) && FileUtils.isFileNotNull(imBaseMessage.getFilePath())) {
            chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_share), R.mipmap.icon_share, 1012));
        }
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003));
        if (ChatVersionManager.isHasV534Flag()) {
            if (App.IsHaveFileCenterFlag()) {
                chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_transmit_save), R.mipmap.icon_transmit_save, 1018));
            }
        }
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_reply), R.mipmap.icon_reply, 1004));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_collect), R.mipmap.icon_collect, 1005));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_forward), R.mipmap.icon_forward, 1002));
        if (isHavePin) {
            if (isPinOrUnPin) {
                chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_unpin), R.mipmap.icon_chat_pin_cancel, 1013));
            } else {
                chatLongPressBeans.add(new ChatLongPressBean("Pin", R.mipmap.icon_chat_pin, 1013));
            }
        }
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007));
        setData(chatLongPressBeans);
    }

    //合并转发/收藏数据
    public void setMergeData() {
        // Types 5, 7, 13 and 30 share this menu: forward, select, reply, collect, optional pin,
        // then delete.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_forward), R.mipmap.icon_forward, 1002));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_reply), R.mipmap.icon_reply, 1004));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_collect), R.mipmap.icon_collect, 1005));
        if (isHavePin) {
            if (isPinOrUnPin) {
                chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_unpin), R.mipmap.icon_chat_pin_cancel, 1013));
            } else {
                chatLongPressBeans.add(new ChatLongPressBean("Pin", R.mipmap.icon_chat_pin, 1013));
            }
        }
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007));
        setData(chatLongPressBeans);
    }

    //OA相关数据
    public void setOaData() {
        // Types 102 and 112 share this menu. It has no forward or copy entry.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_reply), R.mipmap.icon_reply, 1004));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_collect), R.mipmap.icon_collect, 1005));
        if (isHavePin) {
            if (isPinOrUnPin) {
                chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_unpin), R.mipmap.icon_chat_pin_cancel, 1013));
            } else {
                chatLongPressBeans.add(new ChatLongPressBean("Pin", R.mipmap.icon_chat_pin, 1013));
            }
        }
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007));
        setData(chatLongPressBeans);
    }

    //特殊消息数据
    public void setSpecialData() {
        // Select then delete. It is used for undelivered, system, type 100 and unlisted messages,
        // and for the localActionsOnly path.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007));
        setData(chatLongPressBeans);
    }

    //音视频通话数据
    public void setCallData() {
        // Holds the same two entries as setSpecialData, select then delete. The call cases show
        // the popup themselves and skip revoke.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007));
        setData(chatLongPressBeans);
    }

    //个人名片消息
    public void setFriendCardData() {
        // Multi-select is placed last, after delete, unlike the other builders.
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_forward), R.mipmap.icon_forward, 1002));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_reply), R.mipmap.icon_reply, 1004));
        if (isHavePin) {
            if (isPinOrUnPin) {
                chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_unpin), R.mipmap.icon_chat_pin_cancel, 1013));
            } else {
                chatLongPressBeans.add(new ChatLongPressBean("Pin", R.mipmap.icon_chat_pin, 1013));
            }
        }
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.delete), R.mipmap.icon_delete, 1007));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_select), R.mipmap.icon_multi_select, 1003));
        setData(chatLongPressBeans);
    }

    //加一消息
    public void setPlusOneData() {
        List<ChatLongPressBean> chatLongPressBeans = new ArrayList<>();
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_copy), R.mipmap.icon_copy, 1001));
        chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_forward), R.mipmap.icon_forward, 1002));
        // Copy and forward are always present. The recall-all entry (1016) needs the group extra's
        // owner to equal this account, and the self-recall entry (1015) needs this account among
        // the add-one users.
        if (!StringUtils.isEmpty(imBaseMessage.getGroupExtra())) {
            SimCustomMessage.GroupExtra groupExtra = JSONObject.parseObject(imBaseMessage.getGroupExtra(), SimCustomMessage.GroupExtra.class);
            if (groupExtra != null) {
                if (!StringUtils.isEmpty(groupExtra.getOwner()) && App.getImSimAccount().equals(groupExtra.getOwner())) {
                    chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_recall_all), R.mipmap.icon_revoke_plus_all, 1016));
                }
                if (groupExtra.getInfo() != null && groupExtra.getInfo().getAddOneInfo() != null) {
                    List<SimCustomMessage.GroupUserInfo> users = groupExtra.getInfo().getAddOneInfo().getUsers();
                    if (users != null && users.size() > 0) {
                        // Stops at the first matching user, so the self-recall entry is added at
                        // most once. App.getImSimAccount() must be non-null, because equals is
                        // called on it.
                        for (int i = 0; i < users.size(); i++) {
                            if (App.getImSimAccount().equals(users.get(i).getAccount())) {
                                chatLongPressBeans.add(new ChatLongPressBean(mContext.getString(R.string.chat_long_press_recall), R.mipmap.icon_revoke_plus_self, 1015));
                                break;
                            }
                        }
                    }
                }
            }
        }
        setData(chatLongPressBeans);
    }

    /**
     * Replaces any earlier listener. The handlers read this field when tapped, so a later call
     * also affects an open popup.
     */
    public void setOnLongPressListener(OnLongPressListener onLongPressListener) {
        this.onLongPressListener = onLongPressListener;
    }

    /**
     * The single chat's listener: multi-select, delete, revoke, reply, collect and pin, each given
     * the pressed message.
     */
    public interface LongPressPopupListener {
        void multiSelect(ImMessage longPressMsg);

        void delete(ImMessage longPressMsg);

        void revoked(ImMessage longPressMsg);

        void reply(ImMessage longPressMsg);

        void collect(ImMessage longPressMsg);

        void pin(ImMessage longPressMsg);
    }

    public void setOnLongPressListener(LongPressPopupListener listener) {
        // The cast requires the pressed message to be an ImMessage. It is captured once, so every
        // forwarded callback passes this same message.
        ImMessage message = (ImMessage) imBaseMessage;
        // Only six callbacks are adapted; copy, forward, save, translate and the rest keep the
        // interface's no-op defaults.
        setOnLongPressListener(new OnLongPressListener() {
            @Override
            public void onMultiSelect() {
                listener.multiSelect(message);
            }

            @Override
            public void onDelete() {
                listener.delete(message);
            }

            @Override
            public void onRevoke() {
                listener.revoked(message);
            }

            @Override
            public void onReply() {
                listener.reply(message);
            }

            @Override
            public void onCollect() {
                listener.collect(message);
            }

            @Override
            public void onPin() {
                listener.pin(message);
            }
        });
    }

    //长按事件
    public interface OnLongPressListener {

        /**
         * Every method defaults to doing nothing, so an implementer overrides only the actions it
         * handles. The popup has already run its own work for copy, forward, add-emoji and
         * transmit-save before these are called.
         */
        default void onCopy() {

        }

        default void onForward() {

        }

        default void onMultiSelect() {

        }

        default void onReply() {

        }

        default void onCollect() {

        }

        default void onOpen() {

        }

        default void onDelete() {

        }

        default void onRevoke() {

        }

        default void onSave() {

        }

        default void onTurnText() {

        }

        default void onTopMsg() {

        }

        default void onShare() {

        }

        default void onPin() {

        }

        default void onAddEmoji() {

        }

        /**
         * Receives the id handed over by LongPressAdapter. It is the only callback made while the
         * popup stays open.
         */
        default void onRevokePlusOne(int msgId) {

        }

        default void onTranslate() {

        }

        default void onTransmitSave() {

        }
    }

}
