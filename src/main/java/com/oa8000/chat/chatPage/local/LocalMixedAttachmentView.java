/*
 * Builds the chat bubble for a mixed message inside a caller-supplied LinearLayout: it clears the
 * layout and fixes its width, then appends a grid of image rows, one row per non-image attachment,
 * and finally the emoji-converted text, spacing the sections through addSection. Thumbnails load
 * with Glide from a local file, or else from a downloaded thumbnail whose callback checks a view
 * tag and the view tree so a stale result is dropped. A tap on an image goes to openImages, which
 * starts the preview activity over every image in the message. A tap on a file goes to open, which
 * opens a local copy or downloads it first, using the attachment's opening flag to ignore repeat
 * taps while a download is pending.
 */
package com.oa8000.chat.chatPage.local;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.ChatImagePreviewActivity;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.bean.ImageBean;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.libcore.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Render mixed attachments: image thumbnails first, then files, then the text.
 */
public final class LocalMixedAttachmentView {
    private LocalMixedAttachmentView() {
    }

    /**
     * Expects root to already have layout params, since their width is overwritten in place. The
     * grid's column count and cell side both come from MixedAttachmentStyle for the total image
     * count.
     */
    public static void bind(LinearLayout root, LocalMixedMessage message) {
        Context context = root.getContext();
        // bind can run again on the same root, so old sections are cleared first; without this
        // each rebind would append a second copy.
        root.removeAllViews();
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.drawable.shape_chat_confirm_border);
        int padding = MixedAttachmentStyle.dp(context, 12);
        root.setPadding(padding, padding, padding, padding);
        ViewGroup.LayoutParams params = root.getLayoutParams();
        int maxWidth = MixedAttachmentStyle.dp(context, 253);
        params.width = maxWidth;
        root.setLayoutParams(params);

        // Images are counted up front because the column count and cell size depend on the total,
        // not on the running index.
        int imageCount = 0;
        for (LocalMixedMessage.Attachment attachment : message.attachments) {
            if (attachment.isImage()) imageCount++;
        }
        int columns = MixedAttachmentStyle.imageColumns(imageCount);
        int imageSide = MixedAttachmentStyle.imageSide(imageCount);
        int imageIndex = 0;
        LinearLayout row = null;
        for (LocalMixedMessage.Attachment attachment : message.attachments) {
            if (!attachment.isImage()) continue;
            // A new row starts at each multiple of the column count. With 3 columns, indexes 0, 3
            // and 6 open rows, so 7 images give rows of 3, 3 and 1.
            if (imageIndex % columns == 0) {
                row = new LinearLayout(context);
                addSection(root, row, MixedAttachmentStyle.dp(context, imageSide));
            }
            ImageView image = new ImageView(context);
            image.setContentDescription(attachment.name);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackground(MixedAttachmentStyle.background(context, 0xffebebeb));
            image.setClipToOutline(true);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                    MixedAttachmentStyle.dp(context, imageSide), MixedAttachmentStyle.dp(context, imageSide));
            // Only cells after the first in a row get the 6dp gap, so each row stays flush with
            // the left edge.
            if (imageIndex % columns != 0) imageParams.leftMargin = MixedAttachmentStyle.dp(context, 6);
            row.addView(image, imageParams);
            // thumbnailFile falls back to the original file when no thumbnail exists, so this also
            // covers images kept only at full size.
            File file = attachment.thumbnailFile(context);
            if (file.isFile()) {
                Glide.with(image)
                        .load(file)
                        .error(android.R.drawable.ic_menu_report_image)
                        .into(image);
            } else if (attachment.fileKey != null && !attachment.fileKey.isEmpty()) {
                // The tag records which attachment this ImageView was bound to; the download
                // callback compares it by identity to detect a rebind.
                image.setTag(R.id.chat_mixed_attachment_tag, attachment);
                // The callback receives a local path, or null when the download fails, which shows
                // the error icon instead.
                new ImSessionUtil(context).downloadThumbnailImage(attachment.fileKey, value -> {
                    // Skip the result if this view has been rebound or removed meanwhile.
                    if (image.getTag(R.id.chat_mixed_attachment_tag) != attachment
                            || image.getParent() == null || gridDetached(image, root)) return;
                    if (value != null) Glide.with(image)
                            .load(new File(value))
                            .error(android.R.drawable.ic_menu_report_image)
                            .into(image);
                    else image.setImageResource(android.R.drawable.ic_menu_report_image);
                });
            } else {
                image.setImageResource(android.R.drawable.ic_menu_report_image);
            }
            // The whole attachment list is passed so the preview can page through every image of
            // the message, starting at this one.
            image.setOnClickListener(v -> openImages(context, message.attachments, attachment));
            imageIndex++;
        }

        // Files come after all image rows, one 44dp row each, in their original relative order.
        for (LocalMixedMessage.Attachment attachment : message.attachments) {
            if (attachment.isImage()) continue;
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(MixedAttachmentStyle.dp(context, 8), 0, MixedAttachmentStyle.dp(context, 8), 0);
            row.setBackground(MixedAttachmentStyle.background(context, 0xfff5f5f5));
            ImageView icon = new ImageView(context);
            icon.setImageResource(ChatUtils.getFileIconByName(attachment.name));
            row.addView(icon, new LinearLayout.LayoutParams(
                    MixedAttachmentStyle.dp(context, 26), MixedAttachmentStyle.dp(context, 26)));
            TextView name = new TextView(context);
            name.setText(attachment.name);
            name.setTextColor(0xff333333);
            name.setTextSize(13);
            name.setSingleLine(true);
            // Middle ellipsizing keeps both the start of the name and its extension visible.
            name.setEllipsize(android.text.TextUtils.TruncateAt.MIDDLE);
            name.setPadding(MixedAttachmentStyle.dp(context, 6), 0, MixedAttachmentStyle.dp(context, 6), 0);
            // Zero width with weight 1 gives the name all space left after the icon and the size
            // label.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView size = new TextView(context);
            size.setText(Formatter.formatShortFileSize(context, attachment.size));
            size.setTextColor(0xff999999);
            size.setTextSize(11);
            size.setSingleLine(true);
            row.addView(size, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setContentDescription(attachment.name);
            row.setOnClickListener(v -> open(context, attachment));
            addSection(root, row, MixedAttachmentStyle.dp(context, 44));
        }

        // Text goes last and only when non-empty, so an attachment-only message has no empty text
        // section.
        if (!TextUtils.isEmpty(message.text)) {
            TextView text = new TextView(context);
            text.setTextSize(15);
            text.setTextColor(0xff333333);
            text.setText(EmojiUtils.text2Emoji(context, message.text, text.getTextSize()));
            addSection(root, text, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Adds a full-width child. The 6dp top margin applies only when root already has a child, so
     * the first section sits directly at the padding.
     */
    private static void addSection(LinearLayout root, View view, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        if (root.getChildCount() > 0) params.topMargin = MixedAttachmentStyle.dp(root.getContext(), 6);
        root.addView(view, params);
    }

    /**
     * Images open in the preview with only this attachment. For files, a missing local copy is
     * downloaded by fileKey and then opened; with no fileKey a failure toast is shown instead.
     */
    public static void open(Context context, LocalMixedMessage.Attachment attachment) {
        if (attachment.isImage()) {
            openImages(context, Collections.singletonList(attachment), attachment);
            return;
        }
        File file = attachment.file(context);
        if (!file.isFile()) {
            boolean canDownload = attachment.fileKey != null && !attachment.fileKey.isEmpty();
            // The opening flag makes repeat taps during a pending download return silently rather
            // than start a second download.
            if (canDownload && !attachment.opening) {
                attachment.opening = true;
                ServiceCallback<String> callback = value -> {
                    attachment.opening = false;
                    // The flag is cleared before the activity check, so a later tap can retry even
                    // when this result is discarded.
                    if (context instanceof Activity && (((Activity) context).isFinishing()
                            || ((Activity) context).isDestroyed())) return;
                    // A null path, or one that no longer names a file, counts as a failed
                    // download.
                    if (value == null || !new File(value).isFile()) {
                        Toast.makeText(context, R.string.chat_mixed_open_failed, Toast.LENGTH_SHORT).show();
                    } else openFile(context, attachment, new File(value));
                };
                ImSessionUtil session = new ImSessionUtil(context);
                if (attachment.isImage()) session.downloadOriginImage(attachment.fileKey, callback);
                else session.downloadFile(attachment.fileKey, 4,
                        new File(attachment.name).getName(), 0, callback);
                return;
            }
            // Reached either with no fileKey, which shows the toast, or while a download is
            // already running, which does nothing.
            if (!canDownload) Toast.makeText(context, R.string.chat_mixed_open_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        openFile(context, attachment, file);
    }

    /**
     * The image's parent is its grid row and the row's parent must be root. The result is true if
     * the row was removed or moved to another layout.
     */
    private static boolean gridDetached(ImageView image, LinearLayout root) {
        return !(image.getParent() instanceof View) || ((View) image.getParent()).getParent() != root;
    }

    private static void openFile(Context context, LocalMixedMessage.Attachment attachment, File file) {
        // Any exception from opening the file, such as having no app to handle it, ends in the
        // failure toast instead of propagating.
        try {
            FileUtils.openFileUsePath(context, file.getAbsolutePath());
        } catch (Exception e) {
            Toast.makeText(context, R.string.chat_mixed_open_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the preview list from image attachments only, so position is an index among images.
     * With attachments [file, A, B] and B selected, position is 1. If selected is not found, the
     * preview starts at 0.
     */
    private static void openImages(Context context, List<LocalMixedMessage.Attachment> attachments,
                                   LocalMixedMessage.Attachment selected) {
        ArrayList<ImageBean> images = new ArrayList<>();
        int position = 0;
        for (LocalMixedMessage.Attachment item : attachments) {
            if (!item.isImage()) continue;
            if (item == selected) position = images.size();
            ImageBean image = new ImageBean();
            image.setName(item.name);
            image.setFileKey(item.fileKey);
            File file = item.file(context);
            // An image not yet stored locally gets an empty path and keeps its fileKey.
            image.setPath(file.isFile() ? file.getAbsolutePath() : "");
            images.add(image);
        }
        // A list with no images starts no activity.
        if (images.isEmpty()) return;

        Intent intent = new Intent(context, ChatImagePreviewActivity.class);
        intent.putExtra("mixed_attachment_images", images);
        intent.putExtra("mixed_attachment_position", position);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
