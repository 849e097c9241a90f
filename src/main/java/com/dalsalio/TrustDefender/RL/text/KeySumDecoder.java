package com.dalsalio.TrustDefender.RL.text;

public class KeySumDecoder extends PairDecoderTwo
{
	@Override
	public String decodeCharPair (String tuple, char secret, char secret2)
	{
        int[] rval=new int[tuple.length()];
        StringCursorTwo cursor=new StringCursorTwo(tuple);
        int pos=0;
        while (cursor.hasNext())
        {
            int codePoint=cursor.next();
            CodeTableTwo table=CodeTableTwo.lookup(codePoint);
            // secret2 is added. For example, secret 20, pos 1, shift 3 and secret2 5 give 29.
            int value=secret+pos+table.shiftOf(codePoint)+secret2;
            rval[pos]=table.decodeOne(value);
            pos++;
        }
        // Empty input yields an empty string.
        return new String(rval,0,pos);
	}
}
