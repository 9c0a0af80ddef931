/*
 * Lets the user edit one robot subscription condition (a parameter, a comparison and a value) and
 * returns it to the caller as JSON together with its list position. initParam parses the intent
 * extras, and initData fills the three labels and wires the parameter, comparison and value
 * pickers. initViewObservable registers the launchers that the value picker uses for user,
 * department and free-text input. Every picker and result callback writes into the shared
 * paramSonBean, while paramValSetList holds the value options of the currently chosen parameter.
 * The confirm button returns the bean only once the parameter, type, comparison and value are all
 * set.
 */
package com.oa8000.chat.robot.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSONObject;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityHtMyRobotSetParamBinding;
import com.oa8000.chat.robot.bean.ImRobotListSelectBean;
import com.oa8000.chat.robot.bean.ImRobotSubscribeParamSonBean;
import com.oa8000.chat.robot.bean.ImRobotSubscribeParamTimeBean;
import com.oa8000.chat.robot.dialog.HtMyRobotListSelectorDialog;
import com.oa8000.chat.robot.vm.HtMyRobotListVM;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.DateTimeSelectorDialog;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 机器人订阅参数设置
 */
public class HtMyRobotSetParamActivity extends BaseActivityMVVM<ActivityHtMyRobotSetParamBinding, HtMyRobotListVM> {

    /**
     * The condition being edited. Every picker and activity result writes into it, and it is the
     * object serialized back on confirm; initData creates a blank one when no usable bean arrived.
     */
    private ImRobotSubscribeParamSonBean paramSonBean;
    /**
     * Every selectable parameter, parsed from the "paramTimeList" extra. It feeds the name picker
     * and is searched by robotParamSetId to find a parameter's value options.
     */
    private List<ImRobotSubscribeParamTimeBean> paramTimeBeanList;
    /**
     * Position of the edited entry in the caller's list, or -1 when the extra is absent; it is
     * returned unchanged with the result.
     */
    private int position;
    /**
     * Predefined value options of the currently selected parameter, used only by the single-select
     * (type 7) and multi-select (type 8) value pickers; it stays null until a parameter is
     * matched.
     */
    private List<ImRobotSubscribeParamTimeBean.ParamValSet> paramValSetList;
    // 注册界面跳转
    private ActivityResultLauncher<Intent> resultLauncherInput;
    /**
     * Both launchers open SelectUserActivity, differing only in companyFlg (0 for people, 1 for
     * departments). Each callback stores selectShowId as the value and selectShow as the display
     * name.
     */
    private ActivityResultLauncher<Intent> resultLauncherSelectUser;
    private ActivityResultLauncher<Intent> resultLauncherSelectDept;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_robot_set_param;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();

        // paramBean is optional; when it is empty, paramSonBean stays null here and initData
        // replaces it with a blank bean.
        String paramTimeList = getIntent().getStringExtra("paramTimeList");
        String paramBean = getIntent().getStringExtra("paramBean");
        position = getIntent().getIntExtra("position",-1);

        paramTimeBeanList = JSONObject.parseArray(paramTimeList,ImRobotSubscribeParamTimeBean.class);
        if(!StringUtils.isEmpty(paramBean)){
            paramSonBean = JSONObject.parseObject(paramBean,ImRobotSubscribeParamSonBean.class);
        }
    }

    @Override
    public void initData() {
        super.initData();

        binding.navBar.setNavigationTitle(getString(R.string.robot_param_set));
        // 右侧按钮
        binding.navBar.showNavigationRightText();
        binding.navBar.setNavigationRrghtPartTitle(getString(R.string.oa_confirm));
        // Validation runs in order and stops at the first gap with a toast: parameter id, then a
        // positive paramType, then a positive compareType (1 to 6 from the condition picker), then
        // a non-empty value. For example, with a parameter and comparison 2 chosen but no value,
        // the value-empty toast shows and the screen stays open.
        binding.navBar.setOnRightClickInterface(() -> {
            if(StringUtils.isEmpty(paramSonBean.getRobotParamSetId())){
                ToastUtils.showShortSafe(getString(R.string.robot_param_set_name_empty));
                return;
            }
            // A type of 0 or less means no parameter type was copied in, and it is reported with
            // the same message as a missing parameter id.
            if(paramSonBean.getParamType() <= 0){
                ToastUtils.showShortSafe(getString(R.string.robot_param_set_name_empty));
                return;
            }
            if(paramSonBean.getCompareType() <= 0){
                ToastUtils.showShortSafe(getString(R.string.robot_param_set_compare_empty));
                return;
            }
            if(StringUtils.isEmpty(paramSonBean.getParamValue())){
                ToastUtils.showShortSafe(getString(R.string.robot_param_set_value_empty));
                return;
            }
            // The whole bean goes back as JSON under "paramBean", along with the original
            // position, so the caller receives the condition exactly as it was edited here.
            Intent intent = new Intent();
            intent.putExtra("paramBean", JSONObject.toJSONString(paramSonBean));
            intent.putExtra("position", position);
            setResult(RESULT_OK,intent);
            finish();
        });

        // Editing an existing condition: show its stored name, comparison label and value label,
        // then find the parameter with the same robotParamSetId so that its value options are
        // available. Without a match paramValSetList stays null, and types 7 and 8 open nothing.
        if(paramSonBean != null && !StringUtils.isEmpty(paramSonBean.getRobotParamSetId())){
            binding.paramValueName.setText(paramSonBean.getParamName());
            binding.paramValueCondition.setText(paramSonBean.getCompareTypeStr());
            binding.paramValueArg.setText(paramSonBean.getParamValueName());
            for(ImRobotSubscribeParamTimeBean paramTimeBean : paramTimeBeanList){
                if(paramTimeBean.getRobotParamSetId().equals(paramSonBean.getRobotParamSetId())){
                    paramValSetList = paramTimeBean.getParmValSets();
                    break;
                }
            }
        } else {
            // New condition: a blank bean gives the pickers a target to write into, and all three
            // labels start empty; getCompareType is then expected to be 0, so no comparison row is
            // pre-checked.
            paramSonBean = new ImRobotSubscribeParamSonBean();
            binding.paramValueName.setText("");
            binding.paramValueCondition.setText("");
            binding.paramValueArg.setText("");
        }

        // Name picker: one row per available parameter, with its type in idInt, its set id in
        // idStr and its variable as the subtitle. The row matching the current robotParamSetId is
        // checked.
        binding.paramLayoutName.setOnClickListener(v -> {
            List<ImRobotListSelectBean> list = new ArrayList<>();
            for(ImRobotSubscribeParamTimeBean paramTimeBean : paramTimeBeanList){
                ImRobotListSelectBean bean = new ImRobotListSelectBean();
                bean.setIdInt(paramTimeBean.getParamType());
                bean.setIdStr(paramTimeBean.getRobotParamSetId());
                bean.setName(paramTimeBean.getParamName());
                bean.setSubName(paramTimeBean.getParamVar());
                bean.setCheck(paramTimeBean.getRobotParamSetId().equals(paramSonBean.getRobotParamSetId()));
                list.add(bean);
            }

            HtMyRobotListSelectorDialog dialog = new HtMyRobotListSelectorDialog(mContext);
            dialog.setTitle(getString(R.string.robot_param_name_label));
            dialog.setList(list);
            dialog.setOnSelectItemListener((list1, selectBean, position) -> {
                // Choosing the parameter that is already selected changes nothing. Choosing a
                // different one clears the value and its label, because the old value belongs to
                // another parameter's type and options; the comparison type is kept.
                if(selectBean.getIdStr().equals(paramSonBean.getRobotParamSetId())){
                    return;
                }
                binding.paramValueName.setText(selectBean.getName());
                binding.paramValueArg.setText("");
                paramSonBean.setParamValue("");
                paramSonBean.setParamValueName("");
                // Copy the chosen parameter's id, variable, name and type into the bean, and
                // switch paramValSetList to its options. The type copied here decides which value
                // picker paramLayoutArg opens.
                for(ImRobotSubscribeParamTimeBean paramTimeBean : paramTimeBeanList){
                    if(paramTimeBean.getRobotParamSetId().equals(selectBean.getIdStr())){
                        paramValSetList = paramTimeBean.getParmValSets();
                        paramSonBean.setRobotParamSetId(paramTimeBean.getRobotParamSetId());
                        paramSonBean.setParamVar(paramTimeBean.getParamVar());
                        paramSonBean.setParamName(paramTimeBean.getParamName());
                        paramSonBean.setParamType(paramTimeBean.getParamType());
                        break;
                    }
                }
            });
            dialog.show();
        });
        // Comparison picker with fixed ids "1" to "6", stored as compareType. The row whose id
        // equals the current compareType is pre-checked.
        binding.paramLayoutCondition.setOnClickListener(v -> {
            List<ImRobotListSelectBean> list = new ArrayList<>();
            list.add(new ImRobotListSelectBean("1", getString(R.string.robot_param_condition_contains)
                    , 1 == paramSonBean.getCompareType()));
            list.add(new ImRobotListSelectBean("2", getString(R.string.robot_param_condition_equal)
                    , 2 == paramSonBean.getCompareType()));
            list.add(new ImRobotListSelectBean("3", getString(R.string.robot_param_condition_greater)
                    , 3 == paramSonBean.getCompareType()));
            list.add(new ImRobotListSelectBean("4", getString(R.string.robot_param_condition_less)
                    , 4 == paramSonBean.getCompareType()));
            list.add(new ImRobotListSelectBean("5", getString(R.string.robot_param_condition_greater_equal)
                    , 5 == paramSonBean.getCompareType()));
            list.add(new ImRobotListSelectBean("6", getString(R.string.robot_param_condition_less_equal)
                    , 6 == paramSonBean.getCompareType()));

            HtMyRobotListSelectorDialog dialog = new HtMyRobotListSelectorDialog(mContext);
            dialog.setTitle(getString(R.string.robot_param_condition));
            dialog.setList(list);
            dialog.setOnSelectItemListener((list12, selectBean, position) -> {
                // Picking the current comparison again does nothing. Otherwise the id string is
                // parsed back to an int, so picking "4" sets compareType 4 and shows that row's
                // label.
                if(selectBean.getIdStr().equals(String.valueOf(paramSonBean.getCompareType()))){
                    return;
                }
                paramSonBean.setCompareType(Integer.valueOf(selectBean.getIdStr()));
                paramSonBean.setCompareTypeStr(selectBean.getName());
                binding.paramValueCondition.setText(selectBean.getName());
            });
            dialog.show();
        });
        // The value editor depends on the selected parameter's type. Types outside 2 to 9,
        // including 0 before any parameter is chosen, open nothing.
        binding.paramLayoutArg.setOnClickListener(v -> {
            switch (paramSonBean.getParamType()){
                case 2: // 人员选择
                        // The stored id and name are passed as the preselection, so the user
                        // picker opens showing the current choice.
                        String userSelected = paramSonBean.getParamValue();
                        String userSelectedName = paramSonBean.getParamValueName();
                        Intent selectUserIntent = new Intent(mContext, SelectUserActivity.class);
                        Bundle userBundle = new Bundle();
                        userBundle.putInt("companyFlg", 0);
                        userBundle.putString("selectedId", userSelected);
                        userBundle.putString("selectedName", userSelectedName);
                        selectUserIntent.putExtras(userBundle);
                        resultLauncherSelectUser.launch(selectUserIntent);
                    break;
                case 3: // 部门选择
                        String deptSelected = paramSonBean.getParamValue();
                        String deptSelectedName = paramSonBean.getParamValueName();
                        Intent selectDeptIntent = new Intent(mContext, SelectUserActivity.class);
                        Bundle deptBundle = new Bundle();
                        deptBundle.putInt("companyFlg", 1);
                        deptBundle.putString("selectedId", deptSelected);
                        deptBundle.putString("selectedName", deptSelectedName);
                        selectDeptIntent.putExtras(deptBundle);
                        resultLauncherSelectDept.launch(selectDeptIntent);
                    break;
                case 4: // 日期选择
                    // The dialog starts from the shown value, or from today's date as yyyy-MM-dd
                    // when nothing is shown. The chosen string is stored as both the value and its
                    // display name.
                    String dateShow = binding.paramValueArg.getText().toString();
                    if(StringUtils.isEmpty(dateShow)){
                        dateShow = DateUtils.formateDate(new Date(),"yyyy-MM-dd");
                    }
                    DateTimeSelectorDialog dateSelectorDialog = new DateTimeSelectorDialog(mContext, dateShow, "yyyy-MM-dd");
                    dateSelectorDialog.setCallback(date -> {
                        paramSonBean.setParamValue(date);
                        paramSonBean.setParamValueName(date);
                        binding.paramValueArg.setText(date);
                    });
                    dateSelectorDialog.show();
                    break;
                case 5: // 时间选择
                    // Same as the date case, but using the HH:mm pattern, so a pick such as
                    // "09:30" becomes both the value and the label.
                    String timeShow = binding.paramValueArg.getText().toString();
                    if(StringUtils.isEmpty(timeShow)){
                        timeShow = DateUtils.formateDate(new Date(),"HH:mm");
                    }
                    DateTimeSelectorDialog timeSelectorDialog = new DateTimeSelectorDialog(mContext, timeShow, "HH:mm");
                    timeSelectorDialog.setCallback(date -> {
                        paramSonBean.setParamValue(date);
                        paramSonBean.setParamValueName(date);
                        binding.paramValueArg.setText(date);
                    });
                    timeSelectorDialog.show();
                    break;
                case 6: // 日期时间选择
                    // Same again with the "yyyy-MM-dd HH:mm" pattern, defaulting to the current
                    // date and minute.
                    String dateTimeShow = binding.paramValueArg.getText().toString();
                    if(StringUtils.isEmpty(dateTimeShow)){
                        dateTimeShow = DateUtils.formateDate(new Date(),"yyyy-MM-dd HH:mm");
                    }
                    DateTimeSelectorDialog dateTimeSelectorDialog = new DateTimeSelectorDialog(mContext, dateTimeShow, "yyyy-MM-dd HH:mm");
                    dateTimeSelectorDialog.setCallback(date -> {
                        paramSonBean.setParamValue(date);
                        paramSonBean.setParamValueName(date);
                        binding.paramValueArg.setText(date);
                    });
                    dateTimeSelectorDialog.show();
                    break;
                case 7: // 数据选择
                    // A parameter without predefined values has nothing to choose, so the tap is
                    // ignored.
                    if(paramValSetList == null || paramValSetList.size() <= 0){
                        break;
                    }
                    List<ImRobotListSelectBean> list = new ArrayList<>();
                    for(ImRobotSubscribeParamTimeBean.ParamValSet valSet : paramValSetList){
                        ImRobotListSelectBean bean = new ImRobotListSelectBean();
                        bean.setIdStr(valSet.getParamValue());
                        bean.setName(valSet.getParamName());
                        // Each row carries the option's paramValue as its id and its paramName as
                        // its label, and the row equal to the stored value is checked.
                        bean.setCheck(valSet.getParamValue().equals(paramSonBean.getParamValue()));
                        list.add(bean);
                    }

                    HtMyRobotListSelectorDialog dialog = new HtMyRobotListSelectorDialog(mContext);
                    dialog.setTitle(paramSonBean.getParamName());
                    dialog.setList(list);
                    dialog.setOnSelectItemListener((list1, selectBean, position) -> {
                        paramSonBean.setParamValue(selectBean.getIdStr());
                        paramSonBean.setParamValueName(selectBean.getName());
                        binding.paramValueArg.setText(selectBean.getName());
                    });
                    dialog.show();
                    break;
                case 8: // 多选
                    if(paramValSetList == null || paramValSetList.size() <= 0){
                        break;
                    }
                    List<ImRobotListSelectBean> listAll = new ArrayList<>();
                    for(ImRobotSubscribeParamTimeBean.ParamValSet valSet : paramValSetList){
                        ImRobotListSelectBean bean = new ImRobotListSelectBean();
                        bean.setIdStr(valSet.getParamValue());
                        bean.setName(valSet.getParamName());
                        // A multi-value is stored as ids separated by ";". An option is checked
                        // when its value is one of the parts, so the stored value "a;c" checks
                        // options a and c.
                        if(StringUtils.isEmpty(paramSonBean.getParamValue())) {
                            bean.setCheck(false);
                        } else {
                            bean.setCheck(Arrays.asList(paramSonBean.getParamValue().split(";"))
                                    .contains(valSet.getParamValue()));
                        }
                        listAll.add(bean);
                    }

                    HtMyRobotListSelectorDialog dialogAll = new HtMyRobotListSelectorDialog(mContext);
                    dialogAll.setTitle(paramSonBean.getParamName());
                    dialogAll.setList(listAll);
                    dialogAll.setMultiSelect(true);
                    dialogAll.setOnMultiSelectItemListener(list1 -> {
                        String keyStr = "";
                        String nameStr = "";
                        // Ids and names are joined with ";" and the trailing separator is cut off,
                        // so selecting A (1) and B (2) gives "1;2" and "A;B". An empty selection
                        // stores empty strings, which confirm then rejects.
                        if(list1 != null && list1.size() > 0){
                            for(ImRobotListSelectBean bean : list1){
                                keyStr += bean.getIdStr() + ";";
                                nameStr += bean.getName() + ";";
                            }
                            keyStr = keyStr.substring(0, keyStr.length() - 1);
                            nameStr = nameStr.substring(0, nameStr.length() - 1);
                        }
                        paramSonBean.setParamValue(keyStr);
                        paramSonBean.setParamValueName(nameStr);
                        binding.paramValueArg.setText(nameStr);
                    });
                    dialogAll.show();
                    break;
                case 9: // 文本框
                    // The current text is prefilled in the input screen, and the
                    // resultLauncherInput callback writes the returned content back as both the
                    // value and the name.
                    String contentStr = binding.paramValueArg.getText().toString();
                    // 启动文本输入
                    Intent intent = new Intent(mContext, HtMyRobotInputActivity.class);
                    intent.putExtra("title", getString(R.string.robot_param_value));
                    intent.putExtra("content", contentStr);
                    if(resultLauncherInput != null) {
                        resultLauncherInput.launch(intent);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // 活动结果监听
        resultLauncherInput = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Only an OK result that carries data changes anything; a cancelled input
                    // leaves the previous value in place.
                    if(result.getResultCode() == RESULT_OK){
                        Intent intent = result.getData();
                        if(intent != null) {
                            String printStr = intent.getStringExtra("content");
                            paramSonBean.setParamValue(printStr);
                            paramSonBean.setParamValueName(printStr);
                            binding.paramValueArg.setText(printStr);
                        }
                    }
                });

        resultLauncherSelectUser = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    if(result.getResultCode() == RESULT_OK){
                        // 选择人员回调处理
                        Intent intent = result.getData();
                        if(intent != null) {
                            // selectShowId becomes the stored value and selectShow becomes the
                            // label, matching the preselection extras that were sent out.
                            String showContent  = intent.getStringExtra("selectShow");
                            String showId = intent.getStringExtra("selectShowId");
                            paramSonBean.setParamValue(showId);
                            paramSonBean.setParamValueName(showContent);
                            binding.paramValueArg.setText(showContent);
                        }
                    }
                });

        resultLauncherSelectDept = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    if(result.getResultCode() == RESULT_OK){
                        // 选择部门回调处理
                        Intent intent = result.getData();
                        if(intent != null) {
                            // Same mapping as for people: the department id becomes the value and
                            // its shown text becomes the label.
                            String showContent  = intent.getStringExtra("selectShow");
                            String showId = intent.getStringExtra("selectShowId");
                            paramSonBean.setParamValue(showId);
                            paramSonBean.setParamValueName(showContent);
                            binding.paramValueArg.setText(showContent);
                        }
                    }
                });
    }
}
