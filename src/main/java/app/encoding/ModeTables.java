package app.encoding;

/**
 * Mode switch codes of the Aztec text encoder. Modes: 0 upper, 1 lower, 2 digit, 3 mixed,
 * 4 punctuation. SWITCH_CODES[from][to] holds the bit count in the high 16 bits and the latch code
 * (one or more chained latches) in the low 16 bits; switching to the same mode costs nothing.
 */
public final class ModeTables {

    private ModeTables() {
    }

    public static final int[][] SWITCH_CODES = {
        {
            0,
            (5 << 16) + 28,              // upper -> lower
            (5 << 16) + 30,              // upper -> digit
            (5 << 16) + 29,              // upper -> mixed
            (10 << 16) + (29 << 5) + 30, // upper -> mixed -> punct
        },
        {
            (9 << 16) + (30 << 4) + 14,  // lower -> digit -> upper
            0,
            (5 << 16) + 30,              // lower -> digit
            (5 << 16) + 29,              // lower -> mixed
            (10 << 16) + (29 << 5) + 30, // lower -> mixed -> punct
        },
        {
            (4 << 16) + 14,              // digit -> upper
            (9 << 16) + (14 << 5) + 28,  // digit -> upper -> lower
            0,
            (9 << 16) + (14 << 5) + 29,  // digit -> upper -> mixed
            (14 << 16) + (14 << 10) + (29 << 5) + 30, // digit -> upper -> mixed -> punct
        },
        {
            (5 << 16) + 29,              // mixed -> upper
            (5 << 16) + 28,              // mixed -> lower
            (10 << 16) + (29 << 5) + 30, // mixed -> upper -> digit
            0,
            (5 << 16) + 30,              // mixed -> punct
        },
        {
            (5 << 16) + 31,              // punct -> upper
            (10 << 16) + (31 << 5) + 28, // punct -> upper -> lower
            (10 << 16) + (31 << 5) + 30, // punct -> upper -> digit
            (10 << 16) + (31 << 5) + 29, // punct -> upper -> mixed
            0,
        },
    };

    /** Names of the modes, by mode number. */
    public static final String[] MODE_NAMES = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    /**
     * PREFIX_CODES[from][to]: the code that shifts for one character from one mode to another, or
     * -1 where no shift exists.
     */
    public static final int[][] PREFIX_CODES = new int[6][6];

    static {
        for (int[] row : PREFIX_CODES) {
            java.util.Arrays.fill(row, -1);
        }
        PREFIX_CODES[0][4] = 0;  // upper -> punct
        PREFIX_CODES[1][4] = 0;  // lower -> punct
        PREFIX_CODES[1][0] = 28; // lower -> upper
        PREFIX_CODES[3][4] = 0;  // mixed -> punct
        PREFIX_CODES[2][4] = 0;  // digit -> punct
        PREFIX_CODES[2][0] = 15; // digit -> upper
    }
}
