/*
 * Shows a chat contacts department tree that loads one level at a time. initData resets the tree
 * and requests the starting org. Each deptDetail reply either builds the top level through
 * showTree or is grafted under the clicked department's node. Grafting finds the node with
 * findTreeNode and findDeptUserTree, then adds children with addUserTrees and addDeptTrees. The
 * data list depts and the rendered TreeNode hierarchy are kept in parallel, so every change is
 * made to both. The switch button opens a dialog of the org hierarchy, and picking an entry clears
 * the view and reloads with that org as the new top.
 */
package com.oa8000.chat.contacts.im.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.entity.ImDept;
import com.oa8000.chat.contacts.im.vm.ImDepartmentVM;
import com.oa8000.chat.databinding.FragmentImDepartmentBinding;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CenterWhiteDialog;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.views.CircleImageView;
import com.oa8000.libcore.views.tree.ContactTreeViewHolder;
import com.oa8000.libcore.views.tree.IconTreeViewHolder;
import com.oa8000.libcore.views.tree.TreeNode;
import com.oa8000.libcore.views.tree.TreeView;
import com.oa8000.libcore.views.tree.entity.DeptUser;
import com.oa8000.libcore.views.tree.entity.DeptUserTree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天-联系人-组织架构
 */
public class ImOrganizationFragment extends BaseFragmentMVVM<FragmentImDepartmentBinding, ImDepartmentVM> {
    /**
     * Replaced with a fresh instance each time initTreeView runs, so code must not keep an older
     * reference across a reset.
     */
    private TreeView treeView;
    private TreeNode root;
    /**
     * Holds the data side of the tree's top level, mirroring root's children; showTree builds
     * nodes from it only while root has no children.
     */
    private List<DeptUserTree> depts = new ArrayList<>();
    /**
     * Sent as the first org to load and copied into viewModel.rootId, so a reply whose orgId
     * equals it takes the top-level branch of the deptDetail observer.
     */
    private String rootDeptId = "ROOT";
    /**
     * Filled by findTreeNode and keyed by department id; it is cleared only in initTreeView, so
     * entries from earlier lookups stay until the next reset.
     */
    private Map<String, TreeNode> findNodes = new HashMap<>();//查询出的TreeNode
    private Map<String, DeptUserTree> findDepartTree = new HashMap<>();//查询出的DeptUserTree

    @Override
    public int initContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return R.layout.fragment_im_department;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads back the expansion string that onSaveInstanceState stored under "tState"; the
        // restore is skipped when the string is empty or treeView is null.
        if (savedInstanceState != null) {
            String tState = savedInstanceState.getString("tState");
            if (!TextUtils.isEmpty(tState)) {
                if (treeView != null) {
                    treeView.restoreState(tState);
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initViewObservable() {
        // Each reply carries one org level; a null reply hides the org switch button and builds
        // nothing.
        viewModel.deptDetail.observe(this, deptUserListWrapper -> {
            if (deptUserListWrapper == null) {
                binding.ivSwitchOrg.setVisibility(View.GONE);
                return;
            }
            // The org id picks the branch: with rootId "ROOT", a reply for "ROOT" builds the top
            // node, while a reply for any other id is taken as a child department that was opened
            // in the tree.
            if (viewModel.rootId.equals(deptUserListWrapper.getOrgId())) {
                /**
                 * 根目录
                 */
                if (deptUserListWrapper.getDept() != null) {
                    // Sub-department entries are created with empty user and department lists so
                    // that a later reply for them can append to those lists.
                    DeptUserTree rootTree = new DeptUserTree();
                    rootTree.setDeptId(deptUserListWrapper.getDept().getOrgId());
                    rootTree.setName(deptUserListWrapper.getDept().getName());
                    rootTree.setNumEmploye(deptUserListWrapper.getDept().getNumEmploye());
                    rootTree.setSubUsers(new ArrayList<>());
                    rootTree.setSubDept(new ArrayList<>());
                    if (deptUserListWrapper.getDept().getSubOrgs() != null && deptUserListWrapper.getDept().getSubOrgs().size() > 0) {
                        for (ImDept subDeptModel : deptUserListWrapper.getDept().getSubOrgs()) {
                            DeptUserTree son = new DeptUserTree();
                            son.setDeptId(subDeptModel.getOrgId());
                            son.setDeptOrder(subDeptModel.getOrder());
                            son.setName(subDeptModel.getName());
                            son.setNumEmploye(subDeptModel.getNumEmploye());
                            son.setSubDept(new ArrayList<>());
                            son.setSubUsers(new ArrayList<>());
                            rootTree.getSubDept().add(son);
                        }
                    }
                    if (deptUserListWrapper.getContacts() != null && deptUserListWrapper.getContacts().size() > 0) {
                        for (ImContact user : deptUserListWrapper.getContacts()) {
                            DeptUser deptUser = new DeptUser();
                            deptUser.setName(user.getName());
                            deptUser.setMobile(user.getPhone());
                            deptUser.setUserId(user.getUuid());
                            deptUser.setRoleName(user.getRoleName());
                            rootTree.getSubUsers().add(deptUser);
                        }
                    }
                    // Appended to depts; showTree then renders it only if root has no children
                    // yet, so a repeated top-level reply does not draw a second copy.
                    depts.add(rootTree);
                    //默认展开根组织
                    showTree();
                }
            } else {
                /**
                 * 子目录
                 */
                findTreeNode(root, deptUserListWrapper.getOrgId());
                // The rendered node is looked up first; when no node with this id is shown, the
                // reply is dropped.
                TreeNode treeNode = findNodes.get(deptUserListWrapper.getOrgId());
                if (treeNode != null) {
                    findDeptUserTree(depts, deptUserListWrapper.getOrgId());
                    DeptUserTree deptUserTree = findDepartTree.get(deptUserListWrapper.getOrgId());
                    // Users are added before sub-departments, giving the same contacts-first order
                    // that showTree uses for the top level.
                    if (deptUserListWrapper.getContacts() != null && deptUserListWrapper.getContacts().size() > 0) {
                        addUserTrees(treeNode, deptUserTree, deptUserListWrapper.getContacts());
                    }
                    if (deptUserTree != null) {
                        if (deptUserListWrapper.getDept() != null && deptUserListWrapper.getDept().getSubOrgs() != null
                                && deptUserListWrapper.getDept().getSubOrgs().size() > 0) {
                            addDeptTrees(treeNode, deptUserTree, deptUserListWrapper.getDept().getSubOrgs());
                        }
                    }
                }
            }

        });
        // This observer only hides the switch button when its reply is null.
        viewModel.deptDetailOrg.observe(this, deptUserListWrapper -> {
            if (deptUserListWrapper == null) {
                binding.ivSwitchOrg.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void initData() {
        // The button is shown up front and hidden again by either observer if its reply comes back
        // null.
        binding.ivSwitchOrg.setVisibility(View.VISIBLE);
        initTreeView();
        binding.ivSwitchOrg.setOnClickListener(v -> {
            // Clicks are ignored until viewModel.rootOrgImDept has been set; the dialog then lists
            // that org and its descendants, starting at level 1.
            if (viewModel.rootOrgImDept == null) {
                return;
            }
            CenterWhiteDialog.Builder builder = new CenterWhiteDialog.Builder(getActivity());
            addMenuItem(builder, viewModel.rootOrgImDept, 1);
            builder.setMenuTextColor(R.color.oa_gray_dark).setCanCancel(true).setIsClickDismiss(true).create().show();
        });

        // rootId must be set before the requests go out, so that the first deptDetail reply is
        // recognised as the top level.
        viewModel.rootId = rootDeptId;
        viewModel.queryCompanyOrg(rootDeptId, rootDeptId);
        // The node click listener makes the same call to load one department's level.
        viewModel.searchOrgDepartments(rootDeptId);
    }

    /**
     * 展示组织架构的弹出框
     */
    public void addMenuItem(CenterWhiteDialog.Builder builder, ImDept imDept, int level) {
        // The walk is depth-first and adds one more level per depth: the root entry is level 1,
        // its sub-orgs are level 2, and their children are level 3.
        if (imDept == null) {
            return;
        }
        builder.addMenu(imDept.getName(), level, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing an entry empties the container and rebuilds an empty tree, which also
                // clears depts and both lookup maps. rootId then becomes the chosen org, so its
                // reply takes the top-level branch.
                binding.deptTree.removeAllViews();
                initTreeView();
                viewModel.rootId = imDept.getOrgId();
                viewModel.searchOrgDepartments(imDept.getOrgId());
            }
        });
        if (imDept.getSubOrgs() != null && imDept.getSubOrgs().size() > 0) {
            for (ImDept subDeptModel : imDept.getSubOrgs()) {
                addMenuItem(builder, subDeptModel, level + 1);
            }
        }

    }

    /**
     * 暂存当前状态到Bundle，如Activity待回收时
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The tree's expansion state is stored under "tState" so that onCreateView can pass it
        // back to restoreState.
        super.onSaveInstanceState(outState);
        //Save Tree first level expansion state
        outState.putString("tState", treeView.getSaveState());
    }

    private void initTreeView() {
        // A new root makes all previously found TreeNodes stale, which is why the lookup maps and
        // depts are cleared at the end of this method.
        root = TreeNode.root();
        treeView = new TreeView(getActivity(), root);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyle, false);
        treeView.setDefaultAnimation(true);
        treeView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                if (value instanceof DeptUserTree) {
                    DeptUserTree deptUserTree = (DeptUserTree) value;
                    // A department loads its contents only while it has no child nodes and is
                    // collapsed, so a department that is already filled or expanded sends no new
                    // request.
                    if (node.getChildren().size() <= 0 && !node.isExpanded()) {
                        viewModel.searchOrgDepartments(deptUserTree.getDeptId());
                    }
                } else if (value instanceof DeptUser) {
                    // A user row opens the contact detail screen with the user id under "uuid".
                    // When that user is the logged-in user and has a non-blank head image, the
                    // row's avatar is reloaded from App.ImagePath.
                    DeptUser deptUser = (DeptUser) value;
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", deptUser.getUserId());
                    startActivity(ImContactDetailActivity.class, bundle);
                    if (App.UserId().equals(deptUser.getUserId()) && !StringUtils.isTrimEmpty(App.UserFullInformation().getHeadImg())) {
                        GlideLoadUtils.loadRoundCornerImg((CircleImageView) node.getViewHolder().getView().findViewById(R.id.contactHeader), App.ImagePath(App.UserFullInformation().getHeadImg()), com.oa8000.libcore.R.mipmap.default_user_header, 0);
                    }
                }
            }
        });

        findNodes.clear();
        findDepartTree.clear();
        depts.clear();
    }

    /**
     * 显示目录结构
     */
    private void showTree() {
        // With nothing in depts there is nothing to draw, and the container stays empty.
        if (depts.size() <= 0) {
            return;
        }
        //由层级关系构建Tree
        if (root != null && root.getChildren().size() <= 0) {
            // Each top department is shown expanded, with its users first and then its
            // sub-departments as collapsed nodes. The tree view is attached to the container once,
            // after all nodes have been added.
            for (DeptUserTree dept : depts) {
                TreeNode parent = new TreeNode(dept).setViewHolder(new IconTreeViewHolder(getActivity()));
                parent.setExpanded(true);
                if (dept.getSubUsers() != null && dept.getSubUsers().size() > 0) {
                    for (DeptUser user : dept.getSubUsers()) {
                        TreeNode son = new TreeNode(user).setViewHolder(new ContactTreeViewHolder(getActivity()));
                        parent.addChild(son);
                    }
                }
                for (DeptUserTree subDept : dept.getSubDept()) {
                    TreeNode lastNode = new TreeNode(subDept).setViewHolder(new IconTreeViewHolder(getActivity()));
                    parent.addChild(lastNode);
                }
                root.addChild(parent);
            }
            binding.deptTree.addView(treeView.getView());
        }
    }

    /**
     * 查找DeptUserTree
     */
    private void findDeptUserTree(List<DeptUserTree> data, String departId) {
        // The search is depth-first and compares ids case-insensitively, unlike findTreeNode's
        // exact match. The match is stored in findDepartTree instead of being returned, and the
        // return only ends the loop of the current level.
        for (DeptUserTree userTree : data) {
            if (userTree.getDeptId().equalsIgnoreCase(departId)) {
                findDepartTree.put(departId, userTree);
                return;
            } else if (userTree.getSubDept().size() > 0) {
                findDeptUserTree(userTree.getSubDept(), departId);
            }
        }
    }

    /**
     * 查找TreeNode
     */
    private void findTreeNode(TreeNode rootNode, String deptId) {
        // Only nodes whose value is a DeptUserTree are matched or descended into, so user nodes
        // are skipped. A match is stored in findNodes under the same id.
        List<TreeNode> childNodes = rootNode.getChildren();
        if (childNodes != null && childNodes.size() > 0) {
            for (TreeNode treeNode : childNodes) {
                if (treeNode.getValue() instanceof DeptUserTree) {
                    DeptUserTree userTree = (DeptUserTree) treeNode.getValue();
                    if (userTree.getDeptId().equals(deptId)) {
                        findNodes.put(deptId, treeNode);
                        return;
                    } else {
                        findTreeNode(treeNode, deptId);
                    }

                }
            }
        }
    }

    /**
     * 加子部门
     */
    private void addDeptTrees(TreeNode rootNode, DeptUserTree deptUserTree, List<ImDept> subOrg) {
        // Each ImDept becomes a DeptUserTree with empty lists, appended to the parent's data. A
        // matching node is added through treeView.addNode, so the tree on screen grows without a
        // rebuild.
        for (ImDept dept : subOrg) {
            DeptUserTree son = new DeptUserTree();
            son.setDeptId(dept.getOrgId());
            son.setDeptOrder(dept.getOrder());
            son.setName(dept.getName());
            son.setNumEmploye(dept.getNumEmploye());
            son.setSubDept(new ArrayList<>());
            son.setSubUsers(new ArrayList<>());
            deptUserTree.getSubDept().add(son);

            TreeNode lastNode = new TreeNode(son).setViewHolder(new IconTreeViewHolder(getActivity()));
            treeView.addNode(rootNode, lastNode);
        }
    }

    /**
     * The mapping matches the one used for the top level: phone goes to mobile and uuid goes to
     * userId. Each contact is added both to the parent's data and as a node on screen.
     */
    private void addUserTrees(TreeNode rootNode, DeptUserTree deptUserTree, List<ImContact> subimContact) {
        for (ImContact user : subimContact) {
            DeptUser deptUser = new DeptUser();
            deptUser.setName(user.getName());
            deptUser.setMobile(user.getPhone());
            deptUser.setUserId(user.getUuid());
            deptUser.setRoleName(user.getRoleName());
            deptUserTree.getSubUsers().add(deptUser);

            TreeNode lastNode = new TreeNode(deptUser).setViewHolder(new ContactTreeViewHolder(getActivity()));
            treeView.addNode(rootNode, lastNode);
        }
    }
}
