/*
 * Single-method callback whose done call an Animator can use to signal it has finished.
 */
package com.renvalor.library;

public interface Emitter {
    void done();
}
