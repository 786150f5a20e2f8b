/*
 * Holds one category row, an int id, a name and two image strings, which DBHandler writes and
 * reads field by field through the getters and setters.
 */
package com.midefen.currentinshort.view;

public class Category {

    private int CATEGORY_ID;
    private String CATEGORY_NAME;
    private String CATEGORY_IMAGE;
    private String CATEGORY_MAIN_IMAGE;

    /**
     * Defaults are zero and empty strings, not null; DBHandler.getAllCategory builds each row from
     * this constructor and then fills every field by setter.
     */
    public Category() {
        this.CATEGORY_ID = 0;
        this.CATEGORY_NAME = "";
        this.CATEGORY_IMAGE= "";
        this.CATEGORY_MAIN_IMAGE = "";
    }
    /**
     * Argument order follows the category table's column order: id, name, image, main image.
     */
    public Category(int categoryId, String category_Name,String categoryImage,String categoryMainImage) {
        this.CATEGORY_ID = categoryId;
        this.CATEGORY_NAME = category_Name;
        this.CATEGORY_IMAGE = categoryImage;
        this.CATEGORY_MAIN_IMAGE = categoryMainImage;
    }

    public int getCategoryID() {
        return CATEGORY_ID;
    }
    public String getCategoryName() {
        return CATEGORY_NAME;
    }
    public String getCategoryImage() {
        return CATEGORY_IMAGE;
    }
    public String getCategoryMainImage() {
        return CATEGORY_MAIN_IMAGE;
    }

    public void setCategoryID(int id) {
        this.CATEGORY_ID = id;
    }
    public void setCategoryName(String categoryName) {
        this.CATEGORY_NAME = categoryName;
    }
    public void setCategoryImage(String categoryImage) {
        this.CATEGORY_IMAGE = categoryImage;
    }
    public void setCategoryMainImage(String categoryMainImage) { this.CATEGORY_MAIN_IMAGE = categoryMainImage;}
}
