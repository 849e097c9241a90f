package com.dalsalio.TrustDefender.RL.text;

public class PlainDecoder extends ShortDecoderTwo
{
    @Override
	public String decodeChars (String tuple, char secret)
	{
        int[] rval=new int[tuple.length()];
        StringCursorTwo cursor=new StringCursorTwo(tuple);
        int pos=0;
        while (cursor.hasNext())
        {
            int codePoint=cursor.next();
            CodeTableTwo table=CodeTableTwo.lookup(codePoint);
            // Single-secret shift. For example, secret 7, pos 0 and shift 4 give 11.
            int value=secret+pos+table.shiftOf(codePoint);
            rval[pos]=table.decodeOne(value);
            pos++;
        }
        // Length is the number of values the cursor yielded, not tuple.length().
        return new String(rval,0,pos);
	}
}
