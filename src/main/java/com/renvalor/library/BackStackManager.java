package com.renvalor.library;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one BStack per tag for the activity it was built for.
 */
public class BackStackManager {

    private final Map<String, BStack> stacks = new HashMap<>();

    public BackStackManager(Activity activity) {
    }

    /**
     * The tag's stack, the same one until it is destroyed; after that a new, empty one.
     */
    public BStack getStack(final String tag) {
        BStack stack = stacks.get(tag);
        if (stack == null) {
            stack = new BStack() {
                /**
                 * Nothing is ever pushed on a stack here, so there is no step to go back to.
                 */
                @Override
                public boolean goBack() {
                    return false;
                }

                @Override
                public void destroy() {
                    stacks.remove(tag);
                }
            };
            stacks.put(tag, stack);
        }
        return stack;
    }
}
