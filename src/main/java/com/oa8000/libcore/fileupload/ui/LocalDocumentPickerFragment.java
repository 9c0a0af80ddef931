/*
 * Lets the user pick documents through the system document picker, resolves each returned Uri to a
 * file path on a background thread, and keeps the accepted files as FileSelectModel entries shown
 * as removable rows. Every addition and removal is reported to the host activity, which must
 * implement FileSelectFragment.FileSelectListener. The arguments carry "mode" (1 means a single
 * file that replaces the previous choice), "fileTypeLimit" and optionally "selectedFiles". The
 * selection is saved in instance state and restored in onCreate. render redraws the whole panel
 * from selected and importing.
 */
package com.oa8000.libcore.fileupload.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oa8000.common.model.file.FileSelectModel;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.libcore.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class LocalDocumentPickerFragment extends Fragment {
    private static final int PICK_DOCUMENT = 6101;
    private final ArrayList<FileSelectModel> selected = new ArrayList<>();
    private Button choose;
    private LinearLayout rows;
    private TextView summary;
    private View empty, progress;
    /**
     * True while a background import runs; it disables the choose button and shows the progress
     * view.
     */
    private boolean importing;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments, so changes made in this session survive recreation;
        // only entries marked local are kept.
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        ArrayList<FileSelectModel> saved = state == null ? null
                : state.getParcelableArrayList("selectedFiles");
        if (saved != null) for (FileSelectModel model : saved) if (model.isLocalFlag()) selected.add(model);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_local_document_picker, container, false);
        choose = root.findViewById(R.id.document_choose);
        rows = root.findViewById(R.id.document_rows);
        summary = root.findViewById(R.id.document_summary);
        empty = root.findViewById(R.id.document_empty);
        progress = root.findViewById(R.id.document_import_progress);
        choose.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, requireArguments().getInt("mode") != 1);
            startActivityForResult(intent, PICK_DOCUMENT);
        });
        render();
        return root;
    }

    private void render() {
        // rows is nulled in onDestroyView, so render does nothing once the view is gone, including
        // when called from the import callback.
        if (rows == null) return;
        choose.setEnabled(!importing); choose.setAlpha(importing ? .55f : 1f);
        // The label follows the state: importing first, then the empty selection, then replace for
        // mode 1 and add otherwise.
        choose.setText(importing ? R.string.storage_importing_document : selected.isEmpty() ? R.string.storage_choose_documents
                : requireArguments().getInt("mode") == 1 ? R.string.storage_documents_replace : R.string.storage_documents_add);
        progress.setVisibility(importing ? View.VISIBLE : View.GONE);
        summary.setText(getString(R.string.storage_documents_summary, selected.size()));
        empty.setVisibility(selected.isEmpty() && !importing ? View.VISIBLE : View.GONE);
        rows.removeAllViews();
        for (FileSelectModel file : selected) {
            View row = getLayoutInflater().inflate(R.layout.item_selected_document, rows, false);
            ((ImageView) row.findViewById(R.id.document_icon)).setImageResource(FileUtil.getFileIcon(file.getExt() == null ? "" : file.getExt()));
            ((TextView) row.findViewById(R.id.document_name)).setText(file.getFileName());
            String type = file.getExt() == null ? "" : file.getExt().toUpperCase(Locale.ROOT);
            ((TextView) row.findViewById(R.id.document_detail)).setText((type.isEmpty() ? "" : type + " · ") + FileUtil.fileSizeToString(file.getFileSize()));
            View remove = row.findViewById(R.id.document_remove);
            remove.setContentDescription(getString(R.string.storage_document_remove_action, file.getFileName()));
            // Removal drops the model, tells the host activity, and rebuilds every row.
            remove.setOnClickListener(view -> { selected.remove(file); ((FileSelectFragment.FileSelectListener) requireActivity()).cancelSelectFile(file); render(); });
            rows.addView(row);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_DOCUMENT || resultCode != Activity.RESULT_OK || data == null) return;
        ArrayList<Uri> uris = new ArrayList<>();
        // A multi-pick returns its Uris in ClipData and a single pick in getData, so both are
        // checked.
        if (data.getClipData() != null) for (int index = 0; index < data.getClipData().getItemCount(); index++) uris.add(data.getClipData().getItemAt(index).getUri());
        else if (data.getData() != null) uris.add(data.getData());
        // Activity, context and arguments are read here on the main thread because the background
        // thread cannot rely on the fragment still being attached.
        Activity activity = requireActivity();
        Context appContext = activity.getApplicationContext();
        String allowedExts = requireArguments().getString("fileTypeLimit");
        boolean single = requireArguments().getInt("mode") == 1;
        importing = true; render();
        new Thread(() -> {
            ArrayList<FileSelectModel> accepted = new ArrayList<>();
            boolean rejected = false;
            for (Uri uri : uris) {
                String path = FileUtils.getFileFromUri(appContext, uri);
                if (path == null) { rejected = true; continue; }
                File file = new File(path); String name = file.getName();
                int dot = name.lastIndexOf('.');
                String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
                // The extension check is a lowercase substring test for "." plus the extension.
                // For example, a limit of ".pdf.docx" accepts "Report.PDF", while a name with no
                // dot is rejected whenever a limit is set. singleFileSize counts units of 1024
                // bytes, so 2048 caps files at 2,097,152 bytes, and 0 or less disables the cap.
                if ((allowedExts != null && (ext.isEmpty() || !allowedExts.toLowerCase(Locale.ROOT).contains("." + ext))) || App.singleFileSize > 0 && file.length() > App.singleFileSize * 1024L) {
                    // A rejected file is deleted at its resolved path before moving on.
                    rejected = true; file.delete(); continue;
                }
                accepted.add(new FileSelectModel(path, null, name, path, file.length(), true, ext, null, null, null));
                // In single mode the loop stops at the first accepted file.
                if (single) break;
            }
            boolean finalRejected = rejected;
            activity.runOnUiThread(() -> {
                // The flag is cleared before the attachment check, so a view created later does
                // not stay in the importing state.
                importing = false;
                if (!isAdded() || activity.isFinishing()) return;
                if (choose != null) choose.setEnabled(true);
                FileSelectFragment.FileSelectListener listener = (FileSelectFragment.FileSelectListener) activity;
                // A single pick replaces the old selection only when something was accepted; if
                // every file was rejected, the previous choice stays.
                if (single && !accepted.isEmpty()) {
                    for (FileSelectModel file: selected) listener.cancelSelectFile(file);
                    selected.clear();
                }
                for (FileSelectModel file: accepted) { selected.add(file); listener.selectFile(file); }
                // One toast covers any number of rejected or unresolvable Uris.
                render(); if (finalRejected) ToastUtils.showShort(R.string.storage_document_import_failed);
            });
        }, "document-import").start();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("selectedFiles", selected);
    }

    @Override public void onDestroyView() {
        // The view references are dropped so that render and the import callback stop touching
        // views that no longer exist.
        rows = null; choose = null; summary = null; empty = null; progress = null;
        super.onDestroyView();
    }
}
