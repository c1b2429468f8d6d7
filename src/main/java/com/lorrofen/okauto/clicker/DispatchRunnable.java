package com.lorrofen.okauto.clicker;

import gesture.GestureShape;
import listeners.StateObserver;

/**
 * Kind 0 calls onStateChanged on a StateObserver; any other kind calls update on a GestureShape,
 * so target must match kind.
 */
public final class DispatchRunnable implements Runnable {
   @Override
   public void run() {
     switch (this.kind) {
        case 0:
              ((StateObserver)target).onStateChanged(p0, p1);
          return;
     default:
        ((GestureShape)target).update(p0, p1);
     }
   }
   public final Object target;
  public final int kind;
  public final int p0;
  public final int p1;

    /**
     * Argument order differs from field order: p0, target, p1, kind.
     */
    public DispatchRunnable(int p0, Object target, int p1, int kind) {
        this.kind = kind;
        this.target = target;
        this.p0 = p0;
        this.p1 = p1;
    }
}
