/*
 * Describes one service item with four strings, image, name, title and type, all stored as given
 * and null until set.
 */
package com.jallalor.cly.sdk.bean.repair;

import java.io.Serializable;

public class ServiceItemBean implements Serializable {
    private String image;
    private String name;
    private String title;
    /**
     * type is a String here, not a numeric code, so comparisons must use equals rather than ==.
     */
    private String type;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
