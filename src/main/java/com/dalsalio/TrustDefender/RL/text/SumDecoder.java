package com.dalsalio.TrustDefender.RL.text;

public class SumDecoder extends ShortDecoder
{
	public static int getPhase() {
		return 59;
	}

	@Override
	public String decodeChars(String tuple, char secret)
	{
        // Sized by char count. Only the first pos entries are turned into the result.
        int[] rval=new int[tuple.length()];
        StringCursor cursor=new StringCursor(tuple);
        int pos=0;
        while (cursor.hasNext())
        {
			int codePoint = cursor.next();
			CodeTable table = CodeTable.lookup(codePoint);
			// opaque bookkeeping, no effect on the result
			int currentMarker = marker;
			// The check is always 0 because n*(n+1) is even, so marker never changes here.
			if ((step + currentMarker) * currentMarker % divisor != 0)
			{
				marker = 89;
				scratch = 90;
			}
            // The shift is secret plus position plus the table shift. For example, secret 65, pos
            // 2 and shift 5 give 72.
            rval[pos]=table.decodeOne(secret + pos + table.shiftOf(codePoint));
            pos++;
			int markerAgain = marker;
			if ((step + markerAgain) * markerAgain % divisor != scratch)
			{
				marker = getPhase();
				scratch = 66;
			}
        }
        return new String(rval,0,pos);
    }

// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public static int scratch;
	public static int divisor;
	public static int marker;
	public static int step;

	static {
		divisor = 2;
		marker = 89;
		step = 1;
	}
}
