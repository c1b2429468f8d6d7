/*
 * Static hub for the clicker, holding the current ClickSession, a main-thread Handler and three
 * copy-on-write listener lists. The lists can be iterated while other code adds or removes
 * listeners. ClickerEvents writes the run flag and task in ClickerState and posts each change to
 * every lifecycle listener on the main thread.
 */
package com.lorrofen.okauto.clicker;

import android.os.Handler;
import android.os.Looper;

import com.lorrofen.okauto.model.TaskModel;

import java.util.concurrent.CopyOnWriteArrayList;

import listener.CommandListener;
import listener.ServiceLifecycleListener;
import observer.StateObserver;

public final class ClickerRegistry {
    public static ClickSession controller;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Run state and error commands of the engine (the runners). */
    public static final CopyOnWriteArrayList<CommandListener> actionListeners = new CopyOnWriteArrayList<>();
    /** Step progress of the engine. */
    public static final CopyOnWriteArrayList<StateObserver> inputListeners = new CopyOnWriteArrayList<>();
    /** The floating session being switched on and off. */
    public static final CopyOnWriteArrayList<ServiceLifecycleListener> stateListeners = new CopyOnWriteArrayList<>();

    public static ClickSession getController() {
        return controller;
    }

    public static final class ClickerEvents {

        public static synchronized void setTaskModel(TaskModel next) {
            synchronized (ClickerState.INSTANCE) {
                ClickerState.task = next;
            }

            // Forces a restart so the new task takes effect. If the session was running, it is
            // stopped and listeners hear false and then true; if it was idle, only true is
            // reported.
            setRunning(false);
            setRunning(true);
        }

        public static synchronized void setRunning(boolean running) {
            // Calls with the value already set do nothing, so listeners are told only of real
            // changes.
            if (ClickerState.running != running) {
                if (running) {
                    ClickerState.running = true;
                    for (ServiceLifecycleListener listener : ClickerRegistry.stateListeners) {
                        ClickerRegistry.mainHandler.post(() -> listener.onRunningChanged(true));
                    }
                } else {
                    // The current session is stopped before the flag is cleared and listeners are
                    // notified.
                    ClickSession session = ClickerRegistry.controller;
                    if (session != null) {
                        session.stop();
                    }

                    ClickerState.running = false;
                    for (ServiceLifecycleListener listener : ClickerRegistry.stateListeners) {
                        ClickerRegistry.mainHandler.post(() -> listener.onRunningChanged(false));
                    }
                }
            }
        }
    }
}
