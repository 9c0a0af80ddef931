/*
 * Builds a lazily loaded, expandable organization tree for picking contacts. initData resets the
 * tree and asks the view model for the root department, and each deptDetail result goes to one of
 * two places. A result for the current root becomes the top department node through showTree. Any
 * other result is grafted under its existing department node through addDeptTrees and
 * addUserTrees. Selection is kept as a list of user ids that both fragments share through the
 * "im_select_contact" and "im_remove_contact" LiveEventBus events, and updateTree copies that list
 * onto every user node's check view.
 */
package com.oa8000.chat.contactSelect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.contactSelect.adapter.ContactSelectTreeViewHolder;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contactSelect.vm.DepartmentTreeVM;
import com.oa8000.chat.contacts.im.entity.ImDept;
import com.oa8000.chat.databinding.FragmentContactDeptListBinding;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.dialog.CenterWhiteDialog;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.tree.IconTreeViewHolder;
import com.oa8000.libcore.views.tree.TreeNode;
import com.oa8000.libcore.views.tree.TreeView;
import com.oa8000.libcore.views.tree.entity.DeptUser;
import com.oa8000.libcore.views.tree.entity.DeptUserTree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactOrganizationFragment extends BaseFragmentMVVM<FragmentContactDeptListBinding, DepartmentTreeVM> {

    /**
     * Top-level department models; showTree turns each entry into a node under root, and
     * findDeptUserTree searches it recursively.
     */
    private List<DeptUserTree> depts = new ArrayList<>();
    private TreeNode root;
    private TreeView treeView;
    /**
     * Passed as both arguments to queryCompanyOrg and as the first root id; the organization
     * switch menu later replaces viewModel.rootId with a real department id.
     */
    private String rootDeptId = "ROOT";
    /**
     * Lookup results of findTreeNode keyed by department id; entries persist until initTreeView
     * clears them, so a later lookup of the same id can return a node found earlier.
     */
    private Map<String, TreeNode> findNodes = new HashMap<>();
    /**
     * Same caching scheme as findNodes, but for the DeptUserTree models that findDeptUserTree
     * locates.
     */
    private Map<String, DeptUserTree> findDepartTree = new HashMap<>();
    /**
     * User ids currently checked; nodes built later take their selected state from this list, and
     * updateTree re-syncs nodes that already exist.
     */
    private List<String> selectIdList = new ArrayList<>();
    /**
     * User ids that can be shown but not picked; read only while nodes are being built.
     */
    private List<String> banIdList = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_contact_dept_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * 设置已选联系人列表
     */
    public void setSelectedContacts(List<ImContact> contacts) {
        // Null or empty input returns early, so any earlier selection stays as it was instead of
        // being cleared.
        if (null == contacts || contacts.isEmpty()) return;

        selectIdList.clear();

        for (ImContact contact : contacts) {
            selectIdList.add(contact.getUuid());
        }

        // Refreshes the check views of user nodes that are already in the tree.
        updateTree(root);
    }

    /**
     * 设置禁选联系人列表
     */
    public void setBanContacts(List<ImContact> contacts) {
        // Unlike setSelectedContacts, this does not refresh the tree; only users added after this
        // call get the disabled flag and the unselectable state.
        if (null == contacts || contacts.isEmpty()) return;

        banIdList.clear();

        for (ImContact contact : contacts) {
            banIdList.add(contact.getUuid());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view may still be attached to an old parent, and Android refuses to add a
        // view that already has a parent, so it is detached before it is returned again.
        if (lastView != null) {
            ViewGroup vp = (ViewGroup) lastView.getParent();
            if (vp != null) {
                vp.removeView(lastView);
            }
        }

        super.onCreateView(inflater, container, savedInstanceState);

        return lastView;
    }

    @Override
    public void initData() {
        super.initData();

        binding.ivSwitchOrg.setVisibility(View.VISIBLE);

        initTreeView();

        // The dialog lists the whole organization hierarchy as menu items; nothing happens until
        // the view model has loaded rootOrgImDept.
        binding.ivSwitchOrg.setOnClickListener(v -> {
            if (viewModel.rootOrgImDept != null) {
                CenterWhiteDialog.Builder builder = new CenterWhiteDialog.Builder(getActivity());
                addMenuItem(builder, viewModel.rootOrgImDept, 1);

                builder.setMenuTextColor(R.color.oa_gray_dark)
                        .setCanCancel(true)
                        .setIsClickDismiss(true)
                        .create()
                        .show();
            }

        });

        // rootId must be set before the results arrive, because the deptDetail observer compares
        // each result's orgId with it to decide whether that result is the root.
        viewModel.rootId = rootDeptId;
        viewModel.queryCompanyOrg(rootDeptId, rootDeptId);
        viewModel.searchOrgDepartments(rootDeptId);

        startEventListen();
    }

    /**
     * Observed with the activity as lifecycle owner, so updates stop only when the activity, not
     * this fragment, is destroyed.
     */
    @Override
    public void initViewObservable() {
        viewModel.deptDetail.observe(getActivity(), deptDetail -> {

            // Example: after the menu switches rootId to department X, the result for X rebuilds
            // the top level, and results for X's sub-departments are grafted below it.
            if (viewModel.rootId.equals(deptDetail.getOrgId())) {
                // 根部门

                if (deptDetail.getDept() != null) {
                    // Sub-departments are added only as empty shells; their users and children are
                    // fetched when the node is first clicked.
                    DeptUserTree deptUserTree = new DeptUserTree();
                    deptUserTree.setDeptId(deptDetail.getDept().getOrgId());
                    deptUserTree.setName(deptDetail.getDept().getName());
                    deptUserTree.setNumEmploye(deptDetail.getDept().getNumEmploye());
                    deptUserTree.setSubUsers(new ArrayList<>());
                    deptUserTree.setSubDept(new ArrayList<>());

                    if (deptDetail.getDept().getSubOrgs() != null && deptDetail.getDept().getSubOrgs().size() > 0) {
                        for (ImDept imDept : deptDetail.getDept().getSubOrgs()) {
                            DeptUserTree deptUserTreeTemp = new DeptUserTree();
                            deptUserTreeTemp.setDeptId(imDept.getOrgId());
                            deptUserTreeTemp.setDeptOrder(imDept.getOrder());
                            deptUserTreeTemp.setName(imDept.getName());
                            deptUserTreeTemp.setNumEmploye(imDept.getNumEmploye());
                            deptUserTreeTemp.setSubDept(new ArrayList<>());
                            deptUserTreeTemp.setSubUsers(new ArrayList<>());

                            deptUserTree.getSubDept().add(deptUserTreeTemp);
                        }
                    }

                    if (deptDetail.getContacts() != null && deptDetail.getContacts().size() > 0) {
                        for (ImContact contact : deptDetail.getContacts()) {
                            DeptUser deptUserTemp = new DeptUser();
                            deptUserTemp.setName(contact.getName());
                            deptUserTemp.setMobile(contact.getPhone());
                            deptUserTemp.setUserId(contact.getUuid());
                            deptUserTemp.setRoleName(contact.getRoleName());
                            // The disabled flag is fixed from the ban list at build time.
                            deptUserTemp.setDisable(banIdList.contains(contact.getUuid()));
                            deptUserTree.getSubUsers().add(deptUserTemp);
                        }
                    }

                    depts.add(deptUserTree);

                    // depts may hold several roots, but showTree builds nodes only while root has
                    // no children.
                    showTree();
                }

            } else {
                // 其他子部门

                findTreeNode(root, deptDetail.getOrgId());
                TreeNode node = findNodes.get(deptDetail.getOrgId());

                if (node != null) {
                    findDeptUserTree(depts, deptDetail.getOrgId());
                    DeptUserTree deptUserTree = findDepartTree.get(deptDetail.getOrgId());

                    // The user append runs without a null check on deptUserTree; the
                    // sub-department branch below does check it.
                    if (deptDetail.getContacts() != null && deptDetail.getContacts().size() > 0) {
                        addUserTrees(node, deptUserTree, deptDetail.getContacts());
                    }

                    if (deptUserTree != null && deptDetail.getDept() != null && deptDetail.getDept().getSubOrgs() != null && deptDetail.getDept().getSubOrgs().size() > 0) {
                        addDeptTrees(node, deptUserTree, deptDetail.getDept().getSubOrgs());
                    }
                }
            }

        });

    }

    /**
     * Adds the department and then, depth first, every sub-department, with index rising by one
     * per level. Example: A with subs B and C, where B has D, gives A(1), B(2), D(3), C(2).
     */
    public void addMenuItem(CenterWhiteDialog.Builder builder, ImDept imdept, int index) {
        if (imdept != null) {
            builder.addMenu(imdept.getName(), index, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing a menu item throws the old tree away and starts a new one; the next
                    // result whose orgId equals the chosen id is then treated as the root.
                    binding.deptTree.removeAllViews();
                    initTreeView();

                    viewModel.rootId = imdept.getOrgId();
                    viewModel.searchOrgDepartments(imdept.getOrgId());
                }
            });

            if (imdept.getSubOrgs() != null && imdept.getSubOrgs().size() > 0) {
                for (ImDept dept : imdept.getSubOrgs()) {
                    addMenuItem(builder, dept, index + 1);
                }
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses treeView, so it must not run before initData has called initTreeView.
        outState.putString("tState", treeView.getSaveState());
    }

    /**
     * 初始化显示组织树
     */
    private void showTree() {
        // Builds nodes only on the first call for a given root; once root has children, later
        // calls add nothing, which keeps repeated root results from duplicating the tree.
        if (depts.size() <= 0) return;
        if (root != null) {

            if (root.getChildren().size() <= 0) {

                for (DeptUserTree dept : depts) {

                    TreeNode deptNode = new TreeNode(dept).setViewHolder(new IconTreeViewHolder(getActivity()));
                    //设置展开
                    deptNode.setExpanded(true);
                    if (dept.getSubUsers() != null && dept.getSubUsers().size() > 0) {
                        //部门人员不为空
                        for (DeptUser user : dept.getSubUsers()) {
                            TreeNode userNode = new TreeNode(user).setViewHolder(new ContactSelectTreeViewHolder(getActivity()));

                            if (selectIdList.contains(user.getUserId())) {
                                userNode.setSelected(true);
                            } else {
                                userNode.setSelected(false);
                            }

                            if (banIdList.contains(user.getUserId())) {
                                userNode.setSelectable(false);
                            } else {
                                userNode.setSelectable(true);
                            }

                            deptNode.addChild(userNode);
                        }
                    }
                    // Sub-department nodes start with no children; the click listener detects that
                    // state and requests their contents.
                    for (DeptUserTree deptUserTree : dept.getSubDept()) {
                        TreeNode subDept = new TreeNode(deptUserTree).setViewHolder(new IconTreeViewHolder(getActivity()));
                        deptNode.addChild(subDept);
                    }

                    root.addChild(deptNode);
                }
                // The tree view is attached to the container only here, so it appears only after
                // the first root result arrives.
                binding.deptTree.addView(treeView.getView());
            }
        }
    }

    /**
     * 查找deptId对应的部门树
     */
    private void findDeptUserTree(List<DeptUserTree> list, String deptId) {
        for (DeptUserTree org : list) {
            // Matching ignores case here, whereas findTreeNode compares ids exactly.
            if (org.getDeptId().equalsIgnoreCase(deptId)) {
                findDepartTree.put(deptId, org);
                // break ends only the current level of the recursion; outer levels keep scanning
                // their remaining siblings.
                break;
            } else {
                if (org.getSubDept().size() > 0) {
                    findDeptUserTree(org.getSubDept(), deptId);
                }

            }
        }
    }

    /**
     * 查找相应的treeNode
     */
    private void findTreeNode(TreeNode node, String deptId) {
        List<TreeNode> nodes = node.getChildren();
        if (nodes != null && nodes.size() > 0) {
            for (TreeNode n : nodes) {
                // Only department nodes are compared and descended into; user nodes are skipped.
                if (n.getValue() instanceof DeptUserTree) {
                    if (((DeptUserTree) n.getValue()).getDeptId().equals(deptId)) {
                        findNodes.put(deptId, n);
                        break;
                    } else {
                        findTreeNode(n, deptId);
                    }
                }
            }
        }
    }

    /**
     * Each new department is appended to both the model (deptUserTree) and the visible tree
     * (through treeView.addNode), so later lookups in either one will find it.
     */
    private void addDeptTrees(TreeNode node, DeptUserTree deptUserTree, List<ImDept> deptUserTrees) {
        for (ImDept org : deptUserTrees) {
            DeptUserTree deptUserTreeTemp = new DeptUserTree();
            deptUserTreeTemp.setDeptId(org.getOrgId());
            deptUserTreeTemp.setDeptOrder(org.getOrder());
            deptUserTreeTemp.setName(org.getName());
            deptUserTreeTemp.setNumEmploye(org.getNumEmploye());
            deptUserTreeTemp.setSubDept(new ArrayList<>());
            deptUserTreeTemp.setSubUsers(new ArrayList<>());

            deptUserTree.getSubDept().add(deptUserTreeTemp);
            TreeNode deptNode = new TreeNode(deptUserTreeTemp).setViewHolder(new IconTreeViewHolder(getActivity()));
            treeView.addNode(node, deptNode);
        }
    }

    /**
     * Mirrors the user-building step in showTree but inserts through treeView.addNode, so the rows
     * appear under a node that is already displayed.
     */
    private void addUserTrees(TreeNode node, DeptUserTree deptUserTree, List<ImContact> deskUserTrees) {
        for (ImContact org : deskUserTrees) {
            DeptUser deptUserTemp = new DeptUser();
            deptUserTemp.setName(org.getName());
            deptUserTemp.setMobile(org.getPhone());
            deptUserTemp.setUserId(org.getUuid());
            deptUserTemp.setRoleName(org.getRoleName());
            deptUserTemp.setDisable(banIdList.contains(org.getUuid()));

            deptUserTree.getSubUsers().add(deptUserTemp);
            TreeNode userNode = new TreeNode(deptUserTemp).setViewHolder(new ContactSelectTreeViewHolder(getActivity()));

            if (selectIdList.contains(org.getUuid())) {
                userNode.setSelected(true);
            } else {
                userNode.setSelected(false);
            }

            if (banIdList.contains(org.getUuid())) {
                userNode.setSelectable(false);
            } else {
                userNode.setSelectable(true);
            }

            treeView.addNode(node, userNode);
        }
    }

    /**
     * Creates a fresh root and tree view and empties the caches and depts, so nothing from a
     * previous organization can be reused by later lookups.
     */
    private void initTreeView() {
        root = TreeNode.root();
        treeView = new TreeView(getActivity(), root);
        //设置是否收起动画
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyle, false);
        treeView.setDefaultAnimation(false);

        treeView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                if (value instanceof DeptUserTree) {
                    DeptUserTree deptUserTree = (DeptUserTree) value;
                    // An empty, collapsed department has not been loaded yet, so clicking it
                    // fetches its contents once; after that it has children and later clicks only
                    // expand or collapse it.
                    if (node.getChildren().size() <= 0 && !node.isExpanded()) {
                        viewModel.searchOrgDepartments(deptUserTree.getDeptId());
                    }
                } else if (value instanceof DeptUser) {
                    DeptUser deptUser = (DeptUser) value;
                    if (deptUser.isDisable()) return;
                    // The click only posts an event; the select and remove listeners in
                    // startEventListen change selectIdList and redraw, and the recent-contacts
                    // list also listens to these events.
                    if (node.isSelected()) {
                        LiveEventBus.get("im_remove_contact", String.class).post(deptUser.getUserId());
                    } else {
                        LiveEventBus.get("im_select_contact", String.class).post(deptUser.getUserId());
                    }
                }
            }
        });


        findNodes.clear();
        findDepartTree.clear();
        depts.clear();
    }

    private void startEventListen() {
        LiveEventBus.get("im_select_contact", String.class).observe(this, id ->

                {
                    // In single-select mode the previous pick is dropped first, so the list holds
                    // at most the newly posted id.
                    if (getActivity() != null && ((ContactSelectActivity) getActivity()).isSingleFlag) {
                        //单选,已选人清空
                        selectIdList.clear();
                    }

                    // A duplicate id changes nothing and does not trigger a redraw.
                    if (!selectIdList.contains(id)) {
                        selectIdList.add(id);
                        updateTree(root);
                    }
                }
        );
        LiveEventBus.get("im_remove_contact", String.class).observe(this, id -> {
            selectIdList.remove(id);
            updateTree(root);
        });
    }

    /**
     * Walks the tree recursively: user nodes take their selected state from selectIdList, and
     * every other node is descended into.
     */
    private void updateTree(TreeNode root) {
        if (root.getChildren() != null && root.getChildren().size() > 0) {
            for (TreeNode node : root.getChildren()) {
                if (node.getValue() instanceof DeptUser) {
                    DeptUser deptUser = (DeptUser) node.getValue();
                    if (selectIdList.contains(deptUser.getUserId())) {
                        node.setSelected(true);
                    } else {
                        node.setSelected(false);
                    }


                    // Assumes each user node's view holder has already built a view containing
                    // contactCheckView.
                    CheckView checkView = node.getViewHolder().getView().findViewById(R.id.contactCheckView);
                    checkView.setState(node.isSelected());


                } else {
                    updateTree(node);
                }
            }
        }
    }
}
