/*
 * Shows the organisation as a tree of departments and people for the contact selector, where
 * person nodes can be checked. initData builds an empty root TreeNode and a TreeView, picks the
 * top department id (the user's company id, or "ROOT"), and requests it. The deptDetail observer
 * either builds the first level through showTree, when the reply's org id equals viewModel.rootId,
 * or attaches people and sub-departments under a department already shown. Departments load lazily
 * when tapped. The selection is kept as the uuid list selectIdList: taps post the shared bus
 * events, and the listeners edit the list and repaint every person node through updateTree.
 */
package com.oa8000.chat.contactSelect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.contactSelect.adapter.ContactSelectTreeViewHolder;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contactSelect.vm.DepartmentTreeVM;
import com.oa8000.chat.contacts.im.entity.ImDept;
import com.oa8000.chat.databinding.FragmentContactDeptListBinding;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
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

public class ContactDeptListFragment extends BaseFragmentMVVM<FragmentContactDeptListBinding,DepartmentTreeVM> {
    /**
     * Department model kept in step with the TreeNode tree; its top entries come from root
     * replies, and deeper ones are added by addDeptTrees.
     */
    private List<DeptUserTree> depts=new ArrayList<>();
    private TreeView treeView;
    private TreeNode root;
    private String rootDeptId="ROOT";
    /**
     * Filled by findTreeNode and findDeptUserTree; entries are only ever added, never removed.
     */
    private Map<String,TreeNode> findNodes=new HashMap<>();
    private Map<String,DeptUserTree> findDepartTree=new HashMap<>();
    /**
     * Uuids of selected people; this list, not the node flags, is what updateTree paints from.
     */
    private List<String> selectIdList=new ArrayList<>();
    private List<String> banIdList=new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return R.layout.fragment_contact_dept_list;
    }

    public int initVariableId()
    {
        return BR.viewModel;
    }


    /**
     * A null or empty list is ignored. Before initData the ids are only stored; they are applied
     * when nodes are built.
     */
    public void setSelectedContacts(List<ImContact> selectedContactList) {
        if(selectedContactList!=null && !selectedContactList.isEmpty()){
            selectIdList.clear();
            for(ImContact imContact:selectedContactList){
                selectIdList.add(imContact.getUuid());
            }
            if (root!=null){
                updateTree(root);
            }
        }
    }

    /**
     * Ban ids affect only nodes and users created after this call; existing nodes keep their
     * state.
     */
    public void setBanContacts(List<ImContact> banContactList) {
        if(banContactList!=null && !banContactList.isEmpty()){
            banIdList.clear();
            for(ImContact imBanContact:banContactList){
                banIdList.add(imBanContact.getUuid());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier creation is detached from its old parent first, since an
        // Android view can have only one parent.
        if (lastView != null) {
            ViewGroup parent = (ViewGroup) lastView.getParent();
            if (parent != null) {
                parent.removeView(lastView);
            }
        }
        super.onCreateView(inflater,container,savedInstanceState);
        // Returns lastView, not the view built by super.
        return lastView;
    }


    @Override
    public void initData() {
        super.initData();

        root = TreeNode.root();

        treeView = new TreeView(getActivity(), root);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyle,false);
        treeView.setDefaultAnimation(false);
        treeView.setDefaultNodeClickListener(new TreeNode.TreeNodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                if(value instanceof DeptUserTree){
                    DeptUserTree dpt = (DeptUserTree) value;
                    // A request goes out only for a collapsed department with no children, so one
                    // already loaded is not fetched again. The reply goes to the non-root branch
                    // of the deptDetail observer.
                    if(node.getChildren().size()<=0 && !node.isExpanded()){
                        viewModel.searchOrgDepartments(dpt.getDeptId());
                    }
                }
                else if(value instanceof DeptUser){
                    DeptUser user = (DeptUser) value;
                    // Disabled people ignore taps and post nothing.
                    if(user.isDisable()) return;

                    // 发布消息
                    LiveEventBus.get(node.isSelected() ? "im_remove_contact" : "im_select_contact", String.class).post(user.getUserId());

                }
            }
        });

        // Both ids are set to the same value because the observer compares each reply with
        // viewModel.rootId to recognise the first-level reply.
        if(App.UserFullInformation()==null || StringUtils.isEmpty(App.UserFullInformation().getCompanyId())){

            viewModel.rootId = "ROOT";
            rootDeptId = "ROOT";

        }else {

            viewModel.rootId = App.UserFullInformation().getCompanyId();
            rootDeptId = App.UserFullInformation().getCompanyId();
        }

        viewModel.searchOrgDepartments(rootDeptId);

        startEventListen();

    }

    @Override
    public void initViewObservable() {

        // Observed with the activity, not the fragment, as lifecycle owner.
        viewModel.deptDetail.observe(getActivity(),dbWrapper -> {
            // Root reply: builds the top DeptUserTree with its people and child departments. Child
            // departments get empty lists so later expansion can fill them.
            if(viewModel.rootId.equals(dbWrapper.getOrgId())){
                if(dbWrapper.getDept()!=null){
                    DeptUserTree deptUserTree=new DeptUserTree();
                    deptUserTree.setDeptId(dbWrapper.getDept().getOrgId());
                    deptUserTree.setName(dbWrapper.getDept().getName());
                    deptUserTree.setNumEmploye(dbWrapper.getDept().getNumEmploye());
                    deptUserTree.setSubUsers(new ArrayList<>());
                    deptUserTree.setSubDept(new ArrayList<>());
                    if(dbWrapper.getDept().getSubOrgs()!=null && dbWrapper.getDept().getSubOrgs().size()>0){
                        for(ImDept tedt:dbWrapper.getDept().getSubOrgs()){
                            DeptUserTree subDeptUserTree=new DeptUserTree();
                            subDeptUserTree.setDeptId(tedt.getOrgId());
                            subDeptUserTree.setDeptOrder(tedt.getOrder());
                            subDeptUserTree.setName(tedt.getName());
                            subDeptUserTree.setNumEmploye(tedt.getNumEmploye());
                            subDeptUserTree.setSubDept(new ArrayList<>());
                            subDeptUserTree.setSubUsers(new ArrayList<>());
                            deptUserTree.getSubDept().add(subDeptUserTree);
                        }
                    }
                    if(dbWrapper.getContacts()!=null && dbWrapper.getContacts().size()>0){
                        for(ImContact tuser:dbWrapper.getContacts()){
                            DeptUser deptUser=new DeptUser();
                            deptUser.setName(tuser.getName());
                            deptUser.setMobile(tuser.getPhone());
                            deptUser.setUserId(tuser.getUuid());
                            deptUser.setRoleName(tuser.getRoleName());
                            // Banned people are disabled when built, so taps on them are dropped.
                            deptUser.setDisable(banIdList.contains(tuser.getUuid()));
                            deptUserTree.getSubUsers().add(deptUser);
                        }
                    }
                    depts.add(deptUserTree);
                    // showTree builds only while root has no children, so a repeated root reply
                    // adds to depts but not to the tree.
                    showTree();
                }
            }
            else{
                // Child reply: finds the tapped department's node and model. People are added
                // before sub-departments, so they appear above them.
                findTreeNode(root,dbWrapper.getOrgId());
                TreeNode orgNnode=findNodes.get(dbWrapper.getOrgId());
                if(orgNnode!=null){
                    findDeptUserTree(depts,dbWrapper.getOrgId());
                    DeptUserTree directDept=findDepartTree.get(dbWrapper.getOrgId());
                    if(dbWrapper.getContacts()!=null && dbWrapper.getContacts().size()>0){
                        addUserTrees(orgNnode,directDept,dbWrapper.getContacts());
                    }
                    if(directDept!=null && dbWrapper.getDept()!=null){
                        if(dbWrapper.getDept().getSubOrgs()!=null && dbWrapper.getDept().getSubOrgs().size()>0){
                            addDeptTrees(orgNnode,directDept,dbWrapper.getDept().getSubOrgs());
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the TreeView state string under "tState".
        String state = treeView.getSaveState();
        outState.putString("tState", state);
    }

    private void showTree(){
        if(depts.size()<=0) return;
        // Builds only once; later top-level replies do not rebuild the tree.
        if(root!=null && root.getChildren().size()<=0){
            for (DeptUserTree dpt : depts) {
                TreeNode dptNode = new TreeNode(dpt)
                        .setViewHolder(new IconTreeViewHolder(getActivity()));

                // Top departments start expanded so their people and child departments show at
                // once.
                dptNode.setExpanded(true);
                if(dpt.getSubUsers()!=null && dpt.getSubUsers().size()>0){
                    for(DeptUser user : dpt.getSubUsers()){
                        TreeNode userNode = new TreeNode(user)
                                .setViewHolder(new ContactSelectTreeViewHolder(getActivity()));
                        // Selection comes from selectIdList; banned people are made unselectable.
                        userNode.setSelected(selectIdList.contains(user.getUserId()));
                        userNode.setSelectable(!banIdList.contains(user.getUserId()));
                        dptNode.addChild(userNode);
                    }
                }

                for (DeptUserTree deptuser : dpt.getSubDept()) {
                    dptNode.addChild(new TreeNode(deptuser)
                            .setViewHolder(new IconTreeViewHolder(getActivity())));
                }

                root.addChild(dptNode);
            }
            // The tree view joins the layout only on this first build.
            binding.deptTree.addView(treeView.getView());
        }
    }


    /**
     * Depth-first search with case-insensitive id matching. A match ends only the current level's
     * loop; outer levels keep scanning, and a later match overwrites the entry.
     */
    private void findDeptUserTree(List<DeptUserTree> dpts,String orgId){
        for(DeptUserTree tedt:dpts){
            if(tedt.getDeptId().equalsIgnoreCase(orgId)){
                findDepartTree.put(orgId,tedt);
                break;
            }
            if(tedt.getSubDept().size()>0){
                findDeptUserTree(tedt.getSubDept(),orgId);
            }
        }

    }

    /**
     * Depth-first over department nodes only, with exact id matching; person nodes are skipped,
     * and a matching department is not searched further.
     */
    private void findTreeNode(TreeNode tnode,String orgId){
        List<TreeNode> childerns=tnode.getChildren();
        if(childerns!=null && childerns.size()>0){
            for(TreeNode cnode:childerns){
                if(cnode.getValue() instanceof DeptUserTree){
                    if( ((DeptUserTree)cnode.getValue()).getDeptId().equals(orgId)){
                        findNodes.put(orgId,cnode);
                        break;
                    }
                    findTreeNode(cnode,orgId);
                }
            }
        }
    }

    /**
     * Each child department goes into both the model and the shown tree, keeping them parallel for
     * later lookups.
     */
    private void addDeptTrees(TreeNode tnode,DeptUserTree deptUser, List<ImDept> deptList){
        for(ImDept dept:deptList){

            DeptUserTree tedt = new DeptUserTree();
            tedt.setDeptId(dept.getOrgId());
            tedt.setDeptOrder(dept.getOrder());
            tedt.setName(dept.getName());
            tedt.setNumEmploye(dept.getNumEmploye());
            tedt.setSubDept(new ArrayList<DeptUserTree>());
            tedt.setSubUsers(new ArrayList<DeptUser>());
            deptUser.getSubDept().add(tedt);

            TreeNode dptNode = new TreeNode(tedt)
                    .setViewHolder(new IconTreeViewHolder(getActivity()));

            treeView.addNode(tnode,dptNode);

        }
    }

    /**
     * People are added to the model and the tree, with selected and selectable set from the two id
     * lists at creation.
     */
    private void addUserTrees(TreeNode tnode,DeptUserTree deptUser,List<ImContact> contacts){
        for(ImContact uuser:contacts){
            DeptUser user = new DeptUser();
            user.setName(uuser.getName());
            user.setMobile(uuser.getPhone());
            user.setUserId(uuser.getUuid());
            user.setRoleName(uuser.getRoleName());
            user.setDisable(banIdList.contains(uuser.getUuid()));
            deptUser.getSubUsers().add(user);

            TreeNode dptNode2 = new TreeNode(user)
                    .setViewHolder(new ContactSelectTreeViewHolder(getActivity()));

            if(selectIdList.contains(uuser.getUuid())){
                dptNode2.setSelected(true);
            }else {
                dptNode2.setSelected(false);
            }

            if(banIdList.contains(uuser.getUuid())){
                dptNode2.setSelectable(false);
            }else {
                dptNode2.setSelectable(true);
            }

            treeView.addNode(tnode, dptNode2);
        }
    }

    /**
     * 注册事件监听，同步联系人选中状态
     */
    private void startEventListen() {

        // In single-select mode the list is emptied first. An id already present, with the list
        // not cleared, triggers no repaint. Any posted id, including a group id, is stored.
        LiveEventBus.get("im_select_contact", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String uuid) {

                // 如果是单选，清空所有
                if (getActivity() != null && ((ContactSelectActivity) getActivity()).isSingleFlag) {
                    selectIdList.clear();
                }

                if(!selectIdList.contains(uuid)){
                    selectIdList.add(uuid);
                    updateTree(root);
                }
            }
        });

        LiveEventBus.get("im_remove_contact", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String uuid) {

                // Removes the id, if present, and always repaints.
                selectIdList.remove(uuid);
                updateTree(root);

            }
        });

    }

    /**
     * 根据选中列表更新人员节点的选中状态
     *
     * @param node 开始更新的节点
     */
    private void updateTree(TreeNode node){
        // Person nodes have their CheckView, found by the id contactCheckView in the node's view,
        // set from selectIdList. Department nodes are recursed into.
        if(node.getChildren()!=null && node.getChildren().size()>0){
            for(TreeNode cnode:node.getChildren()){
                if(cnode.getValue() instanceof DeptUser){
                    if(selectIdList.contains(((DeptUser)cnode.getValue()).getUserId())){
                        cnode.setSelected(true);
                    }else {
                        cnode.setSelected(false);
                    }
                    CheckView checkView = cnode.getViewHolder().getView().findViewById(R.id.contactCheckView);
                    checkView.setState(cnode.isSelected());

                }else {
                    updateTree(cnode);
                }
            }
        }
    }


}
