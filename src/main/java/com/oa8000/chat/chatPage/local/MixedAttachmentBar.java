/*
 * Builds a horizontal tray of pending attachment tiles beside a send button and keeps each tile's
 * upload overlay in step with its attachment. The constructor lays out a thin top border, a
 * scrollable tile row and the send button once. render then rebuilds every tile from the given
 * list and wires the remove, retry, add and send clicks to the caller's callbacks. It also records
 * each tile's status text and spinner in two maps keyed by attachment, which updateUpload reads
 * later to refresh progress without a rebuild. setWaiting changes only the send button's label
 * and, while waiting, re-enables it.
 */
package com.oa8000.chat.chatPage.local;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oa8000.chat.R;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.common.service.ServiceCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.oa8000.chat.chatPage.local.MixedAttachmentStyle.dp;

/** Pending attachment tray with thumbnails, manual retry and one send button. */
public final class MixedAttachmentBar extends LinearLayout {
    /**
     * Inner row that holds the tiles; render clears and refills it, and addTile puts a gap before
     * every child except the first.
     */
    private final LinearLayout tiles;
    private final TextView send;
    /**
     * Both maps are filled by render and cleared at its start, so they hold only tiles from the
     * latest render. Lookups use whatever equals and hashCode the attachment type defines, so
     * updateUpload must receive keys that match those passed to render.
     */
    private final Map<LocalMixedMessage.Attachment, TextView> statusViews = new HashMap<>();
    private final Map<LocalMixedMessage.Attachment, ProgressBar> progressViews = new HashMap<>();

    public MixedAttachmentBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.rgb(241, 241, 248));
        // These are FrameLayout params, so the fixed BAR_HEIGHT of 84dp takes effect when the bar
        // sits in a FrameLayout.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp(context, MixedAttachmentStyle.BAR_HEIGHT)));

        View borderView = new View(context);
        borderView.setBackgroundColor(Color.rgb(165, 165, 165));
        // Math.max keeps the hairline visible on low densities. At density 0.75, dp(0.5) is
        // round(0.375), which is 0, so the line is raised to 1 pixel.
        addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(context, 0.5f))));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(context, 12), 0, dp(context, 12), 0);
        // Height 0 with weight 1 gives the row all the height left below the border.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.setHorizontalScrollBarEnabled(false);
        tiles = new LinearLayout(context);
        scroller.addView(tiles);
        // Width 0 with weight 1 gives the scroller whatever width the send button and its margin
        // leave, so extra tiles scroll instead of pushing the button out of view.
        row.addView(scroller, new LayoutParams(0, dp(context, 60), 1f));

        send = new TextView(context);
        send.setText(R.string.chat_mixed_send);
        send.setTextSize(14);
        send.setTextColor(Color.WHITE);
        send.setGravity(Gravity.CENTER);
        send.setBackground(MixedAttachmentStyle.background(context, Color.rgb(22, 155, 213)));
        LayoutParams sendParams = new LayoutParams(dp(context, 58), dp(context, 32));
        sendParams.leftMargin = dp(context, MixedAttachmentStyle.TILE_GAP);
        row.addView(send, sendParams);
    }

    /**
     * Rebuilds the whole tray on each call, so callers pass the full current list every time.
     * sending disables remove, add and retry and dims send. The callbacks and the sending flag are
     * captured per call, so clicks always use the values from the latest render.
     */
    public void render(List<LocalMixedMessage.Attachment> attachments, boolean sending,
                       Runnable onPick, Runnable onSend,
                       ServiceCallback<LocalMixedMessage.Attachment> onRemove,
                       ServiceCallback<LocalMixedMessage.Attachment> onRetry) {
        // Clearing the maps together with the views keeps updateUpload from writing into views
        // left over from an older render.
        tiles.removeAllViews();
        statusViews.clear();
        progressViews.clear();
        Context context = getContext();
        for (LocalMixedMessage.Attachment attachment : attachments) {
            FrameLayout tile = new FrameLayout(context);
            tile.setBackground(MixedAttachmentStyle.background(
                    context, attachment.isImage() ? Color.rgb(235, 235, 235) : Color.rgb(245, 245, 245)));
            // Clipping to the outline trims the thumbnail to the rounded corners of the tile
            // background.
            tile.setClipToOutline(true);
            if (attachment.isImage()) {
                ImageView thumb = new ImageView(context);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumb.setContentDescription(attachment.name);
                tile.addView(thumb, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Loads the thumbnail file rather than the original; if loading fails, Glide shows
                // the platform broken-image icon instead.
                Glide.with(thumb).load(attachment.thumbnailFile(context))
                        .error(android.R.drawable.ic_menu_report_image).into(thumb);
                thumb.setOnClickListener(view -> LocalMixedAttachmentView.open(context, attachment));
            } else {
                ImageView icon = new ImageView(context);
                icon.setImageResource(ChatUtils.getFileIconByName(attachment.name));
                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                        dp(context, 26), dp(context, 26), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                iconParams.topMargin = dp(context, 6);
                tile.addView(icon, iconParams);
                TextView fileName = new TextView(context);
                fileName.setTextSize(9);
                // The limit is twice the 56dp width, so with maxLines 2 the name roughly fills two
                // lines. MIDDLE truncation keeps both the start and the end of the name, such as
                // its extension.
                fileName.setText(TextUtils.ellipsize(
                        attachment.name, fileName.getPaint(), dp(context, 56) * 2,
                        TextUtils.TruncateAt.MIDDLE));
                fileName.setTextColor(Color.rgb(51, 51, 51));
                fileName.setMaxLines(2);
                fileName.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                nameParams.bottomMargin = dp(context, 2);
                tile.addView(fileName, nameParams);
            }

            // A translucent overlay that covers the whole tile; it shows either the percentage or
            // the retry label and is also the retry tap target.
            TextView status = new TextView(context);
            status.setBackgroundColor(0x88000000);
            status.setTextColor(Color.WHITE);
            status.setTextSize(10);
            status.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            status.setOnClickListener(view -> {
                // Retry fires only when this render was not sending and the attachment is in
                // upload state 3, the state for which updateUpload shows the retry label.
                if (!sending && attachment.uploadState == 3) {
                    onRetry.setResult(attachment);
                }
            });
            tile.addView(status, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            statusViews.put(attachment, status);
            ProgressBar progress = new ProgressBar(context);
            tile.addView(progress, new FrameLayout.LayoutParams(
                    dp(context, 28), dp(context, 28), Gravity.CENTER));
            // Both maps must be filled before updateUpload runs, because updateUpload returns
            // early when no status view is registered.
            progressViews.put(attachment, progress);
            updateUpload(attachment);

            // The remove button is added after the status overlay and spinner, so it draws above
            // them and stays tappable over the overlay.
            TextView remove = new TextView(context);
            remove.setText("×");
            remove.setTextSize(16);
            remove.setTextColor(Color.WHITE);
            remove.setGravity(Gravity.CENTER);
            GradientDrawable removeBg = new GradientDrawable();
            removeBg.setShape(GradientDrawable.OVAL);
            removeBg.setColor(0x73000000);
            remove.setBackground(removeBg);
            remove.setContentDescription(context.getString(R.string.chat_mixed_remove) + " "
                    + attachment.name);
            tile.addView(remove, new FrameLayout.LayoutParams(
                    dp(context, 20), dp(context, 20), Gravity.TOP | Gravity.RIGHT));
            // A disabled view does not deliver clicks, so removal is blocked while sending.
            remove.setEnabled(!sending);
            remove.setOnClickListener(view -> onRemove.setResult(attachment));
            addTile(tile);
        }

        // The add tile appears only while fewer than nine attachments are listed; at nine or more
        // the tray offers no way to pick another.
        if (attachments.size() < 9) {
            TextView add = new TextView(context);
            add.setText("＋");
            add.setTextSize(28);
            add.setGravity(Gravity.CENTER);
            add.setTextColor(Color.rgb(153, 153, 153));
            add.setContentDescription(context.getString(R.string.menu_mixed));
            GradientDrawable border = MixedAttachmentStyle.background(context, Color.TRANSPARENT);
            // Draws a dashed 1dp border with 4dp dashes and 3dp gaps on a transparent rounded
            // background.
            border.setStroke(dp(context, 1), Color.rgb(165, 165, 165),
                    dp(context, 4), dp(context, 3));
            add.setBackground(border);
            add.setEnabled(!sending);
            add.setOnClickListener(view -> onPick.run());
            addTile(add);
        }
        send.setEnabled(!sending);
        send.setAlpha(sending ? 0.5f : 1f);
        // The listener is always set, but while sending the button stays disabled unless
        // setWaiting(true) re-enables it.
        send.setOnClickListener(view -> onSend.run());
    }

    /**
     * Gives every tile, including the add tile, a TILE-by-TILE square of 60dp. Each tile after the
     * first gets an 8dp left gap, so three tiles span 3×60 + 2×8 = 196dp.
     */
    private void addTile(View view) {
        LayoutParams params = new LayoutParams(
                dp(getContext(), MixedAttachmentStyle.TILE),
                dp(getContext(), MixedAttachmentStyle.TILE));
        if (tiles.getChildCount() > 0) {
            params.leftMargin = dp(getContext(), MixedAttachmentStyle.TILE_GAP);
        }
        tiles.addView(view, params);
    }

    /**
     * Refreshes one tile's overlay in place; callers may invoke it between renders as upload
     * progress changes.
     */
    public void updateUpload(LocalMixedMessage.Attachment attachment) {
        TextView status = statusViews.get(attachment);
        ProgressBar progress = progressViews.get(attachment);
        // status and progress are always registered together, so when status is found, progress is
        // present as well.
        if (status == null) {
            return;  // Tile has been removed or not yet rendered.
        }
        // A non-empty fileKey counts as uploaded and hides the overlay regardless of uploadState
        // or uploadProgress.
        boolean uploaded = attachment.fileKey != null && !attachment.fileKey.isEmpty();
        status.setVisibility(uploaded ? GONE : VISIBLE);
        // The spinner is also hidden in state 3, so a failed tile shows only the retry label.
        progress.setVisibility(
                uploaded || attachment.uploadState == 3
                        ? GONE : VISIBLE);
        // In any other state the label shows the raw progress number, for example 40 becomes
        // "40%".
        status.setText(attachment.uploadState == 3
                ? getContext().getString(R.string.chat_mixed_retry)
                : attachment.uploadProgress + "%");
        // Accessibility services read uploadError when it is set, and otherwise the visible label.
        status.setContentDescription(
                attachment.uploadError == null ? status.getText() : attachment.uploadError);
    }

    /**
     * With true, swaps the label and forces send to be enabled and fully opaque even if render
     * disabled it. With false, only the label is restored; enabled state and alpha stay as last
     * set.
     */
    public void setWaiting(boolean waiting) {
        send.setText(waiting ? R.string.chat_mixed_waiting : R.string.chat_mixed_send);
        if (waiting) {
            send.setEnabled(true);
            send.setAlpha(1f);
        }
    }
}
