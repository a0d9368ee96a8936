/*
 * Holds a post title and a list of ClientsBrands entries that Gson reads from the JSON keys
 * "post_title" and "clients". The getter and setter for the list use the JSON name rather than the
 * field name.
 */
package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DataBrands implements Serializable{


    @SerializedName("post_title")
    private String post_title;
    @SerializedName("clients")
    private ArrayList<ClientsBrands> clientsBrands;

    public String getPost_title ()
    {
        return post_title;
    }

    public void setPost_title (String post_title)
    {
        this.post_title = post_title;
    }

    public ArrayList<ClientsBrands> getClients ()
    {
        return clientsBrands;
    }

    public void setClients (ArrayList<ClientsBrands> clients)
    {
        // Stores the given list by reference, so later changes the caller makes to it also show
        // through getClients.
        this.clientsBrands = clients;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [post_title = "+post_title+", clients = "+clientsBrands+"]";
    }
}
