/*
 * A skinnable pop-up panel that lists a trace's user roles, keeps exactly one role checked and
 * reports the chosen role ID on confirm. The constructors inflate the layout and build the frame
 * with confirm and back buttons right away. setTraceData then picks the starting role and fills
 * the list. realUserRole is shared by the preselection, the row click handler and the confirm
 * callback. The confirm callback writes it into traceData before passing the data to
 * PopSetResultInterface.
 */
package com.oa8000.libcore.views.tracedetail.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.oa8000.common.model.trace.PopSetResultInterface;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceDetailPopButtonModel;
import com.oa8000.common.model.trace.TraceUserRoleModel;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.tracedetail.TraceMoreButtonPopFrame;
import com.oa8000.libcore.views.tracedetail.adapter.TraceUserRoleSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatLinearLayout;

public class TraceUserRoleSelectFragment extends SkinCompatLinearLayout implements TraceMoreButtonPopFrame.PopFrameTranslationInterface {
    private ListView listView;
    private Toast toast = null;
    private List<String> list = new ArrayList<String>();
    private CheckView traceChoose;
    private PopSetResultInterface popSetResultInterface;
    private View bgView;
    private View view;
    private TraceMoreButtonPopFrame popFrame;
    private TraceUserRoleModel traceUserRoleModel;
    List<TraceUserRoleModel> traceUserRoleModelList;
    String selectRoleId;
    private Context mContext;
    private TraceData traceData;
    private String realUserRole;
    String defaultRoleId;
    public TraceUserRoleSelectFragment(Context context) {
        super(context);
        init(context);
    }

    public TraceUserRoleSelectFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TraceUserRoleSelectFragment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setTraceData(final TraceData traceData) {
        this.traceData = traceData;
        selectRoleId = traceData.getSelectRoleId();
        defaultRoleId = traceData.getDefaultRoleId();
        traceUserRoleModelList = traceData.getTraceUserRoleList();
        // The starting role prefers selectRoleId, then defaultRoleId, otherwise null. For example,
        // selectRoleId "" with defaultRoleId "R2" gives "R2".
        realUserRole = StringUtils.isEmpty(selectRoleId) ? (StringUtils.isEmpty(defaultRoleId) ? null : defaultRoleId) : selectRoleId;
        for (int i = 0; i < traceUserRoleModelList.size(); i++) {
            TraceUserRoleModel traceUserRoleModel = traceUserRoleModelList.get(i);
            // When neither ID is set, the first role in the list becomes the choice, so list order
            // decides the default.
            if (StringUtils.isEmpty(realUserRole)) {
                if (i == 0) {
                    realUserRole = traceUserRoleModel.getRoleId();
                }
            }
            // Rows are checked by role ID equality. If the chosen ID matches no role, no row is
            // checked, yet that ID is still what confirm submits.
            if (traceUserRoleModel.getRoleId().equals(realUserRole)) {
                traceUserRoleModel.setChecked(true);
            } else {
                traceUserRoleModel.setChecked(false);
            }
        }
        // Each call builds a new adapter over the current list.
        initView();
    }
    private void init(Context context) {
        mContext = context;
        // The view is inflated once here. initView later finds the role list inside it.
        view = LayoutInflater.from(mContext).inflate(R.layout.trace_morejob, null);
        String morejob = mContext.getString(R.string.traceMoreJob);
        String confirm = mContext.getString(R.string.oa_confirm);
        String goBack = mContext.getString(R.string.traceBack);
        popFrame = new TraceMoreButtonPopFrame(mContext, view, morejob, R.mipmap.trace_post_election_small,
                new TraceDetailPopButtonModel(confirm, R.mipmap.trace_submit,
                        new TraceDetailPopButtonModel.ButtonClickCallback() {
                            public void buttonClickCallback() {
                                if (popSetResultInterface != null) {
                                    // This sends whatever realUserRole holds. It is null only if
                                    // the role list was empty and neither stored ID was set.
                                    traceData.setRealUserRole(realUserRole);
                                    popSetResultInterface.buttonClick("submit", traceData);
                                }
                            }
                        }),
                new TraceDetailPopButtonModel(goBack, R.mipmap.trace_go_back,
                        new TraceDetailPopButtonModel.ButtonClickCallback() {
                            public void buttonClickCallback() {
                                if (popSetResultInterface != null) {
                                    popSetResultInterface.buttonClick("back", null);
                                }
                            }
                        }));
        addView(popFrame.getTracePopView());
    }
    protected void initView() {
        listView = (ListView) view.findViewById(R.id.traceMoreJobList);
        TraceUserRoleSelectAdapter traceMoreJobAdapter = new TraceUserRoleSelectAdapter(mContext, traceUserRoleModelList);
        listView.setAdapter(traceMoreJobAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When SingleClickSync.clickLock returns true, the click is ignored.
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                // The clicked position is used as an index into traceUserRoleModelList. That row
                // becomes the chosen role and every other row is unchecked.
                for (int i = 0; i < traceUserRoleModelList.size(); i++) {
                    if (i == position) {
                        realUserRole = traceUserRoleModelList.get(i).getRoleId();
                        traceUserRoleModelList.get(i).setChecked(true);
                    } else {
                        traceUserRoleModelList.get(i).setChecked(false);
                    }
                }
                // Redraws the rows so the new check marks show.
                traceMoreJobAdapter.notifyDataSetChanged();
            }
        });
    }
    public void setPopSetResultInterface(PopSetResultInterface popSetResultInterface) {
        this.popSetResultInterface = popSetResultInterface;
    }

    public void setBgView(View bgView) {
        this.bgView = bgView;
        // popFrame already exists from the constructor, so this can be called before setTraceData.
        popFrame.setBgView(bgView);
    }

    @Override
    public TraceMoreButtonPopFrame getPopFrame() {
        return popFrame;
    }
}
