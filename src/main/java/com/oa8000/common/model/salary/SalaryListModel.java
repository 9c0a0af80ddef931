/*
 * Public-field row describing one salary bill: its ids and name, a numeric state with a display
 * name, class, account, company, creator, creation time, count, fixed-item flag and trace user.
 */
package com.oa8000.common.model.salary;

import com.oa8000.common.entity.RecordTime;

public class SalaryListModel {

    public String salaryFileId;
    public String salaryBillId;
    public String salaryBillName;
    public int salaryBillState;
    public String salaryBillStateName;
    public String salaryAccountId;
    public String salaryClassId;
    public String salaryClassName;
    public String salaryTime;
    public String salaryCompanyId;
    public String salaryCreateUserId;
    public String salaryCreateUserName;
    public RecordTime salaryCreateTime;
    public int salarybillCount;
    public int salarFixedItemFlag;
    public String salaryTraceId;
    public String salaryTraceUserId;
    public String salaryTraceUserName;

}
