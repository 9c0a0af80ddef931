// Stand-in for the image-select library (org.lym.image.select): the picker screen. A grid (spanCount
// columns) of the device's pictures from MediaStore, newest first, drawn by the spec's ImageLoader; with
// setOpenCamera the first cell takes a photo (saved through the FileProvider authority). A tap marks a
// picture, up to maxSelectImage (1 returns at once); the confirm bar returns the paths (PictureSelector).
package org.lym.image.select;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private SelectSpec spec;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView confirm;
    private BaseAdapter adapter;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectSpec.current;
        if (spec == null) {
            finish();
            return;
        }
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        confirm = new TextView(this);
        confirm.setGravity(Gravity.CENTER);
        confirm.setPadding(0, 32, 0, 32);
        confirm.setBackgroundColor(0xff3a8ee6);
        confirm.setTextColor(Color.WHITE);
        confirm.setOnClickListener(v -> finishWith(selected));
        root.addView(confirm);

        GridView grid = new GridView(this);
        grid.setNumColumns(Math.max(1, spec.spanCount));
        final int cell = getResources().getDisplayMetrics().widthPixels / Math.max(1, spec.spanCount);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size() + (spec.openCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout frame = new FrameLayout(ImageSelectActivity.this);
                frame.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                int index = position - (spec.openCamera ? 1 : 0);
                if (index < 0) {
                    TextView camera = new TextView(ImageSelectActivity.this);
                    camera.setText("拍照");
                    camera.setGravity(Gravity.CENTER);
                    camera.setBackgroundColor(0xff555555);
                    camera.setTextColor(Color.WHITE);
                    frame.addView(camera);
                    return frame;
                }
                String path = images.get(index);
                ImageView image = new ImageView(ImageSelectActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                frame.addView(image);
                if (spec.imageLoader != null) {
                    spec.imageLoader.displayImage(ImageSelectActivity.this, path, image);
                }
                int order = selected.indexOf(path);
                if (order >= 0) {
                    TextView mark = new TextView(ImageSelectActivity.this);
                    mark.setText(String.valueOf(order + 1));
                    mark.setTextColor(Color.WHITE);
                    mark.setBackgroundColor(0xcc3a8ee6);
                    mark.setPadding(12, 4, 12, 4);
                    frame.addView(mark, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
                }
                return frame;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position - (spec.openCamera ? 1 : 0)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateConfirm();
    }

    private void loadImages() {
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    images.add(path);
                }
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法读取相册", Toast.LENGTH_SHORT).show();
        }
    }

    private void onCellClick(int index) {
        if (index < 0) {
            openCamera();
            return;
        }
        String path = images.get(index);
        if (spec.maxSelectImage <= 1) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (!selected.remove(path)) {
            if (selected.size() >= spec.maxSelectImage) {
                Toast.makeText(this, "最多选择" + spec.maxSelectImage + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        confirm.setText("确定(" + selected.size() + "/" + spec.maxSelectImage + ")");
    }

    private void openCamera() {
        File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        cameraFile = new File(dir != null ? dir : getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            Uri uri = FileProvider.getUriForFile(this, spec.authority, cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.isFile()) {
            ArrayList<String> result = new ArrayList<>(selected);
            result.add(cameraFile.getAbsolutePath());
            finishWith(result);
        }
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PictureSelector.EXTRA_RESULT_PATHS, paths));
        SelectSpec.current = null;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && SelectSpec.current == spec) {
            SelectSpec.current = null;
        }
    }
}
