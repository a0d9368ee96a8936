/*
 * Holds one static BackStack wrapping the BackStackManager stored in a RetainedFragment, and gives
 * static access to that manager and its stacks. install must run before any static getter, since
 * the getters dereference the static instance. A fragment already registered under the tag is
 * reused with its manager. A new fragment is added, registered for activity lifecycle callbacks
 * and given a fresh manager only when the lookup finds none.
 */
package com.renvalor.library;

import android.app.Activity;
import android.app.FragmentManager;

public class BackStack {

    private static BackStack backStack;

    private BackStackManager backStackManager;

    public static void install(Activity activity){

        FragmentManager fm = activity.getFragmentManager();
        RetainedFragment fragment = (RetainedFragment) fm.findFragmentByTag("BACKSTACK_MANAGER_FRAGMENT");

        if(fragment == null){
            fragment = new RetainedFragment();
            fm.beginTransaction().add(fragment, "BACKSTACK_MANAGER_FRAGMENT").commit();
            activity.getApplication().registerActivityLifecycleCallbacks(fragment);
            fragment.set(activity, new BackStackManager(activity));
        }

        // Replaced on every install call, so the static instance always wraps the manager of the
        // fragment found or created last.
        backStack = new BackStack(fragment.getBackStackManager());
    }

    static BackStack getSelf(){
        return backStack;
    }

    public static BStack getStack(String TAG){
        return backStack.backStackManager.getStack(TAG);
    }

    public static BackStackManager getBackStackManager(){
        return backStack.backStackManager;
    }


    private BackStack(BackStackManager backStackManager) {
        this.backStackManager = backStackManager;
    }

    /**
     * After this, getBackStackManager returns null.
     */
    void onDestroy(){
        backStackManager = null;
    }

}
