package com.oa8000.chat.chatPage.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.common.util.ImageSizeFormat;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.GifImageView;
import com.oa8000.libcore.views.progress.MyCircleProgressBar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers that fill the item views for image, audio, video, location, file,
 * system and document messages, using the inherited context and the shared
 * view holder.
 */
public class ChatListMultiItemAdapter extends BaseMultiItemQuickAdapter<ImBaseMessage, BaseViewHolder> {

    /**
     * 设置图片消息
     */
    private void setMsgImg(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // The left/right flag picks the incoming or outgoing copy of each view id. Every view
        // lookup in these helpers follows this pattern, so both layouts must define both ids.
        ImageView img = helper.getView(isLeft ? R.id.chatImageL : R.id.chatImageR);
        // 图片尺寸
        ImageSizeFormat formatUtils = new ImageSizeFormat();

        //获取附件属性
        ImAttachAttr imAttachAttr = item.getAttachAttr();
        // Falls back to parsing the extra JSON when the message has no parsed attributes. When
        // neither source yields attributes, the else branch sizes the view to the default minimum
        // and shows the error image.
        if (imAttachAttr == null) {
            imAttachAttr = JsonUtil.instance().getGson().fromJson(item.getExtraData(), ImAttachAttr.class);
        }

        if (imAttachAttr != null) {
            //获取最小宽高
            ImageSizeFormat.OaSize minSize = formatUtils.getChatImageMinSize(mContext);
            // The minimum chat image size is the fallback for a width or height that is missing or
            // not numeric. Each dimension is parsed separately, so a bad width still keeps a good
            // height. Parsing through Double accepts "640.0", which becomes 640.
            int minWidth = minSize.width;
            int minHeight = minSize.height;
            try {
                //读取附件宽度
                minWidth = (int) Double.parseDouble(imAttachAttr.getWidth());
            } catch (Exception ignore) {
            }
            try {
                //读取附件高度
                minHeight = (int) Double.parseDouble(imAttachAttr.getHeight());
            } catch (Exception ignore) {
            }
            //格式化宽高比例
            ImageSizeFormat.OaSize props = formatUtils.getImageSize(mContext, new ImageSizeFormat.OaSize(minWidth, minHeight));
            //设置宽高
            img.setLayoutParams(new RelativeLayout.LayoutParams(props.width, props.height));

            //如果原图正常则加载原图路径
            if (!StringUtils.isTrimEmpty(item.getFilePath()) && FileUtils.isFileNotNull(item.getFilePath())) {
                // No load is started once the host Activity is finishing. The cast requires the
                // adapter context to be an Activity.
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    Glide.with(mContext).load(item.getFilePath())
                            .placeholder(R.mipmap.defaultpic)
                            .error(R.mipmap.default_wrong_img)
                            .override(props.width, props.height)
                            .centerCrop()
                            .transform(new RoundedCorners(ConvertUtils.dp2px(5f)))
                            .into(img);
                }
            } else if (!StringUtils.isTrimEmpty(item.getThumbnail()) && FileUtils.isFileNotNull(item.getThumbnail())) {
                //如果缩略图正常则加载缩略图
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    Glide.with(mContext).load(item.getThumbnail())
                            .placeholder(R.mipmap.defaultpic)
                            .error(R.mipmap.default_wrong_img)
                            .override(props.width, props.height)
                            .centerCrop()
                            .transform(new RoundedCorners(ConvertUtils.dp2px(5f)))
                            .into(img);
                }
            } else {
                // A true thumb flag downloads only the thumbnail, and a null flag counts as false.
                // Any other case downloads the original image.
                if (imAttachAttr.getThumb() != null && imAttachAttr.getThumb()) {
                    //如果原图和缩略图都不正常的话，进行缩略图下载
                    ImSessionUtil util = new ImSessionUtil(mContext);
                    // The callback writes into the captured img view and checks the Activity state
                    // again, because it can run after this method has returned.
                    util.downloadThumbnailImage(item, downloadResult -> {
                        if (downloadResult) {
                            if (mContext != null && !((Activity) mContext).isFinishing()) {
                                Glide.with(mContext).load(item.getThumbnail())
                                        .placeholder(R.mipmap.defaultpic)
                                        .error(R.mipmap.default_wrong_img)
                                        .override(props.width, props.height)
                                        .centerCrop()
                                        .transform(new RoundedCorners(ConvertUtils.dp2px(5f)))
                                        .into(img);
                            }
                        } else {
                            // A failed download shows the error image directly, with no rounding
                            // or size override.
                            img.setImageResource(R.mipmap.default_wrong_img);
                        }
                    });

                } else {
                    ImSessionUtil util = new ImSessionUtil(mContext);
                    //如果原图和缩略图都不正常的话，进行原图下载
                    util.downloadOriginImage(item, downloadResult -> {
                        if (downloadResult) {
                            if (mContext != null && !((Activity) mContext).isFinishing()) {
                                Glide.with(mContext).load(item.getFilePath())
                                        .placeholder(R.mipmap.defaultpic)
                                        .error(R.mipmap.default_wrong_img)
                                        .override(props.width, props.height)
                                        .centerCrop()
                                        .transform(new RoundedCorners(ConvertUtils.dp2px(5f)))
                                        .into(img);
                            }
                        } else {
                            img.setImageResource(R.mipmap.default_wrong_img);
                        }
                    });

                }
            }
        } else {
            //获取默认图片最小宽高
            ImageSizeFormat.OaSize defaultSize = formatUtils.getMinSize(mContext);
            //设置宽高
            img.setLayoutParams(new RelativeLayout.LayoutParams((int) ScreenUtils.dip2px(mContext, defaultSize.width),
                    (int) ScreenUtils.dip2px(mContext, defaultSize.height)));
            // The default size is given in dp and converted to pixels above, unlike the attribute
            // path, which uses the pixel sizes from ImageSizeFormat.
            img.setImageResource(R.mipmap.default_wrong_img);
        }
    }

    /**
     * 设置语音消息
     */
    private void setMsgAudio(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        if (isLeft) {
            GifImageView audioIcon = helper.getView(R.id.chatAudioIconL);
            audioIcon.setImageIds(new int[]{R.mipmap.sound_left_0, R.mipmap.sound_left_2, R.mipmap.sound_left_1, R.mipmap.sound_left_2, R.mipmap.sound_left_3});
        } else {
            GifImageView audioIcon = helper.getView(R.id.chatAudioIconR);
            audioIcon.setImageIds(new int[]{R.mipmap.sound_right_0, R.mipmap.sound_right_2, R.mipmap.sound_right_1, R.mipmap.sound_right_2, R.mipmap.sound_right_3});
        }
        ImAttachAttr imAttachAttr = JsonUtil.instance().getGson().fromJson(item.getExtraData(), ImAttachAttr.class);
        // The duration gets a trailing double quote, so 12 is shown as 12".
        helper.setText(isLeft ? R.id.chatAudioTimeL : R.id.chatAudioTimeR, imAttachAttr.getDuration() + "\"");
        // 按时长调整语音长度
        RelativeLayout audioBg = helper.getView(isLeft ? R.id.chatAudioBgL : R.id.chatAudioBgR);
        // The existing layout params are reused, so only the width changes and the other layout
        // rules stay in place.
        ViewGroup.LayoutParams bgParam = audioBg.getLayoutParams();
        // The bubble width follows the duration through ChatUtils.getAudioLength.
        bgParam.width = (int) ChatUtils.getAudioLength(imAttachAttr.getDuration());
        audioBg.setLayoutParams(bgParam);

        // Only incoming messages have the unread dot. It stays visible until the status equals
        // HasDownload.
        if (isLeft) {
            //录音未读状态
            helper.setGone(R.id.chatAudioUnRead, !Objects.equals(item.getStatus(), ImMessageState.HasDownload));
        }
        // Conversion state 2 shows the converted text and tips and hides the progress bar. State 1
        // shows the progress bar and hides text and tips. Any other value hides the whole
        // conversion area.
        if (item.getAudioToWordIsShow() == 2) {
            helper.setGone(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR, true);
            helper.setGone(isLeft ? R.id.chatAudioProgressL : R.id.chatAudioProgressR, false);
            helper.setGone(isLeft ? R.id.chatAudioToWordTextL : R.id.chatAudioToWordTextR, true);
            helper.setGone(isLeft ? R.id.chatAudioToWordTipsL : R.id.chatAudioToWordTipsR, true);
            helper.setText(isLeft ? R.id.chatAudioToWordTextL : R.id.chatAudioToWordTextR, item.getAudioToWord());
        } else {
            if (item.getAudioToWordIsShow() == 1) {
                //显示进度条
                helper.setGone(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR, true);
                helper.setGone(isLeft ? R.id.chatAudioProgressL : R.id.chatAudioProgressR, true);
                helper.setGone(isLeft ? R.id.chatAudioToWordTextL : R.id.chatAudioToWordTextR, false);
                helper.setGone(isLeft ? R.id.chatAudioToWordTipsL : R.id.chatAudioToWordTipsR, false);
            } else {
                //隐藏转文字
                helper.setGone(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR, false);
            }
        }
        // The long-click is registered on every bind, so the adapter's child long-click listener
        // receives it for the conversion area.
        helper.addOnLongClickListener(isLeft ? R.id.chatAudioToWordL : R.id.chatAudioToWordR);
    }

    /**
     * 设置视频消息
     */
    private void setMsgVideo(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        ImageView docImg = helper.getView(isLeft ? R.id.chatVideoBgL : R.id.chatVideoBgR);
        ImageSizeFormat formatUtils = new ImageSizeFormat();

        //获取附件属性
        ImAttachAttr imAttachAttr = item.getAttachAttr();
        // The duration label is written only when the message already carries parsed attributes.
        // Attributes parsed here from the extra JSON leave the label unchanged.
        if (imAttachAttr == null) {
            imAttachAttr = JsonUtil.instance().getGson().fromJson(item.getExtraData(), ImAttachAttr.class);
        } else {
            //视频时间格式化
            helper.setText(isLeft ? R.id.chatVideoTimeL : R.id.chatVideoTimeR, "" + DateUtils.formatSeconds(imAttachAttr.getDuration().longValue()));
        }
        if (imAttachAttr != null) {
            ImageSizeFormat.OaSize minSize = formatUtils.getChatImageMinSize(mContext);
            int minWidth = minSize.width;
            int minHeight = minSize.height;
            try {
                //读取附件宽度
                minWidth = (int) Double.parseDouble(imAttachAttr.getWidth());
            } catch (Exception ignore) {
            }
            try {
                //读取附件高度
                minHeight = (int) Double.parseDouble(imAttachAttr.getHeight());
            } catch (Exception ignore) {
            }
            //格式化宽高比例
            ImageSizeFormat.OaSize props = formatUtils.getImageSize(mContext, new ImageSizeFormat.OaSize(minWidth, minHeight));
            //设置宽高
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) docImg.getLayoutParams();
            // The existing ConstraintLayout params are changed in place so the view keeps its
            // constraints. A new params object would drop them.
            layoutParams.width = props.width;
            layoutParams.height = props.height;
            docImg.setLayoutParams(layoutParams);
            // Only the thumbnail is tried for video. There is no fallback to the original file.
            if (FileUtils.isFileNotNull(item.getThumbnail())) {
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    Glide.with(mContext).load(item.getThumbnail())
                            .placeholder(R.mipmap.defaultpic)
                            .error(R.mipmap.default_wrong_img)
                            .override(props.width, props.height)
                            .centerCrop()
                            .transform(new RoundedCorners(ConvertUtils.dp2px(5f)))
                            .into(docImg);
                }
            } else {
                ImSessionUtil util = new ImSessionUtil(mContext);
                util.downloadThumbnailImage(item, downloadResult -> {
                    if (downloadResult) {
                        if (mContext != null && !((Activity) mContext).isFinishing()) {
                            Glide.with(mContext).load(item.getThumbnail())
                                    .placeholder(R.mipmap.defaultpic)
                                    .error(R.mipmap.default_wrong_img)
                                    .override(props.width, props.height)
                                    .centerCrop()
                                    .transform(new RoundedCorners(ConvertUtils.dp2px(5f)))
                                    .into(docImg);
                        }
                    } else {
                        // On a failed download the error image is drawn at the minimum chat size,
                        // not at the computed size.
                        GlideLoadUtils.loadRoundCornerImg(docImg, R.mipmap.default_wrong_img, R.mipmap.defaultpic, 5, minSize.width, minSize.height);
                    }
                });
            }
        } else {
            ImageSizeFormat.OaSize minSize = formatUtils.getChatImageMinSize(mContext);
            GlideLoadUtils.loadRoundCornerImg(docImg, R.mipmap.default_wrong_img, R.mipmap.defaultpic, 5, minSize.width, minSize.height);
        }

        KLog.e("zzcc", "setMsgVideo() " + item.getDeliveryState() + "  progress:" + item.getIsTimeMark() + "  " + item);

        // The play icon is hidden while downloading, and the progress ring takes its place.
        helper.setGone(isLeft ? R.id.chatVideoPlayL : R.id.chatVideoPlayR, !ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState()));
        MyCircleProgressBar progress = helper.getView(isLeft ? R.id.chatVideoDownloadProL : R.id.chatVideoDownloadProR);
        //下载中显示进度条
        if (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState())) {
            progress.setVisibility(View.VISIBLE);
            // While downloading, isTimeMark carries the download progress.
            progress.setProgress(item.getIsTimeMark().intValue());
        } else {
            progress.setVisibility(View.GONE);
            // Progress is reset to 0 so a reused view does not show another message's progress.
            progress.setProgress(0);
            progress.setMax(100);
        }
    }

    /**
     * 设置位置消息
     */
    private void setMsgLocation(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        ImageView locationIcon = helper.getView(isLeft ? R.id.chatLocationImageL : R.id.chatLocationImageR);

        // The location thumbnail uses a fixed 180 by 90 dp frame.
        int minHeight = (int) ScreenUtils.dip2px(mContext, 90);
        int minWidth = (int) ScreenUtils.dip2px(mContext, 180);
        // With no attributes and blank or "{}" extra data, only the placeholder is drawn and the
        // name and address labels are left unchanged.
        if (item.getAttachAttr() == null && (StringUtils.isTrimEmpty(item.getExtraData()) || "{}".equals(item.getExtraData()))) {
            GlideLoadUtils.loadRoundCornerImg(locationIcon, R.mipmap.defaultpic, R.mipmap.defaultpic, 5);
        } else {
            // Attributes are always parsed again from the extra JSON and stored on the message,
            // replacing any that were already attached.
            item.setAttachAttr(JsonUtil.instance().getGson().fromJson(item.getExtraData(), ImAttachAttr.class));
            String locationStreet = item.getAttachAttr().getLocationStreet();
            // A blank street falls back to the generic location label.
            if (StringUtils.isTrimEmpty(locationStreet)) {
                locationStreet = mContext.getString(R.string.chat_msg_type_location);
            }
            helper.setText(isLeft ? R.id.chatLocationNameL : R.id.chatLocationNameR, locationStreet);
            helper.setText(isLeft ? R.id.chatLocationAddressL : R.id.chatLocationAddressR, item.getAttachAttr().getLocationName());

            if (!StringUtils.isTrimEmpty(item.getThumbnail()) && FileUtils.isFileNotNull(item.getThumbnail())) {
                GlideLoadUtils.loadRoundCornerImg(locationIcon, item.getThumbnail(), R.mipmap.defaultpic, 5, minWidth, minHeight);
            } else {
                ImSessionUtil util = new ImSessionUtil(mContext);
                util.downloadThumbnailImage(item, downloadResult -> {
                    // The file is checked again after a reported success before it is loaded.
                    if (downloadResult && FileUtils.isFileNotNull(item.getThumbnail())) {
                        if (mContext != null && !((Activity) mContext).isFinishing()) {
                            // The corner radius here is 5 raw pixels, while the image and video
                            // helpers use 5 dp.
                            Glide.with(mContext).load(item.getThumbnail())
                                    .placeholder(R.mipmap.defaultpic)
                                    .error(R.mipmap.defaultpic)
                                    .override(minWidth, minHeight)
                                    .centerCrop()
                                    .transform(new RoundedCorners(5))
                                    .into(locationIcon);
                        }
                    } else {
                        GlideLoadUtils.loadRoundCornerImg(locationIcon, R.mipmap.defaultpic, R.mipmap.defaultpic, 5);
                    }
                });
            }
        }

    }

    /**
     * 设置文件消息
     */
    private void setMsgFile(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // Blank or "{}" extra data skips the whole file view.
        if (!(StringUtils.isTrimEmpty(item.getExtraData()) || "{}".equals(item.getExtraData()))) {
            ImAttachAttr imAttachAttr = JsonUtil.instance().getGson().fromJson(item.getExtraData(), ImAttachAttr.class);
            if (imAttachAttr == null) {
                return;
            }
            helper.setText(isLeft ? R.id.chatFileNameL : R.id.chatFileNameR, imAttachAttr.getName());
            helper.setText(isLeft ? R.id.chatFileSizeL : R.id.chatFileSizeR, FileUtils.FormatFileSize(imAttachAttr.getLength().longValue()));
            helper.setImageResource(isLeft ? R.id.chatFileIconL : R.id.chatFileIconR, ChatUtils.getFileIconByName(imAttachAttr.getName()));
            if (isLeft) {
                //左侧文件消息类型：点击下载，下载中，下载完成
                helper.setText(R.id.chatFileStateL, StringUtils.isTrimEmpty(item.getFilePath()) ?
                        mContext.getString(R.string.chat_file_click_download) : (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState()) ?
                        mContext.getString(R.string.chat_file_downloading) : mContext.getString(R.string.common_downloaded))
                );
            } else {
                //右侧文件消息类型：发送中，发送失败，下载中，发送成功
                helper.setText(R.id.chatFileStateR, ImMessageDeliverStatus.Sending.equals(item.getDeliveryState()) ?
                        mContext.getString(R.string.chat_file_sending) : (ImMessageDeliverStatus.Failed.equals(item.getDeliveryState()) ||
                        ImMessageDeliverStatus.Error.equals(item.getDeliveryState()) ?
                        mContext.getString(R.string.chat_file_send_fail) : (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState()) ?
                        mContext.getString(R.string.chat_file_downloading) : mContext.getString(R.string.chat_file_send_success))));
            }
            ProgressBar progress = helper.getView(isLeft ? R.id.chatFileProgressL : R.id.chatFileProgressR);
            // The maximum is fixed at 100, so isTimeMark is read as a percentage.
            progress.setMax(100);
            if (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState())) {
                progress.setVisibility(View.VISIBLE);
                progress.setProgress(item.getIsTimeMark().intValue());
            } else {
                progress.setVisibility(View.GONE);
                progress.setProgress(0);
            }

        }
    }

    /**
     * 设置系统消息
     */
    private void setMsgSystem(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        // Any parse or lookup failure is swallowed and stops rendering.
        try {
            LinearLayout llContent = helper.getView(isLeft ? R.id.chatSystemContentL : R.id.chatSystemContentR);
            // The line container is cleared before parsing, so a failure leaves it empty and never
            // leaves lines from an earlier message.
            llContent.removeAllViews();
            JSONObject json = new JSONObject(item.getExtraData());
            // The "content" field holds a JSON string that is parsed a second time.
            json = new JSONObject(JsonUtil.getJasonValue(json, "content"));
            JSONArray msgContent = new JSONArray();

            // A missing, empty or literal "null" msgContent leaves an empty array, so no lines are
            // added.
            if (JsonUtil.getJasonValue(json, "msgContent") == null || "".equals(JsonUtil.getJasonValue(json, "msgContent")) || "null".equals(JsonUtil.getJasonValue(json, "msgContent"))) {

            } else {
                msgContent = json.getJSONArray("msgContent");
            }

            helper.setText(isLeft ? R.id.chatSystemNameL : R.id.chatSystemNameR, JsonUtil.getJasonValue(json, "msgCategory"));
            helper.setText(isLeft ? R.id.chatSystemTitleL : R.id.chatSystemTitleR, JsonUtil.getJasonValue(json, "msgTitle"));
            helper.setText(isLeft ? R.id.chatSystemShareL : R.id.chatSystemShareR, JsonUtil.getJasonValue(json, "msgStatus"));
            // Only the exact value "red" gives red. Anything else, including a missing value,
            // gives green.
            if ("red".equals(JsonUtil.getJasonValue(json, "msgColor"))) {
                helper.setTextColor(isLeft ? R.id.chatSystemShareL : R.id.chatSystemShareR, ContextCompat.getColor(mContext, R.color.oa_red));
            } else {
                helper.setTextColor(isLeft ? R.id.chatSystemShareL : R.id.chatSystemShareR, ContextCompat.getColor(mContext, R.color.oa_green));
            }
            for (int i = 0; i < msgContent.length(); i++) {
                TextView systemContent = new TextView(mContext);
                // -2 is WRAP_CONTENT for both width and height.
                systemContent.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                systemContent.setTextColor(ContextCompat.getColor(mContext, R.color.oa_gray_light));
                // The size is in sp, the default unit of TextView.setTextSize.
                systemContent.setTextSize(14);
                // Each array entry becomes its own line through toString.
                systemContent.setText(msgContent.get(i).toString());
                llContent.addView(systemContent);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 设置公文消息
     */
    private void setMsgDocument(BaseViewHolder helper, ImBaseMessage item, boolean isLeft) {
        //附件属性
        ImAttachAttr imAttachAttr = item.getAttachAttr();
        // Returning early leaves the document views showing whatever they held before.
        if (imAttachAttr == null) {
            return;
        }
        //内容
        Map<String, Object> content = imAttachAttr.getContent();
        if (content == null) {
            return;
        }
        //标题
        helper.setText(isLeft ? R.id.chatDocumentNameL : R.id.chatDocumentNameR, (String) content.get("msgTitle"));
        //公文详情数组
        List<String> msgContent = (List<String>) content.get("msgContent");
        if (msgContent == null) {
            return;
        }
        try {
            // With fewer than three entries the updater, size and date labels are left unchanged.
            if (3 <= msgContent.size()) {
                //第1条：更新人
                String updaterInfo = msgContent.get(0);
                helper.setText(isLeft ? R.id.chatDocumentUpdaterL : R.id.chatDocumentUpdaterR, updaterInfo);
                //第2条：公文附件(****)，取冒号后括号内的内容
                String documentSize = msgContent.get(1);
                // The split is on the full-width colon "：" and keeps the second segment, then
                // ASCII parentheses are removed. For example, "label：(3)" becomes "3". Full-width
                // parentheses are kept.
                documentSize = documentSize.split("：")[1].replace("(", "").replace(")", "");
                helper.setText(isLeft ? R.id.chatDocumentSizeL : R.id.chatDocumentSizeR, documentSize);
                //第3条：下发时间，取冒号后的内容
                String updateTime = msgContent.get(2);
                // Only the segment between the first and second full-width colon is kept.
                helper.setText(isLeft ? R.id.chatDocumentDateL : R.id.chatDocumentDateR, updateTime.split("：")[1]);
            }
        } catch (Exception e) {
        }
    }

}
