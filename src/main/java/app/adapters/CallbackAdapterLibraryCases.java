// Library internals that R8 merged into CallbackAdapter in the first commit: Material
// (BottomSheetDragHandleView, SearchView insets), Carbon (NavigationView header holder), Firebase
// Messaging, In-App Messaging and Remote Config, Google Data Transport (CCT backend), Play
// services tasks, UMP consent listener, AndroidX core (input content), RxJava (maybe observers).
// The build uses the real libraries, so this file stays out of the build (it is not in build/sources.txt).
// The lines below are copied verbatim from the first commit's CallbackAdapter.java; its app code (built, as rewritten,
// in CallbackAdapter.java) is left out where "// ..." stands.

package app.adapters;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.u0_2;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseItemAdapter;
import campaigns.Campaign;
import carbon.widget.NavigationView;
import collections.CollectionChecks;
import commands.ViewCommand;
import components.Container;
import components.InstanceFactory;
import config.ConfigClient;
import consent.ConsentInfo;
import consent.FormError;
import delegates.LazyValue;
import encoding.DataEncoder;
import engine.CompletionFlag;
import engine.ResponseCache;
import engine.TriggerUpdater;
import errors.EncodingException;
import factories.ViewHolderFactory;
import functions.RunAction;
import functions.ValueConsumer;
import guard.SyncGuard;
import app.ui.bottomsheet.BaseViewHolder;
import inputcontent.InputContent;
import inputcontent.InputContentInfos;
import json.EncoderConfig;
import json.JsonValueWriter;
import logging.Logging;
import payload.BatchRequest;
import payload.ResponseParser;
import push.RegistrationRpc;
import push.ServiceBinding;
import push.SubscriptionSync;
import reactive.ResultObserver;
import reactive.ResultSource;
import scheduling.StoreTask;
import serving.CampaignResponse;
import serving.FetchResponse;
import transport.TransportBackend;
import upload.UploadJob;
import app.util2.AppUtils;

import com.ga.speed.automatictap.autoclicker.clicker.UnlockType;
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingTaskCallback;
import com.ga.speed.automatictap.autoclicker.clicker.fragment.ConfigTabFragment;
import com.ga.speed.automatictap.autoclicker.clicker.fragment.ExportConfigJob;
import com.ga.speed.automatictap.autoclicker.clicker.fragment.FloatTargetThemeFragment;
import com.ga.speed.automatictap.autoclicker.clicker.model.SkinModel;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.search.SearchView;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorrofen.okads.admob.ConsentManager;
import com.lorrofen.okads.admob.ConsentStatus;
import com.lorrofen.okads.admob.LogLevels;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlinx.coroutines.g0;
import kotlinx.coroutines.s0_2;

public final class CallbackAdapter implements InstanceFactory, SuccessContinuation, ViewHolderFactory, androidx.activity.result.a_2, androidx.core.view.t_2, ConsentInfo.UpdateFailureListener, SyncGuard.Section, RunAction, ValueConsumer, OnSuccessListener, ViewCommand, Continuation, OnCompleteListener {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // commands.ViewCommand
    public final boolean perform(View view) {
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
        int i = BottomSheetDragHandleView.s;
        return bottomSheetDragHandleView.c();
    }

    @Override // androidx.core.view.t_2
    public final u0_2 f(View view, u0_2 insets) {
        SearchView.a((SearchView) this.target, insets);
        return insets;
    }

    @Override // factories.ViewHolderFactory
    public final BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        View headerView = ((NavigationView) this.target).g0;
        BaseViewHolder holder = new NavigationView.c();
        holder.view = headerView;
        return holder;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object newToken) {
        switch (this.kind) {
            case 13:
                ResultObserver observer = (io.reactivex.internal.operators.maybe.c.a_2) this.target;
                observer.onSuccess(newToken);
                observer.onComplete();
                break;
            default:
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                SubscriptionSync sync = (SubscriptionSync) newToken;
                if (messaging.g.a() && sync.store.peek() != null) {
                    boolean syncing;
                    synchronized (sync) {
                        syncing = sync.syncing;
                    }
                    if (!syncing) {
                        sync.startSync(0L);
                    }
                }
                break;
        }
    }

    @Override // components.InstanceFactory
    public final Object create(Container container) {
        return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) this.target, container);
    }

    @Override // guard.SyncGuard.Section
    public final Object execute() {
        switch (this.kind) {
            case 8:
                return ((StoreTask) this.target).perform();
            default:
                ((UploadJob) this.target).eventStore.cleanUp();
                return null;
        }
    }

    // Posts the batch as gzipped JSON; connection failures map to 500, encoding and I/O failures to 400.
    public TransportBackend.Response sendRequest(TransportBackend.Request request) throws IOException {
        TransportBackend backend = (TransportBackend) this.target;
        URL url = request.url;
        if (Log.isLoggable(Logging.getTag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            DataEncoder encoder = backend.encoder;
            BatchRequest body = request.body;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            EncoderConfig encoderConfig = (EncoderConfig) encoder.config;
            JsonValueWriter jsonWriter = new JsonValueWriter(writer, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.defaultEncoder, encoderConfig.ignoreNulls);
            jsonWriter.add(body);
            jsonWriter.finish();
            jsonWriter.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            Log.isLoggable(Logging.getTag("CctTransportBackend"), 6);
            return new TransportBackend.Response(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Log.isLoggable(Logging.getTag("CctTransportBackend"), 6);
            return new TransportBackend.Response(400, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        if (Log.isLoggable(Logging.getTag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", responseCode);
        }
        Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            return new TransportBackend.Response(responseCode, new URL(location), 0L);
        }
        if (responseCode != 200) {
            return new TransportBackend.Response(responseCode, null, 0L);
        }
        try (InputStream inputStream = connection.getInputStream();
             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            long nextRequestMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestMillis;
            return new TransportBackend.Response(responseCode, null, nextRequestMillis);
        }
    }

    // ... app code, see CallbackAdapter.java ...
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws IOException {
        RegistrationRpc rpc = (RegistrationRpc) this.target;
        rpc.getClass();
        Bundle bundle = (Bundle) task.getResult(IOException.class);
        if (bundle != null) {
            String string = bundle.getString("registration_id");
            if (string != null) {
                return string;
            }
            String string2 = bundle.getString("unregistered");
            if (string2 != null) {
                return string2;
            }
            String string3 = bundle.getString("error");
            if ("".equals(string3)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if (string3 != null) {
                throw new IOException(string3);
            }
            String.valueOf(bundle);
            new Throwable();
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 18:
                ((ServiceBinding.Pending) this.target).completion.trySetResult(null);
                break;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                break;
        }
    }

    public final boolean commitInputContent(InputContent content, int flags, Bundle bundle) {
        AppCompatEditText appCompatEditText = (AppCompatEditText) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                content.impl.requestPermission();
            } catch (Exception unused) {
                return false;
            }
            InputContentInfo info = InputContentInfos.toInputContentInfo(content.impl.getInfo());
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        InputContent.Impl impl = content.impl;
        ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        androidx.core.view.e_2.b_2 builder;
        if (sdkInt >= 31) {
            builder = new androidx.core.view.e_2.a_2(clipData, 2);
        } else {
            androidx.core.view.e_2.c compatBuilder = new androidx.core.view.e_2.c();
            builder = compatBuilder;
            compatBuilder.a = clipData;
            compatBuilder.b = 2;
        }
        builder.a(impl.getLinkUri());
        builder.setExtras(bundle);
        return androidx.core.view.d0_2.k(appCompatEditText, builder.build()) == null;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        switch (this.kind) {
            case 1:
                com.google.firebase.remoteconfig.internal.c.a_2 fetchResponse = (com.google.firebase.remoteconfig.internal.c.a_2) this.target;
                com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2) obj;
                return Tasks.forResult(fetchResponse);
            default:
                Task[] taskArr = new Task[2];
                ConfigClient client = (ConfigClient) this.target;
                Void ignored = (Void) obj;
                Task primaryTask = taskArr[0] = client.primaryStore.get();
                Task secondaryTask = taskArr[1] = client.secondaryStore.get();
                return Tasks.whenAllComplete(taskArr).continueWithTask(client.executor, new BillingTaskCallback(client, 6, primaryTask, secondaryTask));
        }
    }

    // ... app code, see CallbackAdapter.java ...
    @Override // functions.ValueConsumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 11:
                ResponseCache cache = (ResponseCache) this.target;
                cache.getClass();
                cache.cached = (ResultSource<CampaignResponse>) (ResultSource) io.reactivex.internal.operators.maybe.d_2.a;
                break;
            default:
                TriggerUpdater updater = (TriggerUpdater) this.target;
                FetchResponse serviceResponse = (FetchResponse) obj;
                updater.getClass();
                HashSet<String> hashSet = new HashSet<>();
                Iterator iterator = serviceResponse.getCampaignsList().iterator();
                while (iterator.hasNext()) {
                    for (TriggerCondition condition : (com.google.protobuf.y_2.d_2<TriggerCondition>) ((Campaign) iterator.next()).getTriggerConditionsList()) {
                        if (!TextUtils.isEmpty(condition.getEvent().getName())) {
                            hashSet.add(condition.getEvent().getName());
                        }
                    }
                }
                if (hashSet.size() > 50) {
                    LogLevels.checkHeadlessInfoLogLevel();
                }
                hashSet.toString();
                LogLevels.checkHeadlessLogLevel();
                updater.receiver.update(hashSet);
                break;
        }
    }

    @Override // consent.ConsentInfo.UpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ((CallbackAdapter) this.target).applyConsentState(formError);
    }

    @Override // functions.RunAction
    public final void run() {
        ((CompletionFlag) this.target).done = true;
    }
}
