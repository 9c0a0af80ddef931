/*
 * Lists local files of one category as collapsible groups, keyed by the type name FileUtil derives
 * from each file's type, in a list whose group headers stay pinned. The base class calls
 * startLoading once the view exists and the page is visible. startLoading pulls files from
 * LocalFileManager according to tag, restores each file's checked state from selectedFilesMap and
 * filters by fileTypeLimit. It then fills sectionDataMap and the flat viewList that the adapter
 * shows. Tapping a header rebuilds viewList in place through refreshDataOnClickSection; tapping a
 * file row or its CheckView calls the inherited selectFile or cancelSelectFile and flips the
 * model's flag only when the change is accepted.
 */
package com.oa8000.libcore.fileupload.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.manager.LocalFileManager;
import com.oa8000.common.model.file.LocalFileModel;
import com.oa8000.common.model.file.PinnedSectionFileModel;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.PinnedSectionListView;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

/**
 * 本地文件选择界面
 */

public class LocalDocSelectFragment extends LocalFileSelectFragment {

    private static final String TAG = "LocalDocSelectFragment";
    private LocalFileManager localFileManager;
    private PinnedSectionListView listView;
    // 文件列表显示的数据源
    private List<PinnedSectionFileModel> viewList = new LinkedList<>();
    // 带分类的数据源
    private Map<String, List<PinnedSectionFileModel>> sectionDataMap = new HashMap<>();

    /**
     * Created anew in startLoading whenever there is data and bound to viewList itself, so later
     * changes to viewList reach the screen only through notifyDataSetChanged on this instance.
     */
    private SimpleAdapter adapter;
    private View currentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentView = inflater.inflate(R.layout.upload_local_doc_file_list, null);
        localFileManager = LocalFileManager.getInstance(getActivity());
        listView = (PinnedSectionListView) currentView.findViewById(R.id.doc_file_list);
        // Must run after listView is bound, because the base class may call startLoading from
        // here, and that sets the adapter on listView.
        super.onCreateView(savedInstanceState);
        return currentView;
    }

    @Override
    protected void startLoading() {
        // Both structures are reused across reloads, so they are emptied first; the old adapter
        // still holds viewList, which is why the list is cleared rather than replaced.
        viewList.clear();
        sectionDataMap.clear();
        Date d = new Date();
        List<LocalFileModel> files = null;
        // tag selects the source: 2 and 5 query getFilesByType with 0 and 2, 4 joins the video and
        // music lists, and any other value yields an empty list.
        if (tag == 2) {
            files = localFileManager.getFilesByType(0);
        } else if (tag == 4) {
            files = localFileManager.getVideos();
            // addAll appends to the list returned by getVideos, so that list must accept
            // additions.
            files.addAll(localFileManager.getMusics());
        } else if (tag == 5) {
            files = localFileManager.getFilesByType(2);
        } else {
            files = new LinkedList<>();
        }
        KLog.e(TAG, "costTime:" + (new Date().getTime() - d.getTime()));
        // 开始分类，处理选中状态
        for (int i = 0; i < files.size(); i++) {
            LocalFileModel fileModel = files.get(i);
            // Checked state is set before any filtering, from the keys kept in selectedFilesMap,
            // so a file selected earlier shows as checked after a reload.
            fileModel.setSelected(selectedFilesMap.containsKey(fileModel.getKey()));
            String fileType = FileUtil.getFileTypeName(fileModel.getFileType());
            // Files whose type has no name in FileUtil are left out of every group.
            if (fileType == null) {
                continue;
            }
            if(fileTypeLimit != null) {
                // This is a plain substring test on the limit string; a null limit lets every
                // named type through.
                if(!fileTypeLimit.contains(fileModel.getFileType())) {
                    continue;
                }
            }
            // Groups are created on first use, and each row carries its group name so that section
            // toggling can match rows by name.
            List<PinnedSectionFileModel> theTypeList = sectionDataMap.get(fileType);
            if (theTypeList == null) {
                theTypeList = new LinkedList<>();
                sectionDataMap.put(fileType, theTypeList);
            }
            theTypeList.add(new PinnedSectionFileModel(fileType, fileModel));
        }
        KLog.e(TAG, "costTime1:" + (new Date().getTime() - d.getTime()));
        // 列表展示分类名和第一个分类的内容
        boolean openFirstFlag = true;
        // HashMap iteration order decides both the order of the headers and which group starts
        // expanded, so neither follows insertion or name order. For example, files in three groups
        // give viewList three headers plus the items of whichever group is iterated first.
        for (Map.Entry<String, List<PinnedSectionFileModel>> entry : sectionDataMap.entrySet()) {
            PinnedSectionFileModel section = new PinnedSectionFileModel(entry.getKey());
            section.setOpenFlag(openFirstFlag);
            viewList.add(section);
            if (openFirstFlag) {
                viewList.addAll(entry.getValue());
                openFirstFlag = false;
            }
        }
        // If any file passed the filters, viewList holds at least one header and one item, so a
        // fresh adapter is made. An empty result only refreshes an existing adapter, which shares
        // the now-empty viewList and so clears the screen.
        if (viewList.size() > 1) {
            adapter = new SimpleAdapter(getActivity(), R.layout.upload_local_file_section_list, viewList);
            listView.setAdapter(adapter);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        KLog.e(TAG, "costTime2:" + (new Date().getTime() - d.getTime()));
    }

    /**
     * 点击分类后展开本section或者收起
     */
    public void refreshDataOnClickSection(PinnedSectionFileModel section, int position) {
        // viewList is copied and emptied so that it can be refilled in place, which keeps the
        // adapter's reference to it valid.
        List<PinnedSectionFileModel> backList = new LinkedList<>();
        backList.addAll(viewList);
        viewList.clear();
        for (int i = 0; i < backList.size(); i++) {
            PinnedSectionFileModel pinnedSectionFileModel = backList.get(i);
            // Type 1 marks a header and 0 a file row, matching the visibility rules in the
            // adapter.
            if (pinnedSectionFileModel.getType() == 1) {
                if (pinnedSectionFileModel.getSectionName().equals(section.getSectionName())) {
                    // section is normally this same header object taken from viewList, so after
                    // this flip section.isOpenFlag() already reports the new state, and the checks
                    // below test that state. For example, clicking a closed group opens it, and
                    // its full list from sectionDataMap is appended right after its header.
                    pinnedSectionFileModel.setOpenFlag(!section.isOpenFlag());
                    viewList.add(pinnedSectionFileModel);
                    if (section.isOpenFlag()) {
                        viewList.addAll(sectionDataMap.get(section.getSectionName()));
                    }
                } else {
                    viewList.add(pinnedSectionFileModel);
                }
                KLog.e(TAG, pinnedSectionFileModel.getSectionName() + " isOpenFlag:" + pinnedSectionFileModel.getSectionName());
            } else if (pinnedSectionFileModel.getSectionName().equals(section.getSectionName())) {
                if (section.isOpenFlag()) {
                    continue;
                }
            } else {
                // Rows of other groups stay as they were, with their checked state refreshed from
                // selectedFilesMap in case it changed.
                LocalFileModel fileModel = pinnedSectionFileModel.getFileModel();
                fileModel.setSelected(selectedFilesMap.containsKey(fileModel.getKey()));
                viewList.add(pinnedSectionFileModel);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Draws headers and file rows from one layout that contains both parts and shows the right
     * part per row. It also tells PinnedSectionListView which rows pin and how to draw the pinned
     * copy.
     */
    private class SimpleAdapter extends ArrayAdapter<PinnedSectionFileModel> implements PinnedSectionListView.PinnedSectionListAdapter {
        private int resourceId;

        public SimpleAdapter(Context context, int textViewId, List<PinnedSectionFileModel> objects) {
            super(context, textViewId, objects);
            resourceId = textViewId;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types, 0 for files and 1 for headers, so that recycled rows come back from
            // the matching pool.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).getType();
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == 1;
        }

        @Override
        public View getSectionView(int position, View convertView, ViewGroup parent) {
            // The convertView passed in is the section layout returned earlier, so its parent is
            // the full row that getView built and can recycle; only the section part of that row
            // is returned.
            View section = convertView == null ? null : (View) convertView.getParent();
            LinearLayout sectionLayout = (LinearLayout) getView(position, section, parent).findViewById(R.id.file_section);
            sectionLayout.setDividerDrawable(SkinCompatResources.getInstance().getDrawable(R.drawable.no_corner_bottom_divider));
            return sectionLayout;
        }

        @Override
        public void clickPinnedSection(int position) {
            PinnedSectionFileModel pinnedSectionFileModel = getItem(position);
            // Only headers respond, and the pinned copy of a header toggles its group just as the
            // header row does.
            if (pinnedSectionFileModel.getType() == 1) {
                refreshDataOnClickSection(pinnedSectionFileModel, position);
            }
        }

        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {

            final PinnedSectionFileModel currentModel = getItem(index);

            ViewHolder viewHolder;
            // A new row caches its child views in a ViewHolder tag so that recycled rows skip the
            // lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
                viewHolder = new ViewHolder();
                // 分组部分
                viewHolder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.file_section);
                viewHolder.sectionTitleView = (TextView) convertView.findViewById(R.id.section_name);
                viewHolder.sectionSwitchView = (ImageView) convertView.findViewById(R.id.section_switch);
                // Item部分
                viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.file_item);
                viewHolder.popChooseView = (CheckView) convertView.findViewById(R.id.select_view);
                viewHolder.fileTypeView = (ImageView) convertView.findViewById(R.id.file_type_img);
                viewHolder.fileNameView = (TextView) convertView.findViewById(R.id.file_name);
                viewHolder.fileSizeView = (TextView) convertView.findViewById(R.id.file_size);
                viewHolder.fileDateView = (TextView) convertView.findViewById(R.id.file_date);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // This is set on every row, but on file rows the section part is hidden, so the icon
            // has no effect there.
            viewHolder.sectionSwitchView.setBackgroundResource(currentModel.isOpenFlag() ? R.mipmap.open : R.mipmap.close);

            // Listeners are replaced on each bind because a recycled row may now show a different
            // model.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentModel.getType() == 1) {
                        refreshDataOnClickSection(currentModel, index);
                    } else {
                        // A refused selectFile leaves the flag and the screen unchanged, while
                        // deselecting always proceeds.
                        if (currentModel.getFileModel().isSelected()) {
                            cancelSelectFile(currentModel.getFileModel());
                        } else if (!selectFile(currentModel.getFileModel())) {
                            return;
                        }
                        currentModel.getFileModel().setSelected(!currentModel.getFileModel().isSelected());
                        SimpleAdapter.this.notifyDataSetChanged();

                    }
                }
            });
            viewHolder.popChooseView.setPopChooseClick(new CheckView.CheckViewListener() {
                @Override
                public void clickCall(CheckView view) {
                    // The CheckView has already changed its own state when this runs; if
                    // selectFile refuses, the state is put back to unchecked and the list is
                    // redrawn.
                    if (view.getState()) {
                        if (!selectFile(currentModel.getFileModel())) {
                            view.setState(false);
                            SimpleAdapter.this.notifyDataSetChanged();
                            return;
                        }
                    } else {
                        cancelSelectFile(currentModel.getFileModel());
                    }
                    currentModel.getFileModel().setSelected(view.getState());
                }
            });

            viewHolder.sectionLayout.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.no_corner_bottom_divider));
            // The last row gets no divider background.
            if(index != getCount() - 1){
                viewHolder.itemLayout.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.no_corner_bottom_divider));
            } else {
                viewHolder.itemLayout.setBackground(null);
            }
            viewHolder.sectionLayout.setVisibility(currentModel.getType() == 1 ? View.VISIBLE : View.GONE);
            viewHolder.itemLayout.setVisibility(currentModel.getType() == 0 ? View.VISIBLE : View.GONE);
            if (currentModel.getType() == 1) {
                viewHolder.sectionTitleView.setText(currentModel.getSectionName());
            } else {
                viewHolder.fileNameView.setText(currentModel.getFileModel().getFileName());
                viewHolder.fileDateView.setText(currentModel.getFileModel().getFileDate());
                viewHolder.fileSizeView.setText(currentModel.getFileModel().getSize());
                // Rebinding the CheckView from the model stops recycled rows from showing another
                // file's check.
                viewHolder.popChooseView.setState(currentModel.getFileModel().isSelected());
            }
            return convertView;
        }
        // ListView item 缓存
        class ViewHolder {
            LinearLayout sectionLayout;
            TextView sectionTitleView;
            ImageView sectionSwitchView;
            LinearLayout itemLayout;
            CheckView popChooseView;
            ImageView fileTypeView;
            TextView fileNameView;
            TextView fileSizeView;
            TextView fileDateView;
        }
    }
}
