/*
 * Builds exponent and log tables for a finite field whose size is a power of two, and multiplies
 * elements through those tables. Each table has size entries. Six preset instances are created
 * once in the static initializer.
 */
package telsaro;


public final class TelsaRo {
    public static final TelsaRo FIELD_4201_POLY;
    public static final TelsaRo FIELD_1033_POLY;
    public static final TelsaRo FIELD_67_POLY;
    public static final TelsaRo FIELD_19_POLY;
    public static final TelsaRo FIELD_285_ZERO_BASE;
    public static final TelsaRo FIELD_301_ONE_BASE;

    public final int primitive;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPoly zero;

    public TelsaRo(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // x starts at 1 and doubles each step; once it reaches size, primitive is XORed in and the
        // result is masked with size - 1. With 19 and 16 this gives 1, 2, 4, 8, 3, 6, 12, 11, and
        // so on.
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Only the first size - 1 exponents are logged, and logTable[0] keeps its default 0, so
        // multiply returns 0 for a zero operand before any lookup.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GaloisPoly(this, new int[]{0});
        new GaloisPoly(this, new int[]{1});
    }

    public final String toString() {
        // For example, primitive 19 and size 16 print "GF(0x13,16)".
        StringBuilder str = new StringBuilder("GF(0x").append(Integer.toHexString(this.primitive)).append(',');
        return str.append(this.size).append(')').toString();
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Multiplication adds logs modulo size - 1: with size 16, multiply(2, 8) is expTable[(1 +
        // 3) % 15] = expTable[4] = 3.
        return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
    }

    static {
        FIELD_4201_POLY = new TelsaRo(4201, 4096, 1);
        FIELD_1033_POLY = new TelsaRo(1033, 1024, 1);
        FIELD_67_POLY = new TelsaRo(67, 64, 1);
        FIELD_19_POLY = new TelsaRo(19, 16, 1);
        FIELD_285_ZERO_BASE = new TelsaRo(285, 256, 0);
        FIELD_301_ONE_BASE = new TelsaRo(301, 256, 1);
    }
}
