/*
 * Contract for pulling one value at a time: primitives, strings, objects read through a
 * DeserializationStrategy, sizes, null checks and skips, plus a ValueDecoder for a nested
 * structure described by a SerialDescriptor.
 */
package app.codec;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.DeserializationStrategy;

public interface StructDecoder {
    boolean readBoolean();

    byte readByte();

    char readChar();

    double readDouble();

    float readFloat();

    int readInt();

    long readLong();

    Object readObject(DeserializationStrategy objectSerializer);

    short readShort();

    String readString();

    int readSize(SerialDescriptor elementDescriptor);

    void skipValue();

    boolean isNull();

    ValueDecoder getNestedCodec(SerialDescriptor serialDescriptor);
}
