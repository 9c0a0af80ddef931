/*
 * Public-field display record of a user's name, number, company and department.
 */
package com.oa8000.common.model.salary;

public class SalaryUserModel {

    public String userName;
    public String userNum;
    public String companyName;
    public String deptName;


}
