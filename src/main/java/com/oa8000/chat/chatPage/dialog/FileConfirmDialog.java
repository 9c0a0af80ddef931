/*
 * Shows a centred confirmation dialog that previews a message before it is sent: a header with the
 * target chat's name and avatar, and a body chosen by message type as text, image or video. The
 * caller must set the message and the send listener before the dialog is first shown, because
 * onCreate reads them to build the view. The confirm button calls the listener and then dismisses,
 * while cancel only dismisses. Contact and group headers are filled in later through ImSessionUtil
 * callbacks. Tapping the previewed content can open location, file, shared-document, image or
 * video viewers.
 */
package com.oa8000.chat.chatPage.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.ui.ChatImagePreviewActivity;
import com.oa8000.chat.common.util.ImageSizeFormat;
import com.oa8000.chat.commonActivity.location.LocationShowActivity;
import com.oa8000.chat.commonActivity.video.VideoPlayActivity;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.GroupHeadImageView;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p> 文件发送确认弹窗 </p>
 */
public class FileConfirmDialog extends Dialog {

    /**
     * Read only while onCreate builds the view, so replacing it after the first show does not
     * change the preview.
     */
    private ImBaseMessage sendMessage;
    /**
     * May be null, in which case confirming only dismisses.
     */
    private OnFileSendClickListener onFileSendClickListener;

    public interface OnFileSendClickListener {
        void onSend();
    }

    public FileConfirmDialog(Context context) {
        // Uses a title-less dialog theme; no content is built until onCreate.
        super(context, R.style.Theme_Light_NoTitle_Dialog);
    }

    public void setSendMessage(ImBaseMessage sendMessage) {
        this.sendMessage = sendMessage;
    }

    public void setOnFileSendClickListener(OnFileSendClickListener onFileSendClickListener) {
        this.onFileSendClickListener = onFileSendClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_confirm);
        // Outside touches do not close the dialog, but setCancelable(true) below keeps back-key
        // dismissal.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        // Decor padding is cleared so the layout fills the 80% width set below; e.g. a 1080px
        // screen gives an 864px wide dialog.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        setCancelable(true);
        initView();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        // 发送弹窗取消发送
        findViewById(R.id.fileSendCancelBtn).setOnClickListener(v -> this.dismiss());
        // 发送弹窗确认发送
        findViewById(R.id.fileSendOkBtn).setOnClickListener(v -> {
            // The listener runs before dismiss, so it still sees the dialog showing.
            if (onFileSendClickListener != null) {
                onFileSendClickListener.onSend();
            }
            this.dismiss();
        });

        TextView tvChatName = findViewById(R.id.fileSendChatName);
        GroupHeadImageView quoteChatHead = findViewById(R.id.fileSendChatHead);
        LinearLayout llContent = findViewById(R.id.fileSendContent);

        // Without a message the buttons still work, but the header and body keep the layout
        // defaults.
        if (sendMessage == null) {
            return;
        }

        // The header source depends on contact type: contacts and groups are looked up by uuid in
        // callbacks, and anything else uses the message's own name with a fixed icon.
        if (ImMessageContactType.Contact.equals(sendMessage.getContactType())) {
            new ImSessionUtil(getContext()).getImContactByUuid(sendMessage.getUuid(), (imContact) -> {
                // A missing contact leaves the name text as it was and shows the default avatar.
                if(imContact != null){
                    tvChatName.setText(imContact.getName());
                    //联系人头像处理
                    List<CachedContact> contactList = new ArrayList<>();
                    contactList.add(imContact);
                    quoteChatHead.setContactData(contactList);
                }else{
                    quoteChatHead.setEmptyData(R.mipmap.default_user_header);
                }
            });
        } else if (ImMessageContactType.Group.equals(sendMessage.getContactType())) {
            new ImSessionUtil(getContext()).getImGroupByUuid(sendMessage.getUuid(), (imGroup) -> {
                if (imGroup != null) {
                    // After the name is set, the avatar prefers the group image, then member
                    // heads, and finally the default header when there are no members.
                    tvChatName.setText(imGroup.getName());
                    //群组头像处理
                    if (StringUtils.isEmpty(imGroup.getAvator())) {
                        //获取群成员
                        List<CachedContact> contactList = imGroup.getPersonList();
                        if (contactList != null && contactList.size() > 0) {
                            quoteChatHead.setContactData(contactList);
                        } else {
                            quoteChatHead.setEmptyData(R.mipmap.default_user_header);
                        }
                    } else {
                        quoteChatHead.setGroupImage(imGroup.getAvator());
                    }
                }else{
                    quoteChatHead.setEmptyData(R.mipmap.default_user_header);
                }
            });
        } else {
            tvChatName.setText(sendMessage.getName());
            //固定圈子头像
            quoteChatHead.setEmptyData(R.mipmap.my_chat_groups);
        }

        // 重置视图
        View emojiView = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_view_text, llContent, false);
        // 按消息类型展示内容
        switch (sendMessage.getType()) {
            case 18:
                TextView mixedText = emojiView.findViewById(R.id.chatItemView);
                // Mixed messages show only the LocalMixedMessage summary, without the size, line
                // and color styling that setTextMsg applies.
                mixedText.setText(LocalMixedMessage.read(sendMessage).summary());
                break;
            case 1:
            case 4:
            case 7:
            case 11:
            case 13:
            case 14:
            case 30:
                setTextMsg(emojiView, sendMessage);
                break;
            case 2:
                // Image and video replace the text layout inflated above with their own layouts,
                // and the content area is centred for them only.
                emojiView = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_view_image, llContent, false);
                setImageMsg(emojiView, sendMessage);
                llContent.setGravity(Gravity.CENTER);
                break;
            case 6:
                emojiView = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_view_video, llContent, false);
                setVideoMsg(emojiView, sendMessage);
                llContent.setGravity(Gravity.CENTER);
                break;
            default:
                // The placeholder is shown only in the preview; the message content is left as is.
                setTextMsg(emojiView, sendMessage);
                ((TextView) emojiView.findViewById(R.id.chatItemView)).setText("[" + getContext().getString(R.string.chat_msg_type_no_support) + "]");
                break;
        }
        // Clearing first leaves exactly one preview child even if the layout already held one.
        llContent.removeAllViews();
        llContent.addView(emojiView);
    }

    /**
     * 消息view复用转换
     *
     * @param emojiView
     * @param sendMessage
     */
    private void setTextMsg(View emojiView, ImBaseMessage sendMessage) {
        TextView mixedText = emojiView.findViewById(R.id.chatItemView);
        // The size is set before text2Emoji reads getTextSize, so emoji are scaled to 14sp
        // expressed in pixels.
        mixedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mixedText.setMaxLines(3);
        mixedText.setTextColor(ContextCompat.getColor(getContext(), R.color.oa_gray_light));
        // Types 1 and 11 get emoji conversion and no tap action; all other types show raw content,
        // and a tap opens a viewer for types 7, 4 and 30 and does nothing for the rest.
        if (sendMessage.getType() == 1 || sendMessage.getType() == 11) {
            mixedText.setText(EmojiUtils.text2Emoji(getContext(), sendMessage.getContent(), mixedText.getTextSize()));
        } else {
            mixedText.setText(sendMessage.getContent());
            //点击打开对应内容
            emojiView.findViewById(R.id.chatItemView).setOnClickListener(v -> {
                //判断消息类型
                switch (sendMessage.getType()) {
                    case 7:
                        //动态获取附加属性
                        if (!StringUtils.isEmpty(sendMessage.getExtraData())) {
                            // The location extra is parsed into ImAttachAttr; the street goes out
                            // as "name" and locationName as "address". With an empty extra the tap
                            // does nothing.
                            ImAttachAttr imAttachAttr = JsonUtil.instance().getGson()
                                    .fromJson(sendMessage.getExtraData(), ImAttachAttr.class);
                            Bundle bundle = new Bundle();
                            bundle.putDouble("latitude", imAttachAttr.getLatitude());
                            bundle.putDouble("longitude", imAttachAttr.getLongitude());
                            bundle.putString("name", imAttachAttr.getLocationStreet());
                            bundle.putString("address", imAttachAttr.getLocationName());
                            Intent intent = new Intent(getContext(), LocationShowActivity.class);
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);
                        }
                        break;
                    case 4:
                        // Without a local path the file is first downloaded by payload and then
                        // opened from the returned path; a null path opens nothing.
                        if (StringUtils.isEmpty(sendMessage.getFilePath())) {
                            new ImSessionUtil(getContext()).downloadFile(sendMessage.getPayload(),
                                    sendMessage.getType(), sendMessage.getFileName(), 0, (filePath) -> {
                                        if (filePath != null) {
                                            FileUtils.openFileUsePath(getContext(), filePath);
                                        }
                                    });
                        } else {
                            FileUtils.openFileUsePath(getContext(), sendMessage.getFilePath());
                        }
                        break;
                    case 30:
                        //打开共享文档
                        try {
                            // Shared-document ids come from the extra JSON, and any exception
                            // while parsing or casting is caught, so the tap then does nothing;
                            // navigation happens only when a module jump listener is registered.
                            Map<String, Object> map = JsonUtil.toBean(sendMessage.getExtraData(), Map.class);
                            String shareLogId = (String)map.get("shareLogId");
                            String fileId = (String)map.get("fileId");
                            String name = (String)map.get("fileName");
                            //处理业务数据
                            Bundle bundle = new Bundle();
                            bundle.putString("fileId", fileId);
                            bundle.putString("shareLogId", shareLogId);
                            bundle.putString("fileName", name);
                            bundle.putInt("operateType", 0);
                            if (AppCallListener.jumpModuleListener != null) {
                                AppCallListener.jumpModuleListener.startActivity(getContext(),
                                        "HtDocumentFileViewActivity", bundle);
                            }
                        } catch (Exception e) {
                        }
                        break;
                }
            });
        }
    }

    /**
     * 图片复用处理
     *
     * @param view
     * @param sendMessage
     */
    public void setImageMsg(View view, ImBaseMessage sendMessage) {
        //消息体处理
        ImageView chatImage = view.findViewById(R.id.chatItemView);
        ImageSizeFormat imageSizeFormat = new ImageSizeFormat();
        //动态显示图片大小
        ImAttachAttr imAttachAttr = JsonUtil.instance().getGson()
                .fromJson(sendMessage.getExtraData(), ImAttachAttr.class);
        // When the extra parses to null, no size or image is applied and only the click handler is
        // set.
        if (imAttachAttr != null) {
            //根据图片大小显示图片
            // Missing sizes default to 120 before scaling (OaSize.of).
            ImageSizeFormat.OaSize originSize = ImageSizeFormat.OaSize.of(imAttachAttr.getWidth(), imAttachAttr.getHeight());
            // The view is sized from the scaled size, and Glide later loads at the same width and
            // height so the bitmap matches the view.
            final ImageSizeFormat.OaSize formatSize = imageSizeFormat.getImageSize(getContext(), originSize);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(formatSize.width,
                    formatSize.height);
            chatImage.setLayoutParams(params);
            //显示缩略图
            Boolean thumb = imAttachAttr.getThumb();
            // Only a true thumb flag loads the thumbnail; false or null loads the original, and
            // either download falls back to the error image when it yields null.
            if (thumb != null && thumb) {
                //获取缩略图
                new ImSessionUtil(getContext()).downloadThumbnailImage(sendMessage.getPayload(), thumbPath -> {
                    if (thumbPath != null) {
                        //成功加载缩略图
                        GlideLoadUtils.loadRoundCornerImg(chatImage, thumbPath,
                                R.mipmap.default_wrong_img, 0, formatSize.width, formatSize.height);
                    } else {
                        //显示默认图片
                        chatImage.setImageResource(R.mipmap.default_wrong_img);
                    }
                });
            } else {
                //加载原图
                new ImSessionUtil(getContext()).downloadOriginImage(sendMessage.getPayload(), path -> {
                    if (path != null) {
                        //成功加载原图
                        GlideLoadUtils.loadRoundCornerImg(chatImage, path,
                                R.mipmap.default_wrong_img, 0, formatSize.width, formatSize.height);
                    } else {
                        //显示默认图片
                        chatImage.setImageResource(R.mipmap.default_wrong_img);
                    }
                });
            }
        }
        //查看图片
        chatImage.setOnClickListener((v) -> {
            //组装必要参数
            ImBaseMessage imMessage = new ImBaseMessage();
            // The preview needs only the file key, so a fresh message carrying just the payload is
            // passed on.
            imMessage.setFileKey(sendMessage.getPayload());
            //聊天图片传递给详情查看
            Intent intent = new Intent(getContext(), ChatImagePreviewActivity.class);
            intent.putExtra("ImMessage", imMessage);
            getContext().startActivity(intent);
        });
    }

    /**
     * 处理视频逻辑
     */
    public void setVideoMsg(View view, ImBaseMessage sendMessage) {
        //赋值
        ImageView videoBgImage = view.findViewById(R.id.chatVideoBg);
        TextView videoTvTime = view.findViewById(R.id.chatVideoTime);
        ImageView videoPlay = view.findViewById(R.id.chatVideoPlay);
        ProgressBar videoPro = view.findViewById(R.id.chatVideoDownloadPro);
        // Unlike setImageMsg, the sizes come from getAttachAttr instead of parsing the extra data
        // here.
        ImAttachAttr imAttachAttr = sendMessage.getAttachAttr();
        ImageSizeFormat imageSizeFormat = new ImageSizeFormat();
        if (imAttachAttr != null) {
            //获取缩略图进行显示
            videoTvTime.setText(DateUtils.formatSeconds(imAttachAttr.getDuration().longValue()));
            ImageSizeFormat.OaSize originSize = ImageSizeFormat.OaSize.of(imAttachAttr.getWidth(), imAttachAttr.getHeight());
            final ImageSizeFormat.OaSize formatSize = imageSizeFormat.getImageSize(getContext(), originSize);
            //设置视频背景大小
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) ScreenUtils.px2dip(getContext(), formatSize.width + 100) * 2,
                    (int) ScreenUtils.px2dip(getContext(), formatSize.height + 100) * 2);
            // The background size converts the scaled size plus 100px to dp and doubles it, while
            // the thumbnail is loaded at twice the scaled pixel size.
            videoBgImage.setLayoutParams(params);
            new ImSessionUtil(getContext()).downloadThumbnailImage(sendMessage.getPayload(),
                    thumbPath -> {
                        if (thumbPath != null) {
                            GlideLoadUtils.loadRoundCornerImg(videoBgImage, thumbPath, R.mipmap.default_wrong_img,
                                    10, formatSize.width * 2, formatSize.height * 2);
                        } else {
                            // Without a thumbnail the error image is drawn at twice the minimum
                            // chat image size, the same as when attributes are missing.
                            ImageSizeFormat.OaSize imageSize = imageSizeFormat.getChatImageMinSize(getContext());
                            GlideLoadUtils.loadRoundCornerImg(videoBgImage, R.mipmap.default_wrong_img, R.mipmap.default_wrong_img,
                                    5, imageSize.width * 2, imageSize.height * 2);
                        }
                    });
        } else {
            //展示错误图片
            ImageSizeFormat.OaSize imageSize = imageSizeFormat.getChatImageMinSize(getContext());
            GlideLoadUtils.loadRoundCornerImg(videoBgImage, R.mipmap.default_wrong_img, R.mipmap.default_wrong_img,
                    5, imageSize.width * 2, imageSize.height * 2);
        }
        //点击下载视频并播放
        view.findViewById(R.id.chatItemView).setOnClickListener((v) -> {
            // A visible progress bar means a download is running, so repeated taps are ignored
            // until it ends.
            if (videoPro.getVisibility() == View.VISIBLE) {
                return;
            }
            videoPlay.setVisibility(View.GONE);
            videoPro.setVisibility(View.VISIBLE);
            String name = "";
            String orientation = "";
            if (sendMessage.getAttachAttr() != null) {
                name = sendMessage.getAttachAttr().getName();
                // Orientation is passed on as text; a blank value becomes "0" when the player is
                // launched.
                orientation = String.valueOf(sendMessage.getAttachAttr().getOrientation());
            }
            final String ori = orientation;
            new ImSessionUtil(getContext())
                    .downloadFile(sendMessage.getPayload(), sendMessage.getType(), name, 0, downloadPath -> {
                        if (downloadPath != null) {
                            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                            intent.putExtra("path", downloadPath);
                            if (!StringUtils.isTrimEmpty(ori)) {
                                intent.putExtra("orientation", ori);
                            } else {
                                intent.putExtra("orientation", "0");
                            }
                            getContext().startActivity(intent);
                        }
                        // The play icon and progress bar are restored whether or not a path came
                        // back, so tapping again retries a failed download.
                        videoPlay.setVisibility(View.VISIBLE);
                        videoPro.setVisibility(View.GONE);
                    });
        });
    }

}
