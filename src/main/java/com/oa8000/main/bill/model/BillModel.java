/*
 * Holds one approval bill as a list row: its title, serial and handout ids, state, urgency
 * markers, creator, timing, current step, path and selection state. All members are plain fields
 * behind getters and setters with no checks or derived values, so each field keeps whatever was
 * last set. BillListAdapter reads the title, modelFlg, creator name and id, start time and
 * chooseFlag when it draws a row.
 */
package com.oa8000.main.bill.model;

public class BillModel {
    /** 标题 */
    private String trace_title;
    /** 流水号id */
    private String trace_instance_index_id;
    /**
     * Stored apart from trace_instance_index_id; the two ids are set and read on their own, and
     * nothing here ties one to the other.
     */
    private String trace_handout_view_list_id;
    /** 目录，存在flag */
    private int directory;
    /** 表单状态 */
    private Integer current_trace_state;
    /** 紧急、正常 0:正常；1：紧急 */
    private int trace_mark;
    /** 发起人ID */
    private String create_user_id;
    /** 发起人姓名 */
    private String create_user_name;
    /** 用户姓名 */
    private String user_name;
    /** 标志位：0后台管理，1我的发起，2我的已审，3我的待审,4我的已结 */
    private int flag;
    /** 流程仪表版等左右滑动 下标 */
    private int index;
    /** 被委托人id */
    private String forwardId;
    /** 1我的发起 2最新模版转发 */
    private int modelFlg;
    /** 标题 */
    private String trace_title_text;
    /** 发起时间 */
    private String trace_start_time;
    /** 结束时间 */
    private String end_time;
    /** 编号 */
    private String doc_num;
    /** 当前运行 */
    private String current_step_title;
    /** 路径名称*/
    private String path_title;
    /** 更多信息 */
    private String more_info;
    /** 定义是否紧急属性，true：紧急，false：正常  */
    private boolean isJinji = false;
    /** 0 正常，1 紧急 */
    private int trace_priority =0;
    /**
     * isHtmlFlg定义：false为vocord（图片流），true为html（html5内容）
     */
    private boolean isHtmlFlg ;
    /** 表单对应的外部模块id*/
    private String external_modules_id;
    /** 间隔天数*/
    private int intervalDays;
    /** 模板id*/
    private String trace_template_dict_id;
    /** 是否选中 */
    private boolean chooseFlag;

    /**
     * Because the accessors are named isJinji and setJinji, JavaBeans rules see the property as
     * jinji. It starts false and is not derived from trace_mark or trace_priority, so all three
     * urgency fields must be set together if they are to agree.
     */
    public boolean isJinji() {
        return isJinji;
    }

    public void setJinji(boolean jinji) {
        isJinji = jinji;
    }

    /**
     * BillListAdapter takes 1 to mean the row shows the signed-in user as sender. Any other value,
     * including the default 0, shows the stored creator name and cached department.
     */
    public int getModelFlg() {
        return modelFlg;
    }

    public void setModelFlg(int modelFlg) {
        this.modelFlg = modelFlg;
    }

    public String getTrace_instance_index_id() {
        return trace_instance_index_id;
    }

    public void setTrace_instance_index_id(String trace_instance_index_id) {
        this.trace_instance_index_id = trace_instance_index_id;
    }

    public String getTrace_handout_view_list_id() {
        return trace_handout_view_list_id;
    }

    public void setTrace_handout_view_list_id(String trace_handout_view_list_id) {
        this.trace_handout_view_list_id = trace_handout_view_list_id;
    }

    public String getTrace_title() {
        return trace_title;
    }

    public void setTrace_title(String trace_title) {
        this.trace_title = trace_title;
    }

    public int getDirectory() {
        return directory;
    }

    public void setDirectory(int directory) {
        this.directory = directory;
    }

    /**
     * Returns a boxed Integer that stays null until it is set, so unboxing it into an int without
     * a null check throws NullPointerException.
     */
    public Integer getCurrent_trace_state() {
        return current_trace_state;
    }

    public void setCurrent_trace_state(Integer current_trace_state) {
        this.current_trace_state = current_trace_state;
    }

    /**
     * Uses the same 0/1 coding as trace_priority but is a separate field; setting one leaves the
     * other unchanged.
     */
    public int getTrace_mark() {
        return trace_mark;
    }

    public void setTrace_mark(int trace_mark) {
        this.trace_mark = trace_mark;
    }

    /**
     * BillListAdapter uses this id as the key into the contact cache to find the sender's
     * department, so a null or unknown id leaves the department blank.
     */
    public String getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getForwardId() {
        return forwardId;
    }

    public void setForwardId(String forwardId) {
        this.forwardId = forwardId;
    }

    public String getTrace_title_text() {
        return trace_title_text;
    }

    public void setTrace_title_text(String trace_title_text) {
        this.trace_title_text = trace_title_text;
    }

    /**
     * Kept as a String and shown as it is in the list row, so any date formatting must be done
     * before it is set.
     */
    public String getTrace_start_time() {
        return trace_start_time;
    }

    public void setTrace_start_time(String trace_start_time) {
        this.trace_start_time = trace_start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDoc_num() {
        return doc_num;
    }

    public void setDoc_num(String doc_num) {
        this.doc_num = doc_num;
    }

    public String getCurrent_step_title() {
        return current_step_title;
    }

    public void setCurrent_step_title(String current_step_title) {
        this.current_step_title = current_step_title;
    }

    public String getPath_title() {
        return path_title;
    }

    public void setPath_title(String path_title) {
        this.path_title = path_title;
    }

    public String getMore_info() {
        return more_info;
    }

    public void setMore_info(String moreInfo) {
        this.more_info = moreInfo;
    }

    /**
     * Starts at 0 with an explicit initializer; nothing here keeps it in step with isJinji or
     * trace_mark.
     */
    public int getTrace_priority() {
        return trace_priority;
    }

    public void setTrace_priority(int trace_priority) {
        this.trace_priority = trace_priority;
    }

    public String getExternal_modules_id() {
        return external_modules_id;
    }

    public void setExternal_modules_id(String external_modules_id) {
        this.external_modules_id = external_modules_id;
    }

    /**
     * A primitive boolean, so a model that is never set reads as false, the image-stream case.
     */
    public boolean isHtmlFlg() {
        return isHtmlFlg;
    }

    public void setHtmlFlg(boolean htmlFlg) {
        isHtmlFlg = htmlFlg;
    }

    /**
     * A plain stored count; nothing here computes it from trace_start_time or end_time.
     */
    public int getIntervalDays() {
        return intervalDays;
    }

    public void setIntervalDays(int intervalDays) {
        this.intervalDays = intervalDays;
    }

    /**
     * The codes documented for flag (0 to 4) are a separate numbering from BillConstants. For
     * example, flag 1 means initiated, while BillConstants.APPROVE_BY_ME is also 1 but means
     * approved by me.
     */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTrace_template_dict_id() {
        return trace_template_dict_id;
    }

    public void setTrace_template_dict_id(String trace_template_dict_id) {
        this.trace_template_dict_id = trace_template_dict_id;
    }

    /**
     * A plain int that defaults to 0; nothing here checks it against a page count.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * BillListAdapter passes this value directly to the row's CheckView each time the row is
     * bound.
     */
    public boolean isChooseFlag() {
        return chooseFlag;
    }

    /**
     * Only changes the model; a visible row keeps its old check state until the adapter binds it
     * again.
     */
    public void setChooseFlag(boolean chooseFlag) {
        this.chooseFlag = chooseFlag;
    }
}
