/*
 * Collects unrelated helpers in one class that implements many interfaces. The companion's static
 * functions queue app events and pass them to on-device processing, report suggested events,
 * attach click listeners to views, detect sensitive text fields, reduce payment-method state, map
 * loyalty responses, pick type projections, build a DataStore and schedule a daily settings
 * refresh. Nearly every call into another component goes through CrashGuard: if the target is
 * marked protected, the call is skipped and a fallback such as false or null is used; otherwise
 * any Throwable is passed to CrashGuard.reportCrash and swallowed. The instance methods answer the
 * interface callbacks and declare no instance fields, so every ApiModule object behaves the same
 * apart from its identity.
 */
package app.events2

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.Magnifier
import android.widget.TextView
import app.crash.CrashGuard
import checkout.AddPaymentMethod
import checkout.PaymentMethodsLoaded
import checkout.PaymentMethodsPayload
import checkout.PaymentMethodsState
import checkout.RemoveSavedCard
import checkout.ResetNewCard
import checkout.UpdateNewCard
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.internal.ads.ca_2
import com.google.android.gms.internal.ads.l30
import com.google.android.gms.internal.ads.ma_2
import com.google.android.gms.internal.ads.pa_2
import com.google.android.gms.internal.ads.pm1
import com.google.android.gms.internal.ads.sm1
import com.google.android.gms.internal.ads.u9_2
import com.google.android.gms.internal.ads.v9_2
import com.google.android.gms.internal.ads.z50
import com.google.android.gms.internal.measurement.s6_2
import com.google.android.gms.internal.measurement.u6_2
import com.galnevik.android.common.reducer.UnsupportedReduceOperationException
import compat.MagnifierCompat
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer as DataSerializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler as CorruptionHandler
import descriptors.TypeParameterInfo
import descriptors.utils.DescriptorBuiltIns
import deserialization.FlexibleTypeFactory
import com.facebook.appevents.AppEvent
import events.EventQueue
import sdkinternal.EventsLoggerImpl
import com.facebook.appevents.AppEventsLogger.FlushBehavior as FlushMode
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.InternalAppEventsLogger
import suggested.SuggestedEventTask
import com.facebook.appevents.AccessTokenAppIdPair as TokenAppPair
import foundation.FoundationContract
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javatypes.JavaTypeAttrs
import javatypes.TypeFlexibility
import jsonreader.JsonToken
import jsonreader.JsonTokenReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import account.model.CmrPoints as LoyaltyStatus
import account.model.Category as LoyaltyTier
import payment.model.CmrPointsInformationModel as LoyaltyResponse
import magnifier.MagnifierFactory
import magnifier.MagnifierHandleImpl
import magnifier.MagnifierStyle
import magnifier.PlatformMagnifierHandle
import app.measurement.ValueSupplier
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager as OnDeviceProcessing
import org.json.JSONException
import org.json.JSONObject
import parser.JsonParserUtils
import parser.JsonValueParser
import paymentmethods.AlternativeMethod
import paymentmethods.NewCard
import paymentmethods.PaymentMethod
import paymentmethods.SavedCard
import proto.TypeProto
import com.facebook.internal.InstallReferrerUtil
import com.facebook.GraphRequest as RequestFactory
import com.facebook.LoggingBehavior as LogBehavior
import com.facebook.FacebookSdk as SdkCore
import com.facebook.internal.FeatureManager as FeatureChecks
import com.facebook.internal.FeatureManager.Feature as SdkFeature
import com.facebook.internal.Logger as SdkLogger
import com.facebook.appevents.codeless.internal.ViewHierarchy as ViewHelper
import com.facebook.internal.FetchedAppSettingsManager
import java.io.File
import suggested.PredictionHistory
import suggested.SuggestedClickListener
import suggested.SuggestedEventsRegistry
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Continuation
import types.ProjectionVariance
import types.SimpleTypeNode
import types.StarProjections
import types.TypeAttributes
import types.TypeNode
import types.TypeProjectionNode
import types.UpperBoundEraser
import ui.UiContract
import androidx.compose.ui.unit.Density

/**
 * Each override below answers one of these interfaces. No override reads instance state, so any of
 * the companion instances can serve any callback.
 */
class ApiModule : v9_2, z50, Continuation<Any?, Any?>, pm1, JsonValueParser, FlexibleTypeFactory, ValueSupplier,
    MagnifierFactory, FoundationContract, UiContract {

    /**
     * Thirteen separate instances are created when the class is initialised. Their identity
     * matters only where an instance is passed to CrashGuard as a key, as isSensitiveTextField
     * does with instanceOne.
     */
    companion object {
        @JvmField
        val instanceOne: ApiModule = ApiModule()

        @JvmField
        val instanceTwo: ApiModule = ApiModule()

        @JvmField
        val instanceThree: ApiModule = ApiModule()

        @JvmField
        val instanceFour: ApiModule = ApiModule()

        @JvmField
        val instanceFive: ApiModule = ApiModule()

        @JvmField
        val instanceSix: ApiModule = ApiModule()

        @JvmField
        val instanceSeven: ApiModule = ApiModule()

        @JvmField
        val instanceEight: ApiModule = ApiModule()

        @JvmField
        val instanceNine: ApiModule = ApiModule()

        @JvmField
        val instanceTen: ApiModule = ApiModule()

        @JvmField
        val instanceEleven: ApiModule = ApiModule()

        @JvmField
        val instanceTwelve: ApiModule = ApiModule()

        @JvmField
        val instanceThirteen: ApiModule = ApiModule()

        @JvmStatic
        fun dispatchAppEvent(
            appEvent: AppEvent,
            accessTokenAppId: TokenAppPair
        ) {
            // The event is queued under its token/app pair before any other step. If EventQueue is
            // protected or adding throws, the event is not queued, but on-device forwarding and
            // the activate-app check still run.
            if (!CrashGuard.isProtected(EventQueue::class.java)) {
                try {
                    EventQueue.add(
                        accessTokenAppId,
                        appEvent
                    )
                } catch (e: Throwable) {
                    CrashGuard.reportCrash(
                        EventQueue::class.java,
                        e
                    )
                }
            }
            // On-device forwarding needs both this feature flag and the OnDeviceProcessing switch
            // checked below; if either is off, the event only goes to the queue.
            val onDeviceEnabled: Boolean = FeatureChecks.isEnabled(SdkFeature.OnDevicePostInstallEventProcessing)
            val eventName: String = appEvent.name
            val implicit: Boolean = appEvent.isImplicit
            // Stays false when EventsLoggerImpl is protected or the read throws, so in those cases
            // an explicit event takes the activate-app branch below.
            var activateAppRequested = false
            if (onDeviceEnabled && OnDeviceProcessing.isOnDeviceProcessingEnabled()) {
                val applicationId: String = accessTokenAppId.applicationId
                if (!CrashGuard.isProtected(OnDeviceProcessing::class.java)) {
                    try {
                        // Implicit events are only forwarded when they are in the allowed set.
                        OnDeviceProcessing.sendCustomEventAsync(
                            applicationId,
                            appEvent
                        )
                    } catch (e: Throwable) {
                        CrashGuard.reportCrash(
                            OnDeviceProcessing::class.java,
                            e
                        )
                    }
                }
            }
            // Only explicit events take part in the activate-app check; implicit events never set
            // the flag and never trigger the warning.
            if (!implicit) {
                if (!CrashGuard.isProtected(EventsLoggerImpl::class.java)) {
                    try {
                        activateAppRequested = EventsLoggerImpl.isActivateAppEventRequested
                    } catch (e: Throwable) {
                        CrashGuard.reportCrash(
                            EventsLoggerImpl::class.java,
                            e
                        )
                    }
                }
                // Until an activate-app event has been seen, each other explicit event logs a
                // warning. Example: explicit "purchase" first gives a warning; then
                // "fb_mobile_activate_app" sets the flag; a later "purchase" logs nothing.
                if (!activateAppRequested) {
                    if (eventName == "fb_mobile_activate_app") {
                        if (!CrashGuard.isProtected(EventsLoggerImpl::class.java)) {
                            try {
                                EventsLoggerImpl.isActivateAppEventRequested = true
                            } catch (e: Throwable) {
                                CrashGuard.reportCrash(
                                    EventsLoggerImpl::class.java,
                                    e
                                )
                            }
                        }
                    } else {
                        SdkLogger.log(
                            LogBehavior.APP_EVENTS,
                            "AppEvents",
                            "Warning: Please call AppEventsLogger.activateApp(...)from the long-lived activity's onResume() methodbefore logging other app events."
                        )
                    }
                }
            }
        }

        /**
         * Routes a suggested event by registry membership: production events are logged locally
         * with suggestion markers, eligible events are posted to the Graph API with their dense
         * features, and events in neither set are dropped.
         */
        @JvmStatic
        fun logSuggestedEvent(
            eventName: String,
            buttonText: String,
            dense: FloatArray
        ) {
            // A protected or failing registry counts as "not a production event", so control falls
            // to the eligible-event branch instead of stopping.
            val isProductionEvent: Boolean = if (!CrashGuard.isProtected(SuggestedEventsRegistry::class.java)) {
                try {
                    SuggestedEventsRegistry.productionEvents.contains(eventName)
                } catch (e: Throwable) {
                    CrashGuard.reportCrash(
                        SuggestedEventsRegistry::class.java,
                        e
                    )
                    false
                }
            } else {
                false
            }
            if (isProductionEvent) {
                // A new logger is built from the application context on every call; the logger
                // object itself is used as the CrashGuard key.
                val logger = InternalAppEventsLogger(
                    SdkCore.getApplicationContext()
                )
                if (!CrashGuard.isProtected(logger)) {
                    try {
                        val bundle = Bundle()
                        bundle.putString(
                            "_is_suggested_event",
                            "1"
                        )
                        bundle.putString(
                            "_button_text",
                            buttonText
                        )
                        logger.logEvent(
                            eventName,
                            bundle
                        )
                    } catch (e: Throwable) {
                        CrashGuard.reportCrash(
                            logger,
                            e
                        )
                    }
                }
            } else {
                val predictedEvents: Boolean = if (!CrashGuard.isProtected(SuggestedEventsRegistry::class.java)) {
                    try {
                        SuggestedEventsRegistry.eligibleEvents.contains(eventName)
                    } catch (e: Throwable) {
                        CrashGuard.reportCrash(
                            SuggestedEventsRegistry::class.java,
                            e
                        )
                        false
                    }
                } else {
                    false
                }
                if (predictedEvents) {
                    val bundle = Bundle()
                    // A JSONException while building the metadata drops the request silently, with
                    // nothing logged or reported.
                    try {
                        bundle.putString(
                            "event_name",
                            eventName
                        )
                        val obj = JSONObject()
                        val builder = StringBuilder()
                        // Each value is followed by a comma, trailing one included: [0.5, 1.0]
                        // becomes "0.5,1.0,", and an empty array gives "".
                        for (value in dense) {
                            builder.append(value)
                            builder.append(",")
                        }
                        obj.put(
                            "dense",
                            builder.toString()
                        )
                        obj.put(
                            "button_text",
                            buttonText
                        )
                        bundle.putString(
                            "metadata",
                            obj.toString()
                        )
                        // Builds the Graph path "<applicationId>/suggested_events" for the current
                        // SDK application id.
                        val format = String.format(
                            Locale.US,
                            "%s/suggested_events",
                            SdkCore.getApplicationId()
                        )
                        // A POST with no access token, body object or callback; the parameters are
                        // set after construction, and executeAsync sends it without waiting, so
                        // the response is never inspected.
                        val request = RequestFactory.newPostRequest(
                            null,
                            format,
                            null,
                            null
                        )
                        request.parameters = bundle
                        request.executeAsync()
                    } catch (e: JSONException) {
                    }
                }
            }
        }

        /**
         * Returns true whenever PredictionHistory holds an entry for pathId, even when that entry
         * is "other" and no task is started. Returns false when there is no entry, or when the
         * history is protected or throws.
         */
        @JvmStatic
        fun dispatchPathEvent(
            pathId: String,
            buttonText: String?
        ): Boolean {
            val valueToPathMap: String? = if (!CrashGuard.isProtected(PredictionHistory::class.java)) {
                try {
                    PredictionHistory.queryEvent(pathId)
                } catch (e: Throwable) {
                    CrashGuard.reportCrash(
                        PredictionHistory::class.java,
                        e
                    )
                    null
                }
            } else {
                null
            }
            if (valueToPathMap != null) {
                if (valueToPathMap != "other") {
                    // Runs on the SDK executor. A rejected or failing submit is swallowed, and the
                    // method still returns true.
                    val task = SuggestedEventTask(
                        valueToPathMap,
                        buttonText,
                        1
                    )
                    try {
                        SdkCore.getExecutor()
                            .execute(task)
                    } catch (e: Exception) {
                    }
                }
                return true
            }
            return false
        }

        /**
         * Attaches a SuggestedClickListener at most once per host view. Views are tracked by
         * hashCode in SuggestedClickListener.attachedViewIds.
         */
        @JvmStatic
        fun attachClickListener(
            hostView: View,
            rootView: View,
            activityName: String
        ) {
            val hashCode: Int = hostView.hashCode()
            val knownViews: HashSet<Int>? = if (!CrashGuard.isProtected(SuggestedClickListener::class.java)) {
                try {
                    SuggestedClickListener.attachedViewIds
                } catch (e: Throwable) {
                    CrashGuard.reportCrash(
                        SuggestedClickListener::class.java,
                        e
                    )
                    null
                }
            } else {
                null
            }
            // Nothing is attached when the tracking set can't be read (null) or already contains
            // this view's hash code.
            if (knownViews != null && !knownViews.contains(hashCode)) {
                val listener = SuggestedClickListener(
                    hostView,
                    rootView,
                    activityName
                )
                if (!CrashGuard.isProtected(ViewHelper::class.java)) {
                    try {
                        // Replaces the view's own click listener field so an existing listener record is reused.
                        try {
                            var listenerInfoField: Field? = null
                            // listenerInfoField is assigned before the second lookup. If only the
                            // inner-class lookup fails, listenerInfoField is set but declaredField
                            // is null, and the code falls back to setOnClickListener.
                            val declaredField: Field? = try {
                                listenerInfoField = java.lang.Class.forName("android.view.View")
                                    .getDeclaredField("mListenerInfo")
                                java.lang.Class.forName("android.view.View\$ListenerInfo")
                                    .getDeclaredField("mOnClickListener")
                            } catch (e: ClassNotFoundException) {
                                null
                            } catch (e: NoSuchFieldException) {
                                null
                            }
                            if (listenerInfoField != null && declaredField != null) {
                                listenerInfoField.isAccessible = true
                                declaredField.isAccessible = true
                                var listenerInfo: Any? = null
                                try {
                                    listenerInfoField.isAccessible = true
                                    listenerInfo = listenerInfoField.get(hostView)
                                } catch (e: IllegalAccessException) {
                                }
                                // A view with no listener record yet goes through the public
                                // setter. Otherwise mOnClickListener is overwritten in the
                                // existing record, so setOnClickListener and its side effects are
                                // not invoked.
                                if (listenerInfo == null) {
                                    hostView.setOnClickListener(
                                        listener
                                    )
                                } else {
                                    declaredField.set(
                                        listenerInfo,
                                        listener
                                    )
                                }
                            } else {
                                hostView.setOnClickListener(
                                    listener
                                )
                            }
                        } catch (ex: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashGuard.reportCrash(
                            ViewHelper::class.java,
                            e
                        )
                    }
                }
                // The set is read again after attaching. If this read yields null, the !! below
                // throws, and that NullPointerException is not caught here.
                val attachedViews: HashSet<Int>? = if (!CrashGuard.isProtected(SuggestedClickListener::class.java)) {
                    try {
                        SuggestedClickListener.attachedViewIds
                    } catch (e: Throwable) {
                        CrashGuard.reportCrash(
                            SuggestedClickListener::class.java,
                            e
                        )
                        null
                    }
                } else {
                    null
                }
                // The view is recorded even if attaching failed silently in the reflection block,
                // so a later call won't retry it.
                attachedViews!!.add(
                    hashCode
                )
            }
        }

        /**
         * Picks the projection used when a type parameter is erased. Non-Java attributes always
         * give an out projection of the erased bound. Java attributes that aren't raw are forced
         * to INFLEXIBLE first, so only raw attributes can reach the FLEXIBLE_LOWER_BOUND case.
         * Example: raw with FLEXIBLE_LOWER_BOUND gives an invariant bound, while the same flag
         * without raw is treated as INFLEXIBLE.
         */
        @JvmStatic
        fun computeProjection(
            parameter: TypeParameterInfo,
            typeAttr: TypeAttributes,
            typeParameterUpperBoundEraser: UpperBoundEraser,
            erasedUpperBound: TypeNode
        ): TypeProjectionNode {
            if (typeAttr !is JavaTypeAttrs) {
                return TypeProjectionNode(erasedUpperBound, ProjectionVariance.OUT_VARIANCE)
            }
            var attrs: JavaTypeAttrs = typeAttr
            if (!attrs.isRaw) {
                attrs = attrs.withFlexibility(TypeFlexibility.INFLEXIBLE)
            }
            // The when has no else branch and covers each TypeFlexibility value. The last case
            // tries, in order: an invariant Any when the parameter can't appear in out position,
            // an out projection when the bound's constructor has parameters, and otherwise a star
            // projection.
            return when (attrs.flexibility) {
                TypeFlexibility.FLEXIBLE_LOWER_BOUND ->
                    TypeProjectionNode(erasedUpperBound, ProjectionVariance.INVARIANT)
                TypeFlexibility.FLEXIBLE_UPPER_BOUND, TypeFlexibility.INFLEXIBLE ->
                    if (!parameter.variance.allowsOutPosition) {
                        TypeProjectionNode(
                            DescriptorBuiltIns.builtInsOf(parameter).anyType(),
                            ProjectionVariance.INVARIANT
                        )
                    } else if (erasedUpperBound.constructor.parameters.isNotEmpty()) {
                        TypeProjectionNode(erasedUpperBound, ProjectionVariance.OUT_VARIANCE)
                    } else {
                        StarProjections.starProjection(parameter, attrs)
                    }
            }
        }

        /**
         * Each call creates a new DataStore with no migrations and its own IO scope under a
         * SupervisorJob. Nothing here cancels that scope. DataStore allows one active instance per
         * file, so callers should create one per file.
         */
        @JvmStatic
        fun createDataStore(
            serializer: DataSerializer<Any>,
            corruptionHandler: CorruptionHandler<Any>,
            produceFile: () -> File
        ): DataStore<Any> {
            val migrations = emptyList<androidx.datastore.core.DataMigration<Any>>()
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            return DataStoreFactory.create(
                serializer,
                corruptionHandler,
                migrations,
                scope,
                produceFile
            )
        }

        /**
         * Starts a referrer update whose callback passes the URL to
         * AppEventsLogger.setInstallReferrer. It then returns whatever "install_referrer" holds in
         * the SDK preferences at read time, which may be null or may predate the update just
         * started.
         */
        @JvmStatic
        fun getInstallReferrer(): String? {
            InstallReferrerUtil.tryUpdateReferrerInfo(
                object : InstallReferrerUtil.Callback {
                    override fun onReceiveReferrerUrl(s: String?) {
                        AppEventsLogger.setInstallReferrer(s)
                    }
                }
            )
            return SdkCore.getApplicationContext()
                .getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                )
                .getString(
                    "install_referrer",
                    null
                )
        }

        /**
         * Only the first call schedules anything: the executor check and creation happen under the
         * EventsLoggerImpl lock, and a later call returns early once an executor exists. If
         * storing the executor is blocked by CrashGuard, currentExecutor stays null and the method
         * throws IllegalStateException.
         */
        @JvmStatic
        fun scheduleRecurringTask() {
            synchronized(EventsLoggerImpl.staticLock()) {
                if (EventsLoggerImpl.currentExecutor() != null) {
                    return
                }
                val executor = ScheduledThreadPoolExecutor(
                    1
                )
                if (!CrashGuard.isProtected(EventsLoggerImpl::class.java)) {
                    try {
                        EventsLoggerImpl.backgroundExecutor = executor
                    } catch (e: Throwable) {
                        CrashGuard.reportCrash(
                            EventsLoggerImpl::class.java,
                            e
                        )
                    }
                }
            }
            // Deduplicates application ids across queued keys before querying. Example: keys
            // (tokenA, app1), (tokenB, app1) and (tokenC, app2) give one query each for app1 and
            // app2.
            val task = Runnable {
                val keys = HashSet<String>()
                for (accessTokenAppId in EventQueue.getKeySet()) {
                    keys.add(accessTokenAppId.applicationId)
                }
                for (key in keys) {
                    FetchedAppSettingsManager.queryAppSettings(key, true)
                }
            }
            val executor = EventsLoggerImpl.currentExecutor()
                ?: throw IllegalStateException("Required value was null.")
            // Runs immediately, then every 86400 seconds (24 hours) on the single executor thread.
            executor.scheduleAtFixedRate(task, 0L, 86400, TimeUnit.SECONDS)
        }

        /**
         * Returns true for a password field, text that passes the Luhn check, a person-name,
         * postal-address, phone or email input type, or text that matches an email pattern. It
         * returns false for non-TextViews, when ApiModule is protected, or on any Throwable.
         * Checks run in this order, and the first match returns.
         */
        @JvmStatic
        fun isSensitiveTextField(
            view: View
        ): Boolean {
            if (CrashGuard.isProtected(ApiModule::class.java)) {
                return false
            }
            try {
                if (view !is TextView) {
                    return false
                }
                // instanceOne is the CrashGuard key for every sub-check. isLuhnValid is called on
                // it too, so it checks protection on the same object.
                val helper = instanceOne
                val isPassword: Boolean = if (!CrashGuard.isProtected(helper)) {
                    try {
                        view.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                            view.transformationMethod is PasswordTransformationMethod
                    } catch (e: Throwable) {
                        CrashGuard.reportCrash(
                            helper,
                            e
                        )
                        false
                    }
                } else {
                    false
                }
                // The Luhn check reads the view's text, so a card number typed into a plain text
                // field is still flagged.
                if (isPassword || helper.isLuhnValid(view)) {
                    return true
                }
                val isPersonName: Boolean = if (!CrashGuard.isProtected(helper)) {
                    try {
                        view.inputType == InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                    } catch (e: Throwable) {
                        CrashGuard.reportCrash(
                            helper,
                            e
                        )
                        false
                    }
                } else {
                    false
                }
                if (isPersonName) {
                    return true
                }
                val isPostalAddress: Boolean = if (!CrashGuard.isProtected(helper)) {
                    try {
                        view.inputType == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
                    } catch (e: Throwable) {
                        CrashGuard.reportCrash(
                            helper,
                            e
                        )
                        false
                    }
                } else {
                    false
                }
                if (isPostalAddress) {
                    return true
                }
                val isPhone: Boolean = if (!CrashGuard.isProtected(helper)) {
                    try {
                        view.inputType == InputType.TYPE_CLASS_PHONE
                    } catch (e: Throwable) {
                        CrashGuard.reportCrash(
                            helper,
                            e
                        )
                        false
                    }
                } else {
                    false
                }
                if (isPhone) {
                    return true
                }
                val isEmail: Boolean = if (!CrashGuard.isProtected(helper)) {
                    try {
                        if (view.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                            true
                        } else {
                            val openSaleToken = ViewHelper.getTextOfView(
                                view
                            )
                            if (!openSaleToken.isNullOrEmpty()) {
                                Patterns.EMAIL_ADDRESS.matcher(
                                    openSaleToken
                                ).matches()
                            } else {
                                false
                            }
                        }
                    } catch (e: Throwable) {
                        CrashGuard.reportCrash(
                            helper,
                            e
                        )
                        false
                    }
                } else {
                    false
                }
                return isEmail
            } catch (e: Throwable) {
                CrashGuard.reportCrash(
                    ApiModule::class.java,
                    e
                )
                return false
            }
        }

        /**
         * Returns AppEventsLogger's current flush behavior unchanged.
         */
        @JvmStatic
        fun getCachedConfig(): FlushMode? {
            return AppEventsLogger.getFlushBehavior()
        }

        /**
         * Works only on a loaded state. Any other state, or a payload type not handled below,
         * throws UnsupportedReduceOperationException. Every branch builds a new list, so the
         * incoming state's list is never modified.
         */
        @JvmStatic
        fun reducePaymentMethods(
            state: PaymentMethodsState,
            payload: PaymentMethodsPayload
        ): PaymentMethodsLoaded {
            if (state !is PaymentMethodsLoaded) {
                throw UnsupportedReduceOperationException(state, payload)
            }
            val paymentMethods: List<PaymentMethod> = state.paymentMethods
            return when (payload) {
                is AddPaymentMethod -> {
                    // New methods go after the last saved card, or after the first alternative method if no card is saved.
                    val savedCards = paymentMethods.count { it is SavedCard }
                    // Example: [Alt, New] has no saved cards, so the index is 0 and the insert
                    // goes to position 1. [Saved, Saved, Alt] gives index 1 and an insert at 2.
                    // With neither saved cards nor alternatives the index is -1, so the new method
                    // goes first.
                    val index = if (savedCards == 0) {
                        paymentMethods.indexOfFirst { it is AlternativeMethod }
                    } else {
                        paymentMethods.indexOfLast { it is SavedCard }
                    }
                    val list = paymentMethods.toMutableList()
                    list.add(index + 1, payload.paymentMethod)
                    PaymentMethodsLoaded(list)
                }
                is RemoveSavedCard -> {
                    // Removes every saved card whose details.id matches the payload card's id;
                    // entries of other types are kept.
                    val list = paymentMethods.filter {
                        !(it is SavedCard && it.details.id == payload.card.details.id)
                    }
                    PaymentMethodsLoaded(list)
                }
                is UpdateNewCard -> {
                    // Every NewCard entry is replaced by the payload's card. A null payload card
                    // leaves the existing entry in place.
                    val list = paymentMethods.map {
                        if (it is NewCard) payload.newCard ?: it else it
                    }
                    PaymentMethodsLoaded(list)
                }
                is ResetNewCard -> {
                    val list = paymentMethods.map {
                        // Every NewCard entry becomes a blank NewCard(null, null, false); other
                        // entries keep their position.
                        if (it is NewCard) NewCard(null, null, false) else it
                    }
                    PaymentMethodsLoaded(list)
                }
                else -> throw UnsupportedReduceOperationException(state, payload)
            }
        }

        /**
         * Only isActive == true builds a status; false or null returns LoyaltyStatus.DEFAULT.
         * Missing points become 0, a null or unknown category becomes FAN, and a missing
         * registration date becomes "".
         */
        @JvmStatic
        fun toLoyaltyStatus(response: LoyaltyResponse): LoyaltyStatus {
            if (response.isActive == true) {
                val points = response.points ?: 0
                val category = response.category
                val tier = LoyaltyTier.values().firstOrNull { it.categoryName == category } ?: LoyaltyTier.FAN
                val registrationDate = response.registrationDate ?: ""
                return LoyaltyStatus(true, points, tier, registrationDate)
            }
            return LoyaltyStatus.DEFAULT
        }
    }

    /**
     * Does nothing unless the behavior is enabled in the SDK. DEVELOPER_ERRORS also prints the
     * stack trace of a new Exception to standard error, showing where the log call came from.
     */
    fun logWithPriority(
        behavior: LogBehavior,
        priority: Int,
        tag: String,
        string: String
    ) {
        if (!SdkCore.isLoggingBehaviorEnabled(behavior)) {
            return
        }
        // Registered replacements, priority and the "FacebookSDK." tag prefix are applied by the
        // SDK's logger.
        SdkLogger.log(behavior, priority, tag, string)
        if (behavior == LogBehavior.DEVELOPER_ERRORS) {
            Exception().printStackTrace()
        }
    }

    /**
     * Priority 3 matches android.util.Log.DEBUG.
     */
    fun logMessage(
        behavior: LogBehavior,
        tag: String,
        string: String
    ) {
        logWithPriority(
            behavior,
            3,
            tag,
            string
        )
    }

    /**
     * The enabled check comes before String.format, so disabled behaviors never pay for
     * formatting. The format uses the default locale. Example: "%s=%d" with ("a", 1) gives "a=1".
     */
    fun logFormattedMessage(
        behavior: LogBehavior,
        tag: String,
        format: String,
        vararg args: Any?
    ) {
        if (!SdkCore.isLoggingBehaviorEnabled(behavior)) {
            return
        }
        val string = String.format(
            format,
            *Arrays.copyOf(
                args,
                args.size
            )
        )
        logWithPriority(
            behavior,
            3,
            tag,
            string
        )
    }

    /**
     * Registers the string to be replaced by "ACCESS_TOKEN_REMOVED" in later SDK log output. The
     * method is synchronized on this instance.
     */
    @Synchronized
    fun addTokenReplacement(original: String) {
        SdkLogger.registerStringToReplace(
            original,
            "ACCESS_TOKEN_REMOVED"
        )
    }

    /**
     * Strips whitespace only, then requires 12 to 19 characters, all digits. Any other character,
     * such as a dash, returns false at once. Example: "4111 1111 1111 1111" gives 16 digits with a
     * sum of 30, so it is valid.
     */
    fun isLuhnValid(
        view: TextView
    ): Boolean {
        if (CrashGuard.isProtected(this)) {
            return false
        }
        try {
            val text = ViewHelper.getTextOfView(
                view
            )
            val digits = Regex(
                "\\s"
            )
                .replace(
                    text,
                    ""
                )
            val length = digits.length
            var valid = false
            if (length in 12..19) {
                // Luhn checksum: every second digit from the right is doubled.
                var sum = 0
                var doubleNext = false
                for (index in length - 1 downTo 0) {
                    val charAt = digits[index]
                    if (!Character.isDigit(charAt)) {
                        return false
                    }
                    var digit = charAt.digitToInt()
                    if (doubleNext) {
                        digit *= 2
                        if (digit > 9) {
                            // For a doubled digit from 10 to 18 this equals subtracting 9: 7
                            // doubled is 14, and 14 % 10 + 1 = 5.
                            digit = digit % 10 + 1
                        }
                    }
                    sum += digit
                    doubleNext = !doubleNext
                }
                if (sum % 10 == 0) {
                    valid = true
                }
            }
            return valid
        } catch (e: Throwable) {
            CrashGuard.reportCrash(
                this,
                e
            )
            return false
        }
    }

    /**
     * A point given as an array or an object goes to JsonParserUtils. Bare numbers inside an
     * already-open container are read as x and y, each multiplied by scale, and the rest of the
     * container's values are skipped. Example: 10, 20, 30 with scale 2 gives (20, 40), and 30 is
     * skipped. Any other token throws IllegalArgumentException.
     */
    @Throws(IOException::class)
    override fun parse(reader: JsonTokenReader, scale: Float): Any {
        val token = reader.peek()
        val point: PointF
        if (token == JsonToken.BEGIN_ARRAY) {
            point = JsonParserUtils.jsonToPoint(reader, scale)
        } else if (token == JsonToken.BEGIN_OBJECT) {
            point = JsonParserUtils.jsonToPoint(reader, scale)
        } else {
            if (token != JsonToken.NUMBER) {
                throw IllegalArgumentException("Cannot convert json to point. Next token is $token")
            }
            point = PointF(reader.nextDouble().toFloat() * scale, reader.nextDouble().toFloat() * scale)
            while (reader.hasNext()) {
                reader.skipValue()
            }
        }
        return point
    }

    /**
     * MagnifierCompat.prepare runs before the platform Magnifier is built for the view; the result
     * is wrapped in a MagnifierHandleImpl.
     */
    override fun createMagnifier(
        style: MagnifierStyle,
        view: View,
        density: Density,
        initialZoom: Float
    ): PlatformMagnifierHandle {
        MagnifierCompat.prepare()
        val magnifier: Magnifier = MagnifierCompat.newMagnifier(view)
        return MagnifierHandleImpl(magnifier)
    }

    /**
     * Always throws IllegalArgumentException, whatever the arguments.
     */
    override fun createFlexibleType(
        proto: TypeProto,
        flexibleId: String,
        lowerBound: SimpleTypeNode,
        upperBound: SimpleTypeNode
    ): TypeNode {
        throw IllegalArgumentException("This method should not be used.")
    }

    /**
     * The first cast only checks the type, and its result is discarded. The returned value must be
     * a Long, or a ClassCastException is thrown.
     */
    override fun get(): Any {
        s6_2.e.zza() as u6_2
        return u6_2.q.b() as Long
    }

    /**
     * A non-JSONObject argument throws ClassCastException. The object is logged at debug level
     * under tag "Ads" with an indent of 2 and returned unchanged.
     */
    @Throws(JSONException::class)
    override fun zza_10(
        signals: Any
    ): Any {
        val obj: JSONObject = signals as JSONObject
        Log.d(
            "Ads", "Ad request signals:"
        )
        Log.d(
            "Ads", obj.toString(2)
        )
        return obj
    }

    /**
     * Task.getResult throws if the task failed or has not completed, so this continuation relies
     * on being called with a successful, finished task.
     */
    override fun then(
        task: Task<Any?>
    ): Any? {
        return task.result
    }

    /**
     * Throws ClassCastException if the argument is not an l30.
     */
    override fun zza_3(
        ad: Any
    ) {
        (ad as l30).w()
    }

    /**
     * Each call returns a new array with three new instances.
     */
    override fun zza(): Array<u9_2> {
        return arrayOf(
            pa_2(),
            ca_2(),
            ma_2()
        )
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Returns the int-argument FlacExtractor constructor only when FlacLibrary.isAvailable()
     * returns TRUE, and null otherwise. If either class is absent, ClassNotFoundException
     * propagates as declared.
     */
    override fun zza_6(): Constructor<out sm1?>? {
        val method = java.lang.Class.forName(
            "androidx.media3.decoder.flac.FlacLibrary"
        )
            .getMethod(
                "isAvailable"
            )
        val invoke = method.invoke(
            null
        )
        if (java.lang.Boolean.TRUE == invoke) {
            val constructor: Constructor<out sm1?> = java.lang.Class.forName(
                "androidx.media3.decoder.flac.FlacExtractor"
            ).asSubclass(
                sm1::class.java
            )
                .getConstructor(
                    Integer.TYPE
                )
            return constructor
        } else {
            return null
        }
    }

    /**
     * Always returns false.
     */
    override fun a(): Boolean {
        return false
    }
}
