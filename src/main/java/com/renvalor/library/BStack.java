/*
 * Contract for a stack with a boolean-returning goBack step and a destroy call.
 */
package com.renvalor.library;

public interface BStack {
    boolean goBack();
    void destroy();
}
