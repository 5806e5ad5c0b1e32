/*
 * Describes one navigable page: a goto tag, the transaction ids it covers, the class that shows
 * it, a title, page data and whether an account is needed. The title is either a literal string or
 * a string resource id. getTitle prefers the literal and otherwise looks the id up through the
 * application's UI context on each call. clone builds a new instance from the same field values.
 */
package com.obledor.android.dfcumobile.objects;

import com.obledor.android.dfcumobile.MobileApplicationClass;

import java.io.Serializable;
import java.util.Arrays;

public class ApplicationPage implements Serializable {
    private String gotoTag;
    private int[] transactionIds;
    private Class classObj;
    private String title;
    private Integer titleId;
    private PageData pageData;
    private boolean needAccount;

    public ApplicationPage(String gotoTag, int[] transactionIds, Class classObj, String title, Integer titleId, PageData pageData, boolean needAccount) {
        this.gotoTag = gotoTag;
        this.transactionIds = transactionIds;
        this.classObj = classObj;
        this.title = title;
        this.titleId = titleId;
        this.pageData = pageData;
        this.needAccount = needAccount;
    }

    public ApplicationPage(String gotoTag, int[] transactionIds, Class classObj, Integer titleId, PageData pageData, boolean needAccount) {
        this.gotoTag = gotoTag;
        this.transactionIds = transactionIds;
        this.classObj = classObj;
        // Leaving title null makes getTitle fall back to titleId.
        this.title = null;
        this.titleId = titleId;
        this.pageData = pageData;
        this.needAccount = needAccount;
    }

    public Class getClassObj() {
        return classObj;
    }

    public String getGotoTag() {
        return gotoTag;
    }

    public PageData getPageData() {
        return pageData;
    }

    /**
     * The lookup runs on every call, so MobileApplicationClass must already hold a UI context; if
     * both title and titleId are null the result is null.
     */
    public String getTitle() {
        if (title == null && titleId != null)
            return MobileApplicationClass.getInstance().getUiContext().getResources().getString(titleId);

        return title;
    }

    public int[] getTransactionIds() {
        return transactionIds;
    }

    public boolean isNeedAccount() {
        return needAccount;
    }

    public void setClassObj(Class classObj) {
        this.classObj = classObj;
    }

    public void setGotoTag(String gotoTag) {
        this.gotoTag = gotoTag;
    }

    public void setNeedAccount(boolean needAccount) {
        this.needAccount = needAccount;
    }

    public void setPageData(PageData pageData) {
        this.pageData = pageData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransactionIds(int[] transactionIds) {
        this.transactionIds = transactionIds;
    }

    @Override
    public String toString() {
        // Prints the raw title field, so a page built from a resource id shows title='null' next
        // to its titleId.
        return "ApplicationPage{" +
                "gotoTag='" + gotoTag + '\'' +
                ", transactionIds=" + Arrays.toString(transactionIds) +
                ", classObj=" + classObj +
                ", title='" + title + '\'' +
                ", titleId=" + titleId +
                ", pageData=" + pageData +
                ", needAccount=" + needAccount +
                '}';
    }

    @Override
    public ApplicationPage clone() {
        // Shallow copy: the transactionIds array and the pageData object are the same references.
        // Changing an array element through the copy changes the original too, while replacing
        // them through setters does not.
        ApplicationPage applicationPage = new ApplicationPage(this.gotoTag, this.transactionIds, this.classObj, this.title, this.titleId, this.pageData, this.needAccount);
        return applicationPage;
    }

}
