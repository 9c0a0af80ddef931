/*
 * Builds a department tree that loads one level at a time. initData creates the TreeView and
 * requests the root department "0"; a deptDetail emission for the root fills depts and adds
 * top-level folder nodes. An emission for any other id finds that department's TreeNode and its
 * DeptUserTree model by recursive search, then appends user leaves followed by sub-department
 * folders to both. Tapping a department node that has no children requests its contents. Tapping a
 * user opens a chat when isFlag is 1, which finishes the activity, or otherwise opens the detail
 * page when the rank check passes.
 */
package com.oa8000.main.contacts.oa.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.tree.ContactTreeViewHolder;
import com.oa8000.libcore.views.tree.IconTreeViewHolder;
import com.oa8000.libcore.views.tree.TreeNode;
import com.oa8000.libcore.views.tree.TreeView;
import com.oa8000.libcore.views.tree.entity.Dept;
import com.oa8000.libcore.views.tree.entity.DeptUser;
import com.oa8000.libcore.views.tree.entity.DeptUserTree;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.chat.model.ChatNewItemModel;
import com.oa8000.main.chat.ui.ChatTalkActivity;
import com.oa8000.main.contacts.oa.entity.ContactModel;
import com.oa8000.main.contacts.oa.vm.ContactsVM;
import com.oa8000.main.databinding.FragmentDeptContactsTreeBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 部门通讯录树列表
 */
public class FragmentDeptContactsTree extends BaseFragmentMVVM<FragmentDeptContactsTreeBinding, ContactsVM> {

    private TreeNode root;
    private TreeView treeView;
    /**
     * Top-level department models; sub-departments and users are attached to them as deeper levels
     * load, mirroring the TreeNode hierarchy.
     */
    private List<DeptUserTree> depts = new ArrayList<>();
    /**
     * Requests for this id fill the top level; an emission with any other id is treated as a child
     * level.
     */
    private String rootDeptId = "0";
    /**
     * Filled by findTreeNode and keyed by department id; it is never cleared, so a later search
     * for the same id overwrites the entry.
     */
    private Map<String, TreeNode> findNodes = new HashMap<>();

    public FragmentDeptContactsTree() {
    }

    /**
     * isFlag is also stored in the arguments so that initParam restores it after the fragment is
     * recreated through the no-argument constructor.
     */
    public FragmentDeptContactsTree(int isFlag) {
        this.isFlag = isFlag;
        setArguments(new Bundle());
        getArguments().putInt("isFlag", isFlag);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_dept_contacts_tree;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, which gives the non-chat behaviour.
            isFlag = getArguments().getInt("isFlag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved expansion state is applied only when treeView already exists from an earlier
        // view of this same fragment instance, since treeView is first created in initData.
        if (savedInstanceState != null) {
            String state = savedInstanceState.getString("tState");
            if (!TextUtils.isEmpty(state)) {
                if (treeView != null) {
                    treeView.restoreState(state);
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initViewObservable() {
        viewModel.deptDetail.observe(this, new Observer<ContactsVM.DeptUserTreeWrapper>() {
            @Override
            public void onChanged(@Nullable ContactsVM.DeptUserTreeWrapper deptUserTree) {
                // The root reply creates models only; showTree then turns each model into a
                // top-level folder node.
                if (deptUserTree.getDeptId().equals(rootDeptId)) {
                    //如果是根节点则直接在根目录插入
                    for (Dept d : deptUserTree.getDeptListBean().getDeptArray()) {
                        DeptUserTree t = new DeptUserTree(d);
                        depts.add(t);
                    }
                    showTree();
                } else {
                    //先找到父节点，再将子节点添加
                    findTreeNode(root, deptUserTree.getDeptId());
                    TreeNode pNode = findNodes.get(deptUserTree.getDeptId());
                    if (null != pNode) {
                        // A reply for a department that already has nodes (a second tap before
                        // the first reply) is dropped, so its users are not added twice.
                        if (pNode.getChildren().size() > 0) {
                            return;
                        }
                        //找到父部门，再添加
                        findDeptUserTree(depts, deptUserTree.getDeptId());
                        DeptUserTree deptUserTree1 = findDepartTree.get(deptUserTree.getDeptId());
                        // User leaves are added before sub-department folders under the same
                        // parent.
                        if (deptUserTree.getDeptListBean().getUserArray() != null && deptUserTree.getDeptListBean().getUserArray().size() > 0) {
                            for (DeptUser user : deptUserTree.getDeptListBean().getUserArray()) {
                                deptUserTree1.getSubUsers().add(user);
                                TreeNode t = new TreeNode(user).setViewHolder(new ContactTreeViewHolder(getActivity()));
                                t.setClickListener(new TreeNode.TreeNodeClickListener() {
                                    @Override
                                    public void onClick(TreeNode node, Object value) {
                                        if (isFlag == 1) {
                                            ChatNewItemModel chatNewItemModel = new ChatNewItemModel();
                                            // The chat id is the current user id concatenated with
                                            // the tapped user's id, as in the contact list.
                                            chatNewItemModel.setId(App.UserId() + user.getUserId());
                                            chatNewItemModel.setSenderId(user.getUserId());
                                            chatNewItemModel.setSenderName(user.getName());

                                            //聊天
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), ChatTalkActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("chatNewItem", chatNewItemModel);
                                            bundle.putString("activityType", "MsgContactActivity");
                                            bundle.putInt("groupType",2);
                                            bundle.putBoolean("isContactSkipFlg", true);
                                            intent.putExtra("bundle", bundle);
                                            startActivity(intent);
                                            if (null != getActivity()) {
                                                getActivity().finish();
                                            }
                                        } else {
                                            //详情页
                                            //通讯录详情
                                            if (OaBaseManager.checkRank("FUNC2000107")) {
                                                //有权限查看的
                                                Intent intent = new Intent(getActivity(), HtContactDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                // The detail page gets an empty top list, because
                                                // this tree has no top contacts.
                                                List<ContactModel> topList = new ArrayList<>();
                                                bundle.putSerializable("topLists", (Serializable) topList);
                                                bundle.putInt("deptFlg", 1);

                                                // The detail model is built by hand from the
                                                // DeptUser fields, and the contact is always marked
                                                // as not a top person.
                                                ContactModel contactModel = new ContactModel();
                                                contactModel.setId(user.getUserId());
                                                contactModel.setName(user.getName());
                                                contactModel.setPhone(user.getMobile());
                                                contactModel.setTopPerson(false);
                                                bundle.putString("mId",user.getUserId());
                                                bundle.putSerializable("contactModel", contactModel);
                                                intent.putExtras(bundle);
                                                startActivityForResult(intent, 133); // 跳转到通讯录详情
                                            } else {
                                                //无权限查看的
                                                ToastUtils.showShort(getString(R.string.contractsNORank));
                                            }

                                        }
                                    }
                                });
                                treeView.addNode(pNode, t);
                            }
                        }
                        // Sub-department folders are added only when the matching model node was
                        // found.
                        if (null != deptUserTree1) {
                            if (deptUserTree.getDeptListBean().getDeptArray() != null && deptUserTree.getDeptListBean().getDeptArray().size() > 0) {
                                for (Dept d : deptUserTree.getDeptListBean().getDeptArray()) {
                                    DeptUserTree t = new DeptUserTree(d);
                                    deptUserTree1.getSubDept().add(t);
                                    // Sub-department nodes get no click listener of their own,
                                    // unlike user nodes.
                                    TreeNode node = new TreeNode(t).setViewHolder(new IconTreeViewHolder(getActivity()));
                                    treeView.addNode(pNode, node);
                                }
                            }
                        }

                    }
                }
            }
        });
    }


    @Override
    public void initData() {
        //创建根目录
        root = TreeNode.root();
        treeView = new TreeView(getActivity(), root);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyle, false);
        treeView.setDefaultAnimation(true);
        // Only department nodes trigger a load, and only while they have no children; a department
        // whose reply contained no users and no sub-departments stays childless, so every tap on
        // it requests it again.
        treeView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                if (value instanceof DeptUserTree) {
                    DeptUserTree deptUserTree = (DeptUserTree) value;
                    if (node.getChildren().size() > 0) {
                        return;
                    }
                    viewModel.searchDeptsUsers(deptUserTree.getDeptId());
                }
            }
        });
        // The first request; its reply triggers showTree through the observer.
        viewModel.searchDeptsUsers(rootDeptId);
    }


    /**
     * 1 selects chat-picker behaviour for user taps; any other value opens the detail page.
     */
    int isFlag = 0;


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The TreeView's own state string is saved under "tState", the key that onCreateView reads
        // back.
        outState.putString("tState", treeView.getSaveState());
    }

    /**
     * An empty top level adds nothing, and the tree view is not attached to the layout in that
     * case.
     */
    private void showTree() {
        if (depts.size() <= 0) {
            return;
        }
        for (DeptUserTree deptUserTree : depts) {
            //Icon Mode
            TreeNode folder = new TreeNode(deptUserTree).setViewHolder(new IconTreeViewHolder(getActivity()));
            root.addChild(folder);
        }
        // The tree is attached to the layout container only after all top-level folders have been
        // added.
        binding.deptTree.addView(treeView.getView());
    }

    /**
     * Filled by findDeptUserTree and keyed by department id, like findNodes.
     */
    private Map<String, DeptUserTree> findDepartTree = new HashMap<>();

    /**
     * Depth-first search through the model tree that matches ids case-insensitively and reports
     * the hit through findDepartTree.
     */
    private void findDeptUserTree(List<DeptUserTree> ts, String deptId) {
        for (DeptUserTree t : ts) {
            if (t.getDeptId().equalsIgnoreCase(deptId)) {
                findDepartTree.put(deptId, t);
                return;
            } else {
                if (t.getSubDept().size() > 0) {
                    findDeptUserTree(t.getSubDept(), deptId);
                }
            }
        }
    }

    /**
     * Depth-first search through the displayed nodes that recurses only into department nodes, so
     * user leaves are skipped; ids match case-sensitively here, unlike in findDeptUserTree.
     */
    private void findTreeNode(TreeNode root, String deptId) {
        List<TreeNode> nodes = root.getChildren();
        if (null != nodes && nodes.size() > 0) {
            for (TreeNode n : nodes) {
                if (n.getValue() instanceof DeptUserTree) {
                    if (((DeptUserTree) n.getValue()).getDeptId().equals(deptId)) {
                        findNodes.put(deptId, n);
                        return;
                    } else {
                        findTreeNode(n, deptId);
                    }
                }
            }
        }
    }


}
