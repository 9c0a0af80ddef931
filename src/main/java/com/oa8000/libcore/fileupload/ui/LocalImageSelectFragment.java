/*
 * Lists the device's local image folders as pinned, collapsible section headers and expands the
 * chosen folder into rows of pickable thumbnails. startLoading fetches the folders on a worker
 * thread, adds them to viewList on the UI thread, then calls initData to expand the first folder.
 * Tapping a header, in the list or while it is pinned, sets selectedSection and calls initData
 * again; initData rebuilds the whole item list off the UI thread and swaps it in on the UI thread.
 * Each folder's image list is loaded once into sectionDataMap, and every rebuild restores each
 * image's selected flag from the inherited selectedFilesMap.
 */
package com.oa8000.libcore.fileupload.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.bean.ImgFolderBean;
import com.oa8000.common.manager.LocalFileManager;
import com.oa8000.common.model.file.LocalFileModel;
import com.oa8000.common.model.file.PinnedSectionFileModel;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.ImageChooseLayout;
import com.oa8000.libcore.views.PinnedSectionListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

public class LocalImageSelectFragment extends LocalFileSelectFragment{
    private final static String TAG = "LocalImageSelectFragment";
    private View currentView;
    private PinnedSectionListView listView;
    /**
     * Created anew by each startLoading call, but it always wraps viewList itself, so edits made
     * to viewList appear once notifyDataSetChanged runs.
     */
    private SimpleAdapter adapter;

    //本地文件管理对象
    private LocalFileManager localFileManager;
    //显示列表的所有item集合，包含分组头和文件列表，内部使用
    private List<PinnedSectionFileModel> viewList = new LinkedList<PinnedSectionFileModel>();
    //分组数据, key 是分组名
    private Map<String, List<LocalFileModel>> sectionDataMap = new HashMap<String, List<LocalFileModel>>();
    //选中的分组信息
    private PinnedSectionFileModel selectedSection;
    //一行item条目数
    private int oneRowItemCount = 4;
    //列表重建的互斥锁
    private final Object initLock = new Object();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        currentView = inflater.inflate(R.layout.upload_local_doc_file_list, null);
        listView = (PinnedSectionListView)currentView.findViewById(R.id.doc_file_list);
        localFileManager = LocalFileManager.getInstance(getActivity());
        super.onCreateView(savedInstanceState);
        return currentView;
    }

    /**
     * 刷新list列表获取设备本地文件列表
     */
    @Override
    public void startLoading () {
        //清空数据
        viewList.clear();
        sectionDataMap.clear();
        //适配器初始化
        adapter = new SimpleAdapter(getActivity(), R.layout.upload_local_file_section_list, viewList);
        listView.setAdapter(adapter);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The folder query runs on its own thread; only the UI-thread post below touches
                // viewList.
                List<ImgFolderBean> fileList = localFileManager.getImageFolders();
                final List<PinnedSectionFileModel> folderList = new LinkedList<PinnedSectionFileModel>();
                int len = fileList.size(), i;
                PinnedSectionFileModel model;
                ImgFolderBean tempBean;
                boolean first = true;
                for (i = 0; i < len; i++) {
                    tempBean = fileList.get(i);
                    // Each folder becomes a model holding a one-element path array; initData reads
                    // every entry of that array when it loads images.
                    model = new PinnedSectionFileModel(tempBean.getName(), new String[]{tempBean.getDir()});
                    // The first folder becomes selectedSection, so the initData call below expands
                    // it. On an empty folder list selectedSection keeps its old value, and
                    // initData then has nothing to loop over.
                    if (first) {
                        selectedSection = model;
                        first = false;
                    }
                    folderList.add(model);
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        viewList.addAll(folderList);
                        // With no header, nothing changed, so no refresh is made here; initData
                        // refreshes the list once it finishes.
                        if (viewList.size() > 0) {
                            adapter.notifyDataSetChanged();
                        }
                        // Runs after the headers are in viewList, because initData snapshots
                        // viewList and would otherwise find no header to expand.
                        initData();
                    }
                });

            }
        }).start();

    }

    /**
     * The position argument is not used; only the tapped model decides what initData rebuilds.
     */
    public void refreshDataOnClickSection(PinnedSectionFileModel section, int position) {
        selectedSection = section;
        initData();
    }


    public void initData(){
        // The current items and the selected section are copied on the UI thread; the new list is
        // built apart and swapped into viewList, which the adapter holds, on the UI thread.
        final List<PinnedSectionFileModel> tempList = new LinkedList<PinnedSectionFileModel>(viewList);
        // Copied into a final local so the worker uses the section chosen at call time, even if
        // another tap changes the field before it runs.
        final PinnedSectionFileModel selectedSection = this.selectedSection;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Serialises rebuilds, so two quick taps fill sectionDataMap and build their lists
                // one after another, and their results are posted in the order the builds finish.
                synchronized (initLock) {
                final List<PinnedSectionFileModel> newList = new LinkedList<PinnedSectionFileModel>();
                List<LocalFileModel> modelList, tempFileList;
                for (int i = 0; i<tempList.size();i++) {
                    PinnedSectionFileModel tempModel = tempList.get(i);
                    if (tempModel != null) {
                        if (tempModel.getType()==1) {
                            // Headers are matched by section name, not by identity, so two folders
                            // with the same name would both be toggled.
                            if (tempModel.getSectionName().equals(selectedSection.getSectionName())) {
                                // Both callers pass a header that is itself in viewList, so
                                // tempModel and selectedSection are the same object here and the
                                // check below reads the flag just set. For example, a closed
                                // header becomes open, and its image rows are then built.
                                tempModel.setOpenFlag(!(selectedSection.isOpenFlag()));
                                newList.add(tempModel);
                                if (selectedSection.isOpenFlag()) {
                                    // A folder's images are read from disk only on its first
                                    // expansion; later expansions reuse the cached list, so images
                                    // added afterwards appear only once startLoading clears the
                                    // map.
                                    if (!sectionDataMap.containsKey(selectedSection.getSectionName())) {
                                        tempFileList = new LinkedList<LocalFileModel>();
                                        for (int j = 0; j < selectedSection.getImageFolderPath().length; j++) {
                                            tempFileList.addAll(localFileManager.getImgListByDir(selectedSection.getImageFolderPath()[j]));
                                        }
                                        sectionDataMap.put(selectedSection.getSectionName(), tempFileList);
                                    }
                                    List<LocalFileModel> allFileList = sectionDataMap.get(selectedSection.getSectionName());
                                    if (allFileList != null && !allFileList.isEmpty()) {
                                        modelList = null;
                                        LocalFileModel fileModel;
                                        for (int j = 0; j<allFileList.size(); j++) {
                                            if (modelList == null) {
                                                modelList = new LinkedList<LocalFileModel>();
                                            }
                                            fileModel = allFileList.get(j);
                                            // Restores each image's tick from the inherited
                                            // selection map, so picks survive collapsing and
                                            // reopening a folder.
                                            fileModel.setSelected(selectedFilesMap.containsKey(fileModel.getKey()));
                                            modelList.add(fileModel);
                                            // Groups images into rows of oneRowItemCount. With 10
                                            // images and a count of 4, this adds rows of 4 and 4,
                                            // and the check after the loop adds the last row of 2.
                                            if (modelList.size() == oneRowItemCount) {
                                                newList.add(new PinnedSectionFileModel(selectedSection.getSectionName(), selectedSection.getImageFolderPath(), modelList));
                                                modelList = null;
                                            }
                                        }
                                        if (modelList != null && modelList.size() < oneRowItemCount && modelList.size() > 0) {
                                            newList.add(new PinnedSectionFileModel(selectedSection.getSectionName(), selectedSection.getImageFolderPath(), modelList));
                                            modelList = null;
                                        }
                                    }
                                }
                            } else {
                                newList.add(tempModel);
                            }
                        } else {
                            // Rows of the selected section are left out; the rows built above
                            // replace them when it opens, and nothing replaces them when it
                            // closes.
                            if (tempModel.getSectionName().equals(selectedSection.getSectionName())) {
                                boolean isOpen = selectedSection.isOpenFlag();

                            } else {
                                newList.add(tempModel);
                            }
                        }
                    }
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The new list is copied into the same viewList the adapter holds, because
                        // a new list object would not be seen by the adapter.
                        viewList.clear();
                        viewList.addAll(newList);
                        adapter.notifyDataSetChanged();
                    }
                });
                }

            }
        }).start();

    }



    /**
     * Two view types: type 1 is a pinned, clickable section header, and any other type is a row of
     * thumbnails.
     */
    private class SimpleAdapter extends ArrayAdapter<PinnedSectionFileModel> implements PinnedSectionListView.PinnedSectionListAdapter {
        private int resourceId;

        public SimpleAdapter(Context context, int resource, List<PinnedSectionFileModel> objects) {
            super(context, resource, objects);
            resourceId = resource;
        }

        @Override
        public int getItemViewType(int position) {
            // ListView needs each value returned here to lie from 0 to getViewTypeCount() minus
            // one, so models may use only types 0 and 1.
            return getItem(position).getType();
        }

        @Override
        public View getSectionView(int position, View convertView, ViewGroup parent) {
            // The pinned view handed back before is the inner title layout, so its parent, the
            // full row, is what getView can reuse.
            View view = getView(position, convertView != null ? (View) convertView.getParent() : convertView, parent);
            LinearLayout titleLinearLayout = (LinearLayout) view.findViewById(R.id.file_section);
            titleLinearLayout.setDividerDrawable(SkinCompatResources.getInstance().getDrawable(R.drawable.no_corner_bottom_divider));
            return titleLinearLayout;
        }

        @Override
        public void clickPinnedSection(int position) {
            PinnedSectionFileModel model = getItem(position);
            // A tap on the pinned header at the top acts like a tap on that header in the list.
            if (model.getType() == 1) {
                refreshDataOnClickSection(model, position);
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType==1;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final PinnedSectionFileModel model = getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
                holder = new ViewHolder();
                holder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.file_section);
                holder.sectionTitleView = (TextView) convertView.findViewById(R.id.section_name);
                holder.sectionSwitchView = (ImageView) convertView.findViewById(R.id.section_switch);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Looked up on every bind rather than stored when the holder is made, so a reused view
            // always points at its own image layout.
            holder.imageListLayout = (ImageChooseLayout) convertView.findViewById(R.id.img_list_layout);
            if (model.getFileModelList() != null && !model.getFileModelList().isEmpty()) {
                holder.imageListLayout.setVisibility(View.VISIBLE);
                holder.imageListLayout.setData(model.getFileModelList());
                holder.imageListLayout.setImageChooseListener(new ImageChooseLayout.ImageChooseListener<LocalFileModel>() {
                    @Override
                    public void onClick(LocalFileModel imageBean) {
                        // The layout seems to flip the flag before this callback runs: a true flag
                        // is a new pick. If selectFile returns false, the flag is flipped back and
                        // the list redrawn so the tick vanishes; a false flag is passed to
                        // cancelSelectFile.
                        if (imageBean.isSelected()) {
                            boolean flag = selectFile(imageBean);
                            if (!flag) {
                                imageBean.setSelected(!imageBean.isSelected());
                                SimpleAdapter.this.notifyDataSetChanged();
                            }
                        } else{
                            cancelSelectFile(imageBean);
                        }
                    }
                });
            }
            // The switch icon follows the header's open flag, which initData set before this list
            // was posted.
            holder.sectionSwitchView.setBackgroundResource(model.isOpenFlag()? R.mipmap.open : R.mipmap.close);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getType() == 1) {
                        refreshDataOnClickSection(model, position);
                    }
                }
            });
            holder.sectionLayout.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.no_corner_top_bottom_divider));
            // One inflated layout serves both types; these lines choose which half shows. They
            // override the VISIBLE set above, so a header never shows thumbnails.
            holder.sectionLayout.setVisibility(model.getType()==1? View.VISIBLE : View.GONE);
            holder.imageListLayout.setVisibility(model.getType()==0? View.VISIBLE : View.GONE);
            if (model.getType() == 1) {
                holder.sectionTitleView.setText(model.getSectionName());
            }
            return convertView;
        }

        private void updateItem (int position) {

        }


        /**
         * Caches the views found once per inflated row so that recycled rows skip the findViewById
         * calls.
         */
        class ViewHolder {
            LinearLayout sectionLayout;
            TextView sectionTitleView;
            ImageView sectionSwitchView;
            ImageChooseLayout<LocalFileModel> imageListLayout;
        }
    }


}
