/*
 * Contract for handling a back action, with onBack returning a boolean result.
 */
package com.renvalor.library;

public interface Reversible {
    boolean onBack();
}
