/*
 * Contract for reading the element at a given index of a described structure: readers for each
 * primitive and for strings, two object readers that also receive the previous value, a size read
 * and a skip that take only the descriptor, reset, and access to the SerializersModule.
 */
package app.codec;

import kotlinx.serialization.descriptors.SerialDescriptor;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Reads elements by index within a SerialDescriptor.
 */
public interface ValueDecoder {
    boolean readBoolean(SerialDescriptor serialDescriptor, int index);

    byte readByte(SerialDescriptor byteSource, int index);

    char readChar(SerialDescriptor byteSource, int index);

    double readDouble(SerialDescriptor serialDescriptor, int index);

    float readFloat(SerialDescriptor serialDescriptor, int index);

    int readInt(SerialDescriptor serialDescriptor, int index);

    long readLong(SerialDescriptor serialDescriptor, int index);

    /**
     * readObject takes a KSerializer and readObjectValue any DeserializationStrategy; both are
     * handed previousValue along with the descriptor and index.
     */
    Object readObject(SerialDescriptor serialDescriptor, int index, KSerializer modelSerializer, Object previousValue);

    Object readObjectValue(SerialDescriptor serialDescriptor, int index, DeserializationStrategy objectSerializer, Object previousValue);

    short readShort(SerialDescriptor byteSource, int index);

    String readString(SerialDescriptor serialDescriptor, int index);

    int readSize(SerialDescriptor serialDescriptor);

    void skipValue(SerialDescriptor serialDescriptor);

    void reset();

    SerializersModule getNestedCodec();
}
