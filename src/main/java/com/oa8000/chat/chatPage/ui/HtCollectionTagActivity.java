/*
 * Lets the user choose tags for one or more collection entries and switch into a mode for deleting
 * tags. initParam fixes which collection keys a save applies to. initData wires the nav bar, the
 * add-tag dialog, the tag list and the chip flow, then requests every tag. The tagListEvent
 * observer refills tagParamList and marks the rows found in checkedList or matching a just-created
 * tag name. Both lists are shared with their adapters and changed in place, so each change is
 * followed by a notify call; isEditStatus switches what the finish, back and manage controls do.
 */
package com.oa8000.chat.chatPage.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtCollectionTagListAdapter;
import com.oa8000.chat.chatPage.adapter.TagFlowAdapter;
import com.oa8000.chat.chatPage.dialog.CollectionAddTagDialog;
import com.oa8000.chat.chatPage.net.params.ImCollectionInfoResponse;
import com.oa8000.chat.chatPage.net.params.ImCollectionTagParam;
import com.oa8000.chat.chatPage.vm.HtCollectionTagVM;
import com.oa8000.chat.databinding.ActivityHtCollectionTagBinding;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HtCollectionTagActivity extends BaseActivityMVVM<ActivityHtCollectionTagBinding, HtCollectionTagVM> {

    // 删除标签 点击状态
    private boolean isEditStatus = false;
    private HtCollectionTagListAdapter adapter;
    private TagFlowAdapter tagFlowAdapter;

    /**
     * Every tag delivered by the view model; the list adapter holds this same instance, so it is
     * only cleared and refilled, never reassigned.
     */
    private List<ImCollectionTagParam> tagParamList = new ArrayList<>();
    /**
     * Tags chosen for the collection, shown as chips by tagFlowAdapter; entries are matched by tag
     * index, not by object identity.
     */
    private List<ImCollectionTagParam> checkedList = new ArrayList<>();

    /**
     * Non-null after initParam; in the single-collection case it holds exactly one key.
     */
    private List<String> collectionKeys;

    /**
     * Set only when no key list was passed; when non-null, its existing tags seed checkedList in
     * initData.
     */
    private ImCollectionInfoResponse collectionInfo;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_collection_tag;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Precondition: the caller passes either a non-empty JSON "collectionKeys" list or a
        // serializable "collectionInfo", because the else branch reads the collection key from it
        // directly.
        String keysStr = getIntent().getStringExtra("collectionKeys");
        if (keysStr != null && keysStr.length() != 0) {
            collectionKeys = JsonUtil.jsonToList(keysStr, String.class);
        } else {
            collectionInfo = (ImCollectionInfoResponse) getIntent().getSerializableExtra("collectionInfo");
            collectionKeys = new ArrayList<>();
            collectionKeys.add(collectionInfo.getCollectionKey());
        }
    }

    /**
     * Holds the name returned by the add-tag dialog until the next tag list arrives, so the new
     * tag is checked automatically; the observer then resets it to "".
     */
    String newCreateTagName = "";

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.chat_input_collect));
        binding.navBar.showRightText(getString(R.string.oa_finish), ContextCompat.getColor(mContext, R.color.oa_gray_dark), true);
        // In edit mode "finish" only leaves edit mode; otherwise the adapter's checked rows, not
        // checkedList, are saved for every key in collectionKeys.
        binding.navBar.setRightWrapperListener(v -> {
            if (isEditStatus) {
                changeTagSelect();
            } else {
                List<ImCollectionTagParam> tagParamList = adapter.getCheckedTagList();
                viewModel.updateCollectionTags(collectionKeys, tagParamList);
            }
        });
        binding.navBar.setBackIconListener(v -> {
            if (isEditStatus) {
                changeTagSelect();
            } else {
                finish();
            }
        });
        // 管理标签点击
        binding.tvManageTag.setOnClickListener(v -> {
            // In edit mode this button deletes the checked rows after confirmation, and an empty
            // list or empty selection only shows a toast; outside edit mode it enters edit mode.
            if (isEditStatus) {
                if (tagParamList.size() <= 0) {
                    ToastUtils.showShort(getString(R.string.chat_collect_tag_list_empty_tips));
                    return;
                }
                List<ImCollectionTagParam> checkedTagList = adapter.getCheckedTagList();
                if (checkedTagList.size() <= 0) {
                    ToastUtils.showShort(getString(R.string.chat_collect_tag_delete_tips));
                } else {
                    DeleteDialog deleteDialog = new DeleteDialog(mContext);
                    deleteDialog.setMessage(getString(R.string.deleteSure));
                    deleteDialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
                        // delTags takes tag indexes, so the confirmed rows are reduced to their
                        // getTagIndex values.
                        List<String> indexList = new ArrayList<>();
                        for (ImCollectionTagParam tag : checkedTagList) {
                            indexList.add(tag.getTagIndex());
                        }
                        viewModel.delTags(indexList);
                    });
                    deleteDialog.setNoOnclickListener(getString(R.string.oa_cancel), null);
                    deleteDialog.show();
                }
            } else {
                changeTagDelete();
            }
        });
        // 创建新标签
        binding.llAddTag.setOnClickListener(v -> {
            CollectionAddTagDialog addTagDialog = new CollectionAddTagDialog(mContext);
            addTagDialog.setOnClickCreateTagListener(new CollectionAddTagDialog.OnClickCreateTagListener() {
                @Override
                public void onSuccess(String tagName) {
                    // The whole tag list is fetched again, and the observer finds the new tag by
                    // comparing its content with this name.
                    newCreateTagName = tagName;
                    viewModel.getTagAll();
                }
            });
            addTagDialog.show();
        });
        binding.rvTagList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HtCollectionTagListAdapter(R.layout.item_collection_tag_list, tagParamList);
        binding.rvTagList.setAdapter(adapter);
        // In edit mode a tap outside checkView opens HtCollectionListActivity filtered by that tag
        // and returns before any redraw; a tap on checkView, or any tap in normal mode, toggles
        // the row. The toggle flips the "true"/"false" string in isCheck and adds the row to
        // checkedList or removes the first entry with the same tag index.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (isEditStatus) {
                if (view.getId() != R.id.checkView) {
                    // 选择条目 进入筛选查看
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("searchTagKey", (ImCollectionTagParam) adapter.getItem(position));
                    startActivity(HtCollectionListActivity.class, bundle);
                    return;
                } else {
                    // 选择条目
                    if ("true".equals(tagParamList.get(position).getIsCheck())) {
                        // 如果选中，点击后取消选中，在list中删除
                        tagParamList.get(position).setIsCheck("false");
                        // The break right after remove is needed, since continuing a for-each over
                        // an ArrayList after removing from it can throw
                        // ConcurrentModificationException.
                        for (ImCollectionTagParam tag : checkedList) {
                            if (tag.getTagIndex().equals(tagParamList.get(position).getTagIndex())) {
                                checkedList.remove(tag);
                                break;
                            }
                        }
                    } else {
                        tagParamList.get(position).setIsCheck("true");
                        checkedList.add(tagParamList.get(position));
                    }
                }
            } else {
                // 选择条目
                if ("true".equals(tagParamList.get(position).getIsCheck())) {
                    // 如果选中，点击后取消选中，在list中删除
                    tagParamList.get(position).setIsCheck("false");
                    for (ImCollectionTagParam tag : checkedList) {
                        if (tag.getTagIndex().equals(tagParamList.get(position).getTagIndex())) {
                            checkedList.remove(tag);
                            break;
                        }
                    }
                } else {
                    tagParamList.get(position).setIsCheck("true");
                    checkedList.add(tagParamList.get(position));
                }
            }
            // Both views are refreshed: the chips for the changed checkedList and the single row
            // that was toggled.
            tagFlowAdapter.notifyDataChanged();
            adapter.notifyItemChanged(position);
        });

        tagFlowAdapter = new TagFlowAdapter(mContext, checkedList);
        // Tapping a chip unchecks the row with the same tag index in tagParamList and redraws the
        // whole list; checkedList is not changed in this listener.
        tagFlowAdapter.setOnItemClickListener((position, tag) -> {
            for (ImCollectionTagParam tagParam : tagParamList) {
                if (tagParam.getTagIndex().equals(tag.getTagIndex())) {
                    tagParam.setIsCheck("false");
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        });
        binding.tagFlowLayout.setAdapter(tagFlowAdapter);

        viewModel.getTagAll();
        // 首次进入：获取当前收藏已存在标签
        if (collectionInfo != null) {
            // The observer marks rows by checkedList, so seeding it with the collection's current
            // tags lets those rows appear checked.
            checkedList.clear();
            checkedList.addAll(collectionInfo.getTags());
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.tagListEvent.observe(this, new Observer<List<ImCollectionTagParam>>() {
            @Override
            public void onChanged(List<ImCollectionTagParam> tagParams) {
                // A null or empty result leaves the list empty. Marking runs only if something is
                // checked or a new name is pending. Example: checkedList holds index "3", and
                // "work" was just created; the result [3 "home", 7 "work"] gets both rows checked,
                // and checkedList becomes [3, 7] because no checked tag already has the content
                // "work".
                tagParamList.clear();
                if (tagParams != null && tagParams.size() > 0) {
                    if (checkedList.size() > 0 || !StringUtils.isEmpty(newCreateTagName)) {
                        for (ImCollectionTagParam all : tagParams) {
                            for (ImCollectionTagParam check : checkedList) {
                                if (check.getTagIndex().equals(all.getTagIndex())) {
                                    all.setIsCheck("true");
                                    break;
                                }
                            }
                            if (newCreateTagName.equals(all.getContent())) {
                                all.setIsCheck("true");
                                boolean isAdd = false;
                                //新加入的标签是否需要在当前收藏中添加
                                for (ImCollectionTagParam allOld : checkedList) {
                                    if (allOld.getContent().equals(newCreateTagName)) {
                                        isAdd = true;
                                        break;
                                    }
                                }
                                if (!isAdd) {
                                    checkedList.add(all);
                                }
                            }
                        }
                        // Cleared so that later refreshes do not check that tag again.
                        newCreateTagName = "";
                    }
                    tagParamList.addAll(tagParams);
                }
                adapter.notifyDataSetChanged();
                tagFlowAdapter.notifyDataChanged();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // In edit mode, back returns to selection mode instead of closing the screen.
        if (isEditStatus) {
            changeTagSelect();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Selection mode: the chips are shown again, the labels are restored, and the adapter is
     * redrawn with edit mode off.
     */
    private void changeTagSelect() {
        isEditStatus = false;
        binding.tagFlowLayout.setVisibility(View.VISIBLE);
        binding.tvManageTag.setText(getString(R.string.chat_collect_tag_manage));
        binding.tvOldTagTitle.setText(getString(R.string.chat_collect_tag_from_current_choose));
        if (adapter != null) {
            adapter.setEditStatus(isEditStatus);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Edit mode hides the chips and relabels the manage button as delete.
     */
    private void changeTagDelete() {
        isEditStatus = true;
        binding.tagFlowLayout.setVisibility(View.GONE);
        binding.tvManageTag.setText(getString(R.string.delete));
        // The count is taken from tagParamList at the moment of switching, for example 5 rows give
        // 5 in the formatted title; later deletions do not update it here.
        binding.tvOldTagTitle.setText(String.format(Locale.getDefault(), getString(R.string.chat_collect_tag_count), tagParamList.size()));
        if (adapter != null) {
            adapter.setEditStatus(isEditStatus);
            adapter.notifyDataSetChanged();
        }
    }
}
