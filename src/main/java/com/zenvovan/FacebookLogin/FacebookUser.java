/*
 * Plain holder of public profile text fields, kept alongside a raw org.json response object.
 */
package com.zenvovan.FacebookLogin;

public class FacebookUser {
	public String name;
	public String facebookID;
	public String email;
	public String gender;
	public String bio;
	public String about;
	public String coverPicUrl;
	public String profilePic;
	public org.json.JSONObject response;
}
