/*
 * Builds its folder list, picture grid and OK button in code inside the bound layout's root, then
 * asks the view model for the folders. The view model's folder and image LiveData feed the two
 * adapters. Clicking a folder marks it and asks for its pictures; clicking a picture toggles its
 * tick and records it in selected, which lasts across folder changes. OK turns that list into
 * paths for the result.
 */
package com.oa8000.libcore.imagePicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.bean.FolderBean;
import com.oa8000.common.bean.ImageBean;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.databinding.ActivityImagePickerBinding;
import com.oa8000.libcore.imagePicker.adapter.ImagePickerFolderListAdapter;
import com.oa8000.libcore.imagePicker.adapter.ImagePickerListAdapter;
import com.oa8000.libcore.imagePicker.vm.ImagePickerVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: the device's picture folders above, the pictures of the chosen folder below; ticked
 * pictures go back to the caller as the String[] extra "images" (their paths).
 */
public class ImagePickerActivity extends BaseActivityMVVM<ActivityImagePickerBinding, ImagePickerVM> {

    private ImagePickerFolderListAdapter folderAdapter;
    private ImagePickerListAdapter imageAdapter;
    /**
     * Holds the ticked pictures in the order they were ticked, across all folders; the returned
     * paths follow this order.
     */
    private final List<ImageBean> selected = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_image_picker;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        ViewGroup root = (ViewGroup) binding.getRoot();

        RecyclerView folderList = new RecyclerView(this);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderAdapter = new ImagePickerFolderListAdapter(R.layout.item_image_picker_folder, new ArrayList<>());
        folderList.setAdapter(folderAdapter);
        // Only one folder is marked at a time: all marks are cleared before the clicked folder is
        // set, and notifyDataSetChanged redraws every row because the previous mark may be on any
        // of them.
        folderAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (FolderBean folder : folderAdapter.getData()) {
                folder.setSelected(false);
            }
            FolderBean folder = folderAdapter.getData().get(position);
            folder.setSelected(true);
            folderAdapter.notifyDataSetChanged();
            viewModel.loadImages(folder);
        });
        // A height of 0 with weight 1, against weight 2 for the grid, gives the folder list one
        // third of the free height when the root is a vertical LinearLayout.
        root.addView(folderList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        RecyclerView imageList = new RecyclerView(this);
        imageList.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new ImagePickerListAdapter(R.layout.item_image_picker, new ArrayList<>());
        imageList.setAdapter(imageAdapter);
        // This is a child-click listener, so it fires only for child views the adapter registers
        // for clicks, not for taps on the whole cell. remove finds the entry through
        // ImageBean.equals.
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ImageBean image = imageAdapter.getData().get(position);
            image.setSelected(!image.isSelected());
            if (image.isSelected()) {
                selected.add(image);
            } else {
                selected.remove(image);
            }
            imageAdapter.notifyItemChanged(position);
        });
        root.addView(imageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2));

        Button done = new Button(this);
        done.setText(android.R.string.ok);
        // With nothing ticked the result is still RESULT_OK, with an empty array.
        done.setOnClickListener(v -> {
            String[] paths = new String[selected.size()];
            for (int i = 0; i < paths.length; i++) {
                paths[i] = selected.get(i).getPath();
            }
            Intent data = new Intent();
            data.putExtra("images", paths);
            setResult(RESULT_OK, data);
            finish();
        });
        root.addView(done);

        viewModel.loadFolders(this);
    }

    @Override
    public void initViewObservable() {
        // Both observers use the adapters, so they must not fire before initData has created them.
        // Each new folder list has its first folder marked before it is shown.
        viewModel.folderLiveDat.observe(this, folders -> {
            if (folders != null && !folders.isEmpty()) {
                folders.get(0).setSelected(true);
            }
            folderAdapter.setNewData(folders);
        });
        // Ticks are restored from selected through contains, which uses ImageBean.equals, so a
        // picture reloaded as a new object shows as ticked only if equals matches it. A null list
        // skips this step and goes to the adapter as it is.
        viewModel.imageLiveData.observe(this, images -> {
            if (images != null) {
                for (ImageBean image : images) {
                    image.setSelected(selected.contains(image));
                }
            }
            imageAdapter.setNewData(images);
        });
    }
}
