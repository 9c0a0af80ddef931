/*
 * Holds the picker's folder list and the list of images currently shown, as LiveData for the UI to
 * observe. loadFolders fills both from a device scan and shows the first folder's images by
 * default. loadImages then switches the image list to another folder. A missing or empty result
 * sets the image list to null.
 */
package com.oa8000.libcore.imagePicker.vm;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.oa8000.common.bean.FolderBean;
import com.oa8000.common.bean.ImageBean;
import com.oa8000.common.utils.ImageStreamUtil;
import com.oa8000.libcore.base.BaseViewModelMVVM;

import java.util.List;

public class ImagePickerVM extends BaseViewModelMVVM {

    /**
     * Images of the folder being shown; null when there is no folder or it has no images.
     */
    public MutableLiveData<List<ImageBean>> imageLiveData = new MutableLiveData<>();

    public MutableLiveData<List<FolderBean>> folderLiveDat = new MutableLiveData<>();

    public ImagePickerVM(Application application) {
        super(application);
    }

    public void loadFolders(Context context){
        // The scan result arrives in a callback, so both values are posted from inside it.
        ImageStreamUtil.loadImageList(context, folderList -> {
            folderLiveDat.postValue(folderList);
            if (folderList != null && folderList.size() > 0){
                // The first folder's images become the initial grid, before the user picks any
                // folder.
                imageLiveData.postValue(folderList.get(0).getImageList());
            }
            else {
                imageLiveData.setValue(null);
            }
        });
    }

    public void loadImages(FolderBean folderBean){
        // A non-null folder is expected to have a non-null image list, because its size is read
        // directly.
        if (folderBean != null && folderBean.getImageList().size() > 0){
            imageLiveData.postValue(folderBean.getImageList());
        }
        else {
            imageLiveData.setValue(null);
        }
    }
}
