/*
 * Holds one row of a trace instance list as a plain mutable bean: ids, titles, state and reminder
 * flags, creator, times and display flags. Most setters return this, so a row can be filled in one
 * chained expression. Several setters, such as those for end time, state, delete flag and external
 * id, return void and end such a chain. getSimpleModel copies a subset of the row into a new
 * TraceInstanceIndexSimpleModel, so that subset must be set before it is called. Fields without an
 * initializer start at Java defaults: null for strings and the Integer state, 0 for ints and false
 * for booleans.
 */
package com.oa8000.common.model.trace;

/**
 * trace实例索引表[bean]
 */
public class TraceListModel {

    //1.物理文件名 ; 2.传送到流程的文件ID(从web转发过来的协同文件) ; 3.外部模块后的ID
    // 该字段如果是外部模块，则为外部模块的主键id.物理文件链接时，存放物理文件名；从文档模块发起的，存放文档id（可能存在多个文档，用逗号隔开).
    private Object external_modules_id;

    // trace主键
    private String trace_instance_index_id;

    // trace标题
    private String trace_title_text;

    // 流程发起状态(1为删除,0为正常)
    private int back_delete_flg;

    //	trace状态(正在进行,已经处理,审批中)
    private Integer current_trace_state;

    // 流程发起催办状态(0为催办,1为一次,依次递增)
    private int remark_state;

    // 目录(申请,请示,呈报)
    private int directory;

    // 仅仅给rentverfily使用的签收状态,0表示未签收，1表示已签收 2表示已拒签
    private int flag;

    // 发起流程的人员
    private String create_user_id;

    //	发起时间
    private String trace_start_time;
    /**
     * path_title and end_time stay null until set. path_title has a chained setter, while
     * setEnd_time returns void.
     */
    private String path_title;
    private String end_time;

    /**
     * Reached only through a void getter and setter pair, and getSimpleModel does not copy it.
     */
    private String trace_template_dict_id;

    //经过时间
    private int intervalDays;

    /**
     * The existing comment gives the meaning of 1 and 0, but nothing here checks the range, so any
     * int is stored as given.
     */
    public int getBack_delete_flg() {
        return back_delete_flg;
    }

    public void setBack_delete_flg(int back_delete_flg) {
        this.back_delete_flg = back_delete_flg;
    }

    //当前处理人
    private String current_step_title;

    public boolean isChooseFlag() {
        return chooseFlag;
    }

    public void setChooseFlag(boolean chooseFlag) {
        this.chooseFlag = chooseFlag;
    }

    /**
     * Selection flag behind isChooseFlag and setChooseFlag. It starts false and is not part of
     * getSimpleModel.
     */
    private boolean chooseFlag;

    /**
     * The accessors follow the JavaBean boolean pattern isJinji and setJinji, while the field
     * itself is named isJinji.
     */
    public boolean isJinji() {
        return isJinji;
    }

    public void setJinji(boolean jinji) {
        isJinji = jinji;
    }

    private boolean isJinji = false;

    private String forwardId;

    public String getForwardId() {
        return forwardId;
    }

    public void setForwardId(String forwardId) {
        this.forwardId = forwardId;
    }

    /**
     * The setter stores the reference it is given, so changes made to that UserHeadData object
     * later are seen through this row.
     */
    private UserHeadData userHeadData;

    public UserHeadData getUserHeadData() {
        return userHeadData;
    }

    public void setUserHeadData(UserHeadData userHeadData) {
        this.userHeadData = userHeadData;
    }

    //判断是否是我收到的，我办结的
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    //判断docnum与否
    private int modelFlg;

    public int getModelFlg() {
        return modelFlg;
    }

    public void setModelFlg(int modelFlg) {
        this.modelFlg = modelFlg;
    }

    //发起人名称
    private String user_name;
    //公文号
    private String doc_num;

    public String getDoc_num() {
        return doc_num;
    }

    /**
     * Returns this, so calls chain, for example new
     * TraceListModel().setDoc_num(n).setTrace_title(t).
     */
    public TraceListModel setDoc_num(String doc_num) {
        this.doc_num = doc_num;
        return this;
    }

    public String getTrace_instance_index_id() {
        return trace_instance_index_id;
    }

    public TraceListModel setTrace_instance_index_id(String trace_instance_index_id) {
        this.trace_instance_index_id = trace_instance_index_id;
        return this;
    }

    /**
     * trace_title is a separate field from trace_title_text. getSimpleModel copies both, through
     * setTraceTitle and setTraceTitleText.
     */
    public String getTrace_title() {
        return trace_title;
    }

    public TraceListModel setTrace_title(String trace_title) {
        this.trace_title = trace_title;
        return this;
    }

    public int getDirectory() {
        return directory;
    }

    public TraceListModel setDirectory(int directory) {
        this.directory = directory;
        return this;
    }

    /**
     * trace_mark is an int with no initializer, so it reads 0 until set. getSimpleModel passes it
     * on through setTraceMark.
     */
    public int getTrace_mark() {
        return trace_mark;
    }

    public TraceListModel setTrace_mark(int trace_mark) {
        this.trace_mark = trace_mark;
        return this;
    }

    public String getCreate_user_id() {
        return create_user_id;
    }

    public TraceListModel setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
        return this;
    }

    public String getTrace_title_text() {
        return trace_title_text;
    }

    public TraceListModel setTrace_title_text(String trace_title_text) {
        this.trace_title_text = trace_title_text;
        return this;
    }
    private String more_info;
    /**
     * Declared after the accessors that use it, which Java allows because field order within a
     * class does not affect access.
     */
    private String trace_title;

    //内部信号
    private int trace_mark;

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    //流程是否允许查看
    private String protected_info;

    public String getEnd_time() {
        return end_time;
    }

    public String getTrace_start_time() {
        return trace_start_time;
    }

    public TraceListModel setTrace_start_time(String trace_start_time) {
        this.trace_start_time = trace_start_time;
        return this;
    }

    /**
     * create_user_name and user_name are independent fields with their own setters, and neither is
     * filled from the other.
     */
    public String getCreate_user_name() {
        return create_user_name;
    }

    public TraceListModel setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
        return this;
    }

    public String getUser_name() {
        return user_name;
    }

    public TraceListModel setUser_name(String user_name) {
        this.user_name = user_name;
        return this;
    }

    private String create_user_name;

    public String getCurrent_step_title() {
        return current_step_title;
    }

    public TraceListModel setCurrent_step_title(String current_step_title) {
        this.current_step_title = current_step_title;
        return this;
    }

    public String getPath_title() {
        return path_title;
    }

    public TraceListModel setPath_title(String path_title) {
        this.path_title = path_title;
        return this;
    }


    public String getMore_info() {
        return more_info;
    }

    public TraceListModel setMore_info(String more_info) {
        this.more_info = more_info;
        return this;
    }

    /**
     * The explicit 0 is the same as the int default, so an unset row reports priority 0.
     */
    private int trace_priority=0;

    public int getTrace_priority() {
        return trace_priority;
    }

    public TraceListModel setTrace_priority(int trace_priority) {
        this.trace_priority = trace_priority;
        return this;
    }

    private boolean isHtmlFlg;

    public boolean isHtmlFlg() {
        return isHtmlFlg;
    }

    /**
     * The setter name drops the "is" prefix of the field and returns this, so it can sit in a
     * chain.
     */
    public TraceListModel setHtmlFlg(boolean htmlFlg) {
        isHtmlFlg = htmlFlg;
        return this;
    }

    /**
     * Stored as given by the caller. Nothing in this class computes it from trace_start_time or
     * end_time.
     */
    public int getIntervalDays() {
        return intervalDays;
    }

    public TraceListModel setIntervalDays(int intervalDays) {
        this.intervalDays = intervalDays;
        return this;
    }

    public int getFlag() {
        return flag;
    }

    public TraceListModel setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    /**
     * Returns an Integer that is null if never set. A caller that unboxes it to int would get a
     * NullPointerException.
     */
    public Integer getCurrent_trace_state() {
        return current_trace_state;
    }

    public void setCurrent_trace_state(Integer current_trace_state) {
        this.current_trace_state = current_trace_state;
    }

    private String trace_handout_view_list_id;

    public String getTrace_handout_view_list_id() {
        return trace_handout_view_list_id;
    }

    public void setTrace_handout_view_list_id(String trace_handout_view_list_id) {
        this.trace_handout_view_list_id = trace_handout_view_list_id;
    }

    /**
     * Typed as Object, so callers must check the runtime type before casting. It is handed
     * unchanged to the simple model.
     */
    public Object getExternal_modules_id() {
        return external_modules_id;
    }

    public void setExternal_modules_id(Object external_modules_id) {
        this.external_modules_id = external_modules_id;
    }

    public String getTrace_template_dict_id() {
        return trace_template_dict_id;
    }

    public void setTrace_template_dict_id(String trace_template_dict_id) {
        this.trace_template_dict_id = trace_template_dict_id;
    }

    public int getRemark_state() {
        return remark_state;
    }

    public void setRemark_state(int remark_state) {
        this.remark_state = remark_state;
    }

    public String getProtected_info() {
        return protected_info;
    }

    public void setProtected_info(String protected_info) {
        this.protected_info = protected_info;
    }

    /**
     * Builds a new TraceInstanceIndexSimpleModel on each call from the current values of eight
     * fields. Those are the id, external id, handout view list id, mark, both titles, state and
     * remark state. Creator, times, flags and the other display fields are left out.
     */
    public TraceInstanceIndexSimpleModel getSimpleModel() {
        TraceInstanceIndexSimpleModel simpleModel = new TraceInstanceIndexSimpleModel();
        simpleModel.setTraceInstanceIndexId(trace_instance_index_id);
        simpleModel.setExternalModulesId(external_modules_id);
        simpleModel.setTraceHandoutViewListId(trace_handout_view_list_id);
        simpleModel.setTraceMark(trace_mark);
        simpleModel.setTraceTitle(trace_title);
        simpleModel.setTraceTitleText(trace_title_text);
        simpleModel.setCurrentTraceState(current_trace_state);
        simpleModel.setRemark_state(remark_state);
        return simpleModel;
    }
}
