/*
 * Shows one image in a zoomable photo view. The path is passed to the constructor, which also
 * stores it in the fragment arguments. initData reads it back from there, so a fragment rebuilt
 * through the empty constructor still finds its path. The image is loaded without Glide's memory
 * or disk cache, at a target size read from the file itself.
 */
package com.oa8000.libcore.imagePicker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.databinding.FragmentImageDisplayBinding;
import com.oa8000.libcore.utils.GlideLoadUtils;

import org.lym.image.select.weight.photoview.PhotoView;

public class ImageDisplayFragment extends BaseFragmentMVVM<FragmentImageDisplayBinding,BaseViewModelMVVM> {

    private String imagePath;

    /**
     * Used when the system rebuilds the fragment; initData reads the path back from the arguments
     * that the other constructor set.
     */
    public ImageDisplayFragment() {
    }

    /**
     * The path is kept both in the field and in a new arguments bundle under "imagePath"; the
     * bundle copy is the one initData uses.
     */
    public ImageDisplayFragment(String path){
        this.imagePath = path;
        setArguments(new Bundle());
        getArguments().putString("imagePath", path);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_image_display;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // When arguments exist they take priority, so a path set through setImagePath before this
        // point is replaced by the argument value.
        if (getArguments() != null) {
            imagePath = getArguments().getString("imagePath");
        }
        // Zoom is limited to between 1x and 8x the fitted size.
        binding.photoView.setMinimumScale(1f);
        binding.photoView.setMaximumScale(8f);
        binding.photoView.setZoomable(true);

        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // If the activity is gone or finishing, nothing is loaded and the view keeps whatever it
        // already shows.
        if (getActivity() != null && !getActivity().isFinishing()) {
            int[] wh = GlideLoadUtils.getWhFromPath(imagePath);
            // If no size can be read from the path, a 6144 x 6144 target is used instead.
            if (wh == null){
                wh = new int[]{6 * 1024,6* 1024};
            }

            GlideLoadUtils.loadRoundCornerImg(binding.photoView,imagePath,R.mipmap.bg_img_defalut,0,wh[0],wh[1]);
        }
    }

    /**
     * Only the field changes: nothing is reloaded, and initData replaces this value when arguments
     * are present.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public PhotoView getPhotoView(){
        return binding.photoView;
    }

}
