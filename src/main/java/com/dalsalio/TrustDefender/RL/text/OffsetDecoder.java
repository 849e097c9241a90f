package com.dalsalio.TrustDefender.RL.text;

public class OffsetDecoder extends ShortDecoder
{
	public static int getOne() {
		return 1;
	}

	public static int getKey() {
		return 60;
	}

	public static int getDivisor() {
		return 2;
	}

	@Override
	public String decodeChars (String tuple, char secret)
	{
        int[] rval=new int[tuple.length()];
        StringCursor cursor=new StringCursor(tuple);
        int pos=0;
        while (cursor.hasNext())
        {
			int codePoint = cursor.next();
			CodeTable table = CodeTable.lookup(codePoint);
			int value = table.shiftOf(codePoint);
			// The secret counts twice. For example, secret 10 and pos 3 give 23, plus the table
			// shift.
			int position = secret + secret + pos;
			// opaque bookkeeping, no effect on the result
			int currentLimit = limit;
			// target is 0 by default and the product is always even, so this branch stays idle.
			if ((getOne() + currentLimit) * limit % getDivisor() != target)
			{
				limit = 77;
				target = 20;
			}
            rval[pos]=table.decodeOne(value + position);
            pos++;
			int limitAgain = limit;
			if ((stepSize + limitAgain) * limitAgain % divisor != 0)
			{
				limit = getKey();
				stepSize = 69;
			}
        }
        // Only the pos decoded values are used, even if the array is longer.
        return new String(rval,0,pos);
	}

// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public static int target;
	public static int limit;
	public static int stepSize;
	public static int divisor;

	static {
		stepSize = 1;
		limit = 19;
		divisor = 2;
	}
}
