package app.codec;

import kotlinx.serialization.descriptors.SerialDescriptor;

import bytes.ByteSource;

import kotlinx.serialization.KSerializer;
import serializers.ObjectSerializer;
import nested.NestedCodec;

/**
 * Reads elements by index within a SerialDescriptor. Byte, char and short reads take a ByteSource
 * instead, so callers must pass the matching source for those three.
 */
public interface ValueDecoder {
    boolean readBoolean(SerialDescriptor serialDescriptor, int index);

    byte readByte(ByteSource byteSource, int index);

    char readChar(ByteSource byteSource, int index);

    double readDouble(SerialDescriptor serialDescriptor, int index);

    float readFloat(SerialDescriptor serialDescriptor, int index);

    int readInt(SerialDescriptor serialDescriptor, int index);

    long readLong(SerialDescriptor serialDescriptor, int index);

    /**
     * Object reads get the caller's previous value for that index along with the serializer.
     */
    Object readObject(SerialDescriptor serialDescriptor, int index, KSerializer modelSerializer, Object previousValue);

    Object readObjectValue(SerialDescriptor serialDescriptor, int index, ObjectSerializer objectSerializer, Object previousValue);

    short readShort(ByteSource byteSource, int index);

    String readString(SerialDescriptor serialDescriptor, int index);

    int readSize(SerialDescriptor serialDescriptor);

    void skipValue(SerialDescriptor serialDescriptor);

    void reset();

    NestedCodec getNestedCodec();
}
