/*
 * abort always throws a NullPointerException, because throwing null raises one.
 */
package com.renrivel.renrivel.placeholder;

public final class Stub {
    public void abort() {
        throw null;
    }
}
