/*
 * A chat input bar that composes a text draft, image thumbnails, file cards and an optional quote,
 * and reports user actions through a Listener. One right-hand button (imageVoice) switches between
 * stop while generating, send when the draft has content, and a microphone/keyboard toggle
 * otherwise. updateRightButton picks that state and, through updateToolbar, decides whether the
 * camera and "+" buttons show. Most changes to text, attachments, quote or the "+" panel also fire
 * onHeightChanged so the host can re-measure. In voice mode a hold-to-talk button drives an
 * HTAIVoiceRecorder and a full-screen overlay; finished clips go to the speech recognizer if one
 * is set, otherwise to the listener.
 */
package com.brarilin.ui.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brarilin.R;
import com.brarilin.core.model.HTAIFileAttachment;
import com.brarilin.core.util.HTAIHaptic;
import com.brarilin.ui.HTAIThemeConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The layout is inflated into this view itself (attach = true), so every view looked up in init is
 * a descendant of this bar.
 */
public class HTAIInputBarView extends ConstraintLayout {

    /* 输入栏事件回调。 */
    public interface Listener {
        /**
         * Typed sends pass the trimmed text, which is empty when only attachments were picked.
         * clearInput runs right after this returns, so the host must read getSelectedImages,
         * getSelectedFiles and getQuotedText inside this callback. Transcribed voice clips also
         * arrive here.
         */
        void onSendText(String text);

        default void onRecordedVoice(File file) {
        }

        /* 录音结束回调：带上录制文件与时长（秒）。 */
        default void onFinishVoice(File file, double durationSec) {
        }

        /**
         * Fired by the "+" cell at the end of the image preview row.
         */
        default void onAddImage() {
        }

        /**
         * Fired by the "+" cell at the end of the file preview row.
         */
        default void onAddFile() {
        }

        /**
         * Receives the mode after the toggle: true means the hold-to-talk button is now showing.
         */
        default void onVoiceTap(boolean isVoiceMode) {
        }

        /**
         * The three action-panel callbacks run after the panel has been collapsed.
         */
        default void onActionCamera() {
        }

        default void onActionGallery() {
        }

        default void onActionFile() {
        }

        default void onActionCall() {
        }

        /* 工具条相机按钮点击。 */
        default void onCameraTap() {
        }

        /* 发送键在 generating 态显示停止符号，点击由此回调通知外层停止请求。 */
        default void onStop() {
        }

        /* 高度变化：文本多行增长、展开/收起"+"面板时触发，由外层拉取最新高度。 */
        default void onHeightChanged() {
        }

        /* 按住说话时缺少录音权限。 */
        default void onVoicePermissionNeeded() {
        }
    }

    /**
     * May be null; every call site checks before calling it.
     */
    private Listener listener;
    /**
     * When false, the camera, "+" and the empty-state voice toggle are hidden, and voice mode is
     * forced off.
     */
    private boolean fileEnabled = true;
    private HorizontalScrollView filePreviewScroll;
    private LinearLayout filePreviewStack;

    /**
     * Preview cells are built in this list's order, and each remove button captures its position
     * here.
     */
    private final List<android.graphics.Bitmap> selectedImages = new ArrayList<>();
    private final List<HTAIFileAttachment> selectedFiles = new ArrayList<>();
    private HorizontalScrollView imagePreviewScroll;
    private LinearLayout imagePreviewStack;
    private ImageView imageCamera;
    private ImageView imageVoice;
    private ImageView imageAdd;
    private EditText editInput;
    private android.widget.LinearLayout quoteBar;
    private android.widget.TextView quoteText;
    /**
     * Null when no quote is shown; otherwise the trimmed, non-empty quote text.
     */
    private String quotedText;
    private View actionPanel;
    /**
     * The bar's own enabled flag, read by doSend and by the send-button colour; kept separate from
     * generating.
     */
    private boolean enabled = true;
    private HTAIThemeConfig theme;
    private boolean voiceMode = false;
    private TextView btnVoiceTalk;
    private HTAISpeechRecognizer speechRecognizer;

    /* "+"面板展开状态：点 + 切换，焦点进输入框或出现草稿时自动收起。 */
    private boolean addExpanded = false;
    /**
     * Cached in init before any size is computed; dp() and the swipe-cancel threshold depend on
     * it.
     */
    private float density;

    /**
     * When set, finished recordings are transcribed and sent as text instead of being handed to
     * onFinishVoice.
     */
    public void setSpeechRecognizer(HTAISpeechRecognizer recognizer) {
        this.speechRecognizer = recognizer;
    }

    public HTAIInputBarView(Context context) {
        super(context);
        init(context);
    }

    public HTAIInputBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Density must be read first because the corner radii below use it, and inflation must come
     * before any findViewById. The final updateRightButton puts the bar into its empty state:
     * microphone icon, with camera and "+" shown.
     */
    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        setBackgroundResource(R.drawable.htai_shape_r10_white);
        LayoutInflater.from(context).inflate(R.layout.htai_view_input_bar, this, true);

        filePreviewScroll = findViewById(R.id.filePreviewScroll);
        filePreviewStack = findViewById(R.id.filePreviewStack);
        imagePreviewScroll = findViewById(R.id.imagePreviewScroll);
        imagePreviewStack = findViewById(R.id.imagePreviewStack);
        imageCamera = findViewById(R.id.imageCamera);
        imageVoice = findViewById(R.id.imageVoice);
        imageAdd = findViewById(R.id.imageAdd);
        editInput = findViewById(R.id.editInput);
        quoteBar = findViewById(R.id.quoteBar);
        quoteText = findViewById(R.id.quoteText);
        View quoteAccent = findViewById(R.id.quoteAccent);
        /* 引用条样式：灰底圆角 + 左侧蓝色竖条。 */
        GradientDrawable quoteBg = new GradientDrawable();
        quoteBg.setColor(0xFFF2F2F2);
        quoteBg.setCornerRadius(8 * density);
        quoteBar.setBackground(quoteBg);
        quoteAccent.setBackgroundColor(0xFF3E7DF5);
        // Closing the quote goes through setQuotedText(null), which hides the bar and notifies the
        // height change.
        findViewById(R.id.quoteClose).setOnClickListener(v -> setQuotedText(null));
        /* 按住说话按钮：按下开麦录音、上滑后松开取消、松开发送。 */
        btnVoiceTalk = findViewById(R.id.btnVoiceTalk);
        GradientDrawable talkBg = new GradientDrawable();
        talkBg.setColor(0xFFEEEEEE);
        talkBg.setCornerRadius(10 * density);
        btnVoiceTalk.setBackground(talkBg);
        btnVoiceTalk.setOnTouchListener((v, event) -> onVoiceTalkTouch(event));
        actionPanel = findViewById(R.id.actionPanel);

        imageCamera.setOnClickListener(v -> {
            if (listener != null) listener.onCameraTap();
        });

        // The click is resolved in priority order: stop while generating, then send if a draft
        // exists, and only then the voice toggle. The toggle is ignored when fileEnabled is false.
        imageVoice.setOnClickListener(v -> {
            if (generating) {
                HTAIHaptic.medium(v);
                if (listener != null) listener.onStop();
                return;
            }
            if (hasContent()) {
                HTAIHaptic.light(v);
                doSend();
                return;
            }
            if (!fileEnabled) return;
            voiceMode = !voiceMode;
            applyVoiceMode(voiceMode);
            updateRightButton();
            if (listener != null) listener.onVoiceTap(voiceMode);
        });

        // The "+" icon toggles the panel; setPanelExpanded also swaps the icon to a close mark.
        imageAdd.setOnClickListener(v -> setPanelExpanded(!addExpanded));
        findViewById(R.id.actionCamera).setOnClickListener(v -> {
            collapsePanel();
            if (listener != null) listener.onActionCamera();
        });
        findViewById(R.id.actionGallery).setOnClickListener(v -> {
            collapsePanel();
            if (listener != null) listener.onActionGallery();
        });
        findViewById(R.id.actionFile).setOnClickListener(v -> {
            collapsePanel();
            if (listener != null) listener.onActionFile();
        });

        /* 焦点进输入框即收起 "+" 面板。 */
        editInput.setOnFocusChangeListener((v, hasFocus) -> {
            // Any focus gain collapses the panel, including focus requested by setQuotedText.
            if (hasFocus) collapsePanel();
        });

        editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                /* 文本变化后刷新右侧按钮，并 post 一拍通知外层高度可能变化。 */
                updateRightButton();
                // Posting defers the height callback to a later main-thread turn rather than
                // running it in the middle of the edit.
                if (listener != null) post(() -> listener.onHeightChanged());
            }
        });

        updateRightButton();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /* 入参为 false 时隐藏相机 / "+" 入口，并退出语音态。 */
    public void setFileEnabled(boolean enabled) {
        // Repeating the same value changes nothing, so the host can call this freely.
        if (this.fileEnabled == enabled) return;
        this.fileEnabled = enabled;
        // The panel is collapsed before its entry button is hidden, so no open panel is left
        // without a way to close it.
        if (!enabled) collapsePanel();
        imageCamera.setVisibility(enabled ? VISIBLE : GONE);
        imageAdd.setVisibility(enabled ? VISIBLE : GONE);
        if (!enabled && voiceMode) {
            voiceMode = false;
            applyVoiceMode(false);
        }
        updateRightButton();
    }

    /**
     * A null inputHint keeps the current hint. The right button is refreshed because the send
     * colour comes from the theme.
     */
    public void applyTheme(HTAIThemeConfig theme) {
        this.theme = theme;
        editInput.setTextColor(theme.inputBarTextColor);
        editInput.setHintTextColor(theme.inputBarHintColor);
        editInput.setTextSize(theme.inputFontSizeSp);
        editInput.setTypeface(theme.messageTypeface);
        if (theme.inputHint != null) editInput.setHint(theme.inputHint);
        updateRightButton();
    }

    /**
     * Editing needs enabled && !generating, but the right button stays clickable while generating
     * so stop still works. Example: enabled=false, generating=true leaves the input disabled and
     * the button enabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        editInput.setEnabled(enabled && !generating);
        imageVoice.setEnabled(enabled || generating);
        updateRightButton();
    }

    /**
     * A null or empty list is ignored. New images are appended after the existing ones, and the
     * whole preview row is rebuilt.
     */
    public void addImages(List<android.graphics.Bitmap> images) {
        if (images == null || images.isEmpty()) return;
        selectedImages.addAll(images);
        rebuildPreview();
        updateRightButton();
        if (listener != null) post(() -> listener.onHeightChanged());
    }

    /**
     * Returns a new list, so callers can't change the selection through it.
     */
    public List<android.graphics.Bitmap> getSelectedImages() {
        return new ArrayList<>(selectedImages);
    }

    public boolean hasImages() {
        return !selectedImages.isEmpty();
    }

    public void addFiles(List<HTAIFileAttachment> files) {
        if (files == null || files.isEmpty()) return;
        selectedFiles.addAll(files);
        rebuildFilePreview();
        updateRightButton();
        if (listener != null) post(() -> listener.onHeightChanged());
    }

    public List<HTAIFileAttachment> getSelectedFiles() {
        return new ArrayList<>(selectedFiles);
    }

    public boolean hasFiles() {
        return !selectedFiles.isEmpty();
    }

    /**
     * setText("") fires the TextWatcher, which posts the height callback. The quote bar is hidden
     * directly here rather than through setQuotedText. voiceMode is left unchanged.
     */
    public void clearInput() {
        editInput.setText("");
        selectedImages.clear();
        selectedFiles.clear();
        quotedText = null;
        quoteBar.setVisibility(GONE);
        rebuildPreview();
        rebuildFilePreview();
        updateRightButton();
    }

    public EditText getEditText() {
        return editInput;
    }

    /**
     * Entering voice mode clears focus and hides the soft keyboard. Leaving it only shows the
     * EditText again and does not reopen the keyboard.
     */
    private void applyVoiceMode(boolean voice) {
        editInput.setVisibility(voice ? GONE : VISIBLE);
        btnVoiceTalk.setVisibility(voice ? VISIBLE : GONE);
        if (voice) {
            /* 切到语音态时收起键盘。 */
            editInput.clearFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /* 按住说话手势：按下开麦、上滑超过 40dp 后松开取消、松开发送。 */
    private boolean onVoiceTalkTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                beginVoiceRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                boolean cancel = event.getY() < -40 * density;
                if (cancel != voiceCancel) HTAIHaptic.medium(btnVoiceTalk);
                voiceCancel = cancel;
                if (voiceOverlay != null) voiceOverlay.setCancel(cancel);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishVoiceRecording();
                return true;
            case MotionEvent.ACTION_UP:
                if (!voiceCancel) {
                    HTAIHaptic.light(btnVoiceTalk);
                }
                finishVoiceRecording();
                return true;
        }
        return false;
    }

    /**
     * Non-null only between a successful start() and the next finish. finishVoiceRecording uses
     * null to tell that nothing is recording.
     */
    private HTAIVoiceRecorder recorder;
    private HTAIVoiceOverlayView voiceOverlay;
    /**
     * Reset to false at each press and updated on every move.
     */
    private boolean voiceCancel;

    /**
     * Without RECORD_AUDIO the host is asked for permission and nothing starts. If start() fails
     * the recorder is dropped and no overlay appears. The level listener is set before the overlay
     * exists, and levels that arrive while it is null are dropped. The overlay is attached to the
     * activity's content view, not to this bar.
     */
    private void beginVoiceRecording() {
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (listener != null) listener.onVoicePermissionNeeded();
            return;
        }
        voiceCancel = false;
        recorder = new HTAIVoiceRecorder(getContext());
        recorder.setLevelListener(level -> {
            if (voiceOverlay != null) voiceOverlay.push(level);
        });
        if (!recorder.start()) {
            recorder = null;
            return;
        }
        /* 录音起始反馈：触觉震动一下 + 按钮文案"松开发送" + 弹波形全屏 overlay。 */
        HTAIHaptic.light(btnVoiceTalk);
        btnVoiceTalk.setText("松开发送");
        ViewGroup root = (ViewGroup) getRootView().findViewById(android.R.id.content);
        if (root != null) {
            voiceOverlay = new HTAIVoiceOverlayView(getContext());
            if (theme != null) voiceOverlay.setBackdropColor(theme.backgroundColor);
            voiceOverlay.show(root);
        }
    }

    /**
     * The label and overlay are reset first, because this also runs after a press that never
     * started recording. Duration example: lastDurationMs 420 gives 0.42 s, which is under 0.5, so
     * the file is deleted and nothing is sent. With a recognizer the file is deleted after the
     * callback whatever the result, and empty text is not sent. Otherwise the listener receives
     * the file and must handle it.
     */
    private void finishVoiceRecording() {
        btnVoiceTalk.setText("按住说话");
        if (voiceOverlay != null) {
            voiceOverlay.dismiss();
            voiceOverlay = null;
        }
        if (recorder == null) return;
        if (voiceCancel) {
            recorder.cancel();
            recorder = null;
            return;
        }
        java.io.File file = recorder.stop();
        double durationSec = recorder.lastDurationMs() / 1000.0;
        recorder = null;
        if (file == null) return;
        /* 录音太短（< 0.5s）丢弃，避免误触上送空消息。 */
        if (durationSec < 0.5) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
            return;
        }
        if (speechRecognizer != null) {
            final java.io.File recorded = file;
            speechRecognizer.transcribe(recorded, (text, error) -> {
                if (text != null && !text.isEmpty() && listener != null) {
                    listener.onSendText(text);
                }
                //noinspection ResultOfMethodCallIgnored
                recorded.delete();
            });
        } else if (listener != null) {
            /* 未配置语音识别时回调录音文件与时长，由外部处理。 */
            listener.onFinishVoice(file, durationSec);
        }
    }

    /* 引用条：把选中文本作为引用显示在输入框上方。 */
    public String getQuotedText() {
        return quotedText;
    }

    /**
     * Input is trimmed, so whitespace-only text clears the quote like null does. Unlike the other
     * paths, the height callback here runs synchronously. requestFocus triggers the focus
     * listener, which collapses the "+" panel.
     */
    public void setQuotedText(String text) {
        String trimmed = text == null ? null : text.trim();
        if (trimmed == null || trimmed.isEmpty()) {
            quotedText = null;
            quoteBar.setVisibility(GONE);
            if (listener != null) listener.onHeightChanged();
            return;
        }
        quotedText = trimmed;
        quoteText.setText(trimmed);
        quoteBar.setVisibility(VISIBLE);
        editInput.requestFocus();
        if (listener != null) listener.onHeightChanged();
    }

    /* 收起 "+" 面板：选完或离开时调用。 */
    public void collapsePanel() {
        // A no-op when the panel is already closed, so callers need not check addExpanded first.
        if (!addExpanded) return;
        setPanelExpanded(false);
    }

    /**
     * Idempotent for the same value. Expanding hides the keyboard through clearFocus, so the focus
     * listener can't collapse the panel again right away.
     */
    private void setPanelExpanded(boolean expand) {
        if (this.addExpanded == expand) return;
        this.addExpanded = expand;
        actionPanel.setVisibility(expand ? VISIBLE : GONE);
        imageAdd.setImageResource(expand ? R.mipmap.htai_icon_close : R.mipmap.htai_icon_add);
        if (expand) {
            /* 展开面板时主动藏键盘。 */
            hideKeyboard();
        }
        /* post 一拍通知外层高度变化。 */
        if (listener != null) post(() -> listener.onHeightChanged());
    }

    private void hideKeyboard() {
        editInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /* 工具条显隐：有文本→发送键；空 → 相机 + "+"。各按钮受 fileEnabled 控制。 */
    private void updateToolbar() {
        boolean hasDraft = !voiceMode && hasContent();
        boolean showToolbar = fileEnabled && !hasDraft;
        imageCamera.setVisibility(showToolbar ? VISIBLE : GONE);
        imageAdd.setVisibility(showToolbar ? VISIBLE : GONE);
        if (hasDraft) collapsePanel();
    }

    /**
     * Out-of-range indexes are ignored. Removal shifts later items down, and the rebuild below
     * gives each cell its new index.
     */
    private void removeImageAt(int index) {
        if (index < 0 || index >= selectedImages.size()) return;
        selectedImages.remove(index);
        rebuildPreview();
        updateRightButton();
        if (listener != null) post(() -> listener.onHeightChanged());
    }

    /**
     * Every cell is recreated, so the indexes captured by remove buttons always match list
     * positions. The trailing "+" cell appears only when at least one image is selected.
     */
    private void rebuildPreview() {
        imagePreviewStack.removeAllViews();
        boolean show = !selectedImages.isEmpty();
        if (show) {
            for (int i = 0; i < selectedImages.size(); i++) {
                imagePreviewStack.addView(makeThumbCell(selectedImages.get(i), i));
            }
            imagePreviewStack.addView(makeAddCell());
        }
        imagePreviewScroll.setVisibility(show ? VISIBLE : GONE);
    }

    /* 缩略图格子：60×60 圆角图 + 右上角删除按钮。 */
    private View makeThumbCell(android.graphics.Bitmap bitmap, int index) {
        int size = dp(60);
        FrameLayout cell = new FrameLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMarginEnd(dp(8));
        lp.bottomMargin = dp(8);
        cell.setLayoutParams(lp);

        ImageView thumb = new ImageView(getContext());
        thumb.setImageBitmap(bitmap);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setClipToOutline(true);
        final float radius = dp(8);
        thumb.setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(View view, android.graphics.Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        cell.addView(thumb, new FrameLayout.LayoutParams(size, size));

        ImageView remove = new ImageView(getContext());
        remove.setImageResource(R.mipmap.htai_icon_close);
        int removeSize = dp(18);
        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(removeSize, removeSize);
        rlp.gravity = Gravity.END | Gravity.TOP;
        remove.setLayoutParams(rlp);
        remove.setOnClickListener(v -> removeImageAt(index));
        cell.addView(remove);
        return cell;
    }

    /* 移除指定位置的文件并刷新文件预览。 */
    private void removeFileAt(int index) {
        if (index < 0 || index >= selectedFiles.size()) return;
        selectedFiles.remove(index);
        rebuildFilePreview();
        updateRightButton();
        if (listener != null) post(() -> listener.onHeightChanged());
    }

    /**
     * Rebuilt from scratch like the image row. The trailing "+" cell and the row itself appear
     * only when files are selected.
     */
    private void rebuildFilePreview() {
        filePreviewStack.removeAllViews();
        boolean hasFiles = !selectedFiles.isEmpty();
        if (hasFiles) {
            for (int i = 0; i < selectedFiles.size(); i++) {
                filePreviewStack.addView(makeFileCell(selectedFiles.get(i), i));
            }
            filePreviewStack.addView(makeFileAddCell());
        }
        filePreviewScroll.setVisibility(hasFiles ? VISIBLE : GONE);
    }

    /* 74dp 的"+"格子，始终出现在文件行末尾以便继续选文件。 */
    private View makeFileAddCell() {
        int size = dp(74);
        FrameLayout cell = new FrameLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMarginEnd(dp(8));
        lp.bottomMargin = dp(8);
        lp.gravity = Gravity.CENTER_VERTICAL;
        cell.setLayoutParams(lp);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF0F0F0);
        bg.setCornerRadius(dp(10));
        cell.setBackground(bg);
        ImageView plus = new ImageView(getContext());
        plus.setImageResource(R.mipmap.htai_icon_add);
        int plusSize = dp(28);
        FrameLayout.LayoutParams plp = new FrameLayout.LayoutParams(plusSize, plusSize);
        plp.gravity = Gravity.CENTER;
        plus.setLayoutParams(plp);
        cell.addView(plus);
        cell.setOnClickListener(v -> {
            if (listener != null) listener.onAddFile();
        });
        return cell;
    }

    /**
     * Removal goes through removeFileAt with this card's position at build time, which stays valid
     * because each removal rebuilds the whole row.
     */
    private View makeFileCell(HTAIFileAttachment attachment, int index) {
        HTAIFileCardView cardView = new HTAIFileCardView(getContext());
        cardView.configure(attachment, true);
        cardView.setOnRemoveListener(() -> removeFileAt(index));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMarginEnd(dp(8));
        lp.bottomMargin = dp(8);
        cardView.setLayoutParams(lp);
        return cardView;
    }

    /* "+"占位格子：与缩略图等高（60×60），点击触发 onAddImage。 */
    private View makeAddCell() {
        int size = dp(60);
        FrameLayout cell = new FrameLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.bottomMargin = dp(8);
        cell.setLayoutParams(lp);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF0F0F0);
        bg.setCornerRadius(dp(8));
        cell.setBackground(bg);

        ImageView plus = new ImageView(getContext());
        plus.setImageResource(R.mipmap.htai_icon_add);
        int plusSize = dp(28);
        FrameLayout.LayoutParams plp = new FrameLayout.LayoutParams(plusSize, plusSize);
        plp.gravity = Gravity.CENTER;
        plus.setLayoutParams(plp);
        cell.addView(plus);
        cell.setOnClickListener(v -> {
            if (listener != null) listener.onAddImage();
        });
        return cell;
    }

    /**
     * Rounds to the nearest pixel for positive values. Example: 60 dp at density 2.625 is 157.5,
     * plus 0.5 gives 158.0, truncated to 158.
     */
    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }

    /**
     * Whitespace-only text such as "   " counts as empty.
     */
    private boolean hasText() {
        String s = editInput.getText().toString().trim();
        return s.length() > 0;
    }

    private boolean hasContent() {
        return hasText() || !selectedImages.isEmpty() || !selectedFiles.isEmpty();
    }

    /**
     * Text may be empty when images or files are present. Only the text is passed to the listener;
     * clearInput then wipes attachments and the quote.
     */
    private void doSend() {
        if (!enabled) return;
        String text = editInput.getText().toString().trim();
        if (text.isEmpty() && selectedImages.isEmpty() && selectedFiles.isEmpty()) return;
        if (listener != null) listener.onSendText(text);
        clearInput();
    }

    /* generating 期间把右侧键变为"停止"入口。 */
    private boolean generating;

    /**
     * The camera and "+" are disabled, the keyboard is hidden and input is locked. imageVoice
     * stays enabled so the stop icon can be tapped.
     */
    public void setGenerating(boolean generating) {
        this.generating = generating;
        editInput.setEnabled(enabled && !generating);
        imageCamera.setEnabled(!generating);
        imageAdd.setEnabled(!generating);
        imageVoice.setEnabled(enabled || generating);
        if (generating) {
            editInput.clearFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        updateRightButton();
    }

    /**
     * State order: generating shows stop with no tint; content shows send, tinted with the theme's
     * enabled or disabled colour, or a fixed fallback without a theme. With no content, the button
     * is hidden if fileEnabled is false, and otherwise shows the keyboard or microphone icon. The
     * toolbar is refreshed on every path.
     */
    private void updateRightButton() {
        /* 生成中显示停止键。 */
        if (generating) {
            imageVoice.setVisibility(VISIBLE);
            imageVoice.setImageResource(R.drawable.htai_ic_stop);
            imageVoice.clearColorFilter();
            updateToolbar();
            return;
        }
        if (hasContent()) {
            imageVoice.setVisibility(VISIBLE);
            imageVoice.setImageResource(R.drawable.htai_icon_send);
            int color = theme != null
                    ? (enabled ? theme.sendButtonColor : theme.sendButtonDisabledColor)
                    : 0xFF1E90FF;
            imageVoice.setColorFilter(color);
        } else {
            /* fileEnabled=false 时连语音入口一并隐藏。 */
            if (!fileEnabled) {
                imageVoice.setVisibility(GONE);
            } else {
                imageVoice.setVisibility(VISIBLE);
                /* 语音态图标="键盘"（点击切回文字），文字态图标="麦克风"（点击切到语音）；
                   清掉发送态染上的滤镜。 */
                imageVoice.setImageResource(voiceMode ? R.mipmap.htai_icon_keyborad : R.mipmap.htai_icon_voice);
                imageVoice.clearColorFilter();
            }
        }
        updateToolbar();
    }
}
