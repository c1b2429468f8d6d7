/*
 * Assembles a RatingLoadCoroutine from seven injected providers. get asks each provider for a
 * value in field order and passes the session, storage, settings, worker and executor values to
 * the coroutine, so each call yields a new coroutine.
 */
package app.adapters;

import java.util.concurrent.Executor;

import di.Factory;
import di.Provider;
import engine.ConfigStoreModule;
import engine.Session;
import engine.Settings;
import engine.SettingsModule;
import engine.Worker;
import inject.Source;
import providers.ValueProvider;
import storage.StorageManager;

public final class SessionServiceFactory implements Factory {
    public final Source<Session> sessionProvider;
    public final ValueProvider clockProvider;
    public final ConfigStoreModule configStore;
    public final Provider storageProvider;
    public final SettingsModule settingsProvider;
    public final ValueProvider workerProvider;
    public final ValueProvider executorProvider;

    /**
     * Arguments are stored by position: the fourth goes to storageProvider, the fifth to
     * settingsProvider, the sixth to workerProvider and the seventh to executorProvider, whatever
     * their parameter names.
     */
    public SessionServiceFactory(Source sessionProvider, ValueProvider clockProvider, ConfigStoreModule vector, Provider entitlementManagerProvider,
                                 SettingsModule ratingModuleProvider, ValueProvider loggerProvider, ValueProvider apisetProvider) {
        this.sessionProvider = sessionProvider;
        this.clockProvider = clockProvider;
        this.configStore = vector;
        this.storageProvider = entitlementManagerProvider;
        this.settingsProvider = ratingModuleProvider;
        this.workerProvider = loggerProvider;
        this.executorProvider = apisetProvider;
    }

    @Override
    public final Object get() {
        Session session = sessionProvider.get();
        // The clock and config store values are requested but not kept.
        clockProvider.get();
        configStore.get();
        // Each cast throws ClassCastException if its provider returns another type.
        StorageManager storage = (StorageManager) storageProvider.get();
        Settings settings = (Settings) settingsProvider.get();
        Worker worker = (Worker) workerProvider.get();
        Executor executor = (Executor) executorProvider.get();
        return new RatingLoadCoroutine(session, storage, settings, worker, executor);
    }
}
