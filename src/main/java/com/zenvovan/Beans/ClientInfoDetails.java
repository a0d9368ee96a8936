package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The client of a client-id answer.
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

    @SerializedName("upload_image")
    private String upload_image;
}
