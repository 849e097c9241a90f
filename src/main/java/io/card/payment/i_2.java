/*
 * Bounded free-text validator. Each text change stores the trimmed text in d. Nothing is filtered
 * while typing, so text longer than e is still accepted into the field and is only reported as
 * invalid. For example, "  ab " is stored as "ab", which is valid for any e ≥ 2. Empty or
 * whitespace-only input is never valid.
 */
package io.card.payment;

import android.text.Editable;
import android.text.Spanned;

// Accepts non-empty trimmed input of at most e characters.
public final class i_2 implements Validator {
   public String d;
   public final int e;

   public i_2(int maxLength) {
      this.e = maxLength;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      this.a(editable);
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      return null;
   }

   @Override
   public String getValue() {
      return this.d;
   }

   @Override
   public boolean hasFullLength() {
      return this.isValid();
   }

   @Override
   public boolean isValid() {
      String value = this.d;
      boolean notEmpty;
      if (value != null && value.length() > 0) {
         notEmpty = true;
      } else {
         notEmpty = false;
      }

      return notEmpty && this.d.length() <= this.e;
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }

   public final void a(Editable editable) {
      this.d = editable.toString().trim();
   }
}
