/*
 * Reads and writes AppSettings as CBOR bytes for a store, using the CborFormat and default value
 * given at construction. Both readFrom and writeTo look up the AppSettings serializer from the
 * format's serializersModule on each call. Each captures any Throwable as a Kotlin Result failure,
 * rewraps it in a CorruptionException labelled "Cbor Serialization Error" and rethrows it through
 * throwOnFailure. Callers therefore see the decoded value or a completed write, or else a
 * CorruptionException whose cause is the original error.
 */
package app.settings;

import androidx.datastore.core.CorruptionException;

import cbor.CborFormat;

import java.io.FileInputStream;

import kotlin.Unit;

import reflection.TypeReflection;

import results.Result;

import serializers.SerializerLookup;

import storage.StoreOutputStream;
import storage.StoreSerializer;

import streams.StreamUtils;

import app.coroutines.CoroutineUtils;

public final class CborDataStoreSerializer implements StoreSerializer {
    /**
     * Held as Object, so getDefaultValue hands back the AppSettings passed in without a cast.
     */
    public final Object defaultValue;
    public final CborFormat serialization;

    public CborDataStoreSerializer(AppSettings defaultValue, CborFormat serialization) {
        this.defaultValue = defaultValue;
        this.serialization = serialization;
    }

    @Override
    public final Object readFrom(FileInputStream stream) {
        CborFormat cbor = serialization;
        Object result;
        try {
            // The whole stream is read before decoding, and a read error is caught in the same way
            // as a decode error.
            byte[] bytes = StreamUtils.readBytes(stream);
            result = cbor.decodeFromByteArray(
                    SerializerLookup.serializer(cbor.serializersModule, TypeReflection.typeOf(AppSettings.class)), bytes);
        } catch (Throwable e) {
            result = CoroutineUtils.createFailure(e);
        }
        Throwable error = Result.exceptionOrNull(result);
        if (error != null) {
            try {
                throw new CorruptionException("Cbor Serialization Error", error);
            } catch (Throwable e) {
                result = CoroutineUtils.createFailure(e);
            }
        }
        // On success result is the decoded AppSettings and is returned as is; on failure this
        // throws the CorruptionException.
        CoroutineUtils.throwOnFailure(result);
        return result;
    }

    @Override
    public final Unit writeTo(Object value, StoreOutputStream output) {
        CborFormat cbor = serialization;
        Object result;
        try {
            // An exception from output.write, and not only one from encoding, is also reported as
            // a CorruptionException.
            output.write(cbor.encodeToByteArray(
                    SerializerLookup.serializer(cbor.serializersModule, TypeReflection.typeOf(AppSettings.class)), value));
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = CoroutineUtils.createFailure(e);
        }
        Throwable error = Result.exceptionOrNull(result);
        if (error != null) {
            try {
                throw new CorruptionException("Cbor Serialization Error", error);
            } catch (Throwable e) {
                result = CoroutineUtils.createFailure(e);
            }
        }
        CoroutineUtils.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    @Override
    public final Object getDefaultValue() {
        return this.defaultValue;
    }
}
