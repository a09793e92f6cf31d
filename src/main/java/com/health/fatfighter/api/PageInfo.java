/*
 * Plain holder of list paging values, which UserApi puts into the request map under the key
 * pageInfo.
 */
package com.health.fatfighter.api;

/**
 * Paging state of a list request: the 1-based page number, the page size and the id of the last
 * item loaded ("" for the first page), which the server uses as the anchor of the next page.
 */
public class PageInfo {
    public int pageNum;
    public int pageSize;
    public String pageIndex;

    /**
     * The third argument is an item id; UserApi.page passes its lastId here.
     */
    public PageInfo(int pageNum, int pageSize, String pageIndex) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
