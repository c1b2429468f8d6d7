/*
 * Holds the coroutine state for ClickSession.checkWait: the value it was resumed with and its
 * state label. On resume, it calls checkWait again with itself, so execution continues from the
 * saved label.
 */
package com.lorrofen.okauto.clicker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.lorrofen.okauto.clicker.OkClickerController",
        f = "OkClickerController.kt",
        l = {66},
        m = "checkWait",
        v = 1
)
public final class CheckWaitContinuation extends ContinuationImpl {
    Object result;
    boolean flag;
    int label;

    final ClickSession session;

    @SuppressWarnings("unchecked")
    public CheckWaitContinuation(ClickSession session, Continuation<? super CheckWaitContinuation> completion) {
        super((Continuation<Object>) (Continuation<?>) completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label, so checkWait sees it is being resumed with this
        // object rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return ClickSession.checkWait(this.session, false, this);
    }
}
