/*
 * Binds the messages of one HTAISession into a RecyclerView as user, assistant or card rows,
 * choosing the row layout from each message's card flag and role. A full bind rebuilds a row from
 * the message and the current theme: its time header, bubble, retry button, selection or gesture
 * wiring, image grid, attachment chips, content and action bar. A STREAM payload instead
 * re-renders only the markdown of an assistant row that is still streaming. Card messages take a
 * separate path that builds a fresh HtCardView and passes its events to a CardActionListener.
 * Theme, selection state, greeting message, listeners and attachment cache are adapter fields read
 * during binds; only setTheme and setSelectionMode rebind every row themselves.
 */
package com.brarilin.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ht.cardkit.HtCardAction;
import com.ht.cardkit.HtCardView;
import com.brarilin.HTAIManager;
import com.brarilin.R;
import com.brarilin.core.model.HTAIFileAttachment;
import com.brarilin.core.model.HTAIMessage;
import com.brarilin.core.model.HTAISession;
import com.brarilin.core.storage.HTAIAttachmentCache;
import com.brarilin.core.util.HTAIHaptic;
import com.brarilin.ui.HTAICardPreprocess;
import com.brarilin.ui.HTAIThemeConfig;
import com.brarilin.ui.widget.HTAIFileCardView;
import com.brarilin.ui.widget.HTAIImageGridView;
import com.brarilin.ui.widget.HTAIImageViewerView;
import com.brarilin.ui.widget.HTAIMarkdownView;
import com.brarilin.ui.widget.HTAIRemoteImageView;
import com.brarilin.ui.widget.HTAIVoiceBubbleView;
import com.brarilin.ui.widget.MaxWidthColumn;
import com.brarilin.ui.widget.MaxWidthHScroll;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Keeps no copy of the messages: item count, ids, view types and binds all index
 * session.getMessages() directly, so the adapter matches the session only while callers send
 * RecyclerView notify calls after every change to it.
 */
public class HTAIMessageAdapter extends RecyclerView.Adapter<HTAIMessageAdapter.MessageViewHolder> {

    /**
     * Callbacks for bubble gestures and buttons; the first four must be implemented, while the
     * defaulted ones let a host ignore long-press, text selection, retry, selection toggles and
     * file taps.
     */
    public interface ActionListener {
        void onCopy(HTAIMessage msg);
        void onShare(HTAIMessage msg);
        void onRegenerate(HTAIMessage msg);
        void onBookmark(HTAIMessage msg);

        // ── Default no-ops ──
        default void onLongPress(HTAIMessage msg, View anchor,
                                 float screenRawX, float screenRawY) {}
        /**
         * offsetX and offsetY are relative to the TextView's top-left corner on screen, as
         * computed in the double-tap handler.
         */
        default void onSelectText(HTAIMessage msg, TextView tv,
                                  float offsetX, float offsetY) {}
        default void onRetry(HTAIMessage msg) {}
        default void onToggleSelect(HTAIMessage msg) {}
        default void onTapFileAttachment(HTAIFileAttachment file) {}
    }

    /**
     * Marker that notifyStreamingUpdate passes as the change payload; the payload overload of
     * onBindViewHolder looks for it to choose the partial markdown re-render over a full bind.
     */
    private static final String PAYLOAD_STREAM = "STREAM";

    private final HTAISession session;
    private HTAIThemeConfig theme;
    private ActionListener actionListener;
    /**
     * Compared by identity (!=) in the action-bar check, so only this exact instance is kept from
     * showing copy, share and regenerate.
     */
    private HTAIMessage greetingMsg;

    // ── Card optional dependencies ──
    /** Host callback สำหรับ card events ใน chat — null ได้ (ไม่ฟัง). */
    @Nullable
    private CardActionListener cardActionListener;
    /** Base URL ที่ส่งให้ HtCardView; null หรือว่าง = ไม่ตั้งค่า. */
    @Nullable
    private String cardBaseUrl;
    /** Attachment cache สำหรับรูปภาพ remote ใน file list; null ได้.
     *  ส่งเข้า {@link HTAIRemoteImageView} ตอน bind. */
    @Nullable
    private HTAIAttachmentCache attachmentCache;

    public void setCardActionListener(@Nullable CardActionListener l) {
        this.cardActionListener = l;
    }

    /**
     * Read only when a card is bound and only if it is non-empty, so cards already on screen keep
     * the old base URL until they are rebound.
     */
    public void setCardBaseUrl(@Nullable String baseUrl) {
        this.cardBaseUrl = baseUrl;
    }

    /** ส่ง attachment cache เข้า adapter — ใช้โหลดรูปผ่าน {@link HTAIRemoteImageView}. */
    public void setAttachmentCache(@Nullable HTAIAttachmentCache cache) {
        this.attachmentCache = cache;
    }

    /**
     * Stores the caller's set by reference; binds test contains(msg) against it, so later edits to
     * the set appear only after the next notify.
     */
    public void setSelectionMode(boolean mode,
                                 java.util.Set<HTAIMessage> selectedSet) {
        this.selectionMode = mode;
        this.selectedSet = selectedSet;
        notifyDataSetChanged();
    }

    public HTAIMessageAdapter(HTAISession session, HTAIThemeConfig theme) {
        this.session = session;
        this.theme   = theme;
        // Stable ids let RecyclerView match rows across notifyDataSetChanged calls; the ids come
        // from getItemId.
        setHasStableIds(true);
    }
    public void setActionListener(ActionListener l) { this.actionListener = l; }

    /**
     * Triggers no rebind; the new greeting affects action-bar visibility only on later binds.
     */
    public void setGreetingMessage(HTAIMessage msg) {
        this.greetingMsg = msg;
    }
    public void setTheme(HTAIThemeConfig theme) {
        this.theme = theme;
        notifyDataSetChanged();
    }

    /**
     * Targets the last row; with an empty session the index is -1, and the overload returns
     * without notifying.
     */
    public void notifyStreamingUpdate() {
        notifyStreamingUpdate(getItemCount() - 1);
    }

    public void notifyStreamingUpdate(int position) {
        // Out-of-range positions are dropped rather than passed to notifyItemChanged.
        if (position < 0 || position >= getItemCount()) return;
        notifyItemChanged(position, PAYLOAD_STREAM);
    }

    @Override
    public void onViewRecycled(MessageViewHolder holder) {
        // Clears the holder's own markdown view and hides the cursor, so a recycled row carries no
        // rendered text or cursor into its next bind.
        holder.markdownView.reset();
        if (holder.cursorView != null) {
            holder.cursorView.setVisibility(View.GONE);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() { return session.size(); }

    @Override
    public long getItemId(int position) {
        // The position must be valid in the session list; the id is the hash of the message id, so
        // it does not change when rows shift position.
        HTAIMessage msg = session.getMessages().get(position);
        // Stable id = hashCode ของ messageID
        return msg.getMessageID().hashCode();
    }
    // ── Selection-mode ──
    private boolean selectionMode = false;
    /**
     * Read only while selectionMode is true; null means no row shows as selected.
     */
    private java.util.Set<HTAIMessage> selectedSet = null;
    /**
     * View-type codes returned by getItemViewType and mapped to layouts in buildItemView.
     */
    private static final int TYPE_USER = 0;

    private static final int TYPE_ASSISTANT = 1;

    private static final int TYPE_CARD = 2;
    @Override
    public int getItemViewType(int position) {
        HTAIMessage msg = session.getMessages().get(position);
        // Card branch ก่อน user/assistant
        if (msg.isCard()) return TYPE_CARD;
        // Any role other than USER gets the left-hand assistant layout.
        return msg.getRole() == HTAIMessage.Role.USER
                ? TYPE_USER
                : TYPE_ASSISTANT;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type has its own inflated layout, so a holder never switches between the card
        // and bubble layouts.
        return new MessageViewHolder(buildItemView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position,
                                 List<Object> payloads) {
        HTAIMessage msg = session.getMessages().get(position);
        // The partial path needs a non-card, non-voice, non-user message that is still streaming,
        // and a markdownView already attached to this holder's content column by an earlier full
        // bind. Anything else falls through to a full bind, including a message that has just
        // finished streaming, so its action bar and layout are refreshed.
        if (payloads.contains(PAYLOAD_STREAM)
                && !msg.isCard()
                && !msg.isVoice()
                && msg.getRole() != HTAIMessage.Role.USER
                && msg.isStreaming()
                && holder.markdownView.getParent() == holder.content) {
            // STREAM payload — re-render markdown ใน view เดิม
            holder.markdownView.render(msg.getContent(), msg.isStreaming());
        } else {
            // Taken when there is no payload or the partial conditions fail; everything in the row
            // is rebuilt.
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        HTAIMessage msg   = session.getMessages().get(position);

        // Card branch — เรียกก่อน isUser check
        if (msg.isCard()) {
            bindCard(holder, position, msg);
            return;
        }


        // The theme is read once for this bind; setTheme swaps the field and rebinds every row.
        HTAIThemeConfig t  = theme;
        Context ctx = holder.itemView.getContext();
        boolean isUser    = msg.getRole() == HTAIMessage.Role.USER;
        // ── Time header — แสดง conditional ──
        if (holder.timeLabel != null) {
            // A header appears for the first timestamped row, or when at least five minutes have
            // passed since the previous message; see timeHeaderForPosition.
            String header = timeHeaderForPosition(position);
            if (header != null) {
                holder.timeLabel.setText(header);
                holder.timeLabel.setVisibility(View.VISIBLE);
            } else {
                holder.timeLabel.setVisibility(View.GONE);
            }
        }


        // ── Apply theme ──
        setRoundedBackground(holder.bubbleView,
                isUser ? t.userBubbleColor : t.assistantBubbleColor,
                t.bubbleCornerRadiusPx);
        // Padding is applied on every bind because a holder may be reused after a theme change.
        holder.bubbleView.setPadding(
                t.bubblePaddingHPx, t.bubblePaddingVPx,
                t.bubblePaddingHPx, t.bubblePaddingVPx);

        // Retry button — เฉพาะ user message ที่ส่งไม่สำเร็จ
        if (holder.retryBtn != null) {
            if (isUser && msg.isSendFailed()) {
                holder.retryBtn.setVisibility(View.VISIBLE);
                // The listener captures this bind's message and is removed in the else branch, so
                // a recycled row never retries a stale message.
                holder.retryBtn.setOnClickListener(v -> {
                    HTAIHaptic.light(v);
                    if (actionListener != null) actionListener.onRetry(msg);
                });
            } else {
                holder.retryBtn.setVisibility(View.GONE);
                holder.retryBtn.setOnClickListener(null);
            }
        }

        // Selection-mode wiring — checkbox + tap toggles selected
        if (selectionMode) {
            // The checkbox image reflects membership in selectedSet at bind time only; toggling
            // relies on the host to update the set and rebind.
            holder.checkbox.setVisibility(View.VISIBLE);
            boolean selected = selectedSet != null && selectedSet.contains(msg);
            holder.checkbox.setImageResource(selected
                    ? R.drawable.htai_check_on
                    : R.drawable.htai_check_off);
            // In selection mode a tap on the row or on the bubble toggles the message, and the
            // long-press and touch listeners are removed so gestures don't fire while the user is
            // selecting.
            View.OnClickListener toggle = v -> {
                if (actionListener != null) actionListener.onToggleSelect(msg);
            };
            holder.itemView.setOnClickListener(toggle);
            holder.bubbleView.setOnClickListener(toggle);
            holder.bubbleView.setOnLongClickListener(null);
            holder.bubbleView.setOnTouchListener(null);
        } else {
            holder.checkbox.setVisibility(View.GONE);
            // Clearing the click listeners set in selection mode stops a reused row from toggling
            // selection after the mode ends.
            holder.itemView.setOnClickListener(null);
            holder.bubbleView.setOnClickListener(null);
            holder.bubbleView.setOnLongClickListener(null);

            // GestureDetector — Long-press + Double-tap on bubble
            final HTAIMessage capturedMsg = msg;
            final HTAIMessageAdapter.MessageViewHolder capturedHolder = holder;
            // A new detector is built on each full bind, capturing this bind's message and holder,
            // so gesture callbacks always refer to the row's current message.
            GestureDetector detector = new GestureDetector(ctx,
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public void onLongPress(@NonNull MotionEvent e) {
                            HTAIHaptic.medium(capturedHolder.bubbleView);
                            if (actionListener != null) {
                                // MotionEvent x and y are relative to the bubble, so they are
                                // converted to screen coordinates before being handed to the
                                // listener.
                                actionListener.onLongPress(capturedMsg,
                                        capturedHolder.bubbleView,
                                        screenX(capturedHolder.bubbleView, e.getX()),
                                        screenY(capturedHolder.bubbleView, e.getY()));
                            }
                        }
                        @Override
                        public boolean onDoubleTap(@NonNull MotionEvent e) {
                            // Finds the top-most TextView under the double-tap point; a tap
                            // outside any TextView is still consumed (returns true) but reports
                            // nothing.
                            TextView tv = textViewAtScreen(capturedHolder.bubbleView,
                                    screenX(capturedHolder.bubbleView, e.getX()),
                                    screenY(capturedHolder.bubbleView, e.getY()));
                            if (tv != null && actionListener != null) {
                                int[] tvLoc = new int[2];
                                tv.getLocationOnScreen(tvLoc);
                                // Converts the tap to TextView-local offsets. Example: bubble at
                                // screen (40, 300), tap at local (25, 18) gives screen (65, 318);
                                // a TextView at (52, 310) yields offset (13, 8).
                                float localX = screenX(capturedHolder.bubbleView, e.getX())
                                        - tvLoc[0];
                                float localY = screenY(capturedHolder.bubbleView, e.getY())
                                        - tvLoc[1];
                                actionListener.onSelectText(capturedMsg, tv, localX, localY);
                            }
                            return true;
                        }
                    });
            // The detector sees every event but the listener never claims the gesture, so
            // long-press and double-tap are detected without taking taps away from the bubble's
            // children.
            holder.bubbleView.setOnTouchListener((v, event) -> {
                detector.onTouchEvent(event);
                return false;   // ปล่อยให้ children ยังได้รับ touch
            });
        }

        // ── Images — HTAIImageGridView ──
        List<Bitmap> images = msg.getImages();
        // A null image list is treated the same as an empty one and hides the grid.
        boolean hasImages = images != null && !images.isEmpty();
        if (hasImages) {
            // configure แสดง grid + tap opens HTAIImageViewerView
            int screenW = ctx.getResources().getDisplayMetrics().widthPixels;
            // The grid is sized from the full screen width; on tap it passes its image list and
            // the tapped index to the full-screen viewer.
            holder.imageGrid.configure(images, screenW);
            holder.imageGrid.setOnImageTap((imgs, idx) ->
                    HTAIImageViewerView.show(ctx, imgs, idx));
            holder.imageGrid.setVisibility(View.VISIBLE);
        } else {
            holder.imageGrid.setVisibility(View.GONE);
        }

        // ── File attachments ──
        List<HTAIFileAttachment> fileAtts = msg.getAttachments();
        // Voice messages keep their audio file in attachments, where the voice branch below reads
        // it as the playback source instead of showing it as a chip.
        boolean hasFiles = fileAtts != null && !fileAtts.isEmpty()
                && !msg.isVoice(); // voice ไม่แสดง file card
        // Render file card chip ในแถว horizontal scroll
        // (image-files ที่มี remote URL / server id ใช้ HTAIRemoteImageView).
        holder.fileList.removeAllViews();
        // Chips are rebuilt from nothing on every bind because the list has just been cleared; no
        // chip view is reused between binds.
        if (hasFiles) {
            float density = ctx.getResources().getDisplayMetrics().density;
            for (int fi = 0; fi < fileAtts.size(); fi++) {
                HTAIFileAttachment att = fileAtts.get(fi);
                View card;
                LinearLayout.LayoutParams cardLp;
                // Only image attachments that can be fetched (a remote URL or a server id) become
                // remote tiles; every other attachment becomes a file card.
                if (att.isImage() && (att.getRemoteURL() != null || att.getServerId() != null)) {
                    // REMOTE IMAGE — render ผ่าน HTAIRemoteImageView + loader
                    HTAIRemoteImageView remote = new HTAIRemoteImageView(ctx);
                    // The loader hands downloads to the HTAIManager singleton by server id and
                    // file name; attachmentCache may be null here.
                    remote.load(att, attachmentCache,
                            (serverId, fileName, cb) ->
                                    HTAIManager.getInstance().downloadAttachment(
                                            serverId, fileName, cb));
                    // Tap → image viewer (เฉพาะ loaded images; failed = retry)
                    LinearLayout container = holder.fileList;
                    // The handler scans the container's children at tap time, so it sees whichever
                    // tiles have finished loading by then.
                    remote.setOnClickListener(v -> {
                        HTAIRemoteImageView rv = (HTAIRemoteImageView) v;
                        // A tile whose load failed retries the load instead of opening the viewer.
                        if (rv.isFailed()) { rv.retry(); return; }
                        // Collect loaded images จาก sibling cards
                        List<Bitmap> loaded = new ArrayList<>();
                        int tapIdx = 0;
                        int count = container.getChildCount();
                        // i walks every child while idx counts only remote tiles that hold a
                        // bitmap, so tapIdx is the tapped tile's position among loaded images.
                        // Example: children [loaded A, file card, unloaded B, loaded C tapped]
                        // give loaded [A, C] and tapIdx 1.
                        for (int i = 0, idx = 0; i < count; i++) {
                            View child = container.getChildAt(i);
                            if (child instanceof HTAIRemoteImageView) {
                                Drawable d = ((ImageView) child).getDrawable();
                                if (d instanceof BitmapDrawable) {
                                    Bitmap bmp = ((BitmapDrawable) d).getBitmap();
                                    if (bmp != null) {
                                        if (child == v) tapIdx = idx;
                                        loaded.add(bmp);
                                        idx++;
                                    }
                                }
                            }
                        }
                        // Nothing opens until some tile has loaded; a tapped tile with no bitmap
                        // yet is not in the list, so tapIdx stays 0 and the viewer opens at the
                        // first loaded image.
                        if (!loaded.isEmpty()) HTAIImageViewerView.show(ctx, loaded, tapIdx);
                    });
                    // Remote tiles are a fixed 120 dp square; at density 2.75 that is 330 px.
                    int sizePx = (int) (120 * density);
                    cardLp = new LinearLayout.LayoutParams(sizePx, sizePx);
                    card = remote;
                } else {
                    // File card
                    HTAIFileCardView fileCard = new HTAIFileCardView(ctx);
                    fileCard.configure(att, false);
                    fileCard.setOnClickListener(v -> {
                        if (actionListener != null) actionListener.onTapFileAttachment(att);
                    });
                    card = fileCard;
                    cardLp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The 8 dp gap goes only between chips, never after the last one.
                if (fi < fileAtts.size() - 1) {
                    cardLp.setMarginEnd((int) (8 * density));
                }
                holder.fileList.addView(card, cardLp);
            }
            // File scroll max width = screen width minus side margins
            int screenW = ctx.getResources().getDisplayMetrics().widthPixels;
            int sideMargin = (int) (16 * density);
            // Example: a 1080 px wide screen at density 3 gives 48 px side margins, capping the
            // row at 984 px; wider chip rows scroll.
            holder.fileScroll.setMaxWidthPx(screenW - sideMargin * 2);
            holder.fileScroll.setVisibility(View.VISIBLE);
        } else {
            holder.fileScroll.setVisibility(View.GONE);
        }

        // ── Content (text / voice) ──
        boolean hasText = msg.getContent() != null && !msg.getContent().isEmpty();
        // An empty user bubble is hidden, so a user message with only images or files shows just
        // those; voice and assistant bubbles stay visible even with no text.
        holder.bubbleView.setVisibility(
                (!hasText && isUser && !msg.isVoice()) ? View.GONE : View.VISIBLE);

        // ── Apply avatar + content max width ──
        holder.updateAvatar(t, isUser);
        int screenW   = ctx.getResources().getDisplayMetrics().widthPixels;
        // Example: screen 1080 px with ratio 0.75 gives rawMax 810 px.
        int rawMax    = (int)(t.bubbleMaxWidthRatio * screenW);
        int maxBubbleW;
        // Without avatars, assistant content may widen to the screen minus 32 dp. Example: 1080 px
        // at density 3 gives 1080 - 96 = 984, larger than rawMax 810, so the cap is 984; user rows
        // and rows with avatars keep 810.
        if (isUser || t.showAvatars) {
            maxBubbleW = rawMax;
        } else {
            int sidePadding = Math.round(32 * ctx.getResources().getDisplayMetrics().density);
            maxBubbleW = Math.max(rawMax, screenW - sidePadding);
        }
        holder.content.setMaxWidthPx(maxBubbleW);

        // ── Build content (voice / text / markdown) ──
        holder.content.removeAllViews();
        // The content column has just been emptied, including any markdown view or reused user
        // TextView, and the markdown state is cleared before the type-specific build.
        holder.markdownView.reset();
        if (msg.isVoice()) {
            // Voice message
            HTAIVoiceBubbleView vv = new HTAIVoiceBubbleView(ctx);
            // The voice source is the first attachment; any further attachments are ignored here.
            List<HTAIFileAttachment> atts = msg.getAttachments();
            HTAIFileAttachment audioAtt =
                    atts != null && !atts.isEmpty() ? atts.get(0) : null;
            Uri uri = audioAtt != null ? audioAtt.getUri() : null;
            vv.configure(msg.getVoiceDuration(), uri,
                    isUser ? t.userTextColor : t.assistantTextColor);
            // ถ้าไม่มี local URI แต่มี server file id ให้ดาวน์โหลดแล้วเล่นจากไฟล์ local
            if (uri == null && audioAtt != null && audioAtt.getServerId() != null) {
                // Server id and file name are copied into finals for the loader lambda.
                final String serverId = audioAtt.getServerId();
                final String fileName = audioAtt.getFileName();
                vv.setAudioLoader(cb -> {
                    HTAIManager.getInstance().downloadAttachment(serverId, fileName,
                            (localFile, mime, exc) -> {
                                // A download error or a missing file becomes a null Uri, and the
                                // callback is still invoked with it.
                                Uri loadedUri = (exc == null && localFile != null)
                                        ? Uri.fromFile(localFile) : null;
                                cb.onLoaded(loadedUri);
                            });
                });
            }
            holder.content.addView(vv);

        } else if (isUser) {
            // User message — text ธรรมดา
            TextView tv = holder.obtainStreamText(t, t.userTextColor);
            tv.setText(msg.getContent());
            holder.content.addView(tv);

        } else {
            // The markdown style is rebuilt from the theme on every bind; the third colour is a
            // fixed value rather than a theme field.
            holder.markdownView.setStyle(new HTAIMarkdownView.Style(
                    t.messageFontSizeSp,
                    t.assistantTextColor,
                    0xFF1E6FE0,
                    t.streamingCursorColor,
                    t.messageTypeface));
            // The holder's single markdown view is attached here; this parent link is what the
            // STREAM payload path checks through getParent().
            holder.content.addView(holder.markdownView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.markdownView.render(msg.getContent(), msg.isStreaming());
        }

        // The cursor view is hidden on every full bind.
        holder.cursorView.setVisibility(View.GONE);

        // Action bar — shown เฉพาะ last assistant message ที่มี text, not streaming,
        // not greeting
        boolean isLast = position == getItemCount() - 1;
        // Example: in a session of five messages only position 4 can show the bar, and only as a
        // finished, non-empty, non-greeting assistant message; when a message is appended, the old
        // last row keeps its bar until it is rebound.
        boolean showActionBar = isLast
                && !isUser
                && !msg.isStreaming()
                && hasText
                && msg != greetingMsg;
        if (holder.actionsBar != null) {
            if (showActionBar) {
                // The buttons are built once per holder, but the listener is refreshed on each
                // call, so a later setActionListener reaches reused holders.
                holder.ensureActionsBuilt(actionListener);
                holder.bindActions(msg);
                holder.actionsBar.setVisibility(View.VISIBLE);
            } else {
                holder.actionsBar.setVisibility(View.GONE);
            }
        }
    }
    // ── GestureDetector helpers ──

    /** แปลง local coord ของ view → absolute screen x. */
    private static float screenX(View v, float localX) {
        // Adds the view's on-screen origin to a view-local coordinate; screenY does the same for
        // the vertical axis.
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        return loc[0] + localX;
    }
    private static float screenY(View v, float localY) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        return loc[1] + localY;
    }

    /**
     * Walk view hierarchy ใต้ container + return TextView ที่ absolute screen
     * coordinates ตรง. null = ไม่มี TextView ที่ตำแหน่งนั้น.
     */
    private static TextView textViewAtScreen(View container, float absX, float absY) {
        int[] loc = new int[2];
        container.getLocationOnScreen(loc);
        // The bounds check includes both edges; a point outside the container rejects its whole
        // subtree at once.
        boolean inside = absX >= loc[0] && absX <= loc[0] + container.getWidth()
                && absY >= loc[1] && absY <= loc[1] + container.getHeight();
        if (!inside) return null;
        if (container instanceof TextView) return (TextView) container;
        if (container instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) container;
            // ลองจาก child ด้านบนก่อน (z-order)
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                // Returns the first match found, so overlapping TextViews resolve to the child
                // added last.
                TextView tv = textViewAtScreen(g.getChildAt(i), absX, absY);
                if (tv != null) return tv;
            }
        }
        return null;
    }


    // ══════════════════════════════════════════════════════════════
    // HtCards branch — bind card payload into HtCardView
    // ══════════════════════════════════════════════════════════════

    /**
     * bindCard — สร้าง HtCardView ใหม่ใน cardContainer + render payload +
     * wire action listeners + ส่งสถานะ from-history.
     */
    private void bindCard(MessageViewHolder holder, int position, HTAIMessage msg) {
        // time header
        if (holder.timeLabel != null) {
            String header = timeHeaderForPosition(position);
            if (header != null) {
                holder.timeLabel.setText(header);
                holder.timeLabel.setVisibility(View.VISIBLE);
            } else {
                holder.timeLabel.setVisibility(View.GONE);
            }
        }
        // A card layout without the container shows only its time header.
        if (holder.cardContainer == null) return;

        // Each bind clears the container and creates a new HtCardView, so no card state carries
        // over between messages sharing a holder.
        holder.cardContainer.removeAllViews();
        Context ctx = holder.itemView.getContext();
        float density = ctx.getResources().getDisplayMetrics().density;

        // clipChildren=false chain
        holder.cardContainer.setClipChildren(false);
        holder.cardContainer.setClipToPadding(false);
        // Turning off clipping on the container and on the row lets card content draw beyond their
        // bounds.
        if (holder.itemView instanceof ViewGroup) {
            ((ViewGroup) holder.itemView).setClipChildren(false);
            ((ViewGroup) holder.itemView).setClipToPadding(false);
        }

        HtCardView cv = new HtCardView(ctx);
        if (cardBaseUrl != null && !cardBaseUrl.isEmpty()) {
            cv.setBaseUrl(cardBaseUrl);
        }

        // Image-asset auth — token จาก HTAIManager; ต่อท้าย URL ของทุกรูปการ์ด.
        final String assetToken = HTAIManager.getInstance().getCardAssetToken();
        // Each card asset path is URL-encoded into a relative /media/card-asset/ path, with
        // ?token= and the encoded token added only when the token is non-empty. Example: "icons/a
        // b.png" becomes "/media/card-asset/icons%2Fa%20b.png". The token is read once per bind,
        // so a new token applies only after a rebind.
        cv.setAssetUrlBuilder(p -> {
            String enc = Uri.encode(p);
            String base = "/media/card-asset/" + enc;
            return (assetToken != null && !assetToken.isEmpty())
                    ? (base + "?token=" + Uri.encode(assetToken))
                    : base;
        });
        // Typed event fan-out
        cv.setOnActionListener(action -> {
            // Both card callbacks read cardActionListener when the event fires, so a listener set
            // after binding still receives events.
            if (cardActionListener != null) {
                cardActionListener.onCardEvent(action, msg);
            }
        });
        // Raw JSON-payload fan-out
        cv.setOnCardActionListener((payload, view) -> {
            if (cardActionListener != null) {
                cardActionListener.onCardAction(payload, view, cv, msg);
            }
        });
        // การ์ดจากประวัติ → isFromHistory=true
        cv.setFromHistory(msg.isCardFromHistory());

        // Preprocess JSON; fallback เป็น JSON เดิมถ้า clean คืน null
        JSONObject sanitized = HTAICardPreprocess.clean(msg.getCardJson());
        if (sanitized != null) {
            cv.render(sanitized);
        } else {
            cv.render(msg.getCardJson());
        }

        // Per-card margin
        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 6 dp rounded to the nearest pixel; density 2.625 gives 15.75 + 0.5, truncated to 16 px.
        int margin = (int)(6 * density + 0.5f);
        cardLp.setMargins(margin, margin, margin, margin);
        holder.cardContainer.addView(cv, cardLp);
    }

    /** Helper — คำนวณ time header; null ถ้าห่างจากข้อความก่อนหน้าไม่ถึง 5 นาที. */
    private String timeHeaderForPosition(int position) {
        List<HTAIMessage> msgs = session.getMessages();
        // A position outside the list or a message with no timestamp gets no header.
        if (position < 0 || position >= msgs.size()) return null;
        java.util.Date date = msgs.get(position).getTimestamp();
        if (date == null) return null;

        // Later rows get a header when 300000 ms or more have passed since the previous message,
        // or when the previous message has no timestamp. Example: 10:00 then 10:04:59 shows none,
        // while 10:05:00 shows one; a timestamp earlier than the previous one gives a negative gap
        // and no header.
        if (position > 0) {
            java.util.Date prev = msgs.get(position - 1).getTimestamp();
            if (prev != null) {
                long diffMs = date.getTime() - prev.getTime();
                if (diffMs < 5 * 60 * 1000L) return null;
            }
        }
        return formatTimeHeader(date);
    }

    /** Relative time header: วันนี้ / เมื่อวาน / วันในสัปดาห์ / วันที่เต็ม. */
    private static String formatTimeHeader(java.util.Date date) {
        // Calendar days in the default time zone decide the label, not 24-hour spans.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(date);
        java.util.Calendar now = java.util.Calendar.getInstance();

        java.text.SimpleDateFormat hm =
                new java.text.SimpleDateFormat("HH:mm", Locale.getDefault());
        String time = hm.format(date);

        java.util.Calendar startThen = dayStart(date);
        java.util.Calendar startToday = dayStart(now.getTime());
        // Rounding the gap between two local midnights absorbs 23- or 25-hour days around
        // daylight-saving changes. Example: a message at 23:50 yesterday viewed at 00:10 today
        // gives diffDays 1.
        long diffDays = Math.round((startToday.getTimeInMillis()
                - startThen.getTimeInMillis()) / 86400000.0);

        // Same-day messages show only HH:mm; diffDays 1 puts a fixed prefix before the time.
        if (diffDays == 0) return time;
        if (diffDays == 1) return "\u6628\u5929 " + time;

        // Two to six days back use a weekday label; a date in the future gives a negative diffDays
        // and also lands here.
        if (diffDays < 7) {
            String[] weekday = {
                    "\u661f\u671f\u65e5",
                    "\u661f\u671f\u4e00",
                    "\u661f\u671f\u4e8c",
                    "\u661f\u671f\u4e09",
                    "\u661f\u671f\u56db",
                    "\u661f\u671f\u4e94",
                    "\u661f\u671f\u516d"
            };
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes the
            // Sunday-first table.
            int wd = cal.get(java.util.Calendar.DAY_OF_WEEK) - 1; // SUN=0
            if (wd >= 0 && wd < 7) return weekday[wd] + " " + time;
        }

        // Seven or more days back fall through to a full pattern with year, month, day and time.
        java.text.SimpleDateFormat df =
                new java.text.SimpleDateFormat("yyyy\u5e74M\u6708d\u65e5 HH:mm",
                        Locale.getDefault());
        return df.format(date);
    }

    /**
     * Sets a new Calendar to the date and zeroes the time fields, giving local midnight of that
     * day.
     */
    private static java.util.Calendar dayStart(java.util.Date d) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(d);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Inflates with attachToRoot false so RecyclerView adds the view itself, then replaces the
     * layout params so the row spans the list's width.
     */
    private View buildItemView(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        View view;
        if (viewType == TYPE_USER) {
            view = LayoutInflater.from(ctx).inflate(R.layout.htai_item_bubble_layout_right, parent, false);
        } else if (viewType == TYPE_CARD) {
            view = LayoutInflater.from(ctx).inflate(R.layout.htai_item_bubble_layout_card, parent, false);
        } else {
            view = LayoutInflater.from(ctx).inflate(R.layout.htai_item_bubble_layout_left, parent, false);
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * A new drawable is made on each call, so rows never share one mutable background.
     */
    private static void setRoundedBackground(View view, int color, float radius) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(radius);
        view.setBackground(bg);
    }
    // ── ViewHolder ──

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        // Time-separator label above bubble — อาจเป็น null
        final TextView timeLabel;
        // Holder for embedded card payloads
        final LinearLayout cardContainer;
        // Selection-mode checkbox
        final ImageView checkbox;
        // Retry button on failed user messages
        final ImageView retryBtn;
        final LinearLayout rowLayout;
        final ImageView avatarView;
        final LinearLayout bubbleView;
        // Files get horizontal scroll; images get HTAIImageGridView
        final MaxWidthHScroll fileScroll;
        final LinearLayout fileList;
        final HTAIImageGridView imageGrid;
        /**
         * Width-capped column that receives the type-specific content; its maximum width is set on
         * each bind.
         */
        final MaxWidthColumn content;
        /**
         * Created in code rather than found in the layout; binds move it in and out of the content
         * column.
         */
        final HTAIMarkdownView markdownView;
        final View cursorView;
        // Action bar (copy/share/regen) lazy-built
        final LinearLayout actionsBar;
        private ImageView copyBtn, shareBtn, regenBtn;
        private ActionListener actionListener;
        /**
         * Plain TextView reused for user text, created on first use.
         */
        TextView streamingText;

        /**
         * Every view is looked up by id, and an id missing from a layout yields null; binds
         * null-check timeLabel, cardContainer, retryBtn and actionsBar for this reason.
         */
        MessageViewHolder(View item) {
            super(item);
            timeLabel     = item.findViewById(R.id.htai_time);
            cardContainer = item.findViewById(R.id.htai_card_container);

            checkbox      = item.findViewById(R.id.htai_check);
            retryBtn      = item.findViewById(R.id.htai_retry);
            rowLayout     = item.findViewById(R.id.htai_row);
            avatarView    = item.findViewById(R.id.htai_avatar);
            bubbleView    = item.findViewById(R.id.htai_bubble);
            fileScroll    = item.findViewById(R.id.htai_file_scroll);
            fileList      = item.findViewById(R.id.htai_file_list);
            imageGrid     = item.findViewById(R.id.htai_image_grid);
            content       = item.findViewById(R.id.htai_content);
            markdownView  = new HTAIMarkdownView(item.getContext());
            cursorView    = item.findViewById(R.id.htai_cursor);
            actionsBar    = item.findViewById(R.id.htai_actions);
        }

        /** Lazy-build action buttons (Copy + Share + Regen). */
        void ensureActionsBuilt(ActionListener listener) {
            this.actionListener = listener;
            // The listener is stored before the early return so it updates even when the buttons
            // already exist; a non-empty actionsBar means they were already built.
            if (actionsBar == null || actionsBar.getChildCount() > 0) return;
            Context ctx = itemView.getContext();
            float density = ctx.getResources().getDisplayMetrics().density;

            // thin separator
            View sep = new View(ctx);
            sep.setBackgroundColor(0xFFE6E6E6); // thin gray line
            // The separator is half a dp high but at least 1 px; at density 1 the cast gives 0,
            // which is raised to 1.
            LinearLayout.LayoutParams spLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.max(1, (int)(0.5f * density)));
            spLp.topMargin = (int)(4 * density);
            spLp.bottomMargin = (int)(8 * density);
            actionsBar.addView(sep, spLp);

            // Buttons row (horizontal)
            LinearLayout row = new LinearLayout(ctx);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            actionsBar.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            copyBtn = makeActionBtn(ctx, R.drawable.htai_ic_act_copy);
            shareBtn = makeActionBtn(ctx, R.drawable.htai_ic_act_share);
            regenBtn = makeActionBtn(ctx, R.drawable.htai_ic_act_refresh);

            // Copy and share sit together at the start; the weighted spacer takes the free width,
            // pushing regenerate to the end.
            row.addView(copyBtn, btnLp(density, /* hasEnd */ true));
            row.addView(shareBtn, btnLp(density, /* hasEnd */ false));
            // Spacer pushes regen to the end
            View spacer = new View(ctx);
            row.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1.0f));
            row.addView(regenBtn, btnLp(density, false));
        }

        private LinearLayout.LayoutParams btnLp(float density, boolean hasEnd) {
            // Buttons are 38 by 30 dp; hasEnd adds an 8 dp gap after the button.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    (int)(38 * density), (int)(30 * density));
            if (hasEnd) lp.setMarginEnd((int)(8 * density));
            return lp;
        }

        private ImageView makeActionBtn(Context ctx, int drawableId) {
            float density = ctx.getResources().getDisplayMetrics().density;
            ImageView v = new ImageView(ctx);
            v.setImageResource(drawableId);
            v.setColorFilter(0xFF3D7DF5);
            v.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            v.setPadding((int)(7*density), (int)(6*density), (int)(7*density), (int)(6*density));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFEDF2FF);
            bg.setCornerRadius(8 * density);
            v.setBackground(bg);
            return v;
        }

        /** Wire the three buttons to listener callbacks. */
        void bindActions(HTAIMessage msg) {
            // Does nothing until ensureActionsBuilt has created the buttons; each listener
            // captures msg, so every bind points the buttons at the current message.
            if (copyBtn == null) return;
            copyBtn.setOnClickListener(v -> {
                if (actionListener != null) actionListener.onCopy(msg);
            });
            shareBtn.setOnClickListener(v -> {
                if (actionListener != null) actionListener.onShare(msg);
            });
            regenBtn.setOnClickListener(v -> {
                if (actionListener != null) actionListener.onRegenerate(msg);
            });
        }

        TextView obtainStreamText(HTAIThemeConfig t, int color) {
            if (streamingText == null) {
                streamingText = new TextView(itemView.getContext());
                streamingText.setLineSpacing(0f, 1.2f);
            }
            // Restyled on every call because the theme may have changed since the view was
            // created.
            streamingText.setTextSize(t.messageFontSizeSp);
            streamingText.setTextColor(color);
            streamingText.setTypeface(t.messageTypeface);
            // Detach from previous parent ถ้าจำเป็น
            if (streamingText.getParent() instanceof ViewGroup) {
                ((ViewGroup) streamingText.getParent()).removeView(streamingText);
            }
            return streamingText;
        }

        void updateAvatar(HTAIThemeConfig t, boolean isUser) {
            // With avatars off the view is hidden and its size and image are left untouched.
            if (!t.showAvatars) {
                avatarView.setVisibility(View.GONE);
                return;
            }
            avatarView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = avatarView.getLayoutParams();
            lp.width = t.avatarSizePx;
            lp.height = t.avatarSizePx;
            avatarView.setLayoutParams(lp);

            // A theme bitmap is used when present; otherwise a new letter avatar is drawn at
            // avatarSizePx in the bubble colour on every bind.
            Bitmap bmp = isUser ? t.userAvatarBitmap : t.assistantAvatarBitmap;
            if (bmp != null) {
                avatarView.setImageBitmap(bmp);
            } else {
                String letter = isUser ? "U" : "AI";
                int bg = isUser ? t.userBubbleColor : t.assistantBubbleColor;
                avatarView.setImageBitmap(makeLetterAvatar(letter, bg, t.avatarSizePx));
            }
        }

        private Bitmap makeLetterAvatar(String letter, int colorInt, int sizePx) {
            Bitmap bmp = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(colorInt);
            float r = sizePx / 2f;
            canvas.drawCircle(r, r, r, p);
            p.setColor(Color.WHITE);
            p.setTextSize(sizePx * 0.35f);
            p.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = p.getFontMetrics();
            // Centres the text vertically: ascent is negative, so subtracting half of ascent plus
            // descent puts the baseline below the centre by half the glyph height. Example: sizePx
            // 96 gives radius 48 and text size 33.6.
            float y = r - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(letter, r, y, p);
            return bmp;
        }
    }

    /**
     * Host hook for card interactions; both methods also receive the message the card was rendered
     * from.
     */
    public interface CardActionListener {
        /** Discrete card event. */
        void onCardEvent(HtCardAction action, HTAIMessage msg);

        /**
         * Low-level fan-out: raw JSON payload of the action, พร้อม view ที่กด,
         * HtCardView และ message ของการ์ด.
         */

        void onCardAction(JSONObject payload, View actionView,
                          HtCardView cardView, HTAIMessage msg);
    }
}
