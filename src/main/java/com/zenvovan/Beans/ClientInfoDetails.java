/*
 * Holds one client as Gson reads it from JSON. Each private field is filled from the key named in
 * its SerializedName and stays null when that key is absent. With no setters, the values come only
 * from deserialization, and Serializable lets the object travel in an Intent or Bundle.
 */
package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A client (brand) of the emoji service, as a client-id answer gives it.
 */
public class ClientInfoDetails implements Serializable {

    @SerializedName("clientId")
    private String clientId;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("url")
    private String url;

    @SerializedName("logo")
    private String logo;

    /**
     * The Java name keeps the JSON key upload_image, underscore included, matching
     * getUpload_image.
     */
    @SerializedName("upload_image")
    private String upload_image;

    public String getClientId() {
        return clientId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo() {
        return logo;
    }

    public String getUpload_image() {
        return upload_image;
    }
}
