/*
 * Screen where the user picks subject keywords from a tree of categories and sends the choice back
 * to the web page that opened it. initData reads the flag and the earlier selection, given as
 * semicolon lists of ids and names, from the intent. initTab then wires the back and done buttons,
 * and initDatas builds the list. The first initDatas call starts the category fetch, whose
 * callback fills showList and calls initDatas again to build the adapter. Tapping a keyword
 * toggles it in accomplishList. Tapping a category expands it by inserting its fetched keywords
 * just below it, or collapses it by removing the deeper rows after it.
 */
package com.oa8000.libcore.subject.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.common.model.subject.SubjectChooseModel;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.adapter.SubjectChooseAdapter;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.databinding.SubjectChooseBinding;
import com.oa8000.libcore.subject.vm.SubjectChooseVM;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：科目选择
 */
public class SubjectChooseActivity extends BaseActivityMVVM<SubjectChooseBinding, SubjectChooseVM> {
    //自己写的完成按钮
    private TextView accomplish;
    //科目标识
    private int subjectFlg = 2;
    //科目标题
    private TextView subject;
    //科目列表
    private ListView listView;
    //返回自己写的按钮
    private RelativeLayout backFinish;
    /**
     * Replaced by the parcelable from the intent in initData, and sent back carrying the selected
     * data when done is pressed.
     */
    private WebviewDataModel webviewDataModel = new WebviewDataModel();
    private String[] stringIdList;
    private String[] stringNameList;

    /**
     * Selected keywords: seeded from the intent, grown on tap, and joined into the result on done.
     */
    private List<SubjectChooseModel> accomplishList = new ArrayList<>();

    //适配器
    private SubjectChooseAdapter subjectChooseAdapter;

    //要展示的数据list
    private List<SubjectChooseModel> showList = new ArrayList<>();

    //要展示的科目数据的list
    private List<SubjectChooseModel> showSubjectList = new LinkedList<>();

    //选择的计数
    private int numCount = 0;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.subject_choose;
    }

    /**
     * 初始化 ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        // The intent is expected to carry both subjectFlg and webviewDataModel in its extras.
        Bundle webviewData = getIntent().getExtras();
        //标识
        subjectFlg = webviewData.getInt("subjectFlg");
        //web传过来的data数据
        webviewDataModel = webviewData.getParcelable("webviewDataModel");
        KLog.e("webviewDataModel" + webviewDataModel.getData());
        try {
            //解析已选科目
            JSONObject jsonObject = new JSONObject(webviewDataModel.getData());
            String idList = JsonUtil.getJasonValue(jsonObject, "idList", "");
            String nameList = JsonUtil.getJasonValue(jsonObject, "nameList", "");
            // Only a non-empty id list seeds the selection; for example "a;b" with names "X;Y"
            // gives two keywords, paired with their names by position, and sets the counter to 2.
            if (idList != null && !idList.isEmpty()) {
                //以分号分割字符串为字符串数组
                stringIdList = idList.split(";");
                stringNameList = nameList.split(";");
                for (int i = 0; i < stringIdList.length; i++) {
                    SubjectChooseModel subject = new SubjectChooseModel();
                    subject.setTraceKeyId(stringIdList[i]);
                    subject.setKeyName(stringNameList[i]);
                    accomplishList.add(subject);
                }
                numCount = accomplishList.size();
            }
        } catch (JSONException e) {
        }
        // On Lollipop and later, the layout extends under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //状态栏颜色
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //初始化控件
        initTab();
        //初始化数据
        initDatas();
    }


    /**
     * 初始化主导航
     */
    public void initTab() {
        backFinish = findViewById(R.id.backFinish);
        //返回按钮
        backFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("selectPerson", 1);
                Intent intent = getIntent();
                intent.putExtras(bundle);
                // -1 equals RESULT_OK and is sent with selectPerson 1 and the web data unchanged,
                // while done replies with 0, which is RESULT_CANCELED, so the caller tells the two
                // exits apart by code.
                setResult(-1, intent);
                finish();
            }
        });
        //完成按钮
        accomplish = findViewById(R.id.accomplish);
        // Shows the starting count taken from the intent's selection, followed by a closing
        // parenthesis.
        accomplish.setText(getString(R.string.accomplish) + numCount + ")");
        accomplish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry ends with a semicolon, so two keywords give "id1;id2;", and an empty
                // selection gives empty strings.
                String webKeyNames = "";
                String webKeyIds = "";
                for (int i = 0; i < accomplishList.size(); i++) {
                    webKeyNames = webKeyNames + accomplishList.get(i).getKeyName() + ";";
                    webKeyIds = webKeyIds + accomplishList.get(i).getTraceKeyId() + ";";
                }
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("idList", webKeyIds);
                    jsonObject.put("nameList", webKeyNames);
                } catch (JSONException e) {
                }
                String webKeys = jsonObject.toString();
                webviewDataModel.setSelectData(webKeys);
                Bundle bundle = new Bundle();
                bundle.putParcelable("webviewDataModel", webviewDataModel);
                Intent intent = getIntent();
                intent.putExtras(bundle);
                setResult(0, intent);
                finish();
            }
        });
        //科目文本
        subject = findViewById(R.id.subject);
        subject.setText(R.string.subjectTitle);
        //科目list
        listView = findViewById(R.id.subjectList);
    }

    /**
     * 选择的时候调用
     */
    public void setAccomplish(int num) {
        // Rewrites the done label with a new count, in the same format initTab uses.
        accomplish.setText(getString(R.string.accomplish) + num + ")");
    }


    /**
     * 初始化科目数据
     */
    public void initDatas() {
        // showSubjectList is rebuilt on each call; on the first call showList is still empty, so
        // the fetch starts and this list stays empty until the fetch callback calls in again.
        showSubjectList = new ArrayList<>();
        if (showList.size() == 0) {
            //获取接口
            fetchKeyWordCategoryTreeList();
        }
        showSubjectList.addAll(showList);
        // With a previous selection and more than one row, categories whose id matches a selected
        // item's category id are pre-checked; otherwise every row is unchecked.
        if (accomplishList != null && accomplishList.size() != 0 && showSubjectList.size() > 1) {
            for (int i = 0; i < accomplishList.size(); i++) {
                for (int j = 0; j < showSubjectList.size(); j++) {
                    String traceKeyId = accomplishList.get(i).getTraceCategoryId();
                    if (showSubjectList.get(j).getTraceCategoryId().equals(traceKeyId)) {
                        showSubjectList.get(j).setChecked(true);
                    }
                }
            }
        } else {
            for (int i = 0; i < showSubjectList.size(); i++) {
                //恢复初始状态
                showSubjectList.get(i).setChecked(false);
            }
        }
        // A new adapter is made on each call, given the current list, the selection and the count.
        subjectChooseAdapter = new SubjectChooseAdapter(showSubjectList, this, accomplishList, this, numCount);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            SubjectChooseModel subject = (SubjectChooseModel) subjectChooseAdapter.getItem(position);
            //是主题才能选择
            if (subject.isSubjectWord()) {
                //原来是选中的
                if (subject.isChecked()) {
                    //取消选中
                    subject.setChecked(false);
                    //计数
                    subjectChooseAdapter.getNumCount(accomplishList, false, subject);
                } else if (!subject.isChecked()) {
                    //选中
                    subject.setChecked(true);
                    accomplishList.add(subject);
                    //计数
                    subjectChooseAdapter.getNumCount(accomplishList, true, subject);

                }
            }
            // The rows inserted and removed below come from the list the adapter reports, so they
            // act on what is shown.
            showSubjectList = subjectChooseAdapter.getShowList();
            if (subject.isOpen()) {
                subject.setOpen(false);
                List<SubjectChooseModel> tempShowList = new ArrayList<>();
                //收集position之后层级更深的子项，遇到同级或上级时停止
                for (int i = position + 1; i < showSubjectList.size(); i++) {
                    //后续项
                    SubjectChooseModel b = showSubjectList.get(i);
                    // A row at the same or a higher level ends the branch; with levels 1,2,3,2,1
                    // and the open level-1 row at position 0, positions 1 to 3 are removed.
                    if (subject.getLevel() >= b.getLevel()) {
                        break;
                    }
                    tempShowList.add(b);
                }
                //移除集合中相应的Item
                showSubjectList.removeAll(tempShowList);
                subjectChooseAdapter.notifyDataSetChanged();
                // Returning stops the collapse from falling into the expand branch, since open was
                // just cleared.
                return;
            }
            if (!subject.isOpen()) {

                subject.setOpen(true);

                String goupId = subject.getTraceCategoryId();
                // A fresh list on each expand keeps earlier children from being inserted again.
                showList = new LinkedList<>();
                //小类
                viewModel.getTraceKeyList(goupId, traceKeyListModel -> {
                    showList.addAll(traceKeyListModel);
                    // Children already selected are shown checked, matched by trace key id.
                    for (int j = 0; j < accomplishList.size(); j++) {
                        for (int i = 0; i < showList.size(); i++) {
                            SubjectChooseModel bean1 = accomplishList.get(j);
                            SubjectChooseModel bean2 = showList.get(i);
                            if (bean1.getTraceKeyId().equals(bean2.getTraceKeyId())) {
                                bean2.setChecked(true);
                            }
                        }
                    }
                    int k = 0;
                    for (int i = 0; i < showList.size(); i++) {
                        // Inserting at position+1+k keeps the fetched order directly under the
                        // tapped row; at position 2, three children go to 3, 4 and 5.
                        showSubjectList.add(position + 1 + k, showList.get(i));
                        k = k + 1;
                    }
                    subjectChooseAdapter.notifyDataSetChanged();
                });
            }
        });
        listView.setAdapter(subjectChooseAdapter);
    }

    /**
     * 调取科目大类接口
     */
    public void fetchKeyWordCategoryTreeList() {
        viewModel.fetchKeyWordCategoryTreeList(subjectFlg, traceKeyListModel -> {
            // Both lists are filled here, but initDatas then resets showSubjectList and copies
            // showList into it again.
            showList.addAll(traceKeyListModel);
            showSubjectList.addAll(showList);
            // When showList is filled, this rebuilds the list and the adapter with the
            // categories instead of fetching again.
            if (!showList.isEmpty()) {
                initDatas();
            }
        });
    }
}
