package store

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.store.StoreConfig
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.cbor.Cbor
import kotlinx.serialization.serializer

/**
 * DataStore serializer that keeps one value in a file as CBOR; unreadable bytes are reported as
 * corruption, so the store's corruption handler replaces them.
 */
open class CborFileSerializer<T>(
    override val defaultValue: T,
    private val cbor: Cbor,
    private val serializer: KSerializer<T>
) : Serializer<T> {
    override suspend fun readFrom(input: InputStream): T = try {
        cbor.decodeFromByteArray(serializer, input.readBytes())
    } catch (e: SerializationException) {
        throw CorruptionException("Cbor Serialization Error", e)
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        output.write(cbor.encodeToByteArray(serializer, t))
    }
}

/** The store configuration's file serializer. */
class StoreConfigSerializer(defaultValue: StoreConfig, cbor: Cbor) :
    CborFileSerializer<StoreConfig>(defaultValue, cbor, serializer<StoreConfig>())
