/*
 * Shows one row per template category, each holding a name, a non-scrolling grid of that
 * category's templates and an expand/collapse toggle. getView builds the row and a fresh
 * TraceTemplateAdapter for the category, then wires two listeners: the toggle switches the grid
 * between four templates and all of them, and a grid tap opens the chosen template. A template
 * whose trace mark is -100 opens a server-built page in CommonVebViewActivity. Any other template
 * is checked for readability, then resolved to an instance id over the network before
 * TraceDetailActivity opens. The host activity, set through one of two setters, is asked to scroll
 * down when the last category expands.
 */
package com.oa8000.trace.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.common.model.trace.TraceGlobalInfo;
import com.oa8000.common.model.trace.TraceTemplateCategoryModel;
import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.common.CommonVebViewActivity;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.libcore.views.NoScrollGridView;
import com.oa8000.trace.R;
import com.oa8000.trace.service.TraceNetApi;
import com.oa8000.trace.ui.TraceAgencyActivity;
import com.oa8000.trace.ui.TraceDetailActivity;
import com.oa8000.trace.ui.TraceTemplateSelectActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 流程模板分类列表适配器
 */
public class TraceTemplateCategoryAdapter extends ArrayAdapter<TraceTemplateCategoryModel> {
    private TextView textView;
    /**
     * Holds the same list passed to the constructor; only its size is read, to tell whether a row
     * is the last one.
     */
    private List<TraceTemplateCategoryModel> traceTemplateCategorylist = new ArrayList<TraceTemplateCategoryModel>();
    private int resourceId;
    private NoScrollGridView gridView;
    private ImageView closeOrOpen;
    private RelativeLayout closeOrOpenPart;
    Activity activity;
    /**
     * Sent with the template id and the global trace mark when a template's instance id is
     * requested.
     */
    private String agentUserId;


    public TraceTemplateCategoryAdapter(Activity activity, int textViewResourceId, List<TraceTemplateCategoryModel> objects,String agentUserId) {
        super(activity, textViewResourceId, objects);
        traceTemplateCategorylist = objects;
        resourceId = textViewResourceId;
        this.activity = activity;
        this.agentUserId=agentUserId;
    }
    /**
     * Host screens for the scroll-down call; when both are set, the template-select activity is
     * the one used.
     */
    private TraceTemplateSelectActivity traceTemplateSelectActivity;
    private TraceAgencyActivity traceAgencyActivity;


    @Override
    public View getView(final int position,View convertView,ViewGroup parent){
        // Each call inflates a new row and a new grid adapter, so a row's expanded or collapsed
        // state lives only in that adapter.
        TraceTemplateCategoryModel traceTemplateCategoryModel=getItem(position);
        final List<TraceTemplateModel> templateModelList=traceTemplateCategoryModel.getTemplateModelList();
        final TraceTemplateAdapter traceTemplateAdapter=new TraceTemplateAdapter(getContext(),R.layout.item_trace_templter_sel_item,templateModelList);
        View  view= LayoutInflater.from(getContext()).inflate(resourceId,parent,false);
        gridView=(NoScrollGridView)view.findViewById(R.id.trace_template);
        closeOrOpenPart =(RelativeLayout) view.findViewById(R.id.trace_list_closeOrOpen_part);
        textView=(TextView)view.findViewById(R.id.trace_categoty_text);
        textView.setText(traceTemplateCategoryModel.getTraceCategoryName());
        closeOrOpen=(ImageView)view.findViewById(R.id.trace_list_closeOrOpen);
        // The toggle is made visible, with a down arrow, only for categories holding more than
        // four templates.
        if(templateModelList.size()>4){
            closeOrOpenPart.setVisibility(View.VISIBLE);
            closeOrOpen.setImageResource(R.mipmap.arrow_down);
        }
        closeOrOpenPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When SingleClickSync.clickLock returns true, the tap is ignored, so repeated
                // taps on the toggle return early.
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                ImageView closeOrOpenC=(ImageView) ((RelativeLayout)view).findViewById(R.id.trace_list_closeOrOpen);
                // A count of exactly 4 is read as collapsed: with seven templates the first tap
                // calls addItemNum(7) and turns the arrow up, and the next tap, seeing 7, calls
                // addItemNum(4) and turns it down again.
                if (traceTemplateAdapter.getCount()==4) {
                    closeOrOpenC.setImageResource(R.mipmap.arrow_up);
                    traceTemplateAdapter.addItemNum(templateModelList.size());
                    traceTemplateAdapter.notifyDataSetChanged();
                    // Expanding the last category grows the bottom of the list, so the host screen
                    // is asked to scroll down to show it.
                    if(position == traceTemplateCategorylist.size()-1){
                        if(traceTemplateSelectActivity!=null){
                            traceTemplateSelectActivity.setRollDown();
                        }else if(traceAgencyActivity!=null){
                            traceAgencyActivity.setRollDown();
                        }
                    }
                } else {
                    closeOrOpenC.setImageResource(R.mipmap.arrow_down);
                    traceTemplateAdapter.addItemNum(4);
                    traceTemplateAdapter.notifyDataSetChanged();
                }
            }
        });
        gridView.setAdapter(traceTemplateAdapter);
        gridView.setOnItemClickListener((parent1, view1, position1, id) -> {
            if (SingleClickSync.clickLock(view1)) {
                return;
            }
            // The null check must come first because the boxed trace mark is unboxed for the
            // comparison with -100.
            if (templateModelList.get(position1).getTraceMark()!=null && templateModelList.get(position1).getTraceMark()==-100){
                // With this flag the page options are fetched first, and the web view starts only
                // from onResult.
                if (ChatVersionManager.isHasV516Flag()){
                    new OaNetModel().getOpenParm(templateModelList.get(position1).getTraceTemplateDictId()).subscribe(new ApiDocDisposableObserver<Map>() {
                        @Override
                        public void onResult(Map map) {
                            Intent intent = new Intent(activity, CommonVebViewActivity.class);
                            String url = App.ServerUrl() + "/OAapp/v1/open-api/syn-redirect/get-app-trace-redirect?trace_template_dict_id=" + templateModelList.get(position1).getTraceTemplateDictId() + "&type=" + "1" + "&clientUserInfo=" + App.LoginAuthBean().getFormatAuth() + "&head_high=34";
                            intent.putExtra("url", url);
                            if(map != null) {
                                // A missing or true hideHead gives showNavi 0, and false gives 1;
                                // the map's title is passed as naviTitle.
                                Boolean hideHead = (Boolean) map.get("hideHead");
                                String title = (String) map.get("title");
                                intent.putExtra("naviTitle", title);
                                intent.putExtra("showNavi", hideHead == null || hideHead ? 0 : 1);
                            }
                            activity.startActivity(intent);
                        }
                    });
                } else {
                    // Without the flag, the same URL opens with no title or navigation extras.
                    Intent intent = new Intent(activity, CommonVebViewActivity.class);
                    String url = App.ServerUrl() + "/OAapp/v1/open-api/syn-redirect/get-app-trace-redirect?trace_template_dict_id=" + templateModelList.get(position1).getTraceTemplateDictId() + "&type=" + "1" + "&clientUserInfo=" + App.LoginAuthBean().getFormatAuth() + "&head_high=34";
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                }
            }else {
                String traceTemplateDictId= templateModelList.get(position1).getTraceTemplateDictId();
                KLog.e("HtmlMark==>" + templateModelList.get(position1).getHtmlMark());
                // When get803VersionRank is false every template is readable; otherwise only an
                // htmlMark of 1 is, with null taken as 0, so a null or 2 shows the traceNotHtml
                // toast and stops.
                boolean canRead = !VersionControl.get803VersionRank() || (templateModelList.get(position1).getHtmlMark() == null ? 0 : templateModelList.get(position1).getHtmlMark()) == 1;
                if (!canRead) {
                    ToastUtils.showShort(R.string.traceNotHtml);
                    return;
                }
                // 核心逻辑：从getTraceInstanceIndexIdByTemplate接口获取traceIndexId，然后跳转到详情界面
                TraceNetApi.getInstance().getTraceInstanceIndexIdByTemplate(activity, traceTemplateDictId, TraceGlobalInfo.traceMark, agentUserId, response -> {
                    Intent intent = new Intent(activity, TraceDetailActivity.class);
                    intent.putExtra("traceInstanceIndexId",  response);
                    intent.putExtra("tracePageMark", 0);
                    activity.startActivity(intent);
                });
            }
        });
        return view;
    }

    public void setActivity(TraceTemplateSelectActivity traceTemplateSelectActivity) {
        this.traceTemplateSelectActivity=traceTemplateSelectActivity;
    }

    public void setTraceAgencyActivity(TraceAgencyActivity traceAgencyActivity){
        this.traceAgencyActivity=traceAgencyActivity;
    }

}
