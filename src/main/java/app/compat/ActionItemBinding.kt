package app.compat

import android.accounts.Account
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.j_2
import androidx.fragment.app.u1_2
import appcore.AppInstance
import auth.AuthSettings
import callbacks.ApplyChangesCallback
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.play.core.internal.zzbx
import com.galnevik.android.R
import config.ConfigEntry
import config.EntryDetails
import config.EntryState
import defaults.DefaultHandler
import delegates.LazyValue
import factories.DependentFactory
import inject.CachedProviders
import inject.InstanceProvider
import inject.ValueProvider
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Objects
import java.util.concurrent.Executors
import model.ActionSheetFragment
import model.AddressChoice
import model.AddressFormFragment
import model.AddressModel
import model.CartPresenter
import com.galnevik.android.model.checkout.CheckoutOrderManager
import model.FormRequestCallback
import model.InvoiceDataModel
import model.InvoiceDataPresenter
import model.ItemPresenterModel
import model.OrderCancellablePresenterModel
import model.OrderMainPresenter
import model.SuccessPageViewModel
import module.ModuleInfo
import naming.DisplayNames
import navigation.DeepLinkTarget
import navigation.Destination
import navigation.DestinationGraph
import navigation.DestinationGraphIterator
import navigation.NavigationController
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import platform.PlatformValues
import reflection.ReflectionUtils
import registration.AppRegistration
import resolve.ResolverComponents
import resolve.TypeParameterResolver
import signal.OnCancelListener
import signin.SignInOptions
import signing.ApkSignatureVerifier
import splitinstall.InstallCallback
import splitlog.SplitLogger
import device.telemetry.CardSaver
import types.TypeResolver

class ActionItemBinding(@JvmField var kind: Int) : OnCancelListener {

    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var quaternary: Any? = null
    @JvmField
    var extra: Any? = null

    /**
     * This runs before any secondary constructor body. The constructors that assign extra
     * overwrite this default even when kind is 6.
     */
    init {
        if (kind == 6) {
            extra = SignInOptions.DEFAULT
        }
    }

    constructor(navController: NavigationController) : this(navController.context) {
        tertiary = navController.currentGraph()
    }

    constructor(context: Context) : this(2) {
        primary = context
        val intent: Intent
        // An Activity relaunches its own class. Any other context uses the package launch intent,
        // or an empty Intent when the package has none.
        if (context is Activity) {
            val source = primary as Context
            intent = Intent(source, source.javaClass)
        } else {
            intent = context.packageManager.getLaunchIntentForPackage((primary as Context).packageName) ?: Intent()
        }
        // These flags are added on both branches, so every intent built here carries them.
        intent.addFlags(268468224)
        secondary = intent
        quaternary = ArrayList<DeepLinkTarget>()
    }

    constructor(onRequestApplyChangesListener: androidx.compose.ui.platform.p_2) : this(0) {
        primary = onRequestApplyChangesListener
        secondary = LinkedHashSet<Any?>()
        tertiary = LinkedHashSet<Any?>()
        quaternary = LinkedHashSet<Any?>()
        extra = ApplyChangesCallback(11, this)
    }

    constructor(
        extra: Any?,
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        kind: Int
    ) : this(kind) {
        this.extra = extra
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        extra: Any?,
        kind: Int,
        marker: Int
    ) : this(kind) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.extra = extra
    }

    constructor(event: ActionSheetFragment, marker: Int) : this(10) {
        primary = event.timestamp
        secondary = event.type
        tertiary = event.app
        quaternary = event.device
        extra = event.log
    }

    constructor(application: CartPresenter, marker: Int) : this(11) {
        primary = application.execution
        secondary = application.customAttributes
        tertiary = application.internalKeys
        quaternary = application.background
        extra = application.uiOrientation
    }

    constructor(
        components: ResolverComponents,
        typeParameterResolver: TypeParameterResolver,
        delegateForDefaultTypeQualifiers: LazyValue
    ) : this(26) {
        primary = components
        secondary = typeParameterResolver
        tertiary = delegateForDefaultTypeQualifiers
        // tertiary and quaternary hold the same lazy value.
        quaternary = delegateForDefaultTypeQualifiers
        // extra is assigned last. The object handed this instance then already has primary and
        // secondary set.
        extra = com.google.firebase.messaging.p_2(this, typeParameterResolver)
    }

    constructor(context: Context, marker: Int) : this(7) {
        primary = this
        secondary = InstanceProvider(context)
        tertiary = CachedProviders.cached(CardSaver.INSTANCE)
        // Order matters: quaternary is built from the providers in secondary and tertiary, and
        // extra is built from quaternary.
        val singletonProvider = tertiary as ValueProvider
        val contextProvider = secondary as ValueProvider
        quaternary = CachedProviders.cached(j3_2(7, contextProvider, singletonProvider))
        val dependentProvider = quaternary as ValueProvider
        extra = CachedProviders.cached(DependentFactory(23, dependentProvider))
    }

    constructor(context: Context, logger: SplitLogger, callback: InstallCallback) : this(8) {
        val manifestHolder = j3_2(androidx.appcompat.app.t_2(logger))
        primary = logger
        secondary = callback
        tertiary = context
        quaternary = manifestHolder
    }

    constructor(event: ActionSheetFragment) : this(event, 0)

    constructor(application: CartPresenter) : this(application, 0)

    constructor(app: AppInstance) : this(
        app.let {
            // Each read checks the app was not deleted first, so a deleted app fails before any
            // field is stored.
            it.checkNotDeleted()
            it.options.applicationId
        },
        app.let {
            it.checkNotDeleted()
            PlatformValues.fromContext(it.context)
        },
        AppRegistration(app),
        Executors.newCachedThreadPool(),
        DefaultHandler(),
        9,
        0
    )

    fun buildEvent(): ActionSheetFragment {
        // All missing names are collected before one throw. For example, missing type and device
        // gives "Missing required properties: type device". extra is optional here.
        var s = if (primary == null) " timestamp" else ""
        if (secondary == null) {
            s += " type"
        }
        if (tertiary == null) {
            s += " app"
        }
        if (quaternary == null) {
            s += " device"
        }
        if (!s.isEmpty()) {
            throw IllegalStateException("Missing required properties:$s")
        }
        return ActionSheetFragment(
            primary as Long?,
            secondary as String?,
            tertiary as ItemPresenterModel?,
            quaternary as AddressFormFragment?,
            extra as InvoiceDataPresenter?
        )
    }

    fun buildExecutionState(): CartPresenter {
        // Only execution and uiOrientation are required; the other three fields may be null.
        var s = if (primary == null) " execution" else ""
        if (extra == null) {
            s += " uiOrientation"
        }
        if (!s.isEmpty()) {
            throw IllegalStateException("Missing required properties:$s")
        }
        return CartPresenter(
            primary as AddressModel?,
            secondary as AddressChoice?,
            tertiary as AddressChoice?,
            quaternary as Boolean?,
            extra as Int?
        )
    }

    fun buildBinaryInfo(): InvoiceDataModel {
        // Only quaternary and extra are required; primary, secondary and tertiary may be null.
        var s = if (quaternary == null) " signal" else ""
        if (extra == null) {
            s += " binaries"
        }
        if (!s.isEmpty()) {
            throw IllegalStateException("Missing required properties:$s")
        }
        return InvoiceDataModel(
            primary as AddressChoice?,
            secondary as CheckoutOrderManager?,
            tertiary as SuccessPageViewModel?,
            quaternary as FormRequestCallback?,
            extra as AddressChoice?
        )
    }

    fun buildExceptionInfo(): OrderCancellablePresenterModel {
        // secondary and quaternary are optional; the other three are required.
        var s = if (primary == null) " type" else ""
        if (tertiary == null) {
            s += " frames"
        }
        if (extra == null) {
            s += " overflowCount"
        }
        if (!s.isEmpty()) {
            throw IllegalStateException("Missing required properties:$s")
        }
        return OrderCancellablePresenterModel(
            primary as String?,
            secondary as String?,
            tertiary as AddressChoice?,
            quaternary as CheckoutOrderManager?,
            extra as Int?
        )
    }

    fun buildSymbolFrame(): OrderMainPresenter {
        // Only tertiary may be null; the other four are required.
        var s = if (primary == null) " pc" else ""
        if (secondary == null) {
            s += " symbol"
        }
        if (quaternary == null) {
            s += " offset"
        }
        if (extra == null) {
            s += " importance"
        }
        if (!s.isEmpty()) {
            throw IllegalStateException("Missing required properties:$s")
        }
        return OrderMainPresenter(
            primary as Long?,
            secondary as String?,
            tertiary as String?,
            quaternary as Long?,
            extra as Int?
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun createDeepLink(): TaskStackBuilder {
        // A graph and at least one target are required. Both checks throw IllegalStateException
        // before any intent is touched.
        check(tertiary != null) { "You must call setGraph() before constructing the deep link" }
        check((quaternary as List<*>).isNotEmpty()) {
            "You must call setDestination() or addDestination() before constructing the deep link"
        }
        val deepLinkIds = ArrayList<Int>()
        val deepLinkArgs = ArrayList<Bundle?>()
        var previous: Destination? = null
        for (target in quaternary as List<DeepLinkTarget>) {
            val destinationId = target.destinationId
            val node = findDestination(destinationId)
            if (node == null) {
                val displayName = DisplayNames.displayName(destinationId, primary as Context)
                throw IllegalArgumentException(
                    "Navigation destination $displayName cannot be found in the navigation graph ${tertiary as DestinationGraph?}"
                )
            }
            // Ids are built relative to the previous target's node, so the order of targets
            // matters. Each id gets its target's arguments, which keeps the id and argument lists
            // the same length.
            for (id in node.buildDeepLinkIds(previous)) {
                deepLinkIds.add(id)
                deepLinkArgs.add(target.arguments)
            }
            previous = node
        }
        val ids = deepLinkIds.toIntArray()
        (secondary as Intent).putExtra("android-support-nav:controller:deepLinkIds", ids)
        (secondary as Intent).putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", deepLinkArgs)
        val context = primary as Context
        val taskStackBuilder = TaskStackBuilder(context)
        // The copy is made after the ids and args extras are set, so the copy carries them too.
        val intent = Intent(secondary as Intent)
        var component: ComponentName? = intent.component
        // With no explicit component, one is resolved from the package manager. If nothing
        // resolves, no parent stack is added and only this intent is used.
        if (component == null) {
            component = intent.resolveActivity(taskStackBuilder.mSourceContext.packageManager)
        }
        if (component != null) {
            taskStackBuilder.addParentStack(component)
        }
        val intents = taskStackBuilder.mIntents
        intents.add(intent)
        val size = intents.size
        // Every intent in the stack, parent entries included, gets the original deep link intent
        // as an extra.
        for (index in 0 until size) {
            val next = intents[index] as Intent?
            next?.putExtra("android-support-nav:controller:deepLinkIntent", secondary as Intent)
        }
        return taskStackBuilder
    }

    /** Breadth-first search of the graph for the destination with the given id. */
    fun findDestination(id: Int): Destination? {
        val queue = ArrayDeque<Destination>()
        val graph = tertiary as DestinationGraph?
        queue.addLast(graph!!)
        while (!queue.isEmpty()) {
            val node = queue.removeFirst()
            if (node.id == id) {
                return node
            }
            if (node is DestinationGraph) {
                val children = DestinationGraphIterator(node)
                while (children.hasNext()) {
                    queue.addLast(children.next() as Destination)
                }
            }
        }
        return null
    }

    fun getModule(): ModuleInfo {
        return (primary as ResolverComponents).module
    }

    fun getRootLayout(): LinearLayout? {
        return when (kind) {
            17 -> primary as LinearLayout?
            18 -> primary as LinearLayout?
            22 -> primary as LinearLayout?
            else -> primary as LinearLayout?
        }
    }

    fun getTypeResolver(): TypeResolver {
        return (primary as ResolverComponents).typeResolver
    }

    /** Adds the item and notifies the listener when this is the first pending change overall. */
    @Suppress("UNCHECKED_CAST")
    fun addAndMaybeNotify(set: MutableSet<Any?>, item: Any?) {
        // A duplicate item, where add returns false, never notifies. The callback fires only when
        // the three pending sets together hold exactly one item, i.e. on the first pending change
        // across all of them.
        if (set.add(item)) {
            val size = (secondary as Set<*>).size
            val total = (tertiary as Set<*>).size + size
            if ((quaternary as Set<*>).size + total == 1) {
                (primary as (() -> Any?) -> Any?).invoke(extra as () -> Any?)
            }
        }
    }

    override fun onCancel() {
        (primary as View).clearAnimation()
        (secondary as ViewGroup).endViewTransition(primary as View)
        (tertiary as j_2).a()
        if (FragmentManager.isLoggingEnabled(2)) {
            Objects.toString(quaternary as u1_2?)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun validateDestinations() {
        // This is the same lookup as createDeepLink, but it only validates. The first unknown
        // destination throws before later targets are checked.
        for (target in quaternary as List<DeepLinkTarget>) {
            val destinationId = target.destinationId
            if (findDestination(destinationId) == null) {
                val displayName = DisplayNames.displayName(destinationId, primary as Context)
                throw IllegalArgumentException(
                    "Navigation destination $displayName cannot be found in the navigation graph ${tertiary as DestinationGraph?}"
                )
            }
        }
    }

    /** Compares the installed version code with the one declared in each APK's manifest. */
    @Throws(IOException::class, XmlPullParserException::class)
    fun checkVersionCode(files: Array<File>): Boolean {
        val info = getPackageInfo2()!!
        // longVersionCode exists only from API 28. Older releases expose just the int versionCode,
        // widened here so both sides compare as Long.
        val installedVersionCode = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
        val instance: Any
        try {
            // The AssetManager constructor is not public, so it is made accessible through
            // reflection. Any failure is rethrown as zzbx with the cause attached.
            val declaredConstructor: Constructor<AssetManager> = AssetManager::class.java.getDeclaredConstructor()
            if (!declaredConstructor.isAccessible) {
                declaredConstructor.isAccessible = true
            }
            instance = declaredConstructor.newInstance()
        } catch (e: Exception) {
            throw zzbx(
                String.format("Failed to invoke default constructor on class %s", AssetManager::class.java.name),
                e
            )
        }
        val manager = instance as AssetManager
        var index = files.size
        // Files are checked from last to first, and the first mismatch returns false. An empty
        // array returns true without parsing anything.
        while (--index >= 0) {
            val loader = quaternary as j3_2
            val file = files[index]
            // The cookie returned for this APK path selects which manifest openXmlResourceParser
            // reads. The parser is kept in the j3_2 held in quaternary, so this needs the kind 8
            // constructor.
            val cookie = ReflectionUtils.invokeMethod(
                manager,
                "addAssetPath",
                Int::class.javaObjectType,
                String::class.java,
                file.path
            ) as Int
            loader.f = manager.openXmlResourceParser(cookie, "AndroidManifest.xml")
            val parserHolder = quaternary as j3_2
            if (parserHolder.f == null) {
                throw XmlPullParserException("Manifest file needs to be loaded before parsing.")
            }
            // Events other than START_TAG and END_DOCUMENT are skipped. Reaching END_DOCUMENT, or
            // a first start tag that is not "manifest", ends in the throw below. The manifest
            // element must therefore be the first element.
            while (true) {
                val next = (parserHolder.f as XmlPullParser).next()
                if (next != 2) {
                    if (next != 1) {
                        continue
                    }
                } else if ((parserHolder.f as XmlPullParser).name == "manifest") {
                    val versionCodeValue = (parserHolder.f as XmlPullParser)
                        .getAttributeValue("http://schemas.android.com/apk/res/android", "versionCode")
                    val versionCodeMajorValue = (parserHolder.f as XmlPullParser)
                        .getAttributeValue("http://schemas.android.com/apk/res/android", "versionCodeMajor")
                    if (versionCodeValue == null) {
                        throw XmlPullParserException("Manifest entry doesn't contain 'versionCode' attribute.")
                    }
                    val parsed = try {
                        Integer.parseInt(versionCodeValue)
                    } catch (e: NumberFormatException) {
                        throw XmlPullParserException(
                            String.format("Couldn't parse versionCode to int: %s", e.message)
                        )
                    }
                    val apkVersionCode = try {
                        if (versionCodeMajorValue == null) {
                            parsed.toLong()
                        } else {
                            (parsed.toLong() and 0xffffffffL) or (Integer.parseInt(versionCodeMajorValue).toLong() shl 32)
                        }
                    } catch (e: NumberFormatException) {
                        throw XmlPullParserException(
                            String.format("Couldn't parse versionCodeMajor to int: %s", e.message)
                        )
                    }
                    if (installedVersionCode != apkVersionCode) {
                        return false
                    }
                    break
                }
                throw XmlPullParserException("Couldn't find manifest entry at top-level.")
            }
        }
        return true
    }

    /** Checks that every installed signing certificate appears in the signer chains of each APK. */
    fun verifyCertificates(files: Array<File>): Boolean {
        val info = getPackageInfo2()
        var installedCertificates: List<X509Certificate>? = null
        if (info != null && info.signatures != null) {
            val collected = ArrayList<X509Certificate>()
            for (signature in info.signatures!!) {
                var certificate: X509Certificate? = null
                try {
                    // A signature that cannot be parsed is skipped rather than failing. Only
                    // certificates that parse take part in the comparison.
                    certificate = CertificateFactory.getInstance("X509")
                        .generateCertificate(ByteArrayInputStream(signature.toByteArray())) as X509Certificate
                } catch (e: CertificateException) {
                }
                if (certificate != null) {
                    collected.add(certificate)
                }
            }
            installedCertificates = collected
        }
        // No package info, no signatures, or no signature that parses as X.509 all give false. An
        // empty file array with installed certificates gives true.
        if (installedCertificates != null && !installedCertificates.isEmpty()) {
            var index = files.size
            while (--index >= 0) {
                val file = files[index]
                try {
                    val absolutePath = file.absolutePath
                    val apkCertificates: Array<Array<X509Certificate>>?
                    try {
                        apkCertificates = ApkSignatureVerifier.verify(absolutePath)
                    } catch (e: Exception) {
                        val capacity = absolutePath.toString().length + 32
                        StringBuilder(capacity)
                        return false
                    }
                    if (apkCertificates != null && apkCertificates.size != 0 && apkCertificates[0].size != 0) {
                        if (!installedCertificates.isEmpty()) {
                            // Every installed certificate must equal the leaf, the first entry, of
                            // at least one signer chain in the APK. One unmatched certificate
                            // fails the whole check.
                            outer@ for (certificate in installedCertificates) {
                                for (chain in apkCertificates) {
                                    if (chain[0] == certificate) {
                                        continue@outer
                                    }
                                }
                                return false
                            }
                            continue
                        }
                    } else {
                        val capacity = absolutePath.toString().length + 32
                        StringBuilder(capacity)
                    }
                } catch (e: Exception) {
                }
                // Reached when the APK has no usable signer chains or anything in the block above
                // throws. Each such case counts as a failed verification.
                return false
            }
            return true
        }
        return false
    }

    fun getPackageInfo2(): PackageInfo? {
        // The first successful lookup is cached in extra and reused. A NameNotFoundException
        // caches nothing, so a later call tries again. verifyCertificates reads signatures from
        // this info, so the flags passed here decide whether that array is filled.
        if (extra == null) {
            try {
                extra = (tertiary as Context).packageManager.getPackageInfo((tertiary as Context).packageName, 64)
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            }
        }
        return extra as PackageInfo?
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 25 gets a field listing; every other kind uses the default toString.
            25 -> "ParsingResult{key='${primary as String?}', command='${secondary as String?}', action='${tertiary as String?}', parameter=$quaternary}"
            else -> super.toString()
        }
    }

    fun buildConfig(): ConfigEntry {
        return ConfigEntry(
            primary as String?,
            secondary as String?,
            tertiary as String?,
            quaternary as EntryState?,
            extra as EntryDetails?
        )
    }

    fun buildAuthRequest(): AuthSettings {
        return AuthSettings(
            primary as Account?,
            secondary as androidx.collection.g_2<*>?,
            null,
            tertiary as String?,
            quaternary as String?,
            extra as SignInOptions?
        )
    }

    fun getTertiaryOrEmpty(): String {
        val value = tertiary as String?
        return value ?: ""
    }

    companion object {

        @JvmStatic
        fun bind(view: View): ActionItemBinding {
            // id always names the view being looked up, so the error reports the first missing
            // view in lookup order.
            var id = R.id.btnCreateCollection
            val button = com.facebook.share.internal.d_2.T(view, R.id.btnCreateCollection) as Button?
            if (button != null) {
                id = R.id.ivBig
                val ivBig = com.facebook.share.internal.d_2.T(view, R.id.ivBig) as ImageView?
                if (ivBig != null) {
                    id = R.id.ivSmallBottom
                    val ivSmallBottom = com.facebook.share.internal.d_2.T(view, R.id.ivSmallBottom) as ImageView?
                    if (ivSmallBottom != null) {
                        id = R.id.ivSmallTop
                        val ivSmallTop = com.facebook.share.internal.d_2.T(view, R.id.ivSmallTop) as ImageView?
                        if (ivSmallTop != null) {
                            return ActionItemBinding(view as LinearLayout, button, ivBig, ivSmallBottom, ivSmallTop, 23, 0)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
