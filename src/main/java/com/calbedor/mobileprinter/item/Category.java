/*
 * Holds one ContentCategory together with a list of ContentDetailsList entries. The fields are
 * public and also reachable through getters and setters, so either route reads and writes the same
 * state.
 */
package com.calbedor.mobileprinter.item;

import java.util.List;

public class Category {

    public ContentCategory contentCategory;
    public List<ContentDetailsList> contentDetailsList;

    public ContentCategory getContentCategory() {
        return contentCategory;
    }

    public List<ContentDetailsList> getContentDetailsList() {
        return contentDetailsList;
    }

    public void setContentCategory(ContentCategory contentCategory) {
        this.contentCategory = contentCategory;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through here.
     * Null is accepted as it stands.
     */
    public void setContentDetailsList(List<ContentDetailsList> contentDetailsList) {
        this.contentDetailsList = contentDetailsList;
    }
}
