/*
 * Fixed-length validator. afterTextChanged stores the whole text, and validity is an exact length
 * match.
 */
package io.card.payment;

import android.text.Editable;
import android.text.Spanned;

// Accepts input of exactly d characters.
public final class g_2 implements Validator {
   public String e;
   public int d;

   public g_2(int length) {
      this.d = length;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      this.e = editable.toString();
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // Returning "" drops the insertion and null keeps it as typed. With d=3, dest "12" and "34"
      // inserted, 2 − 0 + 2 = 4 > 3, so the insertion is rejected. Edits that insert nothing (end
      // 0) always pass.
      return end > 0 && dest.length() - (dend - dstart) + end > this.d ? "" : null;
   }

   @Override
   public String getValue() {
      return this.e;
   }

   @Override
   public boolean hasFullLength() {
      return this.isValid();
   }

   @Override
   public boolean isValid() {
      String value = this.e;
      // Null until the first text change. hasFullLength uses the same test, so complete means valid.
      return value != null && value.length() == this.d;
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
