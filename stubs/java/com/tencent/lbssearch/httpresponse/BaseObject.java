// Stand-in for Tencent search's response base class (Tencent search SDK).
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
    public int status;
    public String message;
}
