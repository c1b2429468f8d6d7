package com.lorrofen.okauto.clicker;

@dd.e_2(
        c = "com.lorrofen.okauto.clicker.OkClickerController",
        f = "OkClickerController.kt",
        l = {66},
        m = "checkWait",
        v = 1
)
public final class CheckWaitContinuation extends dd.c {
    Object result;
    boolean flag;
    int label;

    final ClickSession session;

    public CheckWaitContinuation(ClickSession session, cd.f_2<? super CheckWaitContinuation> completion) {
        super((cd.f_2) completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resumption, not a fresh checkWait call.
        this.label |= Integer.MIN_VALUE;
        return ClickSession.checkWait(this.session, false, this);
    }
}
