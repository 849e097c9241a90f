/*
 * Holds a mix of unrelated helpers behind one class. The companion maps customer and location
 * models into domain objects, runs data migrations and gathers their cleanup failures, and
 * compares a package file's signing certificate against two stored SHA-256 digests. It also
 * forwards codeless event bindings to the Facebook app-events logger after normalizing their value
 * parameter. Instance methods implement the listed interfaces: a key mapping adds Alt and
 * Shift+Alt line navigation on top of the default mapping, and error-reporter callbacks throw
 * through throwIllegalArgument when a required descriptor is null. sendMappedEvent routes its
 * normalization through defaultInstance.
 */
package app.tracking4

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.facebook.appevents.AppEventsLogger
import androidx.compose.ui.input.key.key
import com.facebook.appevents.codeless.internal.EventBinding
import buffers.EditBuffer
import cache.CacheEntry
import callables.CallableMember
import com.google.android.gms.internal.ads.gr0
import com.google.android.gms.internal.ads.ii1
import com.google.android.gms.internal.ads.l30
import com.google.android.gms.internal.ads.ns_2
import com.google.android.gms.internal.ads.on
import com.google.android.gms.internal.ads.px_2
import com.google.android.gms.internal.ads.qi1
import com.google.android.gms.internal.ads.x31
import com.google.android.gms.internal.ads.z50
import com.google.android.gms.internal.ads.zzaje
import com.google.android.gms.internal.measurement.d1_2
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.s6_2
import com.google.android.gms.internal.measurement.u6_2
import com.galnevik.android.modules.myaccount.data.models.LocationModel
import com.galnevik.android.modules.myaccount.domain.entities.Address
import components.Component
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import data.Repository
import descriptors.ClassDescriptor
import deserialization.ErrorReporter
import editing.BufferAction
import com.facebook.FacebookSdk
import facebook.ParameterBuilder
import flags.FlagSupplier
import handlers.Handler
import com.airbnb.lottie.parser.moshi.JsonReader
import keymapping.KeyCommand
import keymapping.KeyMapping
import keymapping.KeyMappings
import keymapping.MappedKeys
import listeners.Listener
import account.model.LocationItem
import migration.DataInitializer
import migration.MigrationTransform
import parsing.ValueParser
import com.airbnb.lottie.parser.FloatParser
import com.galnevik.android.model.customer.CustomerAddressModel
import waiting.Waiter
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import java.util.regex.Pattern

/**
 * Declares no fields, so every instance behaves the same; the secondary constructor passes nothing
 * on from its repository argument.
 */
class AddressMapper() : KeyMapping, ns_2, z50, gr0, qi1, ErrorReporter, ValueParser, Component, Handler,
    FlagSupplier, BufferAction, Listener {

    companion object {
        @JvmField
        var cacheEntry: CacheEntry? = null

        /**
         * sendMappedEvent uses this instance to normalize parameters; the other numbered instances
         * are built eagerly in the same way.
         */
        @JvmField
        val defaultInstance = AddressMapper()

        @JvmField
        val secondaryInstance = AddressMapper()

        @JvmField
        val tertiaryInstance = AddressMapper()

        @JvmField
        val quaternaryInstance = AddressMapper()

        /**
         * Compared byte for byte with the SHA-256 of the signing certificate in verifySignature.
         * It holds 32 bytes, the length of a SHA-256 digest, and must keep that length or no
         * certificate can ever match.
         */
        @JvmField
        val releaseSignatureDigest: ByteArray = byteArrayOf(
            61, 122, 18, 35, 1, 154.toByte(), 163.toByte(), 157.toByte(),
            158.toByte(), 160.toByte(), 227.toByte(), 67, 106, 183.toByte(),
            192.toByte(), 137.toByte(), 107, 251.toByte(), 79, 182.toByte(),
            121, 244.toByte(), 222.toByte(), 95, 231.toByte(),
            194.toByte(), 63, 50, 108, 143.toByte(), 153.toByte(), 74
        )

        /**
         * Checked only when Build.TYPE is not "user"; see verifySignature.
         */
        @JvmField
        val debugSignatureDigest: ByteArray = byteArrayOf(
            146.toByte(), 243.toByte(), 222.toByte(), 70, 173.toByte(), 43, 97, 21,
            212.toByte(), 16, 202.toByte(), 131.toByte(), 228.toByte(), 199.toByte(),
            131.toByte(), 129.toByte(), 249.toByte(), 17, 102, 187.toByte(),
            116, 135.toByte(), 177.toByte(), 43, 243.toByte(), 120, 58, 55,
            227.toByte(), 148.toByte(), 95, 83
        )

        @JvmField
        val fifthInstance = AddressMapper()

        @JvmField
        val sixthInstance = AddressMapper()

        @JvmField
        val seventhInstance = AddressMapper()

        @JvmField
        val eighthInstance = AddressMapper()

        @JvmField
        val ninthInstance = AddressMapper()

        @JvmField
        val tenthInstance = AddressMapper()

        @JvmField
        val eleventhInstance = AddressMapper()

        @JvmField
        val twelfthInstance = AddressMapper()

        // Applies the migrations, then runs every collected cleanup; cleanup failures are
        // gathered into one throwable and rethrown at the end.
        @JvmStatic
        suspend fun AddressMapper.runMigrations(migrations: List<Any?>, initializer: DataInitializer) {
            // The list is handed to MigrationTransform before updateData and read only after
            // updateData returns, so no cleanup runs during the update itself.
            val cleanUps = ArrayList<suspend () -> Unit>()
            // If updateData throws, that exception propagates at once and none of the cleanups
            // run.
            initializer.updateData(MigrationTransform(migrations, cleanUps, null)::invoke)
            var cleanUpFailure: Throwable? = null
            // Every cleanup runs even if an earlier one throws. The first failure is the one
            // rethrown, and later ones are attached to it as suppressed; for example, failures A
            // then B give A with B suppressed.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    val failure = cleanUpFailure
                    if (failure == null) {
                        cleanUpFailure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            // Nothing is thrown when every cleanup succeeds or the list is empty.
            cleanUpFailure?.let { throw it }
        }

        /**
         * Sets is_referrer_updated to true in the SDK's private app-event preferences; apply()
         * returns at once and writes to disk asynchronously.
         */
        @JvmStatic
        fun markReferrerUpdated() {
            val context = FacebookSdk.getApplicationContext()
            val prefs = context.getSharedPreferences(
                "com.facebook.sdk.appEventPreferences",
                Context.MODE_PRIVATE
            )
            prefs.edit()
                .putBoolean("is_referrer_updated", true)
                .apply()
        }

        @JvmStatic
        fun sendMappedEvent(mapping: EventBinding, rootView: View, hostView: View) {
            // Does nothing once the crash shield has marked this class as crashing; otherwise any
            // throwable below goes to the shield instead of the caller.
            if (CrashShieldHandler.isObjectCrashing(AddressMapper::class.java)) return

            try {
                val eventName = mapping.eventName
                val parameters = ParameterBuilder.build(mapping, rootView, hostView)

                defaultInstance.normalizeParameters(parameters)

                // Building and normalizing the parameters happen on the caller's thread; only
                // logEvent is posted to the SDK executor, so exceptions thrown there are not
                // caught by this try block.
                val executor = FacebookSdk.getExecutor()
                executor.execute { AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(eventName, parameters) }
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, AddressMapper::class.java)
            }
        }

        @JvmStatic
        fun toAddress(source: CustomerAddressModel): Address {
            // Each nullable field gets a default: strings become "", id becomes 0 and the flags
            // become false, so the result holds no nulls. whatsapp is false when notifications or
            // opt-ins is missing at any level.
            val id = source.getId() ?: 0
            val line1 = source.getLine1() ?: ""
            val line2 = source.getLine2() ?: ""
            val lot = source.getLot() ?: ""
            val firstName = source.getFirstName() ?: ""
            val lastName = source.getLastName() ?: ""
            val neighborhood = source.getNeighborhood() ?: ""
            val municipality = source.getMunicipality() ?: ""
            val region = source.getRegion() ?: ""
            val regionName = source.getRegionName() ?: ""
            val city = source.getCity() ?: ""
            val department = source.getDepartment() ?: ""
            val apartment = source.getApartment() ?: ""
            val postcode = source.getPostcode() ?: ""
            val phone = source.getPhone() ?: ""
            val streetNumber = source.getStreetNumber() ?: ""
            val additionalInformation = source.getAdditionalInformation() ?: ""
            val mobilePhone = source.getMobilePhone() ?: ""
            val defaultBilling = source.getDefaultBilling() ?: false
            val defaultShipping = source.getDefaultShipping() ?: false
            val whatsapp = source.getNotifications()?.getOptIns()?.getWhatsapp() ?: false
            val type = source.getType() ?: ""
            val urbanization = source.getUrbanization() ?: ""
            val taxpayerTypeId = source.getTaxpayerTypeId() ?: ""
            val payerObligationId = source.getPayerObligationId() ?: ""
            val taxSchemeId = source.getTaxSchemeId() ?: ""
            val identificationTypeId = source.getIdentificationTypeId() ?: ""
            val nationalRegistrationNumber = source.getNationalRegistrationNumber() ?: ""
            val betweenStreet1 = source.getBetweenStreet1() ?: ""
            val betweenStreet2 = source.getBetweenStreet2() ?: ""
            val geohash = source.getGeohash() ?: ""

            // The arguments are positional, and their order differs from the reads above (type
            // follows lastName, urbanization follows city); any change here must follow Address's
            // parameter order.
            return Address(
                id, line1, line2, lot, firstName, lastName,
                type, neighborhood, municipality, region, regionName,
                city, urbanization, department, apartment, postcode,
                phone, mobilePhone, streetNumber, additionalInformation,
                defaultBilling, defaultShipping, whatsapp, taxpayerTypeId,
                payerObligationId, taxSchemeId, identificationTypeId,
                nationalRegistrationNumber, betweenStreet1, betweenStreet2,
                geohash
            )
        }

        @JvmStatic
        fun toLocationPairs(list: List<LocationModel>): ArrayList<LocationItem> {
            // Keeps the order and size of the input, turning a null id or name into ""; an empty
            // list gives an empty result.
            val result = ArrayList<LocationItem>()
            for (item in list) {
                val id = item.id ?: ""
                val name = item.name ?: ""
                result.add(LocationItem(id, name))
            }
            return result
        }

        // Accepts the package only if it carries exactly one signer whose certificate digest
        // matches the release digest, or the debug digest on non-"user" builds.
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun verifySignature(file: File): Boolean {
            // Every failure of the certificate lookup, unchecked ones included, is rethrown as
            // GeneralSecurityException, so callers only need to handle that one checked type.
            val certificates = try {
                x31.r(file.absolutePath)
            } catch (e: zzaje) {
                throw GeneralSecurityException("Package is not signed", e)
            } catch (e: IOException) {
                throw GeneralSecurityException("Failed to verify signatures", e)
            } catch (e: RuntimeException) {
                throw GeneralSecurityException("Failed to verify signatures", e)
            }

            // A result with no signers also lands here, so it throws instead of returning false.
            if (certificates.size != 1) {
                throw GeneralSecurityException("APK has more than one signature.")
            }

            // The first certificate of the single signer's chain is the one hashed.
            val cert = certificates[0][0]
            val digest = MessageDigest.getInstance("SHA-256")
            val signatureDigest = digest.digest(cert.encoded)

            // A mismatch returns false instead of throwing, so callers must check the result. For
            // example, a debug-signed package passes on an "eng" or "userdebug" build but returns
            // false on a "user" build.
            val releaseMatch = signatureDigest.contentEquals(releaseSignatureDigest)
            if (releaseMatch || ("user" != Build.TYPE
                        && signatureDigest.contentEquals(debugSignatureDigest))
            ) {
                return true
            }

            return false
        }

        // Index 0 and 1 name the parameters of reportIncompleteHierarchy, index 2 the one of
        // reportCannotInferVisibility.
        @JvmStatic
        fun throwIllegalArgument(index: Int) {
            // For example, index 1 gives "Argument for @NotNull parameter 'unresolvedSuperClasses'
            // of …ErrorReporter$1.reportIncompleteHierarchy must not be null". Any index other
            // than 1 uses 'descriptor', and any index other than 2 uses reportIncompleteHierarchy,
            // so an unexpected index still builds a message.
            val args = arrayOfNulls<Any>(3)
            if (index != 1) {
                args[0] = "descriptor"
            } else {
                args[0] = "unresolvedSuperClasses"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/serialization/deserialization/ErrorReporter\$1"
            if (index != 2) {
                args[2] = "reportIncompleteHierarchy"
            } else {
                args[2] = "reportCannotInferVisibility"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            // Always throws and never returns normally; the null checks below rely on this.
            throw IllegalArgumentException(message)
        }
    }

    override fun clearBuffer(buffer: EditBuffer) {
        // Delegates entirely to the buffer's own clear.
        buffer.clear()
    }

    override fun e(px: px_2): Any? {
        // Both casts throw ClassCastException on an unexpected argument type, before
        // Waiter.awaitWithTimeout is reached.
        val source = (px as on).d.e as d1_2
        return Waiter.awaitWithTimeout(source, e0_2(), 0, 500L)
    }

    override fun mapKeyToCommand(event: KeyEvent): KeyCommand? {
        var command: KeyCommand? = null

        // Shift+Alt is tested before Alt alone. Alt is also down in the Shift+Alt case, so testing
        // Alt first would map these keys to the non-selecting commands.
        if (event.isShiftPressed && event.isAltPressed) {
            val handedKey = androidx.compose.ui.input.key.KeyEvent(event).key
            command = when {
                handedKey == MappedKeys.leftKey -> KeyCommand.SELECT_LINE_LEFT
                handedKey == MappedKeys.rightKey -> KeyCommand.SELECT_LINE_RIGHT
                handedKey == MappedKeys.homeKey -> KeyCommand.SELECT_HOME
                handedKey == MappedKeys.endKey -> KeyCommand.SELECT_END
                else -> null
            }
        } else if (event.isAltPressed) {
            val handedKey = androidx.compose.ui.input.key.KeyEvent(event).key
            command = when {
                handedKey == MappedKeys.leftKey -> KeyCommand.LINE_LEFT
                handedKey == MappedKeys.rightKey -> KeyCommand.LINE_RIGHT
                handedKey == MappedKeys.homeKey -> KeyCommand.HOME
                handedKey == MappedKeys.endKey -> KeyCommand.END
                else -> null
            }
        }

        // Anything not matched above, including Alt with some other key, falls through to the
        // default mapping; for example, Alt+A gets whatever the default mapping returns for it.
        return command ?: KeyMappings.defaultKeyMapping.mapKeyToCommand(event)
    }

    /**
     * Replaces the _valueToSum string with a double and marks the event as codeless; when the key
     * is absent, only the marker is added.
     */
    fun normalizeParameters(parameters: Bundle) {
        if (CrashShieldHandler.isObjectCrashing(this)) return

        try {
            val originalValue = parameters.getString("_valueToSum")
            if (originalValue != null) {
                // Takes the first number found in the value and parses it with the app's locale.
                val doubleValue = try {
                    // For "Total: 1,234.50 USD", find() picks "1,234.50". An English locale parses
                    // that as 1234.5, while a locale that uses a comma for decimals reads the
                    // comma as the decimal point and gives a different number.
                    val matcher = Pattern.compile(
                        "[-+]*\\d+([.,]\\d+)*([.,]\\d+)?",
                        Pattern.MULTILINE
                    ).matcher(originalValue)

                    if (matcher.find()) {
                        val numericString = matcher.group(0)
                        var localeOverride: Locale? = null
                        try {
                            // Any failure reading the app's resources leaves the override null, so
                            // the JVM default locale is used instead.
                            val resources: Resources = FacebookSdk.getApplicationContext().resources
                            localeOverride = resources.configuration.locale
                        } catch (e: Exception) {
                            // falls back to the default locale below
                        }
                        if (localeOverride == null) {
                            localeOverride = Locale.getDefault()
                        }
                        NumberFormat.getNumberInstance(localeOverride).parse(numericString).toDouble()
                    } else {
                        // A value with no digits gives 0.0, as does a ParseException.
                        0.0
                    }
                } catch (e: ParseException) {
                    0.0
                }

                // The double is written under the same key, replacing the original string entry.
                parameters.putDouble("_valueToSum", doubleValue)
            }

            // Added whether or not _valueToSum was present.
            parameters.putString("_is_fb_codeless", "1")
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
    }

    override fun zza_10(error: Any): Any {
        // Any argument that is not an Exception throws ClassCastException; otherwise the result is
        // always "".
        error as Exception
        return ""
    }

    constructor(repository: Repository) : this()

    override fun zza(codecInfo: Any): Int {
        val info = codecInfo as ii1
        // Returns 1 only on the exact, case-sensitive prefix "OMX.google", and 0 otherwise.
        if (info.a.startsWith("OMX.google")) {
            return 1
        }
        return 0
    }

    override fun zza_4(): Any {
        s6_2.e.zza() as u6_2
        return u6_2.k.b() as Long
    }

    override fun zza_3(target: Any) {
        (target as l30).p()
    }

    override fun reportIncompleteHierarchy(descriptor: ClassDescriptor?, unresolvedSuperClasses: ArrayList<*>?) {
        // A null descriptor throws IllegalArgumentException naming 'descriptor'.
        // unresolvedSuperClasses is not checked, and a non-null descriptor makes this a no-op.
        if (descriptor == null) {
            throwIllegalArgument(0)
        }
    }

    /**
     * Delegates to the shared FloatParser with the scale passed through; an IOException from the
     * reader propagates.
     */
    @Throws(IOException::class)
    override fun readFloatValue(reader: JsonReader, scale: Float): Any? = FloatParser.INSTANCE.parse(reader, scale)

    override fun reportCannotInferVisibility(descriptor: CallableMember?) {
        // Throws with index 2 so the message names reportCannotInferVisibility; a non-null
        // descriptor does nothing.
        if (descriptor == null) {
            throwIllegalArgument(2)
        }
    }
}
