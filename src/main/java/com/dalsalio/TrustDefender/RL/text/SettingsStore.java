package com.dalsalio.TrustDefender.RL.text;

import util.StringUtils;

import java.util.HashMap;

public class SettingsStore
{
	/**
	 * One map per instance. getEntries hands out this same live map, so caller changes show up
	 * here.
	 */
	private final HashMap<String,String> entries = new HashMap<String,String>();

    /**
     * Returns the internal map itself, not a copy.
     */
    public HashMap<String,String> getEntries()
	{
		// opaque bookkeeping, no effect on the returned map
		int currentSalt = salt;
		int sum = getOne() + currentSalt;
		int saltAgain = salt;
		int currentModulus = modulus;
		// The product is even, so this branch runs only if checksum is nonzero. Even then, only
		// salt and checksum change.
		if (sum * saltAgain % currentModulus != checksum)
		{
			if (StringUtils.mix(offset, saltAgain, saltAgain, currentModulus) != 0) {
				salt = getKey();
				checksum = 16;
			}
			salt = 32;
			checksum = getKey();
		}
		return this.entries;
	}

	public static int getKey() {
		return 58;
	}

	public static int getOne() {
		return 1;
	}

	/**
	 * HashMap semantics apply: a duplicate key replaces the old value, and null keys and values
	 * are accepted. The method is not synchronized.
	 */
	public void put ( String key, String value )
	{
		HashMap<String,String> map = this.entries;
		int currentSalt = salt;
		// Both checks touch only the static counters, never the map.
		if ((offset + currentSalt) * currentSalt % modulus != checksum ) {
			salt = getKey();
			checksum = getKey();
		}
		int saltAgain = salt;
		if ((offset + saltAgain) * saltAgain % modulus != checksum )
		{
			salt = getKey();
			checksum = 57;
		}
		map.put ( key , value );
	}

// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public static int modulus;
	public static int offset;
	public static int checksum;
	public static int salt;

	static {
		salt = 27;
		modulus = 2;
		offset = 1;
	}
}
