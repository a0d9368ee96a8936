/*
 * Stand-in for the Facebook login SDK (sign-in service, not rebuilt): hands the login's activity
 * result on to the callback that LoginManager registered on it.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }

    class CallbackManagerImpl implements CallbackManager {
        private final java.util.Map<Integer, CallbackManager> callbacks = new java.util.HashMap<>();

        public void register(int requestCode, CallbackManager callback) {
            callbacks.put(requestCode, callback);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            CallbackManager callback = callbacks.get(requestCode);
            return callback != null && callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
