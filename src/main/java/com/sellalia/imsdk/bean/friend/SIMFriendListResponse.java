/*
 * Carries one page of friends together with paging metadata. It is built either through the
 * all-argument constructor or through the nested builder, whose build passes its collected fields
 * to that constructor in order. The friends and the navigation page numbers are held as the very
 * List references passed in, so later changes to those lists show through the response. equals
 * compares every field, hashCode covers most of them and toString prints all of them. Setters
 * change fields after construction, and the public fields can also be written directly.
 */
package com.sellalia.imsdk.bean.friend;

import java.util.List;

/**
 * 好友列表
 */
public class SIMFriendListResponse {
    /**
     * Kept as a String while the other counters are ints, so equals and hashCode treat it as text:
     * "10" and "010" differ.
     */
    public String total;
    public int pageNum;
    public int pageSize;
    public int size;
    public int startRow;
    public int endRow;
    public int pages;
    public int prePage;
    public int nextPage;
    public boolean isFirstPage;
    public boolean isLastPage;
    public boolean hasPreviousPage;
    public boolean hasNextPage;
    public int navigatePages;
    public int navigateFirstPage;
    public int navigateLastPage;
    public int firstPage;
    public int lastPage;
    /**
     * May be null, which equals and hashCode handle with their own null checks.
     */
    public List<SIMFriend> list;
    public List<Integer> navigatepageNums;

    /**
     * Assigns each argument straight to its field with no checks, so nothing ties pageNum, pages
     * or the row bounds to one another or to the list's size. The parameter order here is the
     * order build must follow.
     */
    public SIMFriendListResponse(String total, int pageNum, int pageSize, int size, int startRow, int endRow, int pages,
            int prePage, int nextPage, boolean isFirstPage, boolean isLastPage, boolean hasPreviousPage,
            boolean hasNextPage, int navigatePages, int navigateFirstPage, int navigateLastPage, int firstPage,
            int lastPage, List<SIMFriend> list, List<Integer> navigatepageNums) {
        this.total = total;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.size = size;
        this.startRow = startRow;
        this.endRow = endRow;
        this.pages = pages;
        this.prePage = prePage;
        this.nextPage = nextPage;
        this.isFirstPage = isFirstPage;
        this.isLastPage = isLastPage;
        this.hasPreviousPage = hasPreviousPage;
        this.hasNextPage = hasNextPage;
        this.navigatePages = navigatePages;
        this.navigateFirstPage = navigateFirstPage;
        this.navigateLastPage = navigateLastPage;
        this.firstPage = firstPage;
        this.lastPage = lastPage;
        this.list = list;
        this.navigatepageNums = navigatepageNums;
    }

    /**
     * Returns a new builder whose fields start at 0, false and null until set.
     */
    public static SIMFriendListResponseBuilder builder() {
        return new SIMFriendListResponseBuilder();
    }

    /**
     * Called by equals on the other object, so a subclass that narrows it keeps equality
     * symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof SIMFriendListResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SIMFriendListResponse)) {
            return false;
        }
        SIMFriendListResponse other = (SIMFriendListResponse) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String thisTotal = getTotal();
        String otherTotal = other.getTotal();
        // A null total equals only a null total; otherwise String.equals decides.
        if (thisTotal == null ? otherTotal != null : !thisTotal.equals(otherTotal)) {
            return false;
        }
        if (getPageNum() != other.getPageNum()) {
            return false;
        }
        if (getPageSize() != other.getPageSize()) {
            return false;
        }
        if (getSize() != other.getSize()) {
            return false;
        }
        if (getStartRow() != other.getStartRow()) {
            return false;
        }
        if (getEndRow() != other.getEndRow()) {
            return false;
        }
        if (getPages() != other.getPages()) {
            return false;
        }
        if (getPrePage() != other.getPrePage()) {
            return false;
        }
        if (getNextPage() != other.getNextPage()) {
            return false;
        }
        if (isFirstPage() != other.isFirstPage()) {
            return false;
        }
        if (isLastPage() != other.isLastPage()) {
            return false;
        }
        if (isHasPreviousPage() != other.isHasPreviousPage()) {
            return false;
        }
        if (isHasNextPage() != other.isHasNextPage()) {
            return false;
        }
        if (getNavigatePages() != other.getNavigatePages()) {
            return false;
        }
        if (getNavigateFirstPage() != other.getNavigateFirstPage()) {
            return false;
        }
        if (getNavigateLastPage() != other.getNavigateLastPage()) {
            return false;
        }
        if (getFirstPage() != other.getFirstPage()) {
            return false;
        }
        if (getLastPage() != other.getLastPage()) {
            return false;
        }
        List<SIMFriend> thisList = getList();
        List<SIMFriend> otherList = other.getList();
        // Same null-safe rule for both lists: two empty lists are equal, but an empty list and
        // null are not.
        if (thisList == null ? otherList != null : !thisList.equals(otherList)) {
            return false;
        }
        List<Integer> thisNums = getNavigatepageNums();
        List<Integer> otherNums = other.getNavigatepageNums();
        if (thisNums == null ? otherNums != null : !thisNums.equals(otherNums)) {
            return false;
        }
        return true;
    }

    public int getEndRow() {
        return endRow;
    }

    public int getFirstPage() {
        return firstPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public List<SIMFriend> getList() {
        return list;
    }

    public int getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public int getNavigateLastPage() {
        return navigateLastPage;
    }

    public int getNavigatePages() {
        return navigatePages;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getPrePage() {
        return prePage;
    }

    public int getSize() {
        return size;
    }

    public int getStartRow() {
        return startRow;
    }

    public String getTotal() {
        return total;
    }

    @Override
    public int hashCode() {
        int result = 1;
        String thisTotal = getTotal();
        result = result * 59 + (thisTotal == null ? 43 : thisTotal.hashCode());
        result = result * 59 + getPageNum();
        result = result * 59 + getPageSize();
        result = result * 59 + getSize();
        result = result * 59 + getStartRow();
        result = result * 59 + getEndRow();
        result = result * 59 + getPages();
        result = result * 59 + getPrePage();
        result = result * 59 + getNextPage();
        // firstPage and lastPage are mixed in here and again below, while isFirstPage and
        // isLastPage never enter the hash. Objects that differ only in those two flags get the
        // same hash and are then told apart by equals.
        result = result * 59 + getFirstPage();
        result = result * 59 + getLastPage();
        result = result * 59 + (isHasPreviousPage() ? 79 : 97);
        result = result * 59 + (isHasNextPage() ? 79 : 97);
        result = result * 59 + getNavigatePages();
        result = result * 59 + getNavigateFirstPage();
        result = result * 59 + getNavigateLastPage();
        result = result * 59 + getFirstPage();
        result = result * 59 + getLastPage();
        List<SIMFriend> thisList = getList();
        result = result * 59 + (thisList == null ? 43 : thisList.hashCode());
        List<Integer> thisNums = getNavigatepageNums();
        result = result * 59 + (thisNums == null ? 43 : thisNums.hashCode());
        return result;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    /**
     * Writes the boolean isFirstPage, not the int firstPage. The int has no setter and is set
     * through the constructor, the builder or the field itself.
     */
    public void setFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    /**
     * Likewise writes the boolean isLastPage; the int lastPage is only set by the constructor, the
     * builder or the field.
     */
    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    /**
     * Keeps the given reference, so the caller and this response share one list.
     */
    public void setList(List<SIMFriend> list) {
        this.list = list;
    }

    public void setNavigateFirstPage(int navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public void setNavigateLastPage(int navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public void setNavigatePages(int navigatePages) {
        this.navigatePages = navigatePages;
    }

    /**
     * Same sharing rule for the navigation page numbers.
     */
    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "SIMFriendListResponse(total=" + getTotal() + ", pageNum=" + getPageNum() + ", pageSize=" + getPageSize()
                + ", size=" + getSize() + ", startRow=" + getStartRow() + ", endRow=" + getEndRow() + ", pages="
                + getPages() + ", prePage=" + getPrePage() + ", nextPage=" + getNextPage() + ", isFirstPage="
                + isFirstPage() + ", isLastPage=" + isLastPage() + ", hasPreviousPage=" + isHasPreviousPage()
                + ", hasNextPage=" + isHasNextPage() + ", navigatePages=" + getNavigatePages() + ", navigateFirstPage="
                + getNavigateFirstPage() + ", navigateLastPage=" + getNavigateLastPage() + ", firstPage="
                + getFirstPage() + ", lastPage=" + getLastPage() + ", list=" + getList() + ", navigatepageNums="
                + getNavigatepageNums() + ")";
    }

    /**
     * Mutable collector for the response's fields. Each named method stores one value and returns
     * this so calls can be chained. Any field left unset keeps its Java default: 0, false or null.
     */
    public static class SIMFriendListResponseBuilder {
        public int endRow;
        public int firstPage;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public int lastPage;
        public List<SIMFriend> list;
        public int navigateFirstPage;
        public int navigateLastPage;
        public int navigatePages;
        public List<Integer> navigatepageNums;
        public int nextPage;
        public int pageNum;
        public int pageSize;
        public int pages;
        public int prePage;
        public int size;
        public int startRow;
        public String total;

        /**
         * Hands the fields to the constructor in its exact parameter order. Calling it twice
         * yields two responses that share the same list references. Later builder calls do not
         * touch responses already built.
         */
        public SIMFriendListResponse build() {
            return new SIMFriendListResponse(total, pageNum, pageSize, size, startRow, endRow, pages, prePage, nextPage,
                    isFirstPage, isLastPage, hasPreviousPage, hasNextPage, navigatePages, navigateFirstPage,
                    navigateLastPage, firstPage, lastPage, list, navigatepageNums);
        }

        public SIMFriendListResponseBuilder endRow(int endRow) {
            this.endRow = endRow;
            return this;
        }

        /**
         * Sets the int firstPage; the boolean flag is set by the separate isFirstPage method.
         */
        public SIMFriendListResponseBuilder firstPage(int firstPage) {
            this.firstPage = firstPage;
            return this;
        }

        public SIMFriendListResponseBuilder hasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
            return this;
        }

        public SIMFriendListResponseBuilder hasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
            return this;
        }

        /**
         * Sets the boolean flag; unlike the response's setFirstPage, this method's name matches
         * the field it writes.
         */
        public SIMFriendListResponseBuilder isFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
            return this;
        }

        public SIMFriendListResponseBuilder isLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
            return this;
        }

        public SIMFriendListResponseBuilder lastPage(int lastPage) {
            this.lastPage = lastPage;
            return this;
        }

        /**
         * Stores the reference as is, and build passes it on unchanged.
         */
        public SIMFriendListResponseBuilder list(List<SIMFriend> list) {
            this.list = list;
            return this;
        }

        public SIMFriendListResponseBuilder navigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
            return this;
        }

        public SIMFriendListResponseBuilder navigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
            return this;
        }

        public SIMFriendListResponseBuilder navigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
            return this;
        }

        public SIMFriendListResponseBuilder navigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
            return this;
        }

        public SIMFriendListResponseBuilder nextPage(int nextPage) {
            this.nextPage = nextPage;
            return this;
        }

        public SIMFriendListResponseBuilder pageNum(int pageNum) {
            this.pageNum = pageNum;
            return this;
        }

        public SIMFriendListResponseBuilder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public SIMFriendListResponseBuilder pages(int pages) {
            this.pages = pages;
            return this;
        }

        public SIMFriendListResponseBuilder prePage(int prePage) {
            this.prePage = prePage;
            return this;
        }

        public SIMFriendListResponseBuilder size(int size) {
            this.size = size;
            return this;
        }

        public SIMFriendListResponseBuilder startRow(int startRow) {
            this.startRow = startRow;
            return this;
        }

        @Override
        public String toString() {
            return "SIMFriendListResponse.SIMFriendListResponseBuilder(total=" + total + ", pageNum=" + pageNum
                    + ", pageSize=" + pageSize + ", size=" + size + ", startRow=" + startRow + ", endRow=" + endRow
                    + ", pages=" + pages + ", prePage=" + prePage + ", nextPage=" + nextPage + ", isFirstPage="
                    + isFirstPage + ", isLastPage=" + isLastPage + ", hasPreviousPage=" + hasPreviousPage
                    + ", hasNextPage=" + hasNextPage + ", navigatePages=" + navigatePages + ", navigateFirstPage="
                    + navigateFirstPage + ", navigateLastPage=" + navigateLastPage + ", firstPage=" + firstPage
                    + ", lastPage=" + lastPage + ", list=" + list + ", navigatepageNums=" + navigatepageNums + ")";
        }

        /**
         * Takes total as a String, matching the response field; no parsing or check is done here.
         */
        public SIMFriendListResponseBuilder total(String total) {
            this.total = total;
            return this;
        }
    }
}
