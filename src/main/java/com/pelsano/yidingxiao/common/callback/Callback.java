/*
 * Declares three lifecycle hooks that an implementer receives: start, stop and release.
 */
package com.pelsano.yidingxiao.common.callback;

public interface Callback {

    void onStart();

    void onStop();

    void onRelease();

}
