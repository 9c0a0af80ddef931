/*
 * Builds, entirely in code, a bottom dialog that lists a mixed message's attachments and lets the
 * user pick one. The message is parsed with LocalMixedMessage.read; if parsing fails or there are
 * no attachments, a toast is shown and no dialog opens. The row click lambdas share the selection
 * state through the radios and rows lists and a one-element selected array. Saving passes the
 * chosen fileKey to the module jump listener and closes the dialog.
 */
package com.oa8000.chat.chatPage.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.libcore.dialog.BottomFillCustomViewDialog;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 混合消息附件转存：底部对话框列出附件，选择一个后点"保存"跳转 {@code HtDocumentTranSaveActivity}
 * （{@code fileKey} + {@code isMoveFlag=0}）。
 * <p>
 * 列表中图片使用本地缓存，无缓存时按需下载缩略图。
 */
public final class MixedAttachmentTransferDialog {

    /**
     * The private constructor means the class is only reached through the static show method.
     */
    private MixedAttachmentTransferDialog() {
    }

    public static void show(Context context, ImBaseMessage message) {
        LocalMixedMessage mixedMessage;
        try {
            mixedMessage = LocalMixedMessage.read(message);
        } catch (RuntimeException e) {
            ToastUtils.showShortSafe(context.getString(R.string.chat_mixed_forward_missing_data));
            return;
        }
        if (mixedMessage.attachments.isEmpty()) {
            ToastUtils.showShortSafe(context.getString(R.string.chat_mixed_transfer_empty));
            return;
        }

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        int sidePadding = dp(context, 16);
        int bottomPadding = dp(context, 16);
        panel.setPadding(sidePadding, dp(context, 8), sidePadding, bottomPadding);

        ScrollView scrollView = new ScrollView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        LinearLayout listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout);
        int rowHeight = dp(context, 80);
        int maxListHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
        // The list grows by 80 dp per attachment, which matches each 72 dp row plus its 8 dp
        // bottom margin, and is capped at half the screen height. For example, 3 attachments at
        // density 2 give min(480, heightPixels/2) px, and the ScrollView scrolls anything beyond
        // that.
        int listHeight = Math.min(rowHeight * mixedMessage.attachments.size(), maxListHeight);
        panel.addView(scrollView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, listHeight));

        Button saveButton = new Button(context);
        saveButton.setText(R.string.chat_long_press_transmit_save);
        saveButton.setTextSize(16f);
        saveButton.setAllCaps(false);
        saveButton.setTextColor(ColorStateList.valueOf(Color.WHITE));
        saveButton.setBackgroundTintList(null);
        saveButton.setBackgroundResource(R.drawable.chat_mixed_transfer_button);
        saveButton.setStateListAnimator(null);
        saveButton.setElevation(0f);
        // The button stays disabled until a row that has a fileKey is selected.
        saveButton.setEnabled(false);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 48));
        buttonParams.topMargin = dp(context, 16);
        panel.addView(saveButton, buttonParams);

        BottomFillCustomViewDialog dialog = new BottomFillCustomViewDialog.Builder(context)
                .setTitle(context.getString(R.string.chat_mixed_transfer_select))
                .addMenu(panel, null)
                .setCancelText(R.string.oa_cancel)
                .setCanCancel(true)
                .setIsClickDismiss(false)
                .create();

        List<RadioButton> radios = new ArrayList<>();
        List<LinearLayout> rows = new ArrayList<>();
        // A one-element array is used so the click lambdas below can change the current selection.
        LocalMixedMessage.Attachment[] selected = new LocalMixedMessage.Attachment[1];

        for (LocalMixedMessage.Attachment attachment : mixedMessage.attachments) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(context, 12), dp(context, 8), dp(context, 12), dp(context, 8));
            row.setBackgroundResource(R.drawable.chat_mixed_transfer_row);
            rows.add(row);

            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int fallbackIcon = ChatUtils.getFileIconByName(attachment.name);
            icon.setImageResource(fallbackIcon);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(context, 44), dp(context, 44));
            row.addView(icon, iconParams);
            // For images, the cached thumbnail is loaded if the file exists. Otherwise, when a
            // fileKey is present, the thumbnail is downloaded and loaded on the UI thread through
            // icon.post, but only if the dialog is still showing and a path came back. Until then
            // the file-type icon stays.
            if (attachment.isImage()) {
                File cached = attachment.thumbnailFile(context);
                if (cached.isFile()) {
                    Glide.with(icon).load(cached).error(fallbackIcon).into(icon);
                } else if (!TextUtils.isEmpty(attachment.fileKey)) {
                    new ImSessionUtil(context).downloadThumbnailImage(attachment.fileKey, localPath ->
                            icon.post(() -> {
                                if (dialog.isShowing() && localPath != null) {
                                    Glide.with(icon).load(new File(localPath)).error(fallbackIcon).into(icon);
                                }
                            }));
                }
            }

            LinearLayout textBlock = new LinearLayout(context);
            textBlock.setOrientation(LinearLayout.VERTICAL);
            textBlock.setPadding(dp(context, 12), 0, dp(context, 8), 0);
            TextView nameView = new TextView(context);
            // Falls back to showing the fileKey when the attachment name is empty.
            nameView.setText(TextUtils.isEmpty(attachment.name) ? attachment.fileKey : attachment.name);
            nameView.setTextColor(0xFF333333);
            nameView.setTextSize(15f);
            nameView.setMaxLines(2);
            nameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            textBlock.addView(nameView);
            TextView sizeView = new TextView(context);
            sizeView.setText(Formatter.formatShortFileSize(context, attachment.size));
            sizeView.setTextColor(0xFF999999);
            sizeView.setTextSize(12f);
            sizeView.setPadding(0, dp(context, 4), 0, 0);
            textBlock.addView(sizeView);
            row.addView(textBlock, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

            RadioButton radio = new RadioButton(context);
            radio.setButtonDrawable(R.drawable.chat_mixed_transfer_choice);
            radio.setButtonTintList(null);
            radio.setBackground(null);
            radio.setPadding(0, 0, 0, 0);
            radio.setMinWidth(0);
            radio.setMinHeight(0);
            radio.setGravity(Gravity.CENTER);
            // The radio buttons are not clickable themselves; the whole row handles the tap and
            // sets their checked state.
            radio.setClickable(false);
            radio.setFocusable(false);
            radios.add(radio);
            row.addView(radio, new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24)));

            row.setOnClickListener(v -> {
                // An attachment without a fileKey cannot be selected, because the save action
                // passes that key on.
                if (TextUtils.isEmpty(attachment.fileKey)) {
                    ToastUtils.showShortSafe(context.getString(R.string.chat_mixed_forward_missing_data));
                    return;
                }
                selected[0] = attachment;
                // Checks only this row's radio and marks only this row selected, which gives a
                // single choice across the list.
                for (RadioButton radioButton : radios) {
                    radioButton.setChecked(radioButton == radio);
                }
                for (LinearLayout otherRow : rows) {
                    otherRow.setSelected(otherRow == row);
                }
                saveButton.setEnabled(true);
            });

            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 72));
            rowParams.bottomMargin = dp(context, 8);
            listLayout.addView(row, rowParams);
        }

        saveButton.setOnClickListener(v -> {
            LocalMixedMessage.Attachment target = selected[0];
            // Does nothing when nothing is selected or no jump listener is registered, and the
            // dialog then stays open.
            if (target == null || AppCallListener.jumpModuleListener == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("fileKey", target.fileKey);
            bundle.putInt("isMoveFlag", 0);
            // The button is disabled before the dialog is dismissed, so a second tap cannot start
            // the activity again.
            saveButton.setEnabled(false);
            dialog.dismiss();
            AppCallListener.jumpModuleListener.startActivity(context, "HtDocumentTranSaveActivity", bundle);
        });

        dialog.show();
    }

    private static int dp(Context context, int value) {
        // Converts dp to px with rounding; for example, 16 dp at density 2.75 gives round(44.0) =
        // 44 px.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
