/*
 * Response bean for a recent message query, holding a result code, the returned Message list and
 * the integer query type it answers. Its equals and hashCode include the BaseBean state and treat
 * a null list as a value of its own.
 */
package com.jallaza.imsdk.client.bean.offline;

import com.jallaza.imsdk.client.bean.BaseBean;
import com.jallaza.imsdk.client.bean.message.Message;

import java.util.List;

public class RecentMsgResponse extends BaseBean {
    public List<Message> data;
    public int queryType;
    public int result;

    public int getResult() {
        return this.result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<Message> getData() {
        return this.data;
    }

    public void setData(List<Message> data) {
        this.data = data;
    }

    public int getQueryType() {
        return this.queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    @Override
    public String toString() {
        return "RecentMsgResponse(super=" + super.toString() + ", result=" + getResult() + ", data=" + getData() + ", queryType=" + getQueryType() + ")";
    }

    @Override
    public boolean canEqual(Object obj) {
        return obj instanceof RecentMsgResponse;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RecentMsgResponse)) {
            return false;
        }
        RecentMsgResponse other = (RecentMsgResponse) obj;
        // Checks the cheap conditions first (canEqual, superclass state and result code), so the
        // list is compared only when these all match.
        if (!other.canEqual(this) || !super.equals(obj) || getResult() != other.getResult()) {
            return false;
        }
        List<Message> data = getData();
        List<Message> data2 = other.getData();
        // Two null lists count as equal, but a null list never equals a non-null one, even an
        // empty one.
        if (data == null ? data2 != null : !data.equals(data2)) {
            return false;
        }
        return getQueryType() == other.getQueryType();
    }

    @Override
    public int hashCode() {
        int hashCode = (super.hashCode() * 59) + getResult();
        List<Message> data = getData();
        int i = hashCode * 59;
        // A null list adds the constant 43, so null and an empty list hash differently.
        int hashCode2 = data == null ? 43 : data.hashCode();
        return ((i + hashCode2) * 59) + getQueryType();
    }
}
