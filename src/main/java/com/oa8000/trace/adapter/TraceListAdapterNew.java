/*
 * RecyclerView adapter that binds each TraceListModel row into the layout given at construction,
 * and routes taps, long presses and the swipe-menu button to two caller-supplied listeners. Each
 * bind rewires the callbacks for that row's model and picks the swipe-button label. It then fills
 * the title and time and chooses one of two layouts by App.ISDALIANJIANTOU. One layout shows a
 * priority label, a type image and a date line; the other shows a priority icon and the creator's
 * avatar. The creator's name and department come back asynchronously from OaContactNetApi, and a
 * model tag on the name view drops answers meant for a row the holder no longer shows. The
 * popChooseFlg field switches every row into a multi-select mode.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.trace.TraceListModel;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.oacontact.OaContactNetApi;
import com.oa8000.libcore.roomdb.repository.ContactRepository;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.CustomRoundAngleImageView;
import com.oa8000.libcore.views.newSwipeMenu.SwipeMenuLayout;
import com.oa8000.trace.R;

import java.util.List;

public class TraceListAdapterNew extends RecyclerView.Adapter<TraceListAdapterNew.ViewHolder> {
    /**
     * Layout id inflated for every row; onCreateViewHolder ignores viewType, so all rows share
     * this one layout.
     */
    private int resourceId;
    private Context context;
    private List<TraceListModel> list;
    /**
     * Both listeners may stay null; each bound lambda reads the field at tap time and does nothing
     * if it is unset.
     */
    private OnTraceItemClickListener onTraceItemClickListener;
    private OnTraceItemLongClickListener onTraceItemLongClickListener;

    private ContactRepository contactRepository;

    public TraceListAdapterNew(Context context, int textViewResourceId, List<TraceListModel> list) {
        this.resourceId = textViewResourceId;
        this.context = context;
        this.list = list;
        contactRepository = new ContactRepository(context);
    }

    /**
     * Read on every bind: when true, rows show the CheckView and swiping is disabled.
     */
    private boolean popChooseFlg = false;

    public boolean isPopChooseFlg() {
        return popChooseFlg;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep the old mode until the
     * caller refreshes the list.
     */
    public void setPopChooseFlg(boolean popChooseFlg) {
        this.popChooseFlg = popChooseFlg;
    }

    /*
     显示表单状态
     */
    private void showFormState(final TraceListModel traceListModel, ViewHolder holder) {
        // The title color is reset to black first because holders are recycled; only modelFlg 6
        // changes it below.
        int model_flg = traceListModel.getModelFlg();
        holder.title.setTextColor(context.getResources().getColor(R.color.text_black));
        // Only modelFlg 1 and 3 show the state label; every other flag hides it.
        if (model_flg == 1 || model_flg == 3) {
            //表单状态。
            int current_trace_state = traceListModel.getCurrent_trace_state();
            //显示计算流程表单状态。状态标题。

            String state = "";
            // Default used when current_trace_state matches no case, for example 0: the label is
            // then visible but empty, in the fail color.
            int textColor = context.getResources().getColor(R.color.msg_meeting_fail);
            switch (current_trace_state) {
                case -3://表单返回起草
                    state = context.getString(R.string.traceBacktostart);
                    textColor = context.getResources().getColor(R.color.msg_meeting_no);
                    break;
                case -2://表单取消
                    state = context.getString(R.string.traceAlreadyCancel);
                    textColor = context.getResources().getColor(R.color.msg_meeting_no);
                    break;
                case -1://表单未送审
                    state = context.getString(R.string.traceNosend);
                    textColor = context.getResources().getColor(R.color.msg_meeting_no);
                    break;
                case 1://审批中
                    state = context.getString(R.string.traceDoing);
                    textColor = context.getResources().getColor(R.color.msg_meeting_trace);
                    break;
                case 2://表单通过。
                    state = context.getString(R.string.traceDonePass);
                    textColor = context.getResources().getColor(R.color.msg_meeting_over);
                    break;
                case 3://表单未通过
                    state = context.getString(R.string.traceDoneNoPass);
                    textColor = context.getResources().getColor(R.color.msg_meeting_fail);
                    break;
                default:
                    break;
            }
            holder.showState.setText(state);
            holder.showState.setTextColor(textColor);
            holder.showState.setVisibility(View.VISIBLE);
        } else if (model_flg == 6) {
            // For modelFlg 6, flag 1 gives the read color and any other value gives the unread
            // color.
            if (traceListModel.getFlag() == 1) {
                holder.title.setTextColor(context.getResources().getColor(R.color.trace_read));
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.trace_unread));
            }

            holder.showState.setVisibility(View.GONE);
        } else {
            holder.showState.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to its parent itself; parent is
        // still passed so layout params are applied.
        View view = LayoutInflater.from(context).inflate(resourceId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A null list or out-of-range position returns without binding, so the holder keeps
        // whatever it last displayed.
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }

        final TraceListModel traceListModel = list.get(position);
        if (traceListModel == null) {
            return;
        }

        // Listeners are set again on every bind so each one captures this position's model rather
        // than the model the recycled holder showed before.
        holder.itemTraceBody.setOnClickListener(v -> {
            if (onTraceItemClickListener != null) {
                onTraceItemClickListener.onItemClick(traceListModel);
            }
        });

        // Returning true consumes the long press even when no listener is set, so no ordinary
        // click follows it.
        holder.itemTraceBody.setOnLongClickListener(v -> {
            if (onTraceItemLongClickListener != null) {
                onTraceItemLongClickListener.onItemLongClick(holder.itemView, traceListModel);
            }
            return true;
        });

        // The swipe button reports through onItemDeleteClick for both of its labels, delete and
        // cancel-attention; the receiver must tell them apart by modelFlg.
        holder.itemTraceDelete.setOnClickListener(v -> {
            if (onTraceItemClickListener != null) {
                onTraceItemClickListener.onItemDeleteClick(traceListModel);
            }
        });

        // Because && binds tighter than ||, the back-delete flag only gates state -3: with
        // modelFlg 1, states -1 and -2 always show delete, while -3 shows it only when
        // back_delete_flg is 1.
        if (traceListModel.getModelFlg() == 1 &&
                (traceListModel.getCurrent_trace_state() == -1 ||
                        traceListModel.getCurrent_trace_state() == -2
                        || traceListModel.getCurrent_trace_state() == -3 &&
                        traceListModel.getBack_delete_flg() == 1)) {
            holder.itemTraceDelete.setText(R.string.delete);
            holder.itemTraceDelete.setVisibility(View.VISIBLE);
        } else if (traceListModel.getModelFlg() == 9) {
            holder.itemTraceDelete.setText(R.string.traceCancelAttention);
            holder.itemTraceDelete.setVisibility(View.VISIBLE);
        } else {
            holder.itemTraceDelete.setVisibility(View.GONE);
        }

        // A checkbox toggle is stored on the model, and the whole list is redrawn so every row
        // re-reads its chooseFlag.
        holder.popChooseView.setPopChooseClick(checkView -> {
            traceListModel.setChooseFlag(checkView.getState());
            notifyDataSetChanged();
        });
        //表单标题
        holder.title.setText(traceListModel.getTrace_title());
        // The model is stored as a tag on the name view; the async contact callbacks compare
        // against it by reference.
        holder.userName.setTag(R.id.trace_list_user_name, traceListModel);
        //表单开始时间
        holder.startTime.setText(traceListModel.getTrace_start_time());
        // App.ISDALIANJIANTOU picks the layout. Each branch sets visibility on every bind, because
        // a recycled holder may carry any earlier state.
        if (App.ISDALIANJIANTOU == true) {
            holder.userName.setVisibility(View.GONE);//隐藏相关人员信息
            holder.userDeptno.setVisibility(View.GONE);//隐藏相关人员信息
            holder.startTime.setVisibility(View.GONE);//隐藏表单时间信息


            // This layout hides the name, department and start time, and shows the third line with
            // a priority label instead.
            holder.thirdLineLayout.setVisibility(View.VISIBLE);
            holder.tracePriorityStateTitle.setVisibility(View.VISIBLE);//显示优先级状态title
            holder.tracePriorityState.setVisibility(View.VISIBLE);//显示优先级状态
            holder.tracePriorityStateTitle.setText(context.getString(R.string.trace_urgent_level));
            //优先级
            if (traceListModel.getTrace_priority() == 0) {
                holder.tracePriorityState.setText("一般");
                holder.tracePriorityState.setTextColor(context.getResources().getColor(R.color.color_hint));
            } else if (traceListModel.getTrace_priority() == 1) {
                holder.tracePriorityState.setText("重要");
                holder.tracePriorityState.setTextColor(context.getResources().getColor(R.color.red_f3323b));
            } else if (traceListModel.getTrace_priority() == 2) {
                holder.tracePriorityState.setText("紧急");
                holder.tracePriorityState.setTextColor(context.getResources().getColor(R.color.red_f3323b));
            }

            /*
            设置头像显示内容
             */
            if (traceListModel.getTrace_mark() == 0) {//审批
                holder.headImage.showHeadImage("0", "审批");
            } else if (traceListModel.getTrace_mark() == 1) {//发文
                holder.headImage.showHeadImage("1", "发文");
            } else if (traceListModel.getTrace_mark() == 2) {//收文
                holder.headImage.showHeadImage("2", "收文");
            } else if (traceListModel.getTrace_mark() == 203) {//会议
                holder.headImage.showHeadImage("3", "会议");
            }

            /*
             * 判断是莫不页面是否显示本人姓名。
             */
            if (traceListModel.getModelFlg() != 1 &&
                    !App.UserId().equals(traceListModel.getCreate_user_id())) {

                // Rows not of modelFlg 1 and created by someone other than the signed-in user
                // first show the stored creator name with an empty department, then update once
                // the contact lookup answers.
                holder.userName.setText(traceListModel.getCreate_user_name());
                holder.userDeptno.setText("");

                new OaContactNetApi().getContactBean(context, traceListModel.getCreate_user_id(),
                        contactBean -> {
                            // If the holder has been rebound to another model before this callback
                            // runs, the tag no longer matches and the result is dropped.
                            if (holder.userName.getTag(R.id.trace_list_user_name) != traceListModel) {
                                return;
                            }
                            if (contactBean != null) {
                                // Only non-null contact fields overwrite what is shown, so a
                                // missing name keeps the stored creator name.
                                if (contactBean.getPersonnelName() != null)
                                    holder.userName.setText(contactBean.getPersonnelName());
                                if (contactBean.getDeptName() != null)
                                    holder.userDeptno.setText("[" + contactBean.getDeptName() + "]");
                            }
                        });
            } else {
                //填入当前登录人。
                holder.userName.setText(holder.user.getUserName());
                // Own rows use the user info captured when this holder was created, not re-read at
                // bind time.
                holder.userDeptno.setText("[" + holder.user.getDeptName() + "]");
            }

            // This layout shows priority as text, so the priority icon stays hidden.
            holder.importantState.setVisibility(View.GONE);

            // modelFlg 3 shows the end time under the processing-date title; all other flags show
            // the start time under the history-date title.
            if (traceListModel.getModelFlg() == 3){
                holder.trace_do_time_title.setText(context.getString(R.string.traceProcessingDate));
                holder.trace_do_time.setText(traceListModel.getEnd_time());
            }else {
                holder.trace_do_time_title.setText(context.getString(R.string.traceHistoryDate));
                holder.trace_do_time.setText(traceListModel.getTrace_start_time());
            }

        } else {
            // Restores the views that the other layout hides, and hides that layout's priority
            // line.
            holder.userName.setVisibility(View.VISIBLE);
            holder.userDeptno.setVisibility(View.VISIBLE);
            holder.startTime.setVisibility(View.VISIBLE);

            holder.tracePriorityStateTitle.setVisibility(View.GONE);//隐藏优先级状态title
            holder.thirdLineLayout.setVisibility(View.GONE);
            holder.tracePriorityState.setVisibility(View.GONE);//隐藏优先级状态

            //优先级
            if (traceListModel.getTrace_priority() == 0) {
                holder.importantState.setVisibility(View.GONE);
            } else if (traceListModel.getTrace_priority() == 1) {
                holder.importantState.setVisibility(View.VISIBLE);
            } else if (traceListModel.getTrace_priority() == 2) {
                holder.importantState.setVisibility(View.VISIBLE);
            }

            /*
             * 判断是莫不页面是否显示本人姓名。
             */

            if (traceListModel.getModelFlg() != 1 &&
                    !App.UserId().equals(traceListModel.getCreate_user_id())) {

                // Name fallback: with userHeadData, its user_name is used unless empty, then
                // user_name. Without it, create_user_name is used unless null or empty, then
                // user_name. Example: userHeadData null, create_user_name "" gives user_name.
                String userName = "";
                //根据对象显示头像。
                if (traceListModel.getUserHeadData() != null) {
                    userName = traceListModel.getUserHeadData().getUser_name();
                    if (StringUtils.isEmpty(userName)) {
                        userName = traceListModel.getUser_name();
                    }
                } else {
                    userName = traceListModel.getCreate_user_name();
                    if (userName == null || "".equals(userName)) {
                        userName = traceListModel.getUser_name();
                    }
                }
                holder.userName.setText(userName);
                holder.userDeptno.setText("");
                // A placeholder avatar is drawn from the name with an empty image, and is replaced
                // only if the contact later has a header image.
                holder.headImage.showHeadImage(userName, "");
                //设置头像信息
                new OaContactNetApi().getContactBean(context, traceListModel.getCreate_user_id(),
                        contactBean -> {
                            // Same stale-holder check as above: a mismatched tag means the row now
                            // shows another model.
                            if (holder.userName.getTag(R.id.trace_list_user_name) != traceListModel) {
                                return;
                            }
                            if (contactBean != null) {
                                if (contactBean.getPersonnelName() != null) {
                                    holder.userName.setText(contactBean.getPersonnelName());
                                }
                                if (contactBean.getDeptName() != null) {
                                    holder.userDeptno.setText("[" + contactBean.getDeptName() + "]");
                                }
                                //显示头像
                                if (!StringUtils.isEmpty(contactBean.getHeaderImg())) {
                                    holder.headImage.showHeadImage(contactBean.getPersonnelName(), contactBean.getHeaderImg());
                                }
                            }
                        });
            } else {
                //填入当前登录人。
                holder.userName.setText(App.UserFullInformation().getUserName());
                // Own rows in this layout read App.UserFullInformation at bind time, including the
                // head image.
                holder.userDeptno.setText("[" + App.UserFullInformation().getDeptName() + "]");
                holder.headImage.showHeadImage((App.UserFullInformation().getUserName()), App.UserFullInformation().getHeadImg());
            }

        }
        //选中关系
        if (isPopChooseFlg()) {
            // Selection mode: the checkbox is shown, swipe is turned off so the delete menu cannot
            // open, and the check state is taken from the model.
            holder.popChooseView.setVisibility(View.VISIBLE);
            holder.itemTraceRoot.setSwipeEnable(false);//禁止滑动
            if (traceListModel.isChooseFlag()) {
                holder.popChooseView.setState(true);
            } else {
                holder.popChooseView.setState(false);
            }
        } else {
            // Normal mode hides the checkbox and allows swiping to reach the delete or cancel
            // button.
            holder.popChooseView.setVisibility(View.GONE);
            holder.itemTraceRoot.setSwipeEnable(true);//允许侧滑删除
        }

        // Runs last so the title color and state label it sets are final for this bind.
        showFormState(traceListModel, holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, matching the guard in onBindViewHolder.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Captured once when the holder is created and used for own rows in the
         * App.ISDALIANJIANTOU layout.
         */
        UserInformation user = App.UserFullInformation();

        CheckView popChooseView;
        TextView title;//标题
        TextView showState;//该表单是否显示状态
        ImageView importantState;//优先级
        TextView startTime;//开始时间
        TextView userName;//申请人姓名
        TextView userDeptno;//部门
        CustomRoundAngleImageView headImage;
        TextView tracePriorityStateTitle;//优先级状态title
        TextView tracePriorityState;//优先级状态
        LinearLayout thirdLineLayout;//优先级状内容第三行布局
        TextView trace_do_time_title;//日期标题
        TextView trace_do_time;//日期
        LinearLayout itemTraceBody;
        SwipeMenuLayout itemTraceRoot;
        TextView itemTraceDelete;

        /**
         * Every child view is looked up once here, so binds avoid repeated findViewById calls.
         */
        public ViewHolder(View view) {
            super(view);
            popChooseView = view.findViewById(R.id.selectView);
            title = view.findViewById(R.id.trace_list_title);

            showState = view.findViewById(R.id.trace_list_state);
            importantState = view.findViewById(R.id.importantState);
            startTime = view.findViewById(R.id.trace_list_start_time);
            userName = view.findViewById(R.id.trace_list_user_name);
            userDeptno = view.findViewById(R.id.trace_list_user_deptno);
            headImage = view.findViewById(R.id.trace_user_headImg);
            tracePriorityStateTitle = view.findViewById(R.id.trace_priority_state_title);
            tracePriorityState = view.findViewById(R.id.trace_priority_state);
            thirdLineLayout = view.findViewById(R.id.thirdLineLayout);
            trace_do_time_title = view.findViewById(R.id.trace_do_time_title);
            trace_do_time = view.findViewById(R.id.trace_do_time);
            itemTraceRoot = view.findViewById(R.id.itemTraceRoot);
            itemTraceBody = view.findViewById(R.id.itemTraceBody);
            itemTraceDelete = view.findViewById(R.id.itemTraceDelete);
        }
    }

    /**
     * One listener receives both body taps and swipe-button taps.
     */
    public interface OnTraceItemClickListener {
        void onItemClick(TraceListModel traceListModel);

        void onItemDeleteClick(TraceListModel traceListModel);
    }

    public interface OnTraceItemLongClickListener {
        void onItemLongClick(View itemView, TraceListModel traceListModel);
    }

    /**
     * The bound lambdas read this field at tap time, so setting it after binding still takes
     * effect on rows already shown.
     */
    public void setOnTraceItemClickListener(OnTraceItemClickListener onTraceItemClickListener) {
        this.onTraceItemClickListener = onTraceItemClickListener;
    }

    /**
     * Read at long-press time, like the click listener, so it can be set or replaced at any point.
     */
    public void setOnTraceItemLongClickListener(OnTraceItemLongClickListener onTraceItemLongClickListener) {
        this.onTraceItemLongClickListener = onTraceItemLongClickListener;
    }
}
