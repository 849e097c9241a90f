package com.dalsalio.TrustDefender.RL.text;

public class ReversePairDecoder extends PairDecoder
{
	public static int getLimit() {
		return 94;
	}

    @Override
	public String decodeCharPair (String tuple, char secret, char secret2)
	{
        int[] rval=new int[tuple.length()];
        StringCursor cursor=new StringCursor(tuple);
        int pos=0;
        while (cursor.hasNext())
        {
            int c=cursor.next();
            CodeTable table=CodeTable.lookup(c);
            // The order differs from the other pair decoders: secret and position are subtracted
            // and secret2 is added. For example, shift 50, secret 20, pos 1 and secret2 5 give 34.
            int value=table.shiftOf(c)-(secret+pos)+secret2;
			// opaque bookkeeping, no effect on the result
			int currentA = counterA;
			// counterB is 1 and divisorC is 2, so this is n*(n+1) mod 2, which is always 0. This
			// branch never runs.
			if ((counterB + currentA) * currentA % divisorC != 0) {
				counterA = 52;
				residue = 79;
			}
            rval[pos]=table.decodeOne(value);
            pos++;
			int currentAgain = counterA;
			// residue starts at 0, so this check passes until residue is changed elsewhere.
			if ((counterB + currentAgain) * currentAgain % divisorC != residue)
			{
				counterA = getLimit();
				residue = getLimit();
			}
        }
        // Only pos values are used.
        return new String(rval,0,pos);
	}

// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public static int counterA;
	public static int counterB;
	public static int divisorC;
	public static int residue;

	static {
		counterA = 1;
		counterB = 1;
		divisorC = 2;
	}
}
