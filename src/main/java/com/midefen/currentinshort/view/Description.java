/*
 * Holds one description row, a database ID, the owning category id as a String, the text and its
 * language, which DBHandler.getAllDescription fills by setter and addDescription reads by getter.
 */
package com.midefen.currentinshort.view;

public class Description {

    private int ID;
    private String CATEGORY_ID;
    private String CATEGORY_DESC;
    private String CATEGORY_LANG;

    public Description() {
        this.ID = 0;
        this.CATEGORY_ID = "0";
        this.CATEGORY_DESC= "";
        this.CATEGORY_LANG = "";
    }

    /**
     * ID stays 0 here; the database assigns the real Id on insert, and this object is not updated
     * with it.
     */
    public Description(String categoryId, String category_Desc,String categoryLang) {
        this.CATEGORY_ID = categoryId;
        this.CATEGORY_DESC = category_Desc;
        this.CATEGORY_LANG = categoryLang;
    }

    public int getID() {
        return ID;
    }
    public String getCategoryID() {
        return CATEGORY_ID;
    }
    public String getCategoryDesc() {
        return CATEGORY_DESC;
    }
    public String getCategoryLang() {
        return CATEGORY_LANG;
    }

    public void setID(int id) {
        this.ID = id;
    }
    public void setCategoryID(String id) {
        this.CATEGORY_ID = id;
    }
    public void setCategoryDesc(String categoryDesc) {
        this.CATEGORY_DESC = categoryDesc;
    }
    public void setCategoryLang(String categoryLang) { this.CATEGORY_LANG = categoryLang;}
}
