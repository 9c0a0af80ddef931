/*
 * Binds feedback rows: author name and head image, time, content, work hours, and attachments. The
 * current user's head image is drawn at once from locally held user data. Any other author's
 * details are fetched asynchronously through OaContactNetApi, and the row item stored in the
 * view's tag lets the callback drop results for a view that has since been rebound.
 */
package com.oa8000.task.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.model.task.TaskFeedbackListModel;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.oacontact.OaContactNetApi;
import com.oa8000.libcore.roomdb.bean.ContactBean;
import com.oa8000.libcore.views.HeadImageView;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;
import com.oa8000.task.R;

import java.util.List;

public class TaskFeedbackListAdapter extends BaseQuickAdapter<TaskFeedbackListModel, BaseViewHolder> {

    private Context context;

    public TaskFeedbackListAdapter(Context context, int layoutResId, List<TaskFeedbackListModel> list) {
        super(layoutResId, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskFeedbackListModel item) {
        //对用户回显处理
        helper.setText(R.id.task_feedback_person, item.getFeedbackUserName());
        HeadImageView img_head =  helper.getView(R.id.headimageId);
        // The tag records which item this recycled view is bound to, so the asynchronous contact
        // callback can check it later.
        img_head.setTag(R.id.headimageId, item);
        // The current user's own image comes from App.UserFullInformation() without a lookup.
        // Other authors go through OaContactNetApi.
        if(App.UserId().equals(item.getFeedbackUser())) {
            img_head.showHeadImage(item.getFeedbackUser(),  item.getFeedbackUserName(), App.UserFullInformation().getHeadImg());
        } else {
            OaContactNetApi oaContactNetApi = new OaContactNetApi();
            oaContactNetApi.getContactBean(context, item.getFeedbackUser(), (ContactBean bean) -> {
                // The callback may arrive after the view has been rebound to another item. The
                // identity comparison makes it return without touching the view in that case.
                if(img_head.getTag(R.id.headimageId) != item) {
                    return;
                }
                // When no contact is found, the image falls back to the feedback's own user id and
                // name.
                if(bean != null) {
                    img_head.showHeadImage(bean.getUserId(), bean.getPersonnelName(), bean.getHeaderImg());
                } else {
                    img_head.showHeadImage(item.getFeedbackUser(),  item.getFeedbackUserName());

                }
            });
        }
        helper.setText(R.id.task_feedback_during, item.getCreateTime());
        helper.setText(R.id.task_feedback_content, item.getFeedbackContent());
        // Exactly 0 hours shows empty text. Otherwise the number is followed by the hour string,
        // for example 1.5 gives "1.5" plus that string.
        if(item.getWorkHour() == 0f) {
            helper.setText(R.id.task_feedback_workhour, "");
        } else {
            helper.setText(R.id.task_feedback_workhour, item.getWorkHour()+context.getResources().getString(R.string.hour));
        }
        // Null and empty attachment lists both hide the attachment view. Otherwise the list is
        // handed to ShowAttachmentView.
        if (item.getFeedbackAttachment() == null || item.getFeedbackAttachment().size() == 0 ) {
            helper.setGone(R.id.attachmentShow, false);
        } else {
            helper.setGone(R.id.attachmentShow, true);
            ShowAttachmentView showAttachmentView = helper.getView(R.id.attachmentShow);
            showAttachmentView.setFileModelList(item.getFeedbackAttachment());
        }
    }
}
