/*
 * Bundles several unrelated behaviours behind one class, with the int kind choosing which meaning
 * the three untyped slots owner, state and data carry and which methods are valid. Kind 1 holds a
 * ScopeRegistry and an InstanceRegistry for loading modules and creating scopes. Kind 2 holds a
 * Room database with an insert adapter and a shared statement for reading, inserting and deleting
 * SystemIdInfo rows. Other kinds hold ad-load callbacks, a consent object graph, a browser-launch
 * step, a JS engine swap, or a builder filled through chained setters. Every method casts the
 * slots back to the types its kind stored, so calling a method meant for another kind fails with
 * ClassCastException.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException

import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.internal.ads.f9_2
import com.google.android.gms.internal.ads.v5_2
import com.google.android.gms.internal.ads.y8_2
import com.google.android.gms.internal.ads.zzbbm
import com.google.android.gms.internal.ads.zzbcl
import com.google.android.gms.internal.ads.zzbcn
import com.google.android.gms.internal.ads.zzbcy
import com.google.android.gms.internal.ads.zzblg
import com.google.android.gms.internal.ads.zzbmk
import com.google.android.gms.internal.ads.zzbml
import com.google.android.gms.internal.ads.zzboc
import com.google.android.gms.internal.ads.zzbpe
import com.google.android.gms.internal.ads.zzbpk
import com.google.android.gms.internal.ads.zzbpq
import com.google.android.gms.internal.ads.zzbqf
import com.google.android.gms.internal.ads.zzbzr
import com.google.android.gms.internal.ads.zzcan
import com.google.android.gms.internal.ads.zzcez
import com.google.android.gms.internal.ads.zzeba
import com.google.android.gms.internal.ads.zzebc
import com.google.android.gms.internal.ads.zzezg
import com.google.android.gms.internal.ads.zzezh
import com.google.android.gms.internal.ads.zzffn
import com.google.android.gms.internal.ads.zzfgr
import com.google.android.gms.internal.ads.zzfvy
import com.google.android.gms.internal.ads.zzgwm
import com.google.android.gms.internal.ads.zzgws
import com.google.android.gms.internal.consent_sdk.zzaz
import com.google.android.gms.internal.consent_sdk.zzbe
import com.google.android.gms.internal.consent_sdk.zzbf
import com.google.android.gms.internal.consent_sdk.zzbs
import com.google.android.gms.internal.consent_sdk.zzbx
import com.google.android.gms.internal.consent_sdk.zzbz
import com.google.android.gms.internal.consent_sdk.zzcd
import com.google.android.gms.internal.consent_sdk.zzdm
import com.google.android.gms.internal.consent_sdk.zzdn
import com.google.android.gms.internal.consent_sdk.zzdp
import com.google.android.gms.internal.consent_sdk.zzdr

import common.LogWriter

import compat.BundleCompat
import content.ContextCompat
import errors.DefinitionOverrideException
import errors.ScopeAlreadyCreatedException
import app.logging.LogLevel
import app.logging.SilentLogWriter
import model.InsertAdapter
import model.SharedStatement
import model.SystemIdInfo
import module.Module
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.scope.Scope
import qualifier.ScopeQualifier
import registry.InstanceRegistry
import registry.ScopeRegistry

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap

import javax.net.ssl.SSLSocket

class Bridge : zzbcl, zzcan, MediationAdLoadCallback<Any, Any>, zzezg, zzfvy, zzaz {

    // Selects which of the merged behaviours this instance implements.
    @JvmField
    val kind: Int

    /**
     * Untyped slot filled per kind: the ScopeRegistry for kind 1, the WorkDatabase_Impl for kind
     * 2, and the callback or other main object for the remaining kinds; state and data below
     * follow the same pattern.
     */
    @JvmField
    val owner: Any?

    @JvmField
    var state: Any?

    @JvmField
    var data: Any?

    constructor() {
        // Builds the kind 1 container: both registries are handed this instance, and data is a
        // logger created at LogLevel.NONE.
        kind = 1
        owner = ScopeRegistry(this)
        state = InstanceRegistry(this)
        ConcurrentHashMap<Any, Any>()
        HashMap<Any, Any>()
        data = SilentLogWriter(LogLevel.NONE)
    }

    companion object {

        /**
         * Climbs the superclass chain until it reaches a public class, then asks that class for a
         * public method with the given name and parameter types, so a non-public implementation
         * class resolves through its nearest public ancestor. It returns null when the chain runs
         * out, when the lookup throws NoSuchMethodException, or when the method found is not
         * public.
         */
        @JvmStatic
        fun findPublicMethod(
            cls: Class<*>?,
            name: String?,
            types: Array<Class<*>>
        ): Method? {
            // A null class means the chain passed Object without meeting a usable public class.
            if (cls == null) {
                return null
            }
            return try {
                // getMethod also searches inherited public members, so once a public class is
                // reached no further climbing is needed.
                if ((cls.modifiers and Modifier.PUBLIC) != 0) {
                    val method = cls.getMethod(name, *types)
                    if ((method.modifiers and Modifier.PUBLIC) != 0) {
                        return method
                    }
                    null
                } else {
                    findPublicMethod(
                        cls.superclass,
                        name,
                        types
                    )
                }
            } catch (e: NoSuchMethodException) {
                // A missing method on the first public class ends the search rather than trying
                // that class's superclasses.
                null
            }
        }
    }

    /**
     * Registers a new scope under id for a kind 1 instance, with manager.rootScope added to the
     * new scope's e. An undefined qualifier is added to the definitions with a warning instead of
     * being rejected. A repeated id throws ScopeAlreadyCreatedException, and by then the qualifier
     * may already have been added.
     */
    fun createScope(
        id: String,
        qualifier: ScopeQualifier,
        source: Any?
    ): Scope {

        return try {
            val manager =
                owner as ScopeRegistry

            val scopes =
                manager.scopes

            val definitions =
                manager.scopeDefinitions

            val store =
                manager.koin

            val logger =
                store.data as LogWriter

            val message =
                "|- (+) Scope - id:'$id' q:$qualifier"

            if (logger.isAt(LogLevel.DEBUG)) {
                logger.display(LogLevel.DEBUG, message)
            }

            if (!definitions.contains(

                    qualifier

                )) {

                val warningLogger =
                    store.data as LogWriter

                val warning =
                    "| Scope '$qualifier' not defined. Creating it ..."

                if (warningLogger.isAt(LogLevel.WARNING)) {
                    warningLogger.display(LogLevel.WARNING, warning)
                }

                // Because the qualifier is now stored, a later call with the same qualifier logs
                // no warning.
                definitions += qualifier
            }

            // This check runs after the definitions step, so a rejected id still leaves a newly
            // added qualifier behind.
            if (scopes.containsKey(id)) {
                throw ScopeAlreadyCreatedException(

                    "Scope with id '$id' is already created"
                )
            }

            Scope(
                qualifier,
                id,
                false,
                store
            ).also { scope ->
                source?.let {
                    // A null source leaves f as the Scope constructor set it.
                    scope.f = it
                }

                scope.e.addAll(

                    arrayOf(manager.rootScope)

                )

                // The scope is stored only after construction and parent linking succeed, so a
                // failure before this point registers nothing.
                scopes.put(id, scope)
            }

        } catch (error: Throwable) {
            throw error
        }
    }

    /**
     * Looks up the method whose name is held in state and whose parameter types are held in data.
     * The method is accepted only if owner, read as the expected return Class, is null or can hold
     * the method's return type. Example: with owner set to String::class.java, a method returning
     * String matches and one returning Object gives null. With owner null the safe call yields
     * null, null != false is true, and any return type passes.
     */
    fun findMatchingMethod(c: Class<*>?): Method? {

        val method = findPublicMethod(
            c,
            state as String?,
            data as Array<Class<*>>
        )

        return if (
            method != null &&
            (owner as Class<*>?)
                ?.isAssignableFrom(
                    method.returnType
                ) != false
        ) {

            method

        } else {
            null
        }
    }

    /**
     * Kind 2: state becomes the insert adapter used by insertSystemIdInfo, and data the shared
     * statement used by deleteSystemIdInfo.
     */
    constructor(
        database: WorkDatabase_Impl
    ) {
        kind = 2

        owner = database
        state = InsertAdapter(database, 2)
        data = SharedStatement(database, 0)
    }

    /**
     * Returns the SystemIdInfo row for one work spec id on a kind 2 instance, or null when no row
     * matches. When several rows match, only the first the cursor yields is read.
     */
    fun getSystemIdInfo(workSpecId: String?): SystemIdInfo? {

        val database =
            owner as WorkDatabase_Impl

        val query =
            RoomSQLiteQuery.n(
                1,
                "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
            )

        // Binding NULL gives work_spec_id=NULL, which SQL never treats as true, so a null id
        // always returns null.
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(
                1,
                workSpecId
            )
        }

        database.assertNotSuspendingTransaction()

        val cursor =
            DBUtil.g(
                database,
                query
            )

        return try {

            // The columns are found by the aliases given in the SELECT, and a missing column
            // throws before any row is read.
            val workSpecIdIndex =
                CursorUtil.getColumnIndexOrThrow(

                    cursor,

                    "work_spec_id"
                )

            val systemIdIndex =
                CursorUtil.getColumnIndexOrThrow(

                    cursor,

                    "system_id"
                )

            // An empty result moves to no row, so the method returns null instead of throwing.
            if (cursor.moveToFirst()) {

                val linkWorkSpecId =
                    cursor.getString(
                        workSpecIdIndex
                    )

                val systemId =
                    cursor.getInt(
                        systemIdIndex
                    )

                SystemIdInfo(

                    linkWorkSpecId,

                    systemId
                )

            } else {
                null
            }

        } finally {

            // The cursor is closed first and the query released second, both in finally, so they
            // run even when a column lookup or read throws.
            cursor.close()

            query.release()
        }
    }

    /**
     * Runs the insert in its own transaction on a kind 2 instance. If insert throws,
     * setTransactionSuccessful is skipped and endTransaction ends the transaction without
     * committing.
     */
    fun insertSystemIdInfo(id: SystemIdInfo) {

        val database =
            owner as WorkDatabase_Impl

        database.assertNotSuspendingTransaction()

        database.beginTransaction()

        try {

            (state as InsertAdapter).insert(
                id
            )

            // Success is marked only after insert returns, so only a completed insert is
            // committed.
            database.setTransactionSuccessful()

        } finally {

            database.endTransaction()
        }
    }

    /**
     * Invokes the reflected method on the socket and returns its result. A method that cannot be
     * found, or one that throws IllegalAccessException, becomes an AssertionError.
     * InvocationTargetException passes out unchanged, for callSocketMethodOrThrow to unwrap.
     */
    fun callSocketMethod(
        instance: SSLSocket,
        vararg args: Any?
    ): Any? {

        // The lookup uses the socket's runtime class, so the method is found through whichever
        // public ancestor declares it.
        val method =
            findMatchingMethod(
                instance.javaClass
            )
                ?: throw AssertionError(
                    "Method ${state as String?} not " +
                    "supported for object $instance"
                )

        try {

            return method.invoke(
                instance,
                *args
            )

        } catch (e: IllegalAccessException) {

            throw AssertionError(
                "Unexpectedly could not call: $method"
            ).apply {

                initCause(e)
            }
        }
    }

    /**
     * A best-effort call whose result is discarded. It returns quietly when the method is absent
     * or inaccessible. Exceptions thrown by the method itself are unwrapped: a RuntimeException is
     * rethrown as it is, and any other throwable is wrapped as the cause of an AssertionError.
     */
    fun callOptionalSocketMethod(
        instance: SSLSocket,
        vararg args: Any?
    ) {

        val method =
            findMatchingMethod(
                instance.javaClass
            ) ?: return

        try {

            method.invoke(
                instance,
                *args
            )

        } catch (_: IllegalAccessException) {

            // An inaccessible method is ignored.

        } catch (e: InvocationTargetException) {

            val target =
                e.targetException

            // Rethrowing the unwrapped RuntimeException lets callers catch the socket's own
            // exception type instead of the reflection wrapper.
            if (target is RuntimeException) {
                throw target
            }

            throw AssertionError(
                "Unexpected exception"
            ).apply {

                initCause(target)
            }
        }
    }

    /**
     * Like callSocketMethod, but the method's own exception is unwrapped here. RuntimeExceptions
     * are rethrown directly and checked ones are wrapped in AssertionError, while a missing method
     * still surfaces as callSocketMethod's AssertionError.
     */
    fun callSocketMethodOrThrow(
        instance: SSLSocket,
        vararg args: Any?
    ): Any? {

        try {

            return callSocketMethod(
                instance,
                *args
            )

        } catch (e: InvocationTargetException) {

            val target =
                e.targetException

            if (target is RuntimeException) {
                throw target
            }

            throw AssertionError(
                "Unexpected exception"
            ).apply {

                initCause(target)
            }
        }
    }

    /**
     * Registers every mapping and eager instance of the given modules and of all modules they
     * include, then adds their scope definitions. It needs a kind 1 instance, with state as the
     * InstanceRegistry and owner as the ScopeRegistry.
     */
    fun loadModules(
        allowOverride: Boolean,
        modules: List<Module>
    ) {
        // Flattens the modules together with the modules they include.
        var flattened: Set<Module> = emptySet()
        // Depth-first walk that places a module's includes before the rest of the list. Example:
        // [A, B] where A includes C goes A, then [C, B], then C, then B, giving {A, C, B}. A
        // module reached twice is stored in the set once, but its includes are pushed again on
        // each visit.
        var remaining: List<Module> = modules
        while (remaining.isNotEmpty()) {
            val head = remaining.firstOrNull()
                ?: throw IllegalStateException("Flatten - No head element in list")
            val included = head.includedModules
            remaining = remaining.subList(1, remaining.size)
            if (included.isEmpty()) {
                flattened = flattened + head
            } else {
                remaining = included + remaining
                flattened = flattened + head
            }
        }

        val instanceRegistry =
            state as InstanceRegistry

        for (module in flattened) {
            for (entry in module.mappings.entries) {
                val key = entry.key as String
                val value = entry.value as InstanceFactory<*>
                val koin = instanceRegistry.koin
                val definition = value.beanDefinition
                val instances = instanceRegistry.instances
                // A key already registered either aborts with DefinitionOverrideException, keeping
                // the entries written so far, or with allowOverride logs a warning. In the second
                // case the put below replaces the older factory, so the module later in flattened
                // order wins.
                if (instances.containsKey(key)) {
                    if (!allowOverride) {
                        throw DefinitionOverrideException(
                            "Already existing definition for $definition at $key"
                        )
                    }
                    val overrideLogger = koin.data as LogWriter
                    val overrideMessage = "(+) override index '$key' -> '$definition'"
                    if (overrideLogger.isAt(LogLevel.WARNING)) {
                        overrideLogger.display(LogLevel.WARNING, overrideMessage)
                    }
                }
                val logger = koin.data as LogWriter
                val message = "(+) index '$key' -> '$definition'"
                if (logger.isAt(LogLevel.DEBUG)) {
                    logger.display(LogLevel.DEBUG, message)
                }
                // Each key maps to one factory, so a put replaces whatever the key held before.
                instances.put(key, value)
            }
            // Eager factories are keyed by their bean definition's hashCode, so two factories
            // whose definitions have equal hash codes leave only the later one.
            for (item in module.eagerInstances) {
                val factory = item as SingleInstanceFactory<*>
                (instanceRegistry.eagerInstances as HashMap<Int, InstanceFactory<*>>)
                    .put(factory.beanDefinition.hashCode(), factory)
            }
        }

        val scopeRegistry =
            owner as ScopeRegistry

        // Scopes are added only after every mapping succeeds, so an override failure leaves no
        // module's scope definitions added.
        for (module in flattened) {
            scopeRegistry.scopeDefinitions.addAll(module.scopes)
        }
    }

    /**
     * Runs the shared delete statement for one work spec id inside a transaction on a kind 2
     * instance. The statement is acquired from data before the transaction begins, and released
     * after endTransaction in the same finally block, so it is returned even when the delete
     * throws.
     */
    fun deleteSystemIdInfo(workSpecId: String?) {

        val database =
            owner as WorkDatabase_Impl

        database.assertNotSuspendingTransaction()

        val statement =
            (data as SharedStatement).acquire()

        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(
                1,
                workSpecId
            )
        }

        database.beginTransaction()

        try {

            statement.executeUpdateDelete()

            database.setTransactionSuccessful()

        } finally {

            database.endTransaction()

            (data as SharedStatement)
                .release(statement)
        }
    }

    /**
     * Kind 9 keeps this object in owner. state and data start empty, to be filled by zzb(context)
     * and zza(queryInfo) before zzc uses all three.
     */
    constructor(
        activity: f9_2
    ) {
        kind = 9

        owner = activity
        state = null
        data = null
    }

    /**
     * Kind 11 builds an object graph from the component's fields. formProvider is created empty
     * and handed to the loader first, and only at the end is it passed, together with the finished
     * graph, to zzdm.zza. Objects built in between can therefore hold formProvider before that
     * last step.
     */
    constructor(
        component: com.google.android.gms.internal.consent_sdk.e_2,
        params: zzbs
    ) {
        kind = 11

        // owner is the zzdr that both the loader and the builder below receive, so they share one
        // instance.
        owner = zzdn.zza(zzbz(component.c))

        val paramsProvider =
            zzdp.zza(params)

        state = paramsProvider

        val formProvider =
            zzdm()

        data = formProvider

        val defaults =
            com.google.android.gms.internal.consent_sdk.f_2.a

        val settings =
            com.google.android.gms.internal.consent_sdk.g_2.a

        val loader =
            zzcd(
                component.c,
                owner as zzdr,
                defaults,
                settings,
                component.g,
                component.h,
                formProvider,
                component.d
            )

        val builder =
            zzbx(
                owner as zzdr,
                defaults,
                loader
            )

        zzdm.zza(
            formProvider,
            zzdn.zza(
                zzbf(
                    component.c,
                    component.e,
                    owner as zzdr,
                    component.d,
                    paramsProvider,
                    builder
                )
            )
        )
    }

    /**
     * Generic constructor for kinds without a dedicated one; the caller supplies all three slots.
     */
    constructor(
        owner: Any?,
        kind: Int,
        state: Any?,
        data: Any?
    ) {
        this.kind = kind
        this.owner = owner
        this.state = state
        this.data = data
    }

    /**
     * Takes the same slots in a different order from the four-argument constructor, so callers
     * must match by position.
     */
    constructor(
        data: Any?,
        owner: Any?,
        state: Any?,
        kind: Int,
        flag: Boolean
    ) {
        this.kind = kind
        this.data = data
        this.owner = owner
        this.state = state
    }

    /**
     * Sends the error, converted through error.zza(), to the callback in owner. Kind 6 uses the
     * zzbpk callback, kind 7 the zzbpe callback, and every other kind the zzbpq callback. A
     * RemoteException is caught and passed to zzbzr.zzh, so a failing remote callback does not
     * reach the caller.
     */
    override fun onFailure(
        error: AdError
    ) {

        when (kind) {

            6 -> {
                try {
                    (owner as zzbpk)
                        .zzf(
                            error.zza()
                        )
                } catch (e: RemoteException) {
                    zzbzr.zzh("", e)
                }
            }

            7 -> {
                try {
                    (owner as zzbpe)
                        .zzf(
                            error.zza()
                        )
                } catch (e: RemoteException) {
                    zzbzr.zzh("", e)
                }
            }

            else -> {
                try {
                    (owner as zzbpq)
                        .zzf(
                            error.zza()
                        )
                } catch (e: RemoteException) {
                    zzbzr.zzh("", e)
                }
            }
        }
    }

    /**
     * Wraps msg in an AdError with code 0 and domain "undefined". The AdError overload then makes
     * the kind choice, so the three branches behave the same.
     */
    override fun onFailure(msg: String) {

        when (kind) {

            6 -> {
                onFailure(
                    AdError(
                        0,
                        msg,
                        "undefined"
                    )
                )
            }

            7 -> {
                onFailure(
                    AdError(
                        0,
                        msg,
                        "undefined"
                    )
                )
            }

            else -> {
                onFailure(
                    AdError(
                        0,
                        msg,
                        "undefined"
                    )
                )
            }
        }
    }

    /**
     * Kind 6 expects an interstitial ad, kind 7 an app-open ad and other kinds a rewarded ad. A
     * null ad reports "Adapter returned null." through zze and returns null. Otherwise the ad is
     * stored on data, callback.zzg is called, and a v5_2 built from state is returned.
     */
    override fun onSuccess_2(result: Any?): Any? {

        when (kind) {

            6 -> {
                val callback = owner as zzbpk
                val ad = result as MediationInterstitialAd?
                val adCallback: v5_2?
                if (ad == null) {
                    zzbzr.zzj(
                        "Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad."
                    )
                    adCallback = null
                    try {
                        callback.zze("Adapter returned null.")
                    } catch (e: RemoteException) {
                        zzbzr.zzh("", e)
                    }
                } else {
                    // The ad is stored before zzg, and a RemoteException from zzg is only passed
                    // on to zzbzr.zzh, so the wrapper is still returned.
                    try {
                        (data as zzbqf).c = ad
                        callback.zzg()
                    } catch (e: RemoteException) {
                        zzbzr.zzh("", e)
                    }
                    adCallback = v5_2(state as zzboc)
                }
                return adCallback
            }

            7 -> {
                val callback = owner as zzbpe
                val ad = result as MediationAppOpenAd?
                val adCallback: v5_2?
                if (ad == null) {
                    zzbzr.zzj(
                        "Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad."
                    )
                    adCallback = null
                    try {
                        callback.zze("Adapter returned null.")
                    } catch (e: RemoteException) {
                        zzbzr.zzh("", e)
                    }
                } else {
                    // Same flow as kind 6, but the ad goes to field e of data.
                    try {
                        (data as zzbqf).e = ad
                        callback.zzg()
                    } catch (e: RemoteException) {
                        zzbzr.zzh("", e)
                    }
                    adCallback = v5_2(state as zzboc)
                }
                return adCallback
            }

            else -> {
                val callback = owner as zzbpq
                val ad = result as MediationRewardedAd?
                val adCallback: v5_2?
                if (ad == null) {
                    zzbzr.zzj(
                        "Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad."
                    )
                    adCallback = null
                    try {
                        callback.zze("Adapter returned null.")
                    } catch (e: RemoteException) {
                        zzbzr.zzh("", e)
                    }
                } else {
                    // Same flow again, with the ad stored in field d of data.
                    try {
                        (data as zzbqf).d = ad
                        callback.zzg()
                    } catch (e: RemoteException) {
                        zzbzr.zzh("", e)
                    }
                    adCallback = v5_2(state as zzboc)
                }
                return adCallback
            }
        }
    }

    /**
     * Chained setter that stores the query string in data and returns this, so zzb(context) and
     * zzc can follow in one expression.
     */
    override fun zza(queryInfo: String?): zzezg {

        data = queryInfo

        return this
    }

    /**
     * Valid only for kind 11, where data is the zzdm created in that constructor.
     */
    override fun zza_3(): zzbe {

        return (data as zzdm)
            .zzb() as zzbe
    }

    /**
     * Opens the Uri in data with an ACTION_VIEW intent and then calls browser.zzf with the
     * context. The session extra is always present: it carries the session binder when one exists,
     * or else null. The context in state must be an Activity, or the final cast throws.
     */
    override fun zza() {

        val browser =
            owner as zzbcn

        val session =
            browser.zza()

        val customTabsIntent =
            Intent(
                Intent.ACTION_VIEW
            )

        // With a session, the intent first targets the session's package and carries its callback
        // binder.
        if (session != null) {

            customTabsIntent.setPackage(

                session

                    .componentName

                    .packageName
            )

            val binder =
                session.callback.asBinder()

            val extras =
                Bundle()

            BundleCompat.putBinder(

                extras,
                "android.support.customtabs.extra.SESSION",
                binder
            )

            customTabsIntent.putExtras(
                extras
            )
        }

        // This is reached only when no session was found, and it puts a null binder under the same
        // key.
        if (!customTabsIntent.hasExtra(
                "android.support.customtabs.extra.SESSION"
            )) {

            val extras =
                Bundle()

            BundleCompat.putBinder(

                extras,
                "android.support.customtabs.extra.SESSION",
                null
            )

            customTabsIntent.putExtras(
                extras
            )
        }

        customTabsIntent.putExtra(

            "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",

            true
        )

        customTabsIntent.putExtras(
            Bundle()
        )

        customTabsIntent.putExtra(

            "androidx.browser.customtabs.extra.SHARE_STATE",

            0
        )

        val context =
            state as Context

        // This replaces any package set from the session above with the one zzgws.zza picks for
        // the context.
        customTabsIntent.setPackage(

            zzgws.zza(
                context
            )
        )

        customTabsIntent.data =
            data as Uri?

        ContextCompat.startActivity(
            context,
            customTabsIntent,
            null
        )

        browser.zzf(
            context as Activity
        )
    }

    /**
     * Runs under the lock of data's field a, so concurrent swaps observe field h consistently. It
     * resets field i to 0 and installs the engine in owner as the current h. A different engine
     * already in h has zzb called first; if owner is already h, nothing is destroyed.
     */
    override fun zza(list: Any?) {

        val engine =
            list as zzblg?

        synchronized(

            (data as zzbml).a
        ) {

            (data as zzbml)
                .i = 0

            val currentEngine =
                (data as zzbml)
                    .h

            // An identity comparison, so an equal but distinct engine object still counts as new.
            if (
                currentEngine != null &&
                (owner as zzbmk) !== currentEngine
            ) {

                zze.zza(
                    "New JS engine is loaded, marking previous one as destroyable."
                )

                (data as zzbml)
                    .h
                    .zzb()
            }

            (data as zzbml)
                .h = owner as zzbmk

            // Only when the zzbcy.zzd flag is true and data's field e is set does the reporter in
            // state get zzf(true), with its zzl() result passed to e.
            if (

                zzbcy
                    .zzd
                    .zze() as Boolean
            ) {

                val subscription =
                    (data as zzbml)
                        .e

                if (subscription != null) {

                    val reporter =
                        state as zzffn

                    reporter.zzf(true)

                    subscription.zzb(

                        reporter.zzl()
                    )
                }
            }
        }
    }

    override fun zza(t: Throwable?) {}

    /**
     * Chained setter for the context later used by zzc.
     */
    override fun zzb(
        context: Context
    ): zzezg {

        state = context

        return this
    }

    /**
     * Takes the fetched query info string. If the zzaj flag of token.zzD() is false, it hands the
     * string to the zzfgr in state and stops. Otherwise it records the current time,
     * token.zzP().zzb, the string and a status code through the zzeba in data.
     */
    override fun zzb(result: Any?) {

        val queryInfo =
            result as String?

        val token =
            owner as zzcez

        if (!token.zzD().zzaj) {

            (state as zzfgr).zzc(
                queryInfo,
                null
            )

            return
        }

        val start =
            zzt.zzB()
                .currentTimeMillis()

        val lastFetch =
            token.zzP().zzb

        // Status is 2 when zzx for the token's context is true, or when both the zzgb setting and
        // the token's zzT flag are true; in every other case it is 1.
        val status =
            if (zzt.zzo()
                    .zzx(token.context)
            ) {

                2

            } else {

                val helper =
                    zzba.zzc()

                if (
                    helper.zzb(
                        zzbbm.zzgb
                    )
                    as Boolean &&
                    token.zzD().zzT
                ) {

                    2

                } else {

                    1
                }
            }

        (data as zzeba).zzd(

            zzebc(

                start,
                lastFetch,
                queryInfo,
                status
            )
        )
    }

    /**
     * Builds a y8_2 from owner, the context set by zzb and the string set by zza. The result
     * depends on those setters having run first, since otherwise the slots still hold the null
     * values from the kind 9 constructor.
     */
    override fun zzc(): zzezh {

        zzgwm.zzc(
            state as Context?,
            Context::class.java
        )

        return y8_2(

            owner as f9_2,

            state as Context?,

            data as String?
        )
    }
}
