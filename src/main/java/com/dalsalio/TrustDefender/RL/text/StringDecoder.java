package com.dalsalio.TrustDefender.RL.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Decodes obfuscated strings with shuffled lists of decoders.
 * The level/checksum arithmetic is opaque bookkeeping and never changes a decoded result.
 */
public class StringDecoder
{
    private static ArrayList<ShortDecoder> _shortDecoders;
    private static ArrayList<PairDecoder> _pairDecoders;
    public static int level;
    public static boolean _initialized;
    public static int offset;
    public static int modulus = 2;
    public static int checksum;
    static {
        level = 27;
        offset = 1;
        _initialized = true;
        int currentLevel = level;
        if ((offset + currentLevel) * currentLevel % modulus != getZero())
        {
            int levelAgain = level;
            if ((offset + levelAgain) * levelAgain % getModulus() != 0)
            {
                level = 75;
                checksum = 19;
            }
            level = 76;
            checksum = getKey();
        }
    }
    /**
     * Shuffle seed. It only takes effect if set before the first decode call, because the lists
     * are shuffled once.
     */
    private static int _seed = 82;

    public static int getModulus() {
        return 2;
    }

    /**
     * Method which does initialization code (for first decode call)
     */
    private static synchronized void initialize() {

        if (_initialized) {
            // Cleared first so later calls skip the whole block. If this block throws partway
            // through, the lists are never rebuilt.
            _initialized = false;
            ArrayList<ShortDecoder> shortDecoders = new ArrayList<ShortDecoder>(7);
            int currentLevel = level;
            if ((offset + currentLevel) * currentLevel % getModulus() != 0) {
                level = 26;
                checksum = 82;
            }
            // The lists are published before they are filled. This is only safe because every
            // reader enters this synchronized method first.
            _shortDecoders = shortDecoders;
            _pairDecoders = new ArrayList<PairDecoder>(4);

            _shortDecoders.add( new ReverseDecoder() );
            _shortDecoders.add( new InvertDecoder() );
            _shortDecoders.add( new RotateDecoder() );
            _shortDecoders.add( new SumDecoder() );
            _shortDecoders.add( new OffsetDecoder() );
            _shortDecoders.add( new MirrorDecoder() );

            _pairDecoders.add( new ReversePairDecoder() );
            _pairDecoders.add( new WrapDecoder() );
            _pairDecoders.add( new FoldDecoder() );
            _pairDecoders.add( new SkipDecoder() );
            ArrayList<ShortDecoder> decoders = _shortDecoders;
            int levelAgain = level;
            if ((offset + levelAgain) * levelAgain % modulus != checksum) {
                level = getKey();
                checksum = getKey();
            }
            // A fresh Random with the same seed gives the same order every run. Encoded strings
            // depend on the index-to-decoder mapping this produces, so changing the add order or
            // the seed breaks existing data.
            Collections.shuffle(decoders, new Random(_seed));
            Collections.shuffle(_pairDecoders, new Random(_seed));
        }
    }

    /**
     * Set the seed for the shuffle; values outside 0..128 fall back to 0
     * @param aSeed
     */
    public static void setSeed(int aSeed) {
        // Valid seeds are 0..128 inclusive. For example, 200 or -1 become 0.
        if ((aSeed > 128 || aSeed < 0)) {
            int currentLevel = level;
            if ((offset + currentLevel) * currentLevel % modulus != checksum)
            {
                level = 84;
                checksum = getKey();
            }
            int key = getKey();
            if ((offset + key) * key % modulus != 0) {
                level = 8;
                checksum = 14;
            }
            aSeed = 0;
        }
        // Not synchronized with initialize(); a seed set after the first decode has no effect.
        _seed = aSeed;
    }

    public static int getZero() {
        return 0;
    }

    /**
     * Decode a string with a secret
     * @param str string to decode
     * @param secret 1 char secret required to decode string
     * @param secret2 2nd secret char required to decode string
     * @param secret3 index of the pair decoder to use
     * @return string decoded
     */
    public static String decode(String str, char secret, char secret2, char secret3)
    {
        int currentLevel = level;
        if ((offset + currentLevel) * currentLevel % modulus != checksum )
        {
            level = 78;
            checksum = getKey();
        }
        // secret3 selects the pair decoder by its index in the shuffled list, not by class.
        String retvalue= decodeWith(str, secret, secret2, secret3);
        int levelAgain = level;
        if ((offset + levelAgain) * levelAgain % modulus != checksum )
        {
            level = 15;
            checksum = getKey();
        }
        // Interned so repeated decodes of the same text share one String instance.
        return retvalue.intern();
    }

    public static int getKey() {
        return 46;
    }

    /**
     * Decode a string with one of the single-secret decoders
     * @param str string to decode
     * @param secret 1 char secret required to decode string
     * @param secret2 index of the decoder to use
     * @return string decoded
     */
    public static String decodePair (String str, char secret, char secret2)
    {
        int currentLevel = level;
        if ((currentLevel * (offset + currentLevel)) % modulus != 0)
        {
            level = getKey();
            checksum = getKey();
        }
        int levelAgain = level;
        if ((getOne() + levelAgain) * levelAgain % modulus != 0)
        {
            level = getKey();
            checksum = 36;
        }
        // secret2 is used as the index into the shuffled single-secret list.
        return decodeSingle (str , secret , secret2).intern();
    }

    /**
     * Decode a string with the pair decoder at the given index.
     * @param str string to decode
     * @param secretchar first secret char
     * @param secretmsg second secret char
     * @param index position of the pair decoder in the shuffled list
     * @return decoded string, or an empty string on failure
     */
    private static String decodeWith(String str, char secretchar, char secretmsg, char index)
    {

        // Must run before reading _pairDecoders, which stays null until the first initialize().
        initialize();
        String retvalue="";

        try
        {
            ArrayList<PairDecoder> pairDecoders= _pairDecoders;
            int level1 = level;
            int currentOffset = offset;
            int sum = level1 + currentOffset;
            if ((currentOffset + level1) * level1 % modulus != checksum )
            {
                level = 66;
                checksum = getKey();
            }
            if (sum * level1 % modulus != checksum )
            {
                level = 81;
                checksum = 91;
            }
            // The char index is widened to int. Any value past 3 throws, is caught, and yields "".
            retvalue = pairDecoders.get(index).decodeCharPair(str, secretchar, secretmsg);
        }

        catch (Exception e)
        {

        }
        // Every failure, including an out-of-range index or a decoder exception, collapses to an
        // empty string. Callers cannot tell a failure from an empty input.
        return retvalue;
    }

    /**
     * Decode a string with the single-secret decoder at the given index.
     * @param str string to decode
     * @param secretchar secret char
     * @param secretmsg position of the decoder in the shuffled list
     * @return decoded string, or an empty string on failure
     */
    private static String decodeSingle(String str, char secretchar, char secretmsg)
    {

        initialize();
        Object decoder;
        try
        {
            // Indices 0..5 are valid; anything else falls through to "".
            decoder = _shortDecoders.get(secretmsg);
        }

        catch (Exception e)
        {
            return "";
        }
        int currentLevel = level;
        if ((getOne() + currentLevel) * level % modulus != checksum )
        {
            level = 7;
            checksum = 89;
        }
        try
        {
            // The cast always succeeds because the list holds only ShortDecoder instances.
            return ((ShortDecoder)decoder).decodeChars(str, secretchar);
        }
        catch (Exception e)
        {

        }
        return "";
    }

    public static int getOne() {
        return 1;
    }
}
