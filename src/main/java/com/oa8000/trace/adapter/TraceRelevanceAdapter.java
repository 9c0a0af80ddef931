/*
 * RecyclerView adapter for choosing related traces. Each row shows the title, start time, creator
 * and a CheckView. Tapping the checkbox stores its state on the model, tapping anywhere else on
 * the row flips it, and both redraw the whole list so every checkbox is re-read from its model.
 * For rows not of modelFlg 1, the department comes from an asynchronous contact lookup, guarded by
 * a model tag so answers for a recycled row are dropped. Selected models are read back from the
 * caller's list through their chooseFlag.
 */
package com.oa8000.trace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.trace.TraceListModel;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.oacontact.OaContactNetApi;
import com.oa8000.libcore.roomdb.repository.ContactRepository;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.trace.R;

import java.util.List;

public class TraceRelevanceAdapter extends RecyclerView.Adapter<TraceRelevanceAdapter.MyViewHolder> {

    private Context context;
    private List<TraceListModel> list;

    private ContactRepository contactRepository;

    public TraceRelevanceAdapter(Context context, List<TraceListModel> list) {
        this.context = context;
        this.list = list;

        contactRepository = new ContactRepository(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trace_relevance_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // A null list or out-of-range position skips binding, leaving the holder's previous
        // content.
        if (list != null && position < list.size()) {
            final TraceListModel traceListModel = list.get(position);

            // The checkbox reports its new state, which is copied to the model before the redraw.
            holder.popChooseView.setPopChooseClick(checkView -> {
                traceListModel.setChooseFlag(checkView.getState());
                notifyDataSetChanged();
            });

            // A tap on the row inverts the stored flag, for example false becomes true, and the
            // redraw then checks the box.
            holder.itemView.setOnClickListener(v -> {
                boolean state = traceListModel.isChooseFlag();
                state = !state;
                traceListModel.setChooseFlag(state);
                notifyDataSetChanged();
            });

            holder.title.setText(traceListModel.getTrace_title());
            holder.startTime.setText(traceListModel.getTrace_start_time());
            // The model is tagged on the department view so the async callback can tell whether
            // this holder still shows it.
            holder.userDeptno.setTag(R.id.trace_list_user_deptno, traceListModel);

            // modelFlg 1 rows are shown as the signed-in user's, read at bind time.
            if (traceListModel.getModelFlg() == 1) {
                holder.userName.setText(App.UserFullInformation().getUserName());
                holder.userDeptno.setText("[" + App.UserFullInformation().getDeptName() + "]");
            } else {
                holder.userName.setText(traceListModel.getCreate_user_name());
                // Other rows show the stored creator name at once and fill the department when the
                // lookup answers.
                new OaContactNetApi().getContactBean(context,traceListModel.getCreate_user_id(),
                        contactBean -> {
                            // A holder rebound to another model before the answer arrives no
                            // longer matches, so the result is dropped.
                            if (holder.userDeptno.getTag(R.id.trace_list_user_deptno) != traceListModel) {
                                return;
                            }
                            // A missing contact or department clears the field instead of leaving
                            // text from an earlier row.
                            if (contactBean!=null&&contactBean.getDeptName() != null) {
                                holder.userDeptno.setText("[" + contactBean.getDeptName() + "]");
                            } else {
                                holder.userDeptno.setText("");
                            }
                        });
            }
            // The checkbox is set from the model on every bind, so recycled rows never keep
            // another item's check.
            holder.popChooseView.setState(traceListModel.isChooseFlag());
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckView popChooseView;
        private TextView title;
        private TextView startTime;
        private TextView userName;
        private TextView userDeptno;

        public MyViewHolder(View view) {
            super(view);
            popChooseView = view.findViewById(R.id.selectView);
            title = view.findViewById(R.id.trace_list_title);
            startTime = view.findViewById(R.id.trace_list_start_time);
            userName = view.findViewById(R.id.trace_list_user_name);
            userDeptno = view.findViewById(R.id.trace_list_user_deptno);
        }
    }
}
