/*
 * Callbacks for sign-in failure or success, a received profile, and sign-out.
 */
package com.zenvovan.FacebookLogin;

public interface FacebookResponse

{
	void onFbSignInFail();
	void onFbSignInSuccess();
	void onFbProfileReceived(FacebookUser facebookUser);
	void onFBSignOut();
}
