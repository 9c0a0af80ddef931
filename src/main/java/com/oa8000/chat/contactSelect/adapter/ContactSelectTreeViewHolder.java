/*
 * Builds the view for one user node in a department tree used for picking contacts. The check box
 * mirrors and updates the node's selected flag and posts the user id on im_select_contact or
 * im_remove_contact. Disabled users are greyed out and made unselectable. The avatar comes from
 * the signed-in user's own profile, an IM contact lookup, or the local contact repository,
 * depending on who the user is and on the server chat flag.
 */
package com.oa8000.chat.contactSelect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.repository.ContactRepository;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.GroupHeadCornerView;
import com.oa8000.libcore.views.tree.TreeNode;
import com.oa8000.libcore.views.tree.entity.DeptUser;

public class ContactSelectTreeViewHolder extends TreeNode.BaseNodeViewHolder<DeptUser> {

    /**
     * Repository created together with the holder and used for avatar lookups when server chat is
     * off.
     */
    private ContactRepository contactRepository;

    /**
     * Each createNodeView call overwrites these view fields, so they hold the views of the most
     * recently built node.
     */
    private GroupHeadCornerView headerView;

    private TextView nameView;
    private TextView roleNameView;

    public ContactSelectTreeViewHolder(Context context) {
        super(context);
        contactRepository = new ContactRepository(context);
    }

    @Override
    public View createNodeView(TreeNode node, final DeptUser value) {
        // Because the parent is null, the layout params of the XML root are not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tree_contact_select, null);

        ConstraintLayout layout = view.findViewById(R.id.item_select_root);

        CheckView popChoose = view.findViewById(R.id.contactCheckView);
        popChoose.setState(node.isSelected());
        popChoose.setPopChooseClick((popChoose1) -> {
            // The node stores the new state before the event is posted, so node.isSelected()
            // already matches the event that listeners receive.
            node.setSelected(popChoose1.getState());
            LiveEventBus.get(node.isSelected()
                    ? "im_select_contact"
                    : "im_remove_contact", String.class).post(value.getUserId());
        });
        if (value.isDisable()) {
            layout.setBackgroundResource(R.color.color_grey);
            layout.setEnabled(false);
            popChoose.setEnabled(false);
            // A disabled user is also marked unselectable on the node, not just greyed out.
            node.setSelectable(false);
        } else {
            layout.setBackgroundResource(R.color.oa_white);
            layout.setEnabled(true);
            popChoose.setEnabled(true);
            node.setSelectable(true);
        }

        headerView = view.findViewById(R.id.contactHeader);
        nameView = view.findViewById(R.id.contactName);
        roleNameView = view.findViewById(R.id.contactRoleName);

        nameView.setText(value.getName());

        if (!StringUtils.isTrimEmpty(value.getRoleName())) {
            roleNameView.setText("(" + value.getRoleName() + ")");
        } else {
            roleNameView.setText("");
        }


        // The signed-in user who has a head image is drawn from the locally held profile, with no
        // lookup.
        if (App.UserId().equals(value.getUserId()) && !StringUtils.isTrimEmpty(App.UserFullInformation().getHeadImg())) {
            headerView.setSingleImage(value.getName(), App.UserFullInformation().getHeadImg());
        } else {
            if (App.ServerInitBean().getUserChatFlag()) {
                new ImSessionUtil(context).getImContactByUuid(value.getUserId(), cachedContact -> {
                    if (cachedContact != null && !StringUtils.isTrimEmpty(cachedContact.getAvator())) {
                        headerView.setSingleImage(cachedContact.getName(), cachedContact.getAvator());
                    } else {
                        //为空，灰色头像+userName首字
                        headerView.setSingleImage(value.getName(), null);
                    }
                });
            } else {
                // The context must be a BaseActivityMVVM or this cast fails. The observer is tied
                // to that activity and redraws the head each time the LiveData emits.
                contactRepository.getContactByUserId(value.getUserId()).observe((BaseActivityMVVM) context, contact -> {
                    if (contact != null && !StringUtils.isTrimEmpty(contact.getHeaderImg())) {
                        headerView.setSingleImage(contact.getPersonnelName(), contact.getHeaderImg());
                    } else {
                        //灰色头像+userName首字
                        headerView.setSingleImage(value.getName(), null);
                    }
                });
            }
        }


        return view;
    }
}
