/*
 * Routes many unrelated callback interfaces through one class, where the `kind` chosen at
 * construction picks which branch each method runs. `apply` either filters in-app messages by
 * display format, passes a byte array through, or serializes a `CrashReport` into bytes.
 * `readJson` builds a `LibraryInfo` (kind 4), a `NotificationChannelInfo` (kind 5) or a single
 * frame (other kinds), and kind 5 reads its frame list through a new kind-6 instance.
 * `detectDeviceType` returns either the target SDK number or a form-factor label. `kind` is the
 * only state, and no method changes it.
 */
package app.remote

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.JsonReader
import com.ga.speed.automatictap.autoclicker.clicker.admob.RewardedAdActivity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.datatransport.TransportRegistrar
import com.lorrofen.okads.admob.AdUtils
import components.ComponentProvider
import components.Container
import encoding.ObjectEncoder
import inappdisplay.DisplayHandler
import inappevents.InAppEvent
import inappmessages.FORMAT
import inappmessages.InAppMessage
import platforminfo.VersionInfo
import reportdata.CrashReport
import reportencoding.ReportEncoding
import reportjson.ReportJsonParser
import reportmodel.FrameList
import reportmodel.LibraryInfo
import reportmodel.NotificationChannelInfo
import rxfunctions.ValueConsumer
import rxfunctions.ValueMapper
import rxsource.EmitterSubscriber
import rxsource.MaybeResult
import status.StatusCodes
import transport.PayloadTransformer
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * `kind` selects the branch in `apply`, `readJson`, `detectDeviceType`, `accept` and `then`; any
 * value not matched by a branch falls through to that method's `else` case.
 */
class DispatchHandler(val kind: Int) : ValueConsumer,
    ValueMapper,
    ReportJsonParser.ObjectReader,
    EmitterSubscriber,
    PayloadTransformer,
    OnUserEarnedRewardListener,
    StatusCodes.Check,
    ComponentProvider,
    VersionInfo.Extractor,
    SuccessContinuation<Any?, Any?> {

    /**
     * Fixes `kind` at 7, so `apply` encodes crash reports and `readJson` reads frames; the display
     * handler argument is not stored.
     */
    constructor(display: DisplayHandler) : this(7)

    override fun isZero(i: Int): Boolean = i == 0

    /**
     * Each branch casts `any` to the type it expects, so an argument of the wrong type throws
     * `ClassCastException` rather than returning a value.
     */
    override fun apply(any: Any?): Any? {
        when (kind) {
            2 -> {
                val event: InAppMessage = any as InAppMessage
                // Banner, image-only, modal and card messages are wrapped with `MaybeResult.of`;
                // any other format calls `checkHeadlessLogLevel` and returns `d_2.a` instead of
                // the message.
                return when (event.content().format()) {
                    FORMAT.BANNER, FORMAT.IMAGE_ONLY, FORMAT.MODAL, FORMAT.CARD -> MaybeResult.of(event)
                    else -> {
                        AdUtils.checkHeadlessLogLevel()
                        io.reactivex.internal.operators.maybe.d_2.a
                    }
                }

            }

            8 -> {
                // Kind 8 returns the input unchanged, typed as bytes.
                return any as ByteArray
            }

            else ->
                // Serializes the report; an encoding failure returns the bytes written so far.
                return (any as CrashReport).run {
                    // The encoder writes into an in-memory stream, and only `IOException` is
                    // caught, so other exceptions from `encode` still propagate.
                    val encoder: ObjectEncoder = ReportEncoding.ENCODER
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    try {
                        encoder.encode(this, byteArrayOutputStream);
                    } catch (e: IOException) {
                    }
                    byteArrayOutputStream.toByteArray()
                }
        }


    }

    /**
     * Kinds 4 and 5 read one JSON object, collect known fields into nullable locals, then check
     * them all after `endObject`, so missing fields are reported together rather than one at a
     * time.
     */
    override fun readJson(jsonReader: JsonReader): Any {
        var _libraryName: String? = null
        var _arch: String? = null
        var _buildId: String? = null
        when (kind) {
            4 -> {
                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    val name = jsonReader.nextName()
                    // Unrecognized keys are skipped; a repeated key overwrites the earlier value,
                    // so the last occurrence wins.
                    when (name) {
                        "libraryName" -> _libraryName = jsonReader.nextString()
                            ?: throw NullPointerException("Null libraryName")

                        "arch" -> _arch = jsonReader.nextString()
                            ?: throw NullPointerException("Null arch")
                        "buildId" -> _buildId = jsonReader.nextString()
                            ?: throw NullPointerException("Null buildId")
                        else -> jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                // Builds a list of the absent fields, e.g. an object with only `libraryName` gives
                // " arch buildId", and the thrown message becomes "Missing required properties:
                // arch buildId".
                var str = ""
                if (_arch == null) str += " arch"
                if (_libraryName == null) str += " libraryName"
                if (_buildId == null) str += " buildId"
                if (str.isEmpty()) {
                    return LibraryInfo(
                        _arch!!,
                        _libraryName!!,
                        _buildId!!
                    )
                } else throw IllegalStateException("Missing required properties:$str")
            }

            5 -> {
                jsonReader.beginObject()

                var name: String? = null

                var importance: Int? = null
                var frameList: FrameList? = null

                while (jsonReader.hasNext()) {
                    val _name = jsonReader.nextName()
                    when (_name) {
                        "name" -> name = jsonReader.nextString()
                            ?: throw NullPointerException("Null name")

                        "importance" -> importance = jsonReader.nextInt()

                        "frames" -> {
                            // Kind 6 has no branch here, so each list element is read by the
                            // `else` path through `ReportJsonParser.readFrame`.
                            frameList = ReportJsonParser.readList(jsonReader, DispatchHandler(6))
                        }

                        else -> jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                // Same check as kind 4, e.g. an object carrying only `name` throws "Missing
                // required properties: importance frames"; `importance` must be a JSON number,
                // since `nextInt` reads it.
                var str = ""
                if (name == null) {
                    str += " name";
                }
                if (importance == null) {
                    str += " importance";
                }
                if (frameList == null) {
                    str += " frames";
                }
                if (str.isEmpty()) {
                    return NotificationChannelInfo(
                        name!!,
                        importance!!,
                        frameList!!
                    )
                } else {
                    throw  IllegalStateException(
                        "Missing required properties:".plus(
                            str
                        )
                    );
                }
            }

            else -> return ReportJsonParser.readFrame(jsonReader)
        }
    }

    /**
     * Kind 14 reports the target SDK version as text; every other kind reports a form-factor
     * label.
     */
    override fun detectDeviceType(c: Context): String {
        return when (kind) {
            14 -> {
                // Yields, for example, "33" for an app targeting SDK 33, or an empty string if
                // `applicationInfo` is null.
                c.applicationInfo?.targetSdkVersion?.toString() ?: ""
            }

            else -> {
                val sdkVersion = Build.VERSION.SDK_INT
                // Checks run in order, so a device reporting both the TV and watch features gives
                // "tv"; `FEATURE_EMBEDDED` is consulted only on API 26 (O) and up, and an ordinary
                // phone gets "".
                if (c.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) "tv"
                else if (c.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) "watch"
                else if (c.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) "auto"
                else if (sdkVersion >= Build.VERSION_CODES.O && c.packageManager.hasSystemFeature(
                        PackageManager.FEATURE_EMBEDDED
                    )
                ) "embedded"
                else ""
            }
        }

    }


    /**
     * Hands `container` to `TransportRegistrar.a` and returns that result as-is, for every kind.
     */
    override fun encode(container: Container?): Any {
        val transportRegistrar = TransportRegistrar.a(container)
        return transportRegistrar
    }

    /**
     * Kind 0 expects an `InAppEvent` and calls `checkHeadlessLogLevel`; every other kind expects a
     * `Throwable` and reads its message.
     */
    override fun accept(any: Any?) {
        when (kind) {
            0 -> {
                any as InAppEvent
                AdUtils.checkHeadlessLogLevel()
            }

            1 -> {
                val throwable = any as Throwable
                throwable.message
            }

            else -> {
                val throwable = any as Throwable
                throwable.message
            }
        }
    }

    /**
     * Both branches only check the result's type by casting and then return an already-completed
     * task whose result is null.
     */
    override fun then(result: Any?): Task<Any?> {
        return when (kind) {
            17 -> {
                result as com.google.firebase.remoteconfig.internal.b_2
                Tasks.forResult<Any?>(null)
            }

            else -> {
                result as com.google.firebase.remoteconfig.internal.c.a_2
                Tasks.forResult<Any?>(null)
            }
        }

    }

    override fun onItem(t: io.reactivex.internal.operators.flowable.c.b_2?) {
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val transition = RewardedAdActivity.NO_TRANSITION
    }

}
