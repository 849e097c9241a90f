// Stands in for Kotlin reflection's internal metadata type message (internal to kotlin-reflect).
package proto;

public class TypeProto {
}
