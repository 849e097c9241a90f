package com.dalsalio.TrustDefender.RL.text;

public class TripleKeyDecoder extends ShortDecoderTwo
{
	@Override
	public String decodeChars(String tuple, char secret)
	{
        int[] rval=new int[tuple.length()];
        StringCursorTwo cursor=new StringCursorTwo(tuple);
        int pos=0;
        while (cursor.hasNext())
        {
			int codePoint = cursor.next();
			CodeTableTwo table = CodeTableTwo.lookup(codePoint);
			// The secret counts three times. For example, secret 10 and pos 2 give 32, plus the
			// table shift.
			int value = secret + secret + secret + pos + table.shiftOf(codePoint);
			rval[pos] = table.decodeOne(value);
            pos++;
        }
        // Only the first pos values are used.
        return new String(rval,0,pos);
    }
}
