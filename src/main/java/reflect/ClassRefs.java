package reflect;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Kotlin class reference of a Java class, for log lines that name it.
 */
public final class ClassRefs {
    private final KClass<?> kotlinClass;

    private ClassRefs(KClass<?> kotlinClass) {
        this.kotlinClass = kotlinClass;
    }

    public static ClassRefs classOf(Class<?> javaClass) {
        return new ClassRefs(Reflection.getOrCreateKotlinClass(javaClass));
    }

    public String simpleName() {
        return kotlinClass.getSimpleName();
    }
}
