package com.lorrofen.okauto.clicker;

import observer.StateObserver;
import windowcallback.EmptyListener;

/**
 * Kind 0 reports progress (p0 of p1) to a StateObserver; any other kind moves an EmptyListener
 * (a drag listener) to (p0, p1), so target must match kind.
 */
public final class DispatchRunnable implements Runnable {
   @Override
   public void run() {
     switch (this.kind) {
        case 0:
              ((StateObserver)target).onProgress(p0, p1);
          return;
     default:
        ((EmptyListener)target).onDrag(p0, p1);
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
