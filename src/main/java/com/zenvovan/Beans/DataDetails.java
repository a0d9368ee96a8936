/*
 * Bundles a post_title with two lists that Gson reads from JSON: Icons items under "icons" and
 * ClientInfoDetails items under "clientInfo".
 */
package com.zenvovan.Beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DataDetails implements Serializable {

    @SerializedName("icons")
    private ArrayList<Icons> iconsDetails;

    @SerializedName("clientInfo")
    private ArrayList<ClientInfoDetails> clientInfoDetails;

    /**
     * Has no annotation, so under default naming Gson matches it to the JSON key "post_title" by
     * its field name.
     */
    private String post_title;

    public ArrayList<Icons> getIconsDetails ()
    {
        return iconsDetails;
    }

    public void setIconsDetails (ArrayList<Icons> iconsDetails)
    {
        this.iconsDetails = iconsDetails;
    }

    public ArrayList<ClientInfoDetails> getClientInfoDetails ()
    {
        return clientInfoDetails;
    }

    public void setClientInfoDetails (ArrayList<ClientInfoDetails> clientInfoDetails)
    {
        this.clientInfoDetails = clientInfoDetails;
    }

    public String getPost_title ()
    {
        return post_title;
    }

    public void setPost_title (String post_title)
    {
        this.post_title = post_title;
    }

    @Override
    public String toString()
    {
        // Prints each field under its JSON key name, so the text reads like the incoming payload;
        // a list that was never set prints as null.
        return "ClassPojo [icons = "+iconsDetails+", clientInfo = "+clientInfoDetails+", post_title = "+post_title+"]";
    }
}
