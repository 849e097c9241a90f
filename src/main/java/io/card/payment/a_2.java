package io.card.payment;

import android.text.Editable;
import android.text.Spanned;

// Accepts any input.
public final class a_2 implements Validator {
   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public boolean hasFullLength() {
      return true;
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // Null keeps the typed text unchanged.
      return null;
   }

   @Override
   public String getValue() {
      // Nothing is stored, so this stays null even after typing. hasFullLength and isValid still report true.
      return null;
   }

   @Override
   public boolean isValid() {
      return true;
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
