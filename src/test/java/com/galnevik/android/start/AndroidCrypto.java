package com.galnevik.android.start;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.CipherSpi;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

/**
 * What the device's platform offers and Robolectric, the host, lacks: the "AndroidKeyStore" (key
 * pairs kept by alias for the life of the process) and the platform's Blowfish cipher, which takes
 * keys of any length (the JDK's stops at 448 bits).
 */
final class AndroidCrypto {

    private AndroidCrypto() {
    }

    /** Installs both providers (again, for each Robolectric sandbox). */
    static void install() {
        Security.removeProvider(KeyStoreProvider.NAME);
        Security.removeProvider(BlowfishProvider.NAME);
        Security.addProvider(new KeyStoreProvider());
        Security.insertProviderAt(new BlowfishProvider(), 1);
    }

    static final class KeyStoreProvider extends Provider {
        static final String NAME = "AndroidKeyStore";
        final Map<String, KeyPair> entries = new HashMap<>();

        KeyStoreProvider() {
            super(NAME, "1.0", "The device's key store, kept in memory");
            putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
                @Override
                public Object newInstance(Object param) {
                    return new Store(entries);
                }
            });
            putService(new Service(this, "KeyPairGenerator", "RSA", Generator.class.getName(), null, null) {
                @Override
                public Object newInstance(Object param) {
                    return new Generator(entries);
                }
            });
        }
    }

    /** Generates an RSA key pair under the alias of the KeyGenParameterSpec and keeps it. */
    static final class Generator extends KeyPairGeneratorSpi {
        private final Map<String, KeyPair> entries;
        private String alias;
        private int keySize = 2048;

        Generator(Map<String, KeyPair> entries) {
            this.entries = entries;
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            this.keySize = keysize;
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                if (size > 0) keySize = size;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                rsa.initialize(keySize);
                KeyPair pair = rsa.generateKeyPair();
                synchronized (entries) {
                    entries.put(alias, pair);
                }
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The key store's view of the kept key pairs. */
    static final class Store extends KeyStoreSpi {
        private final Map<String, KeyPair> entries;

        Store(Map<String, KeyPair> entries) {
            this.entries = entries;
        }

        private KeyPair pair(String alias) {
            synchronized (entries) {
                return entries.get(alias);
            }
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) {
            KeyPair pair = pair(alias);
            return pair == null ? null : new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[] {new KeyCertificate(pair.getPublic())});
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = pair(alias);
            return pair == null ? null : pair.getPrivate();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate c = engineGetCertificate(alias);
            return c == null ? null : new Certificate[] {c};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyPair pair = pair(alias);
            return pair == null ? null : new KeyCertificate(pair.getPublic());
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return pair(alias) == null ? null : new Date();
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (entries) {
                entries.remove(alias);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (entries) {
                return Collections.enumeration(new java.util.ArrayList<>(entries.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return pair(alias) != null;
        }

        @Override
        public int engineSize() {
            synchronized (entries) {
                return entries.size();
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return pair(alias) != null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /** The public half of a kept key pair, as the key store's certificate carries it. */
    static final class KeyCertificate extends Certificate {
        private final PublicKey key;

        KeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        @Override
        public byte[] getEncoded() {
            return key.getEncoded();
        }

        @Override
        public void verify(PublicKey key) {
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
        }

        @Override
        public String toString() {
            return "KeyCertificate " + key.getAlgorithm();
        }

        @Override
        public PublicKey getPublicKey() {
            return key;
        }
    }

    static final class BlowfishProvider extends Provider {
        static final String NAME = "AndroidBlowfish";

        BlowfishProvider() {
            super(NAME, "1.0", "The platform's Blowfish, keys of any length");
            putService(new Service(this, "Cipher", "Blowfish/CBC/PKCS5Padding", Blowfish.class.getName(), null, null) {
                @Override
                public Object newInstance(Object param) {
                    return new Blowfish();
                }
            });
        }
    }

    /**
     * Blowfish/CBC/PKCS5Padding. The key schedule takes the key's bytes in turn for as long as it
     * needs them, so a key of any length works, as on the platform. Its tables are the hexadecimal
     * digits of pi's fraction.
     */
    static final class Blowfish extends CipherSpi {
        private static int[] pi;
        private final int[] p = new int[18];
        private final int[][] s = new int[4][256];
        private boolean encrypt;
        private byte[] iv;
        private byte[] chain;
        private final java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();

        /** The first 1042 32-bit words of pi's fraction (Machin's formula). */
        static synchronized int[] pi() {
            if (pi == null) {
                int words = 18 + 4 * 256;
                int bits = 32 * words + 64;
                java.math.BigInteger one = java.math.BigInteger.ONE.shiftLeft(bits);
                java.math.BigInteger value = arctan(one, 5).shiftLeft(4).subtract(arctan(one, 239).shiftLeft(2));
                java.math.BigInteger fraction = value.subtract(java.math.BigInteger.valueOf(3).shiftLeft(bits)).shiftRight(64);
                pi = new int[words];
                for (int i = 0; i < words; i++) {
                    pi[i] = fraction.shiftRight(32 * (words - 1 - i)).intValue();
                }
            }
            return pi;
        }

        private static java.math.BigInteger arctan(java.math.BigInteger one, int x) {
            java.math.BigInteger x2 = java.math.BigInteger.valueOf((long) x * x);
            java.math.BigInteger term = one.divide(java.math.BigInteger.valueOf(x));
            java.math.BigInteger sum = term;
            for (int k = 1; term.signum() != 0; k++) {
                term = term.divide(x2);
                java.math.BigInteger t = term.divide(java.math.BigInteger.valueOf(2L * k + 1));
                sum = (k % 2 == 1) ? sum.subtract(t) : sum.add(t);
            }
            return sum;
        }

        private int f(int x) {
            return ((s[0][x >>> 24] + s[1][(x >>> 16) & 0xff]) ^ s[2][(x >>> 8) & 0xff]) + s[3][x & 0xff];
        }

        private long block(long in, boolean forward) {
            int l = (int) (in >>> 32);
            int r = (int) in;
            for (int i = 0; i < 16; i++) {
                l ^= p[forward ? i : 17 - i];
                r ^= f(l);
                int t = l; l = r; r = t;
            }
            int t = l; l = r; r = t;
            r ^= p[forward ? 16 : 1];
            l ^= p[forward ? 17 : 0];
            return ((long) l << 32) | (r & 0xffffffffL);
        }

        private void schedule(byte[] key) {
            int[] digits = pi();
            System.arraycopy(digits, 0, p, 0, 18);
            for (int b = 0; b < 4; b++) System.arraycopy(digits, 18 + 256 * b, s[b], 0, 256);
            for (int i = 0, j = 0; i < 18; i++) {
                int data = 0;
                for (int k = 0; k < 4; k++, j = (j + 1) % key.length) data = (data << 8) | (key[j] & 0xff);
                p[i] ^= data;
            }
            long lr = 0;
            for (int i = 0; i < 18; i += 2) {
                lr = block(lr, true);
                p[i] = (int) (lr >>> 32);
                p[i + 1] = (int) lr;
            }
            for (int b = 0; b < 4; b++) {
                for (int i = 0; i < 256; i += 2) {
                    lr = block(lr, true);
                    s[b][i] = (int) (lr >>> 32);
                    s[b][i + 1] = (int) lr;
                }
            }
        }

        @Override
        protected void engineSetMode(String mode) {
        }

        @Override
        protected void engineSetPadding(String padding) throws NoSuchPaddingException {
        }

        @Override
        protected int engineGetBlockSize() {
            return 8;
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return buffer.size() + inputLen + 8;
        }

        @Override
        protected byte[] engineGetIV() {
            return iv;
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return null;
        }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) {
            throw new IllegalArgumentException("CBC needs an IV");
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws java.security.InvalidAlgorithmParameterException {
            iv = ((IvParameterSpec) params).getIV();
            if (iv.length != 8) throw new java.security.InvalidAlgorithmParameterException("IV must be 8 bytes long.");
            encrypt = opmode == javax.crypto.Cipher.ENCRYPT_MODE;
            schedule(key.getEncoded());
            chain = iv.clone();
            buffer.reset();
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random) {
            throw new IllegalArgumentException("IvParameterSpec expected");
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
            buffer.write(input, inputOffset, inputLen);
            return new byte[0];
        }

        @Override
        protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
            buffer.write(input, inputOffset, inputLen);
            return 0;
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen) throws BadPaddingException,
                javax.crypto.IllegalBlockSizeException {
            if (input != null) buffer.write(input, inputOffset, inputLen);
            byte[] data = buffer.toByteArray();
            buffer.reset();
            if (encrypt) {
                int pad = 8 - data.length % 8;
                data = java.util.Arrays.copyOf(data, data.length + pad);
                java.util.Arrays.fill(data, data.length - pad, data.length, (byte) pad);
            } else if (data.length % 8 != 0) {
                throw new javax.crypto.IllegalBlockSizeException("Input length must be a multiple of 8");
            }
            java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(data);
            java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(data.length);
            long previous = java.nio.ByteBuffer.wrap(chain).getLong();
            while (in.hasRemaining()) {
                long b = in.getLong();
                long c = encrypt ? block(b ^ previous, true) : block(b, false) ^ previous;
                out.putLong(c);
                previous = encrypt ? c : b;
            }
            chain = iv.clone();
            byte[] result = out.array();
            if (!encrypt) {
                int pad = result.length == 0 ? 0 : result[result.length - 1] & 0xff;
                if (pad < 1 || pad > 8) throw new BadPaddingException("pad block corrupted");
                result = java.util.Arrays.copyOf(result, result.length - pad);
            }
            return result;
        }

        @Override
        protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws BadPaddingException, javax.crypto.IllegalBlockSizeException {
            byte[] out = engineDoFinal(input, inputOffset, inputLen);
            System.arraycopy(out, 0, output, outputOffset, out.length);
            return out.length;
        }
    }
}
