/*
 * Collects up to nine picked images or documents into one mixed chat message, copies each into
 * app-private storage, uploads every copy in the background, and hands the encoded message to a
 * Sender once each attachment has a file key. The constructor restores a draft from
 * SharedPreferences, installs the attachment bar and queues uploads for restored items. choose
 * opens a picker, onActivityResult imports the results on a worker thread, and sendIfActive
 * decides whether to send, wait or ask. The busy, pendingSend and released flags and the uploads
 * map keep imports, removals, uploads and sends from overlapping, and release must be called to
 * stop running uploads.
 */
package com.oa8000.chat.chatPage.local;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.oa8000.chat.R;
import com.oa8000.chat.msgHelper.HIMCallBack;
import com.oa8000.chat.msgHelper.HIMResponseError;
import com.oa8000.chat.msgHelper.HIMResponseSuccess;
import com.oa8000.chat.view.ChatInputView;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.pictureselector.PictureSelectorUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class LocalMixedAttachmentController {
    /**
     * Request codes the host activity must route into onActivityResult; any other code is returned
     * unclaimed.
     */
    public static final int PICK_PHOTOS = 27186;
    public static final int PICK_FILES = 27187;
    /**
     * SharedPreferences file that holds drafts, one encoded message per draftKey.
     */
    public static final String DRAFTS = "local_mixed_drafts";

    /**
     * Persists the encoded message and reports the outcome through the callback; sendIfActive
     * treats a RuntimeException thrown by save as a failed save.
     */
    public interface Sender {
        void save(String encoded, ServiceCallback<Boolean> callback);
    }

    private final Activity activity;
    private final ChatInputView input;
    private final String draftKey;
    private final String toId;
    private final Sender sender;
    private final MixedAttachmentBar bar;
    /**
     * In-flight uploads keyed by attachment. An entry stops startUpload from starting a second
     * upload for that item, and finish removes it, so an empty map tells a deferred send that it
     * may proceed.
     */
    private final Map<LocalMixedMessage.Attachment, Disposable> uploads = new HashMap<>();
    private LocalMixedMessage message = new LocalMixedMessage();
    /**
     * True while an import runs or a save is outstanding; it blocks picking, new results, removal
     * and a second send.
     */
    private boolean busy;
    /**
     * Set when a send was requested while uploads were still running; the last upload to finish
     * clears it and retries the send.
     */
    private boolean pendingSend;
    /**
     * Once release sets this, upload callbacks and the queued constructor task leave state
     * untouched.
     */
    private boolean released;

    public LocalMixedAttachmentController(Activity activity, ChatInputView input, String draftKey,
            String toId, Sender sender) {
        this.activity = activity;
        this.input = input;
        this.draftKey = draftKey;
        this.toId = toId;
        this.sender = sender;
        // A missing or malformed draft leaves the fresh empty message in place, because any parse
        // exception is swallowed.
        try {
            LocalMixedMessage restored = LocalMixedMessage.parseForSend(activity
                    .getSharedPreferences(DRAFTS, Activity.MODE_PRIVATE)
                    .getString(draftKey, null));
            if (restored != null && restored.attachments != null) message = restored;
        } catch (Exception ignored) {}
        bar = new MixedAttachmentBar(activity);
        // The input's send action routes to sendIfActive, whose boolean tells the input whether
        // the mixed path handled the press.
        input.installMixedAttachmentBar(bar, this::sendIfActive);
        refresh();
        // Restored attachments resume uploading on a posted task; startUpload only marks items
        // that already hold a file key as uploaded.
        input.post(() -> {
            if (released) return;
            for (LocalMixedMessage.Attachment item : message.attachments) startUpload(item);
        });
    }

    public void choose() {
        if (busy || pendingSend || released || !input.isMixedAttachmentAllowed()) return;
        // Nine is the attachment cap. With 7 attached, remaining is 2, which bounds the photo
        // picker's count and enables multi-select in the document picker.
        int remaining = 9 - message.attachments.size();
        if (remaining <= 0) {
            limitTip();
            return;
        }
        new BottomFillDialog.Builder(activity)
                .addMenu(R.string.chat_input_picture, v -> PictureSelectorUtil.pictureSelector(
                        activity, SelectMimeType.ofImage(), remaining, PICK_PHOTOS))
                .addMenu(R.string.chat_input_file, v -> {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    // The document picker itself has no count limit; onActivityResult rejects an
                    // oversized batch.
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, remaining > 1);
                    try {
                        activity.startActivityForResult(intent, PICK_FILES);
                    } catch (ActivityNotFoundException e) {
                        tip(R.string.chat_mixed_no_picker);
                    }
                })
                .setCancelText(R.string.oa_cancel).setCanCancel(true)
                .setIsClickDismiss(true).create().show();
    }

    /**
     * Returns false for unrelated request codes so the caller can dispatch them elsewhere; results
     * that arrive while an import is running are consumed but dropped.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_PHOTOS && requestCode != PICK_FILES) return false;
        if (resultCode == Activity.RESULT_OK && data != null && !busy) {
            List<Uri> uris = new ArrayList<>();
            if (requestCode == PICK_PHOTOS) {
                // Picker entries prefer getPath and fall back to getRealPath; an absolute path
                // becomes a file Uri, anything else is parsed as a Uri, and duplicates are
                // skipped.
                for (LocalMedia media : PictureSelector.obtainSelectorList(data)) {
                    String path = media.getPath();
                    if (TextUtils.isEmpty(path)) path = media.getRealPath();
                    if (TextUtils.isEmpty(path)) continue;
                    Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
                    if (!uris.contains(uri)) uris.add(uri);
                }
            } else if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    Uri uri = data.getClipData().getItemAt(i).getUri();
                    if (!uris.contains(uri)) uris.add(uri);
                }
            } else if (data.getData() != null) uris.add(data.getData());
            if (uris.isEmpty()) return true;
            // The whole batch is rejected if it would exceed nine: 6 attached plus 4 picked gives
            // 10, so nothing is imported.
            if (uris.size() + message.attachments.size() > 9) {
                limitTip();
                return true;
            }
            busy = true;
            refresh();
            // Copying and thumbnailing do file I/O and block on Glide, so they run off the UI
            // thread; one failure deletes every copy made so far, making the import all or
            // nothing.
            new Thread(() -> {
                List<LocalMixedMessage.Attachment> copied = new ArrayList<>();
                boolean ok = true;
                try {
                    for (Uri uri : uris) copied.add(copyAttachment(uri, requestCode == PICK_PHOTOS));
                } catch (Exception e) {
                    ok = false;
                    for (LocalMixedMessage.Attachment item : copied) item.deleteLocalFiles(activity);
                }
                boolean success = ok;
                activity.runOnUiThread(() -> {
                    // If the activity is already going away, the copies are deleted instead of
                    // added, so no files are left unreferenced.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        for (LocalMixedMessage.Attachment item : copied) item.deleteLocalFiles(activity);
                        return;
                    }
                    if (success) {
                        message.attachments.addAll(copied);
                        saveDraft();
                    } else tip(R.string.chat_mixed_import_failed);
                    busy = false;
                    refresh();
                    // Uploads start only after the items are in message.attachments, because
                    // startUpload ignores items missing from that list.
                    if (success) for (LocalMixedMessage.Attachment item : copied) startUpload(item);
                    // After a successful import the editor is shown and the keyboard raised 200 ms
                    // later, with the activity and permission checked again when the delay ends.
                    if (success && input.isMixedAttachmentAllowed()) {
                        input.hideLayout();
                        input.showEditLayout();
                        input.postDelayed(() -> {
                            if (!activity.isFinishing() && !activity.isDestroyed()
                                    && input.isMixedAttachmentAllowed()) {
                                ChatInputView.showKeyboard(activity, input.getMsgEditor());
                            }
                        }, 200L);
                    }
                });
            }, "mixed-attachment-import").start();
        }
        return true;
    }

    /**
     * Copies the Uri's content into a uniquely named file under files/chat_mixed_attachments,
     * recording name, MIME type and byte count, and for images also writes a JPEG thumbnail. On
     * failure it deletes the files it created and rethrows.
     */
    private LocalMixedMessage.Attachment copyAttachment(Uri uri, boolean image) throws Exception {
        LocalMixedMessage.Attachment item = new LocalMixedMessage.Attachment();
        item.name = "attachment";
        // The name comes from the path for file Uris and from DISPLAY_NAME for others, and stays
        // "attachment" when neither yields one.
        if ("file".equals(uri.getScheme())) item.name = new File(uri.getPath()).getName();
        else {
            try (Cursor cursor = activity.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) item.name = cursor.getString(0);
            }
        }
        // The MIME type falls back from the resolver's answer to the extension lookup and then to
        // application/octet-stream.
        item.mimeType = activity.getContentResolver().getType(uri);
        String extension = FileUtils.getFileType(item.name);
        if (item.mimeType == null) item.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (item.mimeType == null) item.mimeType = "application/octet-stream";
        File dir = new File(activity.getFilesDir(), "chat_mixed_attachments");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("mkdir");
        // The extension is kept only as 1 to 10 ASCII letters or digits; an extension such as pdf
        // gives the suffix .pdf, while one with other characters gives no suffix.
        String fileSuffix = extension.matches("[a-zA-Z0-9]{1,10}") ? "." + extension : "";
        File file = new File(dir, UUID.randomUUID() + fileSuffix);
        item.path = file.getAbsolutePath();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
                FileOutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("Unreadable document");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                // The size counts the bytes actually copied rather than any size the provider
                // reports.
                item.size += n;
            }
        } catch (Exception e) {
            file.delete();
            throw e;
        }
        // 0 = image, 1 = file
        item.type = image ? 0 : 1;
        // A bounds-only decode rejects image files that BitmapFactory cannot read before any
        // thumbnail work starts.
        if (item.isImage()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                file.delete();
                throw new IOException("Invalid image");
            }
            File thumbnail = new File(dir, UUID.randomUUID() + "_thumb.jpg");
            Bitmap bitmap = null;
            // 用 Glide 在后台线程解码并缩放出缩略图。
            FutureTarget<Bitmap> target = Glide.with(activity.getApplicationContext())
                    .asBitmap()
                    .load(file)
                    .fitCenter()
                    .submit(
                            360,
                            360);
            try {
                bitmap = target.get();
                try (FileOutputStream out = new FileOutputStream(thumbnail)) {
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        throw new IOException("Thumbnail write failed");
                    }
                }
                item.thumbnailPath = thumbnail.getAbsolutePath();
                item.w = bitmap.getWidth();
                item.h = bitmap.getHeight();
            } catch (Exception e) {
                thumbnail.delete();
                file.delete();
                throw e;
            } finally {
                // Clearing the target hands the bitmap back to Glide on every path, after
                // compression has finished.
                Glide.with(activity.getApplicationContext()).clear(target);
            }
        }
        return item;
    }

    /**
     * Returns false only when there are no attachments, letting the caller send plain text; true
     * in every other case means the press was handled, deferred or blocked.
     */
    public boolean sendIfActive() {
        if (busy || pendingSend || released) return true;
        if (message.attachments.isEmpty()) return false;
        if (!input.isMixedAttachmentAllowed()) return true;
        List<LocalMixedMessage.Attachment> uploading = new ArrayList<>();
        List<LocalMixedMessage.Attachment> failed = new ArrayList<>();
        // upload states: 1 = uploading, 2 = uploaded, 3 = failed
        for (LocalMixedMessage.Attachment item : message.attachments) {
            // Failure is checked before the key, so a failed item without a key counts as failed
            // rather than uploading.
            if (item.uploadState == 3) failed.add(item);
            else if (item.fileKey == null || item.fileKey.isEmpty()) uploading.add(item);
        }
        // Any attachment still lacking a key defers the send and locks the editor until the last
        // upload's finish retries.
        if (!uploading.isEmpty()) {
            pendingSend = true;
            input.getMsgEditor().setEnabled(false);
            refresh();
            return true;
        }
        // Ignoring failed items deletes them and retries; if none remain, sendIfActive returns
        // false and the typed text goes out through the regular send button.
        if (!failed.isEmpty()) {
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.chat_mixed_failed_confirm, failed.size()))
                    .setPositiveButton(R.string.chat_mixed_ignore_failed, (dialog, which) -> {
                        for (LocalMixedMessage.Attachment item : failed) {
                            message.attachments.remove(item);
                            item.deleteLocalFiles(activity);
                        }
                        saveDraft();
                        refresh();
                        if (!sendIfActive() && input.getMsgEditor().getText().length() > 0) {
                            input.onClick(input.findViewById(R.id.chatBtnSend));
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return true;
        }
        // The editor text is stored in the message here so it lands in both the saved draft and
        // the payload.
        message.text = input.getMsgEditor().getText().toString();
        // Each local copy must still exist; a missing file stops the send before anything is
        // saved.
        for (LocalMixedMessage.Attachment item : message.attachments) {
            if (!item.file(activity).isFile()) {
                tip(R.string.chat_mixed_open_failed);
                return true;
            }
        }
        saveDraft();
        busy = true;
        input.getMsgEditor().setEnabled(false);
        refresh();
        // On success the message and its draft are dropped and the input cleared; on failure the
        // draft stays for a retry, and the editor is re-enabled either way.
        ServiceCallback<Boolean> callback = success -> {
            busy = false;
            if (success) {
                message = new LocalMixedMessage();
                activity.getSharedPreferences(DRAFTS, Activity.MODE_PRIVATE).edit().remove(draftKey).apply();
                input.clearAfterMixedSend();
            }
            input.getMsgEditor().setEnabled(true);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                if (!success) tip(R.string.chat_mixed_save_failed);
                refresh();
            }
        };
        try {
            sender.save(LocalMixedMessage.encode(message), callback);
        } catch (RuntimeException e) {
            // A synchronous exception from the sender goes through the same callback, so busy and
            // the editor are restored.
            callback.setResult(false);
        }
        return true;
    }

    /**
     * An empty list removes the key instead of storing an empty message, so the next constructor
     * starts fresh.
     */
    public void saveDraft() {
        if (message.attachments.isEmpty()) {
            activity.getSharedPreferences(DRAFTS, Activity.MODE_PRIVATE).edit().remove(draftKey).apply();
        } else {
            activity.getSharedPreferences(DRAFTS, Activity.MODE_PRIVATE).edit()
                    .putString(draftKey, LocalMixedMessage.encode(message)).apply();
        }
    }

    /**
     * Re-renders the bar with add, send, remove and retry actions, marked as locked while busy or
     * pendingSend.
     */
    private void refresh() {
        bar.render(message.attachments, busy || pendingSend, this::choose, () -> {
            if (!sendIfActive()) tip(R.string.mixed_empty_tips);
        }, item -> {
            // Removal is ignored during import or send; the upload is disposed first, and a late
            // finish then finds the item gone.
            if (busy || pendingSend) return;
            Disposable disposable = uploads.remove(item);
            if (disposable != null) disposable.dispose();
            message.attachments.remove(item);
            item.deleteLocalFiles(activity);
            saveDraft();
            refresh();
        }, this::startUpload);
        bar.setWaiting(pendingSend);
        input.setHasMixedAttachments(!message.attachments.isEmpty());
    }

    /**
     * Does nothing after release, for removed items or for items already uploading; an item that
     * already has a key is marked uploaded without a network call.
     */
    private void startUpload(LocalMixedMessage.Attachment item) {
        if (released || !message.attachments.contains(item) || uploads.containsKey(item)) return;
        if (item.fileKey != null && !item.fileKey.isEmpty()) {
            item.uploadState = 2;
            item.uploadProgress = 100;
            bar.updateUpload(item);
            return;
        }
        item.uploadState = 1;
        item.uploadProgress = 0;
        item.uploadError = null;
        bar.updateUpload(item);
        // Progress ticks hop to the UI thread and apply only while the item is still listed and
        // uploading, so a late tick cannot overwrite a finished state.
        uploads.put(item, MixedAttachmentUploader.upload(activity, toId, item,
                percent -> activity.runOnUiThread(() -> {
                    if (!released && message.attachments.contains(item)
                            && item.uploadState == 1) {
                        item.uploadProgress = percent;
                        bar.updateUpload(item);
                    }
                }), new HIMCallBack() {
                    @Override
                    public void success(HIMResponseSuccess response) {
                        finish(response.getFileKey(), null);
                    }

                    @Override
                    public void error(HIMResponseError response) {
                        // The error toast appears only while the item is still attached.
                        if (!released && message.attachments.contains(item)) {
                            if (response.getMsg() != null) {
                                Toast.makeText(activity,
                                        response.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        finish(null, response.getMsg());
                    }

                    // Always drops the map entry, then records the key or error: a null key sets
                    // state 3. When a deferred send is waiting and this was the last upload, it
                    // unlocks the editor and retries the send, which may open the failed-items
                    // dialog.
                    private void finish(String key, String errorMessage) {
                        uploads.remove(item);
                        if (released || !message.attachments.contains(item)) return;
                        item.fileKey = key;
                        item.uploadState = key == null ? 3 : 2;
                        item.uploadError = errorMessage;
                        bar.updateUpload(item);
                        saveDraft();
                        if (pendingSend && uploads.isEmpty()) {
                            pendingSend = false;
                            input.getMsgEditor().setEnabled(true);
                            refresh();
                            sendIfActive();
                        }
                    }
                }));
    }

    /**
     * Disposes every running upload and blocks later callbacks, but keeps local files and the
     * draft, so a later controller with the same draftKey restores them.
     */
    public void release() {
        released = true;
        pendingSend = false;
        for (Disposable disposable : uploads.values()) disposable.dispose();
        uploads.clear();
    }

    /**
     * The tip's text is formatted with the same cap of nine used in choose and onActivityResult.
     */
    private void limitTip() {
        Toast.makeText(activity, activity.getString(R.string.mixed_max_count_tips,
                9), Toast.LENGTH_LONG).show();
    }

    private void tip(int text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
