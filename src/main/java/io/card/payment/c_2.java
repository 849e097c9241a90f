/*
 * Formats and validates a card number typed into a text field. filter runs before each edit: it
 * rejects any edit that would exceed the length for the detected card type, and it inserts spaces
 * at group boundaries. afterTextChanged then stores the digits, handles a backspaced separator and
 * puts spaces only at the boundary positions. hasFullLength compares the digit count with the card
 * type's length, and isValid adds a Luhn check.
 */
package io.card.payment;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

public final class c_2 implements Validator {
   // Space positions for 15-digit numbers.
   public static final int[] f = new int[]{4, 11};
   // Space positions for 14- and 16-digit numbers.
   public static final int[] g;
   // Position of a deleted separator; the digit before it is removed as well.
   public int e;
   // Card number without spaces.
   public String d;

   static {
      g = new int[]{4, 9, 14};
   }

   public c_2() {
   }

   public c_2(String number) {
      this.d = number;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // Digits are stored first so that the card type, and with it the space positions, follow the
      // current text.
      this.d = StringHelper.getDigitsOnlyString(editable.toString());
      CardType type = CardType.fromCardNumber(this.d);
      int pending = this.e;
      // e is set by filter when a separator is backspaced. In that case the digit before it is
      // also deleted: for example, with e=4, "12345" becomes "1235". e is cleared before the
      // delete so that a nested text-change pass does not repeat it.
      if (pending > 1) {
         int start = pending - 1;
         this.e = 0;
         if (pending > start) {
            editable.delete(start, pending);
         }
      }

      for(int i = 0; i < editable.length(); ++i) {
         char c = editable.charAt(i);
         // True away from the separator positions for the detected length. Stray spaces there are
         // removed, and i steps back to recheck the shifted character. A type whose length is not
         // 14, 15 or 16 keeps no spaces.
         if ((type.numberLength() != 15 || i != 4 && i != 11) && (type.numberLength() != 16 && type.numberLength() != 14 || i != 4 && i != 9 && i != 14)) {
            if (c == ' ') {
               editable.delete(i, i + 1);
               --i;
            }
         } else if (c != ' ') {
            editable.insert(i, " ");
         }
      }

   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // Builds the text as it would be after the edit and strips it to digits. If the digit count
      // is over the type's length, returning "" drops the whole insertion.
      String digits = StringHelper.getDigitsOnlyString((new SpannableStringBuilder(dest)).replace(dstart, dend, source, start, end).toString());
      int numberLength = CardType.fromCardNumber(digits).numberLength();
      if (digits.length() > numberLength) {
         return "";
      } else {
         SpannableStringBuilder builder = new SpannableStringBuilder(source);
         int[] spaces;
         if (numberLength == 15) {
            spaces = f;
         } else {
            spaces = g;
         }

         int removed = dend - dstart;

         for(int i = 0; i < spaces.length; ++i) {
            // A deletion that lands exactly on a space records that position for afterTextChanged.
            if (source.length() == 0 && dstart == spaces[i] && dest.charAt(dstart) == ' ') {
               this.e = spaces[i];
            }

            // A boundary falls inside the inserted range; offset is its index within the source.
            // For example, with dest "1234", dstart=4 and "5" inserted, offset is 0 and the result
            // is "1234 5". Incrementing end keeps later checks aligned with the grown builder.
            if (dstart - removed <= spaces[i] && dstart + end - removed >= spaces[i]) {
               int offset = spaces[i] - dstart;
               if (offset == end || offset >= 0 && offset < end && builder.charAt(offset) != ' ') {
                  builder.insert(offset, " ");
                  ++end;
               }
            }
         }

         return builder;
      }
   }

   @Override
   public String getValue() {
      return this.d;
   }

   @Override
   public boolean hasFullLength() {
      if (TextUtils.isEmpty(this.d)) {
         return false;
      } else {
         CardType type = CardType.fromCardNumber(this.d);
         return this.d.length() == type.numberLength();
      }
   }

   @Override
   public boolean isValid() {
      if (!this.hasFullLength()) {
         return false;
      }

      // Luhn checksum over the digits, from the right.
      String number = this.d;
      int[][] digitValues = {{0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {0, 2, 4, 6, 8, 1, 3, 5, 7, 9}};
      StringCharacterIterator iterator = new StringCharacterIterator(number);
      int current = iterator.last();
      int sum = 0;
      int position = 0;
      int valid;
      while (true) {
         if (current != CharacterIterator.DONE) {
            if (Character.isDigit((char) current)) {
               current -= 48;
               // Row 1 holds the digit sums of doubled digits, such as 7 → 14 → 5. For "18": 8
               // counts as 8, 1 counts as 2, the sum is 10, so the number passes.
               sum += digitValues[position & 1][current];
               current = iterator.previous();
               position++;
               continue;
            }
         } else if (sum % 10 == 0) {
            valid = 1;
            break;
         }
         valid = 0;
         break;
      }
      return valid != 0;
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
