package app.codec;

import descriptors.ElementDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptor;

import serializers.ObjectSerializer;

/**
 * Reads values in sequence with no element index, so call order decides which value comes back.
 * getNestedCodec switches to an indexed ValueDecoder.
 */
public interface StructDecoder {
    boolean readBoolean();

    byte readByte();

    char readChar();

    double readDouble();

    float readFloat();

    int readInt();

    long readLong();

    Object readObject(ObjectSerializer objectSerializer);

    short readShort();

    String readString();

    int readSize(ElementDescriptor elementDescriptor);

    void skipValue();

    boolean isNull();

    ValueDecoder getNestedCodec(SerialDescriptor serialDescriptor);
}
