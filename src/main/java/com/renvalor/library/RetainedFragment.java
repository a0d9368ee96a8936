package com.renvalor.library;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

/**
 * Holds the BackStackManager across configuration changes, and lets it go through
 * BackStack.getSelf().onDestroy() once its activity finishes for good, if BackStack still holds it.
 */
public class RetainedFragment extends Fragment implements Application.ActivityLifecycleCallbacks {

    private Activity activity;
    private BackStackManager backStackManager;

    public RetainedFragment() {
        setRetainInstance(true);
    }

    public void set(Activity activity, BackStackManager backStackManager) {
        this.activity = activity;
        this.backStackManager = backStackManager;
    }

    public BackStackManager getBackStackManager() {
        return backStackManager;
    }

    /**
     * A retained fragment is attached again to the activity that replaces its old one.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity && destroyed.isFinishing()) {
            destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
            // A newer activity may have installed a manager of its own since; that one stays.
            if (BackStack.getBackStackManager() == backStackManager) {
                BackStack.getSelf().onDestroy();
            }
            backStackManager = null;
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}
