package com.oa8000.chat.chatPage.adapter;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.dialog.ChatPressFileRankPopup;
import com.oa8000.chat.chatPage.net.params.ImMergeParam;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.CircleImageView;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each setMsg method fills either the left or the right variant of a bubble, choosing between the
 * L and R view ids by isLeft.
 */
public class ChatListMultiItemAdapter extends BaseMultiItemQuickAdapter<ImBaseMessage, BaseViewHolder> {

    /**
     * 合并的消息
     */
    private void setMsgMerge(BaseViewHolder holder, ImBaseMessage item, boolean isLeft) {
        // The merged record title puts the message content into the group-chat-record format
        // string.
        TextView chatMergeTitle = holder.getView(isLeft ? R.id.chatMergeTitleL : R.id.chatMergeTitleR);
        chatMergeTitle.setText(String.format(mContext.getString(R.string.chat_msg_type_group_chat_record), item.getContent()));

        TextView chatContentFirst = holder.getView(isLeft ? R.id.chatMergeContentFirstL : R.id.chatMergeContentFirstR);
        TextView chatContentSecond = holder.getView(isLeft ? R.id.chatMergeContentSecondL : R.id.chatMergeContentSecondR);
        TextView chatContentThird = holder.getView(isLeft ? R.id.chatMergeContentThirdL : R.id.chatMergeContentThirdR);
        // Holders are reused, so all three preview lines start hidden. A line becomes visible
        // again only once its sender has been resolved.
        chatContentFirst.setVisibility(View.GONE);
        chatContentSecond.setVisibility(View.GONE);
        chatContentThird.setVisibility(View.GONE);
        if (item.getReplyInfo() != null) {
            // replyInfo holds the merged message list as JSON. A null parse result or an empty
            // data list leaves all three previews hidden.
            ImMergeParam.GroupMergeEntity mergeEntity = JsonUtil.toBean(item.getReplyInfo(), ImMergeParam.GroupMergeEntity.class);
            if (mergeEntity != null) {
                if (mergeEntity.getData() != null && mergeEntity.getData().size() > 0) {

                    for (int i = 0; i < mergeEntity.getData().size(); i++) { //循环获取合并消息详情
                        ImMergeParam.GroupMergeSonEntity mergeSonEntity = mergeEntity.getData().get(i);
                        TextView tvMsg;
                        if (i == 0) {
                            tvMsg = chatContentFirst;
                        } else if (i == 1) {
                            tvMsg = chatContentSecond;
                        } else if (i == 2) {
                            tvMsg = chatContentThird;
                        } else {
                            // At most three merged messages are previewed. Returning here ends the
                            // method, which is fine because nothing follows the loop.
                            return;
                        }
                        // An entry without fromId is skipped, and its slot stays hidden.
                        if (mergeSonEntity.getFromId() != null) {
                            // The text is filled in the lookup callback. If no contact is found
                            // for fromId, that slot stays hidden, while later slots can still
                            // appear.
                            new ImSessionUtil(mContext).getImContactByUuid(mergeSonEntity.getFromId(), contact -> {
                                if (contact != null) {
                                    tvMsg.setVisibility(View.VISIBLE);
                                    // Types 1, 11 and 17 show the payload itself. The other listed
                                    // types show a bracketed label, and any unlisted type shows
                                    // the not-supported label.
                                    switch (mergeSonEntity.getType()) {
                                        case 1:
                                        case 11:
                                        case 17:
                                            tvMsg.setText(contact.getName() + ": " + mergeSonEntity.getPayload());
                                            break;
                                        case 2:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_image) + "]");
                                            break;
                                        case 3:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_no_support) + "]");
                                            break;
                                        case 4:
                                            if (mergeSonEntity.getExtra() != null && mergeSonEntity.getExtra().containsKey("name")) {
                                                tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_file) + "] " + mergeSonEntity.getExtra().get("name"));
                                            } else {
                                                tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_file) + "]");
                                            }
                                            break;
                                        case 5:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_folder) + "]");
                                            break;
                                        case 6:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_video) + "]");
                                            break;
                                        case 7:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_location) + "]");
                                            break;
                                        case 30:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_document) + "] " + mergeSonEntity.getPayload());
                                            break;
                                        case 13:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_merge) + "]");
                                            break;
                                        case 14:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_contact_card) + "]");
                                            break;
                                        case 18://混合消息
                                            String mixed = mContext.getString(R.string.menu_mixed);
                                            // A null payload becomes an empty string, so the line
                                            // reads "name: [mixed] " instead of printing "null".
                                            String text = mergeSonEntity.getPayload() == null ? "" : mergeSonEntity.getPayload();
                                            tvMsg.setText(contact.getName() + ": [" + mixed + "] " + text);
                                            break;
                                        default:
                                            tvMsg.setText(contact.getName() + ": [" + mContext.getString(R.string.chat_msg_type_no_support) + "]"); //暂不支持
                                    }
                                }
                            });
                        }

                    }

                }
            }
        }
    }

    /**
     * 个人名片
     */
    private void setMsgFriendCard(BaseViewHolder holder, ImBaseMessage item, boolean isLeft) {
        // When extraData is empty, the card views are left as they were from the previous bind,
        // and parse errors are ignored.
        if (!StringUtils.isEmpty(item.getExtraData())) {
            try {
                CircleImageView ivPic = holder.getView(isLeft ? R.id.chatFriendCardHeadL : R.id.chatFriendCardHeadR);
                JSONObject extraObject = new JSONObject(item.getExtraData());
                String picUrl = JsonUtil.getJasonValue(extraObject, "avatar");
                String uname = JsonUtil.getJasonValue(extraObject, "uname");
                if (StringUtils.isTrimEmpty(picUrl)) {
                    // Without an avatar, a text avatar shows the last two characters of uname. For
                    // example, "abcde" becomes "de", and names of one or two characters are shown
                    // whole.
                    String text = uname;
                    if (!StringUtils.isTrimEmpty(uname) && uname.length() > 2) {
                        text = uname.substring(uname.length() - 2);
                    }
                    int color = App.RandomColor(uname);
                    ivPic.showTextImage(text, mContext.getResources().getColor(color), mContext.getResources().getColor(R.color.oa_white));
                } else {
                    // The text avatar from a previously bound item is removed before the image is
                    // loaded.
                    ivPic.removeText();
                    GlideLoadUtils.loadRoundCornerImg(ivPic, App.ImagePath(picUrl), R.mipmap.default_user_header, 0);
                }
                holder.setText(isLeft ? R.id.chatFriendCardNameL : R.id.chatFriendCardNameR, uname);
            } catch (JSONException ignored) {

            }
        }
    }

    /**
     * 文件文档共享
     * sType=0 ：共享消息
     * sType=1 ：权限申请消息
     * sType=2 ：权限处理消息
     */
    private void setMsgFileCenter(BaseViewHolder holder, ImBaseMessage item, boolean isLeft) {
        // The whole bubble is built inside one try block, so any JSON or cast error stops the
        // build partway and is ignored.
        if (!StringUtils.isEmpty(item.getExtraData())) {
            try {
                JSONObject extraObject = new JSONObject(item.getExtraData());
                int shareType = JsonUtil.getJasonIntValue(extraObject, "sType");//分享类型
                if (shareType == 0) {
                    LinearLayout chatContainer = holder.getView(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
                    // The container is emptied on every bind so the views of a previously bound
                    // item do not accumulate.
                    chatContainer.removeAllViews();
                    //布局初始化
                    View fileContainer = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_file_center_share, null);
                    chatContainer.addView(fileContainer);
                    //控件初始化
                    String fileName = JsonUtil.getJasonValue(extraObject, "fileName");//文件名称
                    String fileSize = JsonUtil.getJasonValue(extraObject, "fileSize");//文件大小
                    int rankLevel = JsonUtil.getJasonIntValue(extraObject, "rankLevel");//权限等级
                    int senderRankLevel = JsonUtil.getJasonIntValue(extraObject, "senderRankLevel");
                    // The share layout uses the same R-suffixed ids for both sides, because this
                    // layout is inflated into either container.
                    TextView tvFileName = fileContainer.findViewById(R.id.chatFileNameR);
                    tvFileName.setText(fileName);
                    TextView tvFileSize = fileContainer.findViewById(R.id.chatFileSizeR);
                    tvFileSize.setText(fileSize);
                    ImageView ivFileIcon = fileContainer.findViewById(R.id.chatFileIconR);
                    ivFileIcon.setImageResource(ChatUtils.getFileIconByName(fileName));
                    TextView tvSenderName = fileContainer.findViewById(R.id.chatRankUserNameR);
                    ImageView ivSenderIcon = fileContainer.findViewById(R.id.chatRankDownIconR);
                    ImageView ivPremissionBtn = fileContainer.findViewById(R.id.chatPermissionMoreBtn);
                    LinearLayout llyRankLevel = fileContainer.findViewById(R.id.chatRankLevelLayoutR);
                    TextView tvRankLevel = fileContainer.findViewById(R.id.chatRankLevelR);
                    TextView tvBtnView = fileContainer.findViewById(R.id.chatBtnViewR);
                    TextView tvBtnEdit = fileContainer.findViewById(R.id.chatBtnEditR);
                    TextView tvBtnDownload = fileContainer.findViewById(R.id.chatBtnDownloadR);
                    TextView tvBtnPermission = fileContainer.findViewById(R.id.chatBtnPermissionApplyR);
                    // Levels 1 to 4 each map to a label. 0 or any other value keeps the
                    // no-permission label.
                    String rankStr = mContext.getString(R.string.document_rank_no_permission); //无权限
                    if (rankLevel == 1) {
                        rankStr = mContext.getString(R.string.document_rank_only_show); //仅展示
                    } else if (rankLevel == 2) {
                        rankStr = mContext.getString(R.string.document_rank_view_download); //文件查看和下载
                    } else if (rankLevel == 3) {
                        rankStr = mContext.getString(R.string.document_rank_edit); //在线编辑
                    } else if (rankLevel == 4) {
                        rankStr = mContext.getString(R.string.document_rank_manage);
                    }
                    //左侧取自身权限，右侧取发送者权限
                    int temRankLevel = rankLevel;
                    if (isLeft) {
                        temRankLevel = rankLevel;
                    } else {
                        temRankLevel = senderRankLevel;
                    }

                    //检查是否满足提供在线编辑
                    if (App.getEditOnlineMark() == 0) { //不提供在线编辑
                        ivPremissionBtn.setVisibility(View.GONE);
                        llyRankLevel.setVisibility(View.GONE);
                    } else { //提供在线编辑
                        if (isLeft) {
                            ivPremissionBtn.setVisibility(View.VISIBLE);
                        } else {
                            ivPremissionBtn.setVisibility(View.GONE);
                        }
                        llyRankLevel.setVisibility(View.VISIBLE);
                        // temRankLevel only decides whether the no-permission branch runs. The
                        // label shown in the other branches still comes from rankStr, which is
                        // built from rankLevel on both sides.
                        if (temRankLevel == 0) { //无权限
                            tvSenderName.setVisibility(View.GONE);
                            ivSenderIcon.setVisibility(View.INVISIBLE);
                            llyRankLevel.setEnabled(false);
                            tvRankLevel.setText(mContext.getString(R.string.common_you) + mContext.getString(R.string.document_rank_no_permission)); //您：无权限
                        } else { //有权限
                            if (isLeft) { //自己
                                tvSenderName.setVisibility(View.GONE);
                                ivSenderIcon.setVisibility(View.INVISIBLE);
                                llyRankLevel.setEnabled(false);
                                tvRankLevel.setText(mContext.getString(R.string.common_you) + rankStr);
                            } else { //发送者
                                // On the right side, the rank row can only be tapped when the
                                // sender holds level 1 or higher, and the arrow icon follows the
                                // same rule.
                                ivSenderIcon.setVisibility(senderRankLevel >= 1 ? View.VISIBLE : View.INVISIBLE);
                                llyRankLevel.setEnabled(senderRankLevel >= 1);
                                if (ImMessageContactType.Contact.equals(item.getContactType())) {
                                    tvSenderName.setVisibility(View.VISIBLE);
                                    //进行发送者名称展示
                                    new ImSessionUtil(mContext).getImContactByUuid(item.getUuid(), contact -> {
                                        if (contact != null) {
                                            tvSenderName.setText(contact.getName());
                                        }
                                    });
                                } else { //Group
                                    tvSenderName.setVisibility(View.GONE);
                                }
                                // The sender's level is shown without the "you" prefix used on the
                                // left side.
                                tvRankLevel.setText(rankStr);
                            }
                        }
                    }

                    //进行按钮展示
                    tvBtnView.setText(mContext.getString(R.string.common_open)); //打开
                    tvBtnView.setVisibility(View.VISIBLE); //查看按钮
                    tvBtnEdit.setVisibility(View.GONE);  //编辑按钮
                    tvBtnDownload.setVisibility(View.GONE); //下载按钮
                    tvBtnPermission.setVisibility(View.GONE); //申请权限按钮
                    //打开文档
                    tvBtnView.setOnClickListener(v -> {
                        try {
                            // extraData is parsed again at click time, so a rankLevel written back
                            // by the permission button is already in this map. fileName, by
                            // contrast, is the value captured at bind time.
                            Map<String, String> map = JsonUtil.toBean(item.getExtraData(), Map.class);
                            String fileUId = map.get("fileId");
                            new ImSessionUtil(mContext).showFileCenterDocument(fileUId, fileName, item, obj -> {

                            });
                        } catch (Exception ignored) {

                        }
                    });
                    //权限提升和降低，去申请
                    llyRankLevel.setOnClickListener(v -> {
                        try {
                            Map<String, String> map = JsonUtil.toBean(item.getExtraData(), Map.class);
                            if (AppCallListener.jumpModuleListener != null) {
                                AppCallListener.jumpModuleListener.showDialog(mContext, "HtDocumentSharePmUpdateDialog", map, result -> {
                                });
                            }
                        } catch (Exception ignored) {

                        }

                    });
                    //权限查看
                    ivPremissionBtn.setOnClickListener(v -> {
                        Map map = JsonUtil.toBean(item.getExtraData(), Map.class);
                        String fileId = (String) map.get("fileId");
                        new ImSessionUtil(mContext).getFileRankLevel(fileId, App.Uuid(), newRankLevel -> {
                            // rankLevel is the value captured when the item was bound. If the
                            // server returns a different level, the new level is written back into
                            // extraData, the item is redrawn and stored. The repository is picked
                            // by contactType, so the cast must match the real message class.
                            if (newRankLevel.intValue() != rankLevel) {
                                map.put("rankLevel", newRankLevel);
                                item.setExtraData(JSON.toJSONString(map));
                                // updateMsgId is stamped with the current time whenever the stored
                                // rankLevel changes.
                                item.setUpdateMsgId(System.currentTimeMillis());
                                notifyItemChanged(holder.getAbsoluteAdapterPosition());
                                if (ImMessageContactType.Contact.equals(item.getContactType())) {
                                    new ImMessageRepository(mContext).updateImMessage((ImMessage) item);
                                } else { //Group
                                    new ImGroupMessageRepository(mContext).updateImMessage((ImGroupMessage) item);
                                }
                            }
                            // The popup is always shown with the freshly fetched level, whether or
                            // not it differed from the stored one.
                            ChatPressFileRankPopup chatPressFileRankPopup = new ChatPressFileRankPopup(mContext, newRankLevel.intValue());
                            chatPressFileRankPopup.setOnClickRankItemListener(position -> {
                                try {
                                    if (position == 2) {//刷新
                                        String fileName1 = (String) map.get("fileName");
                                        new ImSessionUtil(mContext).getMyFileRankLevel(fileId, fileName1, item, rankObj -> {

                                        });
                                    } else if (position == 3) {//操作
                                        String shareLogId = (String) map.get("shareLogId");
                                        String fileName1 = (String) map.get("fileName");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("fileId", fileId);
                                        bundle.putString("shareLogId", shareLogId);
                                        bundle.putString("fileName", fileName1);
                                        bundle.putInt("operateType", 1);
                                        if (AppCallListener.jumpModuleListener != null) {
                                            AppCallListener.jumpModuleListener.startActivity(mContext, "HtDocumentFileViewActivity", bundle);
                                        }
                                    } else { //申请权限
                                        if (AppCallListener.jumpModuleListener != null) {
                                            AppCallListener.jumpModuleListener.showDialog(mContext, "HtDocumentSharePermissionApplyDialog", map, result -> {
                                            });
                                        }
                                    }
                                } catch (Exception ignored) {

                                }
                            });
                            //显示
                            chatPressFileRankPopup.showBottom(v);
                        });
                    });
                } else if (shareType == 1 || shareType == 2) { //权限申请消息
                    // content and msgTitle are read before the container is cleared. If either is
                    // missing, the JSONException is swallowed below, nothing is rebuilt, and the
                    // container keeps the views it already held.
                    JSONObject contentObj = extraObject.getJSONObject("content"); //消息主体
                    int applyStatus = JsonUtil.getJasonIntValue(extraObject, "applyStatus"); //文件申请状态(0待处理，1允许（查看或查看下载），2拒绝，3允许（管理员），4拒绝（管理员))
                    String msgTitle = contentObj.getString("msgTitle");//生成消息标题
                    LinearLayout chatContainer = holder.getView(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
                    chatContainer.removeAllViews();
                    View fileContainer = LayoutInflater.from(mContext).inflate(R.layout.item_chat_view_file_center_apply, null);
                    chatContainer.addView(fileContainer);
                    //初始化控件
                    LinearLayout llyFileContent = fileContainer.findViewById(R.id.chatFileContent);
                    //title
                    TextView textView = new TextView(mContext);
                    // getFileNameTitle receives the click handler for the title. setMovementMethod
                    // below is what lets the clickable part of the text receive taps.
                    textView.setText(getFileNameTitle(msgTitle, v -> {
                        try {
                            Map<String, String> map = JsonUtil.toBean(item.getExtraData(), Map.class);
                            String fileUId = map.get("fileId");
                            String fileName = map.get("fileName");
                            new ImSessionUtil(mContext).showFileCenterDocument(fileUId, fileName, item, obj -> {

                            });
                        } catch (Exception ignored) {

                        }
                    }));
                    // Without LinkMovementMethod, clickable spans in the title would not react to
                    // taps.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_dark));
                    textView.setTextSize(16);
                    llyFileContent.addView(textView);
                    TextView tvRefuse = fileContainer.findViewById(R.id.chatBtnRefuse); //拒绝
                    TextView tvAgree = fileContainer.findViewById(R.id.chatBtnAgree); //同意
                    TextView tvBtnStatus = fileContainer.findViewById(R.id.chatBtnStatus); //事项状态
                    if (shareType == 1) { //权限申请消息
                        // Each keyStr/valueStr pair becomes its own line below the title. If
                        // msgContent is missing, an exception is thrown and caught by the outer
                        // catch.
                        JSONArray contentArray = contentObj.getJSONArray("msgContent");
                        if (contentArray.length() > 0) {
                            for (int i = 0; i < contentArray.length(); i++) {
                                JSONObject tempObj = contentArray.getJSONObject(i);
                                if (tempObj != null) {
                                    String keyStr = tempObj.getString("keyStr"); //key
                                    String valueStr = tempObj.getString("valueStr"); //value
                                    TextView textItem = new TextView(mContext);
                                    textItem.setText(keyStr + ": " + valueStr);
                                    textItem.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_dark));
                                    textItem.setTextSize(16);
                                    // dip2px returns a float, and the cast truncates it, so 5dp at
                                    // 1.5 density gives 7 pixels.
                                    textItem.setPadding(0, (int) ScreenUtils.dip2px(mContext, 5), 0, 0);
                                    llyFileContent.addView(textItem);
                                }
                            }
                        }

                        // A pending request shows agree and refuse buttons on the left side, and
                        // only a pending status on the right side.
                        if (applyStatus == 0) { //待处理
                            if (isLeft) {
                                tvRefuse.setVisibility(View.VISIBLE);
                                tvAgree.setVisibility(View.VISIBLE);
                                tvBtnStatus.setVisibility(View.GONE);
                                //允许
                                tvAgree.setOnClickListener(v -> {
                                    CommonTipsDialog commonTipsDialog = new CommonTipsDialog.Builder(mContext)
                                            .setTitle(mContext.getString(R.string.common_confirm_action)) //确认操作
                                            .setOkText(mContext.getString(R.string.oa_confirm), () -> {
                                            })
                                            .setCancelText(mContext.getString(R.string.oa_cancel))
                                            .setCancelable(true)
                                            .setCancelOnTouchOutside(true)
                                            .create();
                                    commonTipsDialog.show();
                                });
                                //拒绝
                                tvRefuse.setOnClickListener(v -> {
                                    CommonTipsDialog commonTipsDialog = new CommonTipsDialog.Builder(mContext)
                                            .setTitle(mContext.getString(R.string.common_confirm_action)) //确认操作
                                            .setOkText(mContext.getString(R.string.oa_confirm), () -> {
                                            })
                                            .setCancelText(mContext.getString(R.string.oa_cancel))
                                            .setCancelable(true)
                                            .setCancelOnTouchOutside(true)
                                            .create();
                                    commonTipsDialog.show();
                                });
                            } else {
                                tvRefuse.setVisibility(View.GONE);
                                tvAgree.setVisibility(View.GONE);
                                tvBtnStatus.setVisibility(View.VISIBLE);
                                tvBtnStatus.setText(mContext.getString(R.string.oa_wait_process)); //待处理
                            }
                        } else {
                            tvRefuse.setVisibility(View.GONE);
                            tvAgree.setVisibility(View.GONE);
                            tvBtnStatus.setVisibility(View.VISIBLE);
                            // Statuses 1 to 4 each get a text. Any other value leaves the status
                            // view visible but empty.
                            String applyText = "";
                            if (applyStatus == 1) {
                                applyText = mContext.getString(R.string.oa_agreed); //已允许
                            } else if (applyStatus == 2) {
                                applyText = mContext.getString(R.string.oa_rejected); //已拒绝
                            } else if (applyStatus == 3) {
                                applyText = mContext.getString(R.string.oa_agreed_ta); //已允许TA
                            } else if (applyStatus == 4) {
                                applyText = mContext.getString(R.string.oa_rejected_ta); //已拒绝TA
                            }
                            tvBtnStatus.setText(applyText);
                        }
                    } else { //权限处理消息
                        // Permission-handling messages show neither buttons nor a status.
                        tvRefuse.setVisibility(View.GONE);
                        tvAgree.setVisibility(View.GONE);
                        tvBtnStatus.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * 自定义消息
     */
    private void setMsgCustomMsg(BaseViewHolder holder, ImBaseMessage item, boolean isLeft) {
        if (!StringUtils.isEmpty(item.getExtraData())) {
            try {
                JSONObject object = new JSONObject(item.getExtraData());
                holder.setText(isLeft ? R.id.chatMsgTitleL : R.id.chatMsgTitleR, JsonUtil.getJasonValue(object, "title"));
                // The content field is itself a JSON string, so it is parsed a second time into
                // its own object.
                JSONObject contentObject = new JSONObject(JsonUtil.getJasonValue(object, "content"));
                String picUrl = JsonUtil.getJasonValue(contentObject, "msgImgUrl");

                // The defaultpic image is shown while loading, and the other image is shown when
                // the load fails.
                Glide.with(mContext).load(App.ImagePath(picUrl))
                        .placeholder(R.mipmap.defaultpic)
                        .error(R.mipmap.other)
                        .centerCrop()
                        .into((ImageView) holder.getView(isLeft ? R.id.chatMsgIconL : R.id.chatMsgIconR));
                LinearLayout contentView = holder.getView(isLeft ? R.id.chatMsgContentL : R.id.chatMsgContentR);
                // The content lines are removed on every bind before the new ones are added.
                contentView.removeAllViews();
                JSONArray array = new JSONArray();
                String jasonValue = JsonUtil.getJasonValue(contentObject, "msgContent");
                // msgContent is read as an array only when its string value is non-empty and not
                // the literal text "null". Otherwise the array stays empty and no lines are added.
                if (jasonValue != null && (!"".equals(jasonValue)) && (!"null".equals(jasonValue))) {
                    array = contentObject.getJSONArray("msgContent");
                }
                for (int i = 0; i < array.length(); i++) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(layoutParams);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_hint));
                    textView.setTextSize(14);
                    // Each element is shown through toString, so an object element appears as raw
                    // JSON text.
                    textView.setText(array.get(i).toString());
                    contentView.addView(textView);
                }
            } catch (Exception ignored) {

            }
        }
    }
}
