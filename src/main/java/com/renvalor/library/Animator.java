/*
 * Contract for animating a content view group, reporting completion through an emitter.
 */
package com.renvalor.library;

import android.view.ViewGroup;

public interface Animator {
    void animate(ViewGroup content, Emitter emitter);
}
