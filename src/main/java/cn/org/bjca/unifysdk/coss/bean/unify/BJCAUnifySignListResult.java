/*
 * Describes one page of a pending-signing list: paging counters plus the list of BJCASignListData
 * entries on that page, on top of the base result fields. All counters are primitive ints that
 * default to zero and are stored exactly as set. No rule ties them together, so the producer must
 * keep them consistent: totalNum 25 with pageSize 10 and totalPage 1 would be accepted and
 * returned as is.
 */
package cn.org.bjca.unifysdk.coss.bean.unify;

import cn.org.bjca.unifysdk.bean.unify.BJCASignListData;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;

import java.util.List;

/**
 * 待签名列表
 *
 */
public class BJCAUnifySignListResult extends BJCAUnifyBaseResult {

    /**
     * Zero when unset, which cannot be told apart from a page number of zero that was set on
     * purpose.
     */
    private int pageNum;

    /**
     * Nothing here checks that signList holds at most pageSize entries.
     */
    private int pageSize;

    private int currentNum;

    /**
     * Neither totalNum nor totalPage is derived from the other values; both come only from their
     * setters.
     */
    private int totalNum;

    private int totalPage;

    /**
     * Unlike the int counters, this starts as null, not empty, when never set.
     */
    private List<BJCASignListData> signList;

    public int getCurrentNum() {
        return currentNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<BJCASignListData> getSignList() {
        return signList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSignList(List<BJCASignListData> signList) {
        this.signList = signList;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public String toString() {
        // Every counter prints as a number, and signList prints through each element's toString.
        return "BJCAUnifySignListResult{" +
                super.toString() +
                "pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", currentNum=" + currentNum +
                ", totalNum=" + totalNum +
                ", totalPage=" + totalPage +
                ", signList=" + signList +
                '}';
    }


}
