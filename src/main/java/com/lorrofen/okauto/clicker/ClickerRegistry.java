package com.lorrofen.okauto.clicker;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.n0_2;

import com.lorrofen.okauto.model.TaskModel;

import java.util.concurrent.CopyOnWriteArrayList;

import listeners.ClickerCallback;
import listeners.ClickerObserver;
import listeners.ServiceLifecycleListener;
import listeners.StateObserver;
import yc.q_2;

/**
 * Static hub for the active session and listener lists; copy-on-write lists allow iteration while
 * listeners are added or removed.
 */
public final class ClickerRegistry {
    public static ClickSession controller;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final CopyOnWriteArrayList<ClickerCallback> callbacks = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<StateObserver> stateObservers = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<ClickerObserver> observers = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<ServiceLifecycleListener> stateListeners = new CopyOnWriteArrayList<>();

    public static final class ClickerEvents {

        /**
         * The task is swapped under the ClickerState lock. If the clicker was running, stop and
         * start listeners both fire; if it was idle, only start fires.
         */
        public static void setTaskModel(TaskModel next) {
            synchronized (ClickerState.INSTANCE) {
                ClickerState.task = next;
                q_2 unit = q_2.a;
            }

            setRunning(false);
            setRunning(true);
        }

        public static void setRunning(boolean running) {
            // Repeated calls with the same value notify nobody.
            if (ClickerState.running != running) {
                if (running) {
                    ClickerState.running = true;
                    for (ServiceLifecycleListener listener : ClickerRegistry.stateListeners) {
                        // Listeners are posted to the main thread, so they run after the flag has
                        // already changed.
                        ClickerRegistry.mainHandler.post(new androidx.activity.d_2(listener, 24));
                    }
                } else {
                    // The session is stopped before the flag clears; it is null when none has been
                    // set.
                    ClickSession session = ClickerRegistry.controller;
                    if (session != null) {
                        session.stop();
                    }

                    ClickerState.running = false;
                    for (ServiceLifecycleListener listener : ClickerRegistry.stateListeners) {
                        ClickerRegistry.mainHandler.post(new n0_2(listener, 21));
                    }
                }
            }
        }
    }
}
