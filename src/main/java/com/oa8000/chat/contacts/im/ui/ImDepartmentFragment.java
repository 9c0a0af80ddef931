/*
 * Shows the organisation as an expandable tree that is filled one level at a time. initData
 * creates an empty root node and TreeView, then asks the view model for the company's root
 * department. Each deptDetail result is either the root department, which is turned into a
 * DeptUserTree and drawn once by showTree, or a deeper department, whose tree node and
 * DeptUserTree are found by recursive searches and then given new user and sub-department
 * children. Tapping an unloaded department sends the next query, and tapping a user opens their
 * contact detail. The DeptUserTree models in depts and the rendered TreeNode tree are updated side
 * by side, so they stay in the same shape.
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

public class ImDepartmentFragment extends BaseFragmentMVVM<FragmentImDepartmentBinding, ImDepartmentVM> {

    /**
     * Top-level department models; a root result appends one entry, and later results extend the
     * matching entry's subDept and subUsers lists in place.
     */
    private List<DeptUserTree> depts = new ArrayList<>();
    private TreeView treeView;
    private TreeNode root;
    /**
     * Department id queried when the user profile has no company id; initData replaces it with the
     * company id when one exists.
     */
    private String rootDeptId = "ROOT";

    /**
     * Results of findTreeNode, keyed by department id; entries are kept after the search, so a
     * lookup can return a node stored by an earlier search even when the current one finds
     * nothing.
     */
    private Map<String, TreeNode> findNodes = new HashMap<>();
    /**
     * Same cache for findDeptUserTree, mapping a department id to its DeptUserTree model.
     */
    private Map<String, DeptUserTree> findDepartTree = new HashMap<>();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_im_department;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the expansion state written under "tState" in onSaveInstanceState; it only
        // takes effect when this instance already has a TreeView.
        if (savedInstanceState != null){
            String state = savedInstanceState.getString("tState");
            if (!TextUtils.isEmpty(state) && treeView != null){
                treeView.restoreState(state);
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initViewObservable() {
        // Each result is routed by its org id: the company root id builds the first tree, and any
        // other id is treated as the expansion of a department node already on screen.
        viewModel.deptDetail.observe(this, (deptContactListResult) -> {
            if (viewModel.rootId.equals(deptContactListResult.getOrgId())){
                //部门为 根部门时
                if (deptContactListResult.getDept() != null){
                    // 创建根部门
                    DeptUserTree tempDept = new DeptUserTree();
                    tempDept.setDeptId(deptContactListResult.getDept().getOrgId());
                    tempDept.setName(deptContactListResult.getDept().getName());
                    tempDept.setNumEmploye(deptContactListResult.getDept().getNumEmploye());
                    tempDept.setSubUsers(new ArrayList<>());
                    tempDept.setSubDept(new ArrayList<>());

                    // 添加 子部门
                    if (deptContactListResult.getDept().getSubOrgs() != null && deptContactListResult.getDept().getSubOrgs().size() > 0){
                        for (ImDept dept: deptContactListResult.getDept().getSubOrgs()){
                            DeptUserTree childDept = new DeptUserTree();
                            childDept.setDeptId(dept.getOrgId());
                            childDept.setDeptOrder(dept.getOrder());
                            childDept.setName(dept.getName());
                            childDept.setNumEmploye(dept.getNumEmploye());
                            childDept.setSubDept(new ArrayList<>());
                            childDept.setSubUsers(new ArrayList<>());
                            tempDept.getSubDept().add(childDept);
                        }
                    }

                    // 添加部门成员
                    if (deptContactListResult.getContacts() != null && deptContactListResult.getContacts().size() > 0){
                        for (ImContact deptUser : deptContactListResult.getContacts()){
                            DeptUser user = new DeptUser();
                            user.setName(deptUser.getName());
                            user.setMobile(deptUser.getPhone());
                            user.setUserId(deptUser.getUuid());
                            user.setRoleName(deptUser.getRoleName());
                            tempDept.getSubUsers().add(user);
                        }
                    }
                    // showTree draws only while the root node has no children, so a second root
                    // result is added to depts but not shown again.
                    depts.add(tempDept);
                    showTree();
                }
            }else {
                // 不是 根部树节点的直接从存的节点中查找 部门节点
                findTreeNode(root, deptContactListResult.getOrgId());
                TreeNode parentNode = findNodes.get(deptContactListResult.getOrgId());
                if (parentNode != null){
                    // 在 部门树中找出父部门
                    findDeptUserTree(depts, deptContactListResult.getOrgId());
                    DeptUserTree parentDept = findDepartTree.get(deptContactListResult.getOrgId());

                    // 添加部门成员
                    if (deptContactListResult.getContacts() != null && deptContactListResult.getContacts().size() > 0){
                        addUserTrees(parentNode, parentDept, deptContactListResult.getContacts());
                    }

                    // 添加部门
                    if (parentDept != null && deptContactListResult.getDept() != null && deptContactListResult.getDept().getSubOrgs() != null && deptContactListResult.getDept().getSubOrgs().size() > 0){
                        // Sub-departments are added after users, so under an expanded department
                        // the contacts come before the child departments, the same order showTree
                        // uses.
                        addDeptTrees(parentNode, parentDept, deptContactListResult.getDept().getSubOrgs());
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The root node is only a container; showTree makes each top-level department one of its
        // children.
        root = TreeNode.root();
        treeView = new TreeView(getActivity(), root);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyle, false);
        treeView.setDefaultAnimation(true);
        treeView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {

            @Override
            public void onClick(TreeNode node, Object value) {
                if (value instanceof DeptUserTree) {
                    DeptUserTree department = (DeptUserTree) value;
                    // A department that already has child nodes has been loaded, so only an empty,
                    // collapsed node sends a query, and its answer comes back through deptDetail.
                    // A department with no users and no sub-departments queries again on every
                    // tap.
                    if (node.getChildren().size() > 0 || node.isExpanded()){
                        // 已加载或已展开 不需要刷新
                    }else {
                        viewModel.searchOrgDepartments(department.getDeptId());
                    }
                }else if (value instanceof DeptUser){
                    DeptUser user = (DeptUser) value;
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", user.getUserId());
                    startActivity(ImContactDetailActivity.class, bundle);

                    // When the tapped contact is the signed-in user and a head image is set, the
                    // avatar in that row is reloaded from the image path, with the default header
                    // as placeholder.
                    if (App.UserId().equals(user.getUserId()) && !StringUtils.isTrimEmpty(App.UserFullInformation().getHeadImg())) {
                        CircleImageView userHead =  node.getViewHolder().getView().findViewById(R.id.contactHeader);
                        GlideLoadUtils.loadRoundCornerImg(userHead, App.ImagePath(App.UserFullInformation().getHeadImg()), com.oa8000.libcore.R.mipmap.default_user_header, 0);
                    }
                }
            }
        });
        // viewModel.rootId must match the id sent here so the root result is recognised in
        // initViewObservable; without a company id, rootDeptId stays "ROOT" and rootId keeps its
        // value from the view model.
        if (App.UserFullInformation() != null && !StringUtils.isEmpty(App.UserFullInformation().getCompanyId())){
            rootDeptId = App.UserFullInformation().getCompanyId();
            viewModel.rootId = App.UserFullInformation().getCompanyId();
        }
        viewModel.searchOrgDepartments(rootDeptId);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView and passed to restoreState.
        outState.putString("tState", treeView.getSaveState());
    }

    /**
     * Builds one expanded node per top-level department, with contact rows first and then
     * sub-department rows. Sub-departments get no children yet, so tapping them fetches their
     * content. The check on the root's child count makes this a one-time build, and the TreeView's
     * view is added to the layout only then.
     */
    private void showTree() {
        if (depts.size()<=0){
            return;
        }
        if (root != null && root.getChildren().size() <= 0){
            for (DeptUserTree dept : depts){

                TreeNode node = new TreeNode(dept).setViewHolder(new IconTreeViewHolder(getActivity()));
                node.setExpanded(true);
                if (dept.getSubUsers() !=null && dept.getSubUsers().size() > 0){
                    for (DeptUser users : dept.getSubUsers()){
                        TreeNode userNode = new TreeNode(users).setViewHolder(new ContactTreeViewHolder(getActivity()));
                        node.addChild(userNode);
                    }
                }

                for (DeptUserTree subDep : dept.getSubDept()){
                    TreeNode subDepNode = new TreeNode(subDep).setViewHolder(new IconTreeViewHolder(getActivity()));
                    node.addChild(subDepNode);
                }

                root.addChild(node);

            }
            binding.deptTree.addView(treeView.getView());
        }
    }

    /**
     * Depth-first search over the models with a case-insensitive match. On a match it caches the
     * department and stops that level's loop, but outer levels keep scanning their later siblings.
     * Example: searching "B2" in [A[B1,B2], C] recurses into A, caches B2 and breaks there, then
     * the outer loop goes on to C.
     */
    private void findDeptUserTree(List<DeptUserTree> departments, String deptId){
        for (DeptUserTree department : departments){
            if (department.getDeptId().equalsIgnoreCase(deptId)){
                findDepartTree.put(deptId, department);
                break;
            }else if (department.getSubDept().size() > 0){
                findDeptUserTree(department.getSubDept(), deptId);
            }
        }
    }

    // 查找 部门树中的节点
    private void findTreeNode(TreeNode node, String deptId){
        // Same depth-first search over the rendered nodes; only department nodes are compared or
        // searched further, so user rows are skipped.
        List<TreeNode> nodes = node.getChildren();
        if (nodes != null && nodes.size() > 0){
            for (TreeNode childNode : nodes){
                if (childNode.getValue() instanceof DeptUserTree){
                    if (((DeptUserTree) childNode.getValue()).getDeptId().equals(deptId)){
                        findNodes.put(deptId, childNode);
                        break;
                    }else {
                        findTreeNode(childNode, deptId);
                    }
                }
            }
        }
    }


    /**
     * Appends each sub-department to the model list and passes a matching node to treeView.addNode
     * under parentNode. The new nodes have no children, so each loads its content on first tap.
     */
    private void addDeptTrees(TreeNode parentNode, DeptUserTree parentDept, List<ImDept> imDeptList){
        for (ImDept dept: imDeptList) {
            DeptUserTree department = new DeptUserTree();
            department.setDeptId(dept.getOrgId());
            department.setDeptOrder(dept.getOrder());
            department.setName(dept.getName());
            department.setNumEmploye(dept.getNumEmploye());
            department.setSubDept(new ArrayList<>());
            department.setSubUsers(new ArrayList<>());
            parentDept.getSubDept().add(department);
            TreeNode deptTreeNode = new TreeNode(department).setViewHolder(new IconTreeViewHolder(getActivity()));
            treeView.addNode(parentNode, deptTreeNode);
        }
    }

    // 添加 人员
    private void addUserTrees(TreeNode parentNode, DeptUserTree parentDept, List<ImContact> imContacts){
        // Each contact becomes a DeptUser with its phone as mobile and its uuid as user id; the
        // model list and the view receive them in the same order.
        for (ImContact contact : imContacts){
            DeptUser user = new DeptUser();
            user.setName(contact.getName());
            user.setMobile(contact.getPhone());
            user.setUserId(contact.getUuid());
            user.setRoleName(contact.getRoleName());
            parentDept.getSubUsers().add(user);
            TreeNode userTreeNode = new TreeNode(user).setViewHolder(new ContactTreeViewHolder(getActivity()));
            treeView.addNode(parentNode, userTreeNode);
        }

    }
}
