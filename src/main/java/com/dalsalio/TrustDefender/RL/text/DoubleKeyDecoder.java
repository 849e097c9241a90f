package com.dalsalio.TrustDefender.RL.text;

public class DoubleKeyDecoder extends ShortDecoderTwo
{
	@Override
	public String decodeChars(String tuple, char secret)
	{
		int[] rval = new int[tuple.length()];
		StringCursorTwo cursor = new StringCursorTwo(tuple);
		int pos = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
            CodeTableTwo table=CodeTableTwo.lookup(codePoint);
            // The secret counts twice. For example, secret 10 and pos 1 give 21, plus the table
            // shift.
            int value=secret+secret+pos+table.shiftOf(codePoint);
            rval[pos]=table.decodeOne(value);
            pos++;
        }
        // Only the filled prefix becomes the string.
        return new String(rval,0,pos);
    }
}
