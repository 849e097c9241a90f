/*
 * Packs many unrelated roles into one class made of a kind tag and two untyped slots, primary and
 * secondary, which a constructor or static factory fills for one role. Each method casts the slots
 * to the types its role needs, so it works only on an instance built for that role. For example,
 * the installation methods expect a FirebaseApp in secondary and cache the resulting file in
 * primary. The view factories put the layout root in primary for getRoot.
 */
package app.tileoverlay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.play.core.assetpacks.j0_2;
import com.google.android.play.core.assetpacks.k0_2;
import com.google.android.play.core.assetpacks.n0_2;
import com.google.android.play.core.assetpacks.o0_2;
import com.google.android.play.core.assetpacks.p0_2;
import com.google.android.play.core.assetpacks.q0_2;
import com.google.android.play.core.assetpacks.r1_2;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.galnevik.android.R;
import com.galnevik.android.model.entities.MarketplaceChildModel;

import io.realm.h_2;
import io.realm.internal.OsObjectStore;
import io.realm.m0_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import support.CancellationReasonsCallback;
import support.CancelOrderCallback;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import tasks.PendingTaskSource;

import client.ClientHolder;

import callbacks.RegisteredListener;

import registry.ListenerRegistry;

import device.telemetry.CardSaver;

/**
 * Each callback interface is served by the same two slots. accept, onComplete and then(Task)
 * ignore their arguments and act only on what primary and secondary hold.
 */
public final class MultiTypeHolder implements p0_2, java.util.function.Consumer<ClientHolder>, OnCompleteListener, Continuation, SuccessContinuation, ObjectConstructor {

    /**
     * Role tag fixed at construction. The first constructor acts only on 14 and 8, and the other
     * constructors and factories pass their own values such as 9, 16, 22, 23 or 25.
     */
    public final int kind;

    /**
     * Untyped slot whose meaning depends on the role: a root view, a lazily built file, a listener
     * registry, a Callable, a message string and so on. Calling a method meant for another role
     * fails with ClassCastException.
     */
    public Object primary;

    /**
     * Second untyped slot, often the object a role works against, such as the FirebaseApp for
     * installation files or the Bundle read by zza. putComponent replaces a null value here with a
     * new HashMap.
     */
    public Object secondary;

    public MultiTypeHolder(int kind) {
        this.kind = kind;
        // Only kinds 14 and 8 set up slots here; any other kind leaves both slots null.
        switch (kind) {
            case 14:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                break;
            case 8:
                this.primary = null;
                this.secondary = null;
                try {
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    this.secondary = keyStore;
                    // An AndroidKeyStore must be loaded before use, and load(null) does this with
                    // no input stream or password.
                    keyStore.load(null);
                    return;
                } catch (GeneralSecurityException | IOException generalSecurityException) {
                    // Key store errors become unchecked, so construction fails instead of
                    // returning a holder whose store was never loaded.
                    throw new IllegalStateException(generalSecurityException);
                }
        }
    }

    public MultiTypeHolder(int kind, Object secondary) {
        this.kind = kind;
        this.secondary = secondary;
    }

    public MultiTypeHolder(TileOverlayOptions options) {
        this.kind = 0;
        this.secondary = options;
        // The tile provider is read once here and cached in primary next to the options.
        this.primary = options.getTileProvider();
    }

    public MultiTypeHolder(String s) {
        this.kind = 16;
        this.secondary = null;
        // construct() later throws a JsonIOException that carries this string as its message.
        this.primary = s;
    }

    /**
     * The argument order differs from the (int, Object, Object) constructor. Here the first object
     * goes to primary; there it goes to secondary.
     */
    public MultiTypeHolder(Object content, Object length, int kind) {
        this.kind = kind;
        this.primary = content;
        this.secondary = length;
    }

    public MultiTypeHolder(int kind, Object view, Object param) {
        this.kind = kind;
        this.secondary = view;
        this.primary = param;
    }

    public MultiTypeHolder(int kind, int param) {
        this.kind = kind;
    }

    public MultiTypeHolder(Context context, String name) {
        this.kind = 9;
        this.secondary = name;
        // Opens an editor on the "GalnevikAppEnc" preferences; the name is kept in secondary.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("GalnevikAppEnc", Context.MODE_PRIVATE);
        // The editor stays open, and edits made through it reach the file only when apply or
        // commit is called on it.
        this.primary = sharedPreferences.edit();
    }

    public View getRoot() {
        // Valid only for holders built by bindMainImage and the inflate factories, which keep the
        // layout root in primary.
        return (View) this.primary;
    }

    public static MultiTypeHolder bindMainImage(@NonNull View view) {
        int mainImageId = R.id.ivMainImage;

        // Searches only the children of the given view for the main image.
        ImageView ivMainImage = (ImageView) ViewBindings.findChildViewById(view, mainImageId);
        if(ivMainImage == null) {
            String resourceName = view.getResources().getResourceName(mainImageId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Uses the (Object, Object, int) constructor, so the FrameLayout root lands in primary for
        // getRoot and the image in secondary. The cast throws if the root is not a FrameLayout.
        return new MultiTypeHolder((FrameLayout)view, ivMainImage, 23);
    }

    public static MultiTypeHolder inflateAnimation(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // attachToRoot is false, so the inflated layout root itself is returned and not added to
        // the parent. The parent supplies only layout parameters.
        View rootView = layoutInflater.inflate(R.layout.mod_bottom_animation, viewGroup, false);
        if(rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same root goes into both slots. A layout whose root is not a LottieAnimationView
        // throws ClassCastException at this cast.
        return new MultiTypeHolder((LottieAnimationView)rootView, rootView, 22);
    }

    public static MultiTypeHolder inflateSpinnerItem(@NonNull LayoutInflater layoutInflater, @Nullable LinearLayout viewGroup) {
        View rootView = layoutInflater.inflate(R.layout.mod_spinner_return_item, viewGroup, false);
        if(rootView == null) {
            throw new NullPointerException("rootView");
        }

        // As in inflateAnimation, the root fills both slots and must be a TextView.
        return new MultiTypeHolder((TextView)rootView, rootView, 25);
    }

    @Override
    public final void accept(@NonNull ClientHolder clientHolder) {
        support.ProfilingEndNotifier analyticsConnector = (support.ProfilingEndNotifier)this.primary;
        RegisteredListener analyticsConnectorListener = (RegisteredListener)this.secondary;
        Object lock = analyticsConnector.lock;
        synchronized(lock) {
            analyticsConnector.listeners.remove(analyticsConnectorListener);
        }
    }

    @NonNull
    public final config.TaggedValue toInstallationData() {
        // The map is copied into a fresh HashMap and wrapped read-only, so later putComponent
        // calls on this holder do not change a value already returned. A null secondary gives an
        // empty map.
        return new config.TaggedValue(((String) this.primary), this.secondary == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap((Map)this.secondary)));
    }


    @WorkerThread
    public final File getInstallationFile() {
        // The first null test skips locking once the file is cached. The second test, under the
        // lock, stops two threads that both saw null from each building the file.
        if(this.primary == null) {
            synchronized (this) {
                if(this.primary == null) {
                    com.google.firebase.FirebaseApp firebaseApp = (com.google.firebase.FirebaseApp) this.secondary;
                    File firebaseAppFileContext = firebaseApp.getApplicationContext().getFilesDir();
                    StringBuilder sb = new StringBuilder("PersistedInstallation.");
                    sb.append(firebaseApp.getPersistenceKey());
                    sb.append(".json");
                    // For example, persistence key "abc" gives
                    // filesDir/PersistedInstallation.abc.json. readInstallation and
                    // saveInstallation both go through this path.
                    this.primary = new File(firebaseAppFileContext, sb.toString());
                }
            }
        }

        return (File) this.primary;
    }

    public final void saveInstallation(@NonNull installations.CreateBillingAgreementCallback installation) {
        try {
            // These key names must match the keys readInstallation reads back. Status is stored as
            // the enum ordinal, not the name.
            JSONObject obj = new JSONObject();
            obj.put("Fid", installation.fid);
            obj.put("Status", installation.registrationStatus.ordinal());
            obj.put("AuthToken", installation.authToken);
            obj.put("RefreshToken", installation.refreshToken);
            obj.put("TokenCreationEpochInSecs", installation.tokenCreationEpochInSecs);
            obj.put("ExpiresInSecs", installation.expiresInSecs);
            obj.put("FisError", installation.fisError);

            com.google.firebase.FirebaseApp firebaseApp = (com.google.firebase.FirebaseApp) this.secondary;
            // The temporary file is created in the same directory as the target. The rename below
            // therefore stays within one file system, and the target is replaced in one step
            // instead of being rewritten in place.
            File createdFile = File.createTempFile("PersistedInstallation", "tmp", firebaseApp.getApplicationContext().getFilesDir());
            try(FileOutputStream fileOutputStream = new FileOutputStream(createdFile)) {
                fileOutputStream.write(obj.toString().getBytes("UTF-8"));
            }
            catch(IOException writeException) {
                // A failed write removes the partial temporary file before the exception reaches
                // the catch below.
                createdFile.delete();
                throw writeException;
            }
            // renameTo reports failure by returning false rather than throwing, so the false
            // result is turned into an IOException here.
            if(!createdFile.renameTo(this.getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        }
        catch(JSONException jSONException) {
        }
        catch(IOException iOException) {
        }
    }

    public final void onAnalyticsMessage(int eventId, Bundle extras) {
        String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(eventId), extras);
        // Messages without a name are dropped before any routing.
        String eventName = extras.getString("name");
        if(eventName == null) {
            return;
        }

        Bundle preferences = extras.getBundle("params");
        if(preferences == null) {
            // A missing params bundle becomes an empty one, which routes the event to the listener
            // in secondary.
            preferences = new Bundle();
        }

        // For example, params with _o = "clx" go to the listener in primary. Any other origin, or
        // none, goes to the listener in secondary.
        analytics.AnalyticsEventListener listener = "clx".equals(preferences.getString("_o")) ? (analytics.AnalyticsEventListener) this.primary : (analytics.AnalyticsEventListener) this.secondary;
        // A slot holding null drops the event without error.
        if(listener != null) {
            listener.onEvent(eventName, preferences);
        }
    }

    /**
     * Returns early on any of three checks. Otherwise it begins a transaction, tests
     * OsObjectStore.c again inside it, calls OsObjectStore.e only if the value is still -1, and
     * commits.
     */
    public final void beginTransactionIfNeeded(int readFrequency) {
        // Any positive readFrequency returns at once, so only zero or negative values can reach
        // the transaction.
        if(readFrequency > 0) {
            return;
        }

        if(((m0_2) this.primary).c.m) {
            return;
        }

        if(OsObjectStore.c(((h_2) this.secondary).h) != -1L) {
            return;
        }

        ((h_2) this.secondary).h.beginTransaction();
        // The second test runs after beginTransaction, so e runs only on the value seen inside the
        // transaction. The transaction is committed either way.
        if(OsObjectStore.c(((h_2) this.secondary).h) == -1L) {
            OsObjectStore.e(((h_2) this.secondary).h);
        }

        ((h_2) this.secondary).h.commitTransaction();
    }

    @Nullable
    public final installations.CreateBillingAgreementCallback readInstallation() {
        JSONObject obj;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try(FileInputStream inputFile = new FileInputStream(this.getInstallationFile())) {
            // Reads the file in 16384-byte chunks until read returns -1. The whole content is then
            // parsed as one JSON string.
            byte[] bufferByte = new byte[0x4000];
            while(true) {
                int read = inputFile.read(bufferByte, 0, 0x4000);
                if(read < 0) {
                    break;
                }

                buffer.write(bufferByte, 0, read);
            }

            obj = new JSONObject(buffer.toString());
        }
        catch(IOException | JSONException exception) {
            // A missing, unreadable or malformed file yields an empty object, so every field below
            // takes its default: null strings, zero times and ATTEMPT_MIGRATION.
            obj = new JSONObject();
        }

        String optString = obj.optString("Fid", null);
        int optInt = obj.optInt("Status", installations.SetPaymentMethodCallback.ATTEMPT_MIGRATION.ordinal());
        String optString2 = obj.optString("AuthToken", null);
        String optString3 = obj.optString("RefreshToken", null);
        long optLong = obj.optLong("TokenCreationEpochInSecs", 0L);
        long optLong2 = obj.optLong("ExpiresInSecs", 0L);
        String optString4 = obj.optString("FisError", null);
        installations.CreateBillingAgreementCallback.Builder builder = installations.CreateBillingAgreementCallback.builder();
        builder.setTokenCreationEpochInSecs(0);
        builder.setRegistrationStatus(installations.SetPaymentMethodCallback.ATTEMPT_MIGRATION);
        builder.setExpiresInSecs(0);
        builder.setFid(optString);
        // The stored ordinal indexes values() directly, so it must lie within the enum's range or
        // this line throws ArrayIndexOutOfBoundsException.
        builder.setRegistrationStatus(installations.SetPaymentMethodCallback.values()[optInt]);
        builder.setAuthToken(optString2);
        builder.setRefreshToken(optString3);
        builder.setTokenCreationEpochInSecs(optLong);
        builder.setExpiresInSecs(optLong2);
        builder.setFisError(optString4);
        return builder.build();
    }

    public final void putComponent(@NonNull components.CreateBillingAgreementCallback component) {
        // The map is created on first use. Every call uses the same class key, so only the most
        // recent component is kept.
        if(this.secondary == null) {
            this.secondary = new HashMap();
        }

        ((Map)this.secondary).put(components.ProfilingEndNotifier.class, component);
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        ListenerRegistry analyticsConnector = (ListenerRegistry)this.primary;
        PendingTaskSource analyticsConnectorListener = (PendingTaskSource)this.secondary;
        Object lock = analyticsConnector.lock;
        synchronized(lock) {
            analyticsConnector.listeners.remove(analyticsConnectorListener);
        }
    }

    public final String getPrimaryString() {
        return (String)this.primary;
    }

    public final String getSecondaryString() {
        return (String)this.secondary;
    }

    public final boolean isRefurbishedStart(int position) {
        // Marks where a run of refurbished items begins. For example, [new, refurbished,
        // refurbished] gives true at 0, true at 1 and false at 2. Position 0 short-circuits, so
        // get(position - 1) never sees -1.
        return position == 0 || ((MarketplaceChildModel)((List)this.primary).get(position)).isRefurbished() && !((MarketplaceChildModel)((List)this.primary).get(position - 1)).isRefurbished();
    }

    @Override
    public final Object then(Task task) {
        try {
            return ((Callable)this.primary).call();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final Object zza() {
        q0_2 stateManager = (q0_2)this.primary;
        Bundle bundleExtra = (Bundle)this.secondary;
        // getClass() throws NullPointerException here, before any bundle access, when primary is
        // null.
        stateManager.getClass();
        int session = bundleExtra.getInt("session_id");
        // getInt gives 0 for a missing key, so a bundle without session_id returns false and
        // changes nothing.
        if(session == 0) {
            return false;
        }

        // Known sessions are updated in place. Unknown sessions are built from the bundle in the
        // else branch and stored in d under their session id.
        boolean containsSession = stateManager.d.containsKey(session);
        if(containsSession) {
            n0_2 main = stateManager.b(session);
            com.google.android.play.core.assetpacks.m0_2 packState = main.c;
            String packName = packState.a;
            // The status key is built from the pack name, so each pack has its own status entry in
            // the bundle.
            int statAtIndex = bundleExtra.getInt(com.google.android.play.core.appupdate.b_2.G0("status", packName));
            // When CardSaver.isStale rejects the incoming status, the stored status is kept and
            // its event is sent again through the listener from stateManager.b. Only stored
            // statuses 4, 5 and 6 send anything.
            if(CardSaver.isStale(packState.d, statAtIndex)) {
                Object[] logArgs = {Integer.valueOf(session), Integer.valueOf(packState.d)};
                q0_2.f.a("Found stale update for session %s with status %d.", logArgs);
                int status = packState.d;
                CancellationReasonsCallback listener = stateManager.b;
                switch(status) {
                    case 4: {
                        ((r1_2)((CancelOrderCallback)listener).get()).b(session, packName);
                        break;
                    }
                    case 5: {
                        ((r1_2)((CancelOrderCallback)listener).get()).W(session);
                        break;
                    }
                    case 6: {
                        r1_2 assetPackStateEventListener6 = (r1_2)((CancelOrderCallback)listener).get();
                        String[] packNameArray = {packName};
                        assetPackStateEventListener6.e(Arrays.asList(packNameArray));
                        break;
                    }
                }
            }
            else {
                // Otherwise the incoming status replaces the stored one before the branch below.
                packState.d = statAtIndex;
                // Statuses 4, 5 and 6 take the first branch; any other status only updates chunk
                // flags.
                int terminal = statAtIndex == 5 || statAtIndex == 6 || statAtIndex == 4 ? 1 : 0;
                if(terminal != 0) {
                    stateManager.c(new j0_2(stateManager, session));
                    stateManager.c.a(packName);
                }
                else {
                    for(o0_2 sliceInfo : (List<o0_2>) packState.f) {
                        String extra = com.google.android.play.core.appupdate.b_2.J0("chunk_intents", packName, sliceInfo.a);
                        ArrayList chunkIntentsPartialInfo = bundleExtra.getParcelableArrayList(extra);
                        if(chunkIntentsPartialInfo != null) {
                            // Chunk flags are matched by index between the bundle list and
                            // sliceInfo.d, so the bundle list must not be longer than d. Only
                            // entries whose intent carries data set a flag, and nothing here
                            // clears a flag.
                            for(int chunkIndex = 0; chunkIndex < chunkIntentsPartialInfo.size(); ++chunkIndex) {
                                if(chunkIntentsPartialInfo.get(chunkIndex) != null
                                        && ((Intent)chunkIntentsPartialInfo.get(chunkIndex)).getData() != null) {
                                    ((k0_2) sliceInfo.d.get(chunkIndex)).a = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        else {
            // New session: every pack field is read from keys built from the pack name. Missing
            // numbers read as 0 and a missing version tag reads as an empty string.
            String packNames = q0_2.d(bundleExtra);
            long version = bundleExtra.getLong(com.google.android.play.core.appupdate.b_2.G0("pack_version", packNames));
            String packVersion = bundleExtra.getString(com.google.android.play.core.appupdate.b_2.G0("pack_version_tag", packNames), "");
            int status = bundleExtra.getInt(com.google.android.play.core.appupdate.b_2.G0("status", packNames));
            long totalBytesToDownload = bundleExtra.getLong(com.google.android.play.core.appupdate.b_2.G0("total_bytes_to_download", packNames));
            List sliceIds = bundleExtra.getStringArrayList(com.google.android.play.core.appupdate.b_2.G0("slice_ids", packNames));
            ArrayList slices = new ArrayList();
            // A missing slice_ids list gives a pack with no slices.
            List sliceIdList = sliceIds == null ? Collections.emptyList() : sliceIds;
            Iterator sliceIdIterator = sliceIdList.iterator();
            while(sliceIdIterator.hasNext()) {

                String sliceId = (String) sliceIdIterator.next();

                String chunkIntentsKey = com.google.android.play.core.appupdate.b_2.J0("chunk_intents", packNames, sliceId);
                List chunkIntents = bundleExtra.getParcelableArrayList(chunkIntentsKey);

                String uncompressedHashKey = com.google.android.play.core.appupdate.b_2.J0("uncompressed_hash_sha256", packNames, sliceId);
                String uncompressedHashValue = bundleExtra.getString(uncompressedHashKey);

                String uncompressedSizeKey = com.google.android.play.core.appupdate.b_2.J0("uncompressed_size", packNames, sliceId);
                long uncompressedSizeValue = bundleExtra.getLong(uncompressedSizeKey);

                String patchFormatKey = com.google.android.play.core.appupdate.b_2.J0("patch_format", packNames, sliceId);
                int patchFormatValue = bundleExtra.getInt(patchFormatKey, 0);

                ArrayList chunkFiles = new ArrayList();
                if(chunkIntents == null) {
                    chunkIntents = Collections.emptyList();
                }

                Iterator chunkIntentIterator = chunkIntents.iterator();
                while(chunkIntentIterator.hasNext()) {

                    Intent intent = (Intent)chunkIntentIterator.next();

                    boolean chunkIntentValue = intent != null;
                    // Adds one chunk record per intent, flagged by whether the intent is non-null.
                    // A missing list gives no chunks.
                    chunkFiles.add(new k0_2(chunkIntentValue));
                }

                o0_2 slice;
                // A non-zero patch format takes precedence and the compression format is stored as
                // 0. The compression format is read only when there is no patch format.
                if(patchFormatValue != 0) {
                    slice = new o0_2(sliceId, uncompressedHashValue, uncompressedSizeValue, chunkFiles, 0, patchFormatValue);
                }
                else {
                    String compressionFormatKey = com.google.android.play.core.appupdate.b_2.J0("compression_format", packNames, sliceId);
                    int compressionFormatValue = bundleExtra.getInt(compressionFormatKey, 0);
                    slice = new o0_2(sliceId, uncompressedHashValue, uncompressedSizeValue, chunkFiles, compressionFormatValue, 0);
                }

                slices.add(slice);
            }

            com.google.android.play.core.assetpacks.m0_2 packState2 = new com.google.android.play.core.assetpacks.m0_2(packNames, version, status, totalBytesToDownload, slices, packVersion);
            // app_version_code reads as 0 when absent. The put below replaces any state already
            // stored for this session id.
            n0_2 statesHolder = new n0_2(session, bundleExtra.getInt("app_version_code"), packState2);
            Map states = stateManager.d;
            states.put(session, statesHolder);
        }

        // true only means the bundle carried a session id; it says nothing about staleness.
        return true;
    }

    @Override
    public final Task then(Object location) {
        // The continuation input must be a Boolean. It is passed, together with this holder, to a
        // job submitted on the worker in secondary, and the resulting task is returned.
        Boolean cacheValid = (Boolean)location;
        return ((reports.ReportUploader)this.secondary).worker.submit(new runnables.ProfilingEndNotifier(this, cacheValid, 9));
    }

    @Override
    public final Object construct() {
        // Every call fails: the String constructor supplies the message, and Gson reports it
        // instead of building an instance.
        throw new JsonIOException((String) this.primary);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(@NonNull Throwable throwable) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) throwable;
    }
}
