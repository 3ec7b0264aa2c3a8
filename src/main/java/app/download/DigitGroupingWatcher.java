/*
 * Text watcher that keeps an input field to digits only, at most 25 of them, shown in groups of
 * five with single spaces between. On each change it strips non-digits, cuts the result to the
 * cap, splits and joins it, and writes it back only when it differs from the current text, with
 * the cursor moved to the end. The updating flag stops the nested callback that its own setText
 * causes.
 */
package app.download;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DigitGroupingWatcher implements TextWatcher {
    public final EditText field;
    /**
     * Set while the watcher rewrites the field, so the afterTextChanged fired by its own setText
     * returns at once and does not loop.
     */
    public boolean updating;

    public DigitGroupingWatcher(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "field");
        this.field = editText;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
        if (!this.updating) {
            this.updating = true;
            StringBuilder raw = new StringBuilder();
            int length = editable.length();
            for (int index = 0; index < length; ++index) {
                char ch = editable.charAt(index);
                if (Character.isDigit(ch)) {
                    raw.append(ch);
                }
            }

            // at most 25 digits
            int end = raw.length();
            if (end > 25) {
                end = 25;
            }

            CharSequence digits = raw.subSequence(0, end);
            Intrinsics.checkNotNullParameter(digits, "<this>");
            int digitCount = digits.length();
            // Ceiling division: 12 digits give 12 / 5 = 2, plus 1 for the remainder, so capacity
            // 3.
            int capacity = digitCount / 5 + (digitCount % 5 == 0 ? 0 : 1);
            ArrayList groups = new ArrayList(capacity);

            // split into groups of five digits
            CharSequence group;
            int next;
            // Steps by five and clamps the last end to digitCount; e.g. 12 digits give the ranges
            // 0-5, 5-10 and 10-12. The start >= 0 test ends the loop if next overflows.
            for (int start = 0; start >= 0 && start < digitCount; start = next) {
                next = start + 5;
                group = digits.subSequence(start, next >= 0 && next <= digitCount ? next : digitCount);
                Intrinsics.checkNotNullParameter(group, "it");
                groups.add(group.toString());
            }

            StringBuilder joined = new StringBuilder();
            Iterator iterator = groups.iterator();
            int count = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                boolean isText = true;
                // The space goes before every group except the first, so the text has no leading
                // or trailing space.
                if (++count > 1) {
                    joined.append(" ");
                }
                if (item != null) {
                    isText = item instanceof CharSequence;
                }
                if (isText) {
                    joined.append((CharSequence) item);
                } else if (item instanceof Character) {
                    joined.append(((Character) item).charValue());
                } else {
                    joined.append(String.valueOf(item));
                }
            }

            String formatted = joined.toString();
            Intrinsics.checkNotNullExpressionValue(formatted, "toString(...)");
            // Writing only on a difference leaves text that is already formatted untouched; e.g.
            // "12345 678" stays as it is, while "12345678" or "1234-5678" becomes "12345 678".
            if (!formatted.equals(editable.toString())) {
                this.field.setText(formatted);
                // The cursor goes to the end because positions in the old text do not map onto the
                // regrouped text.
                this.field.setSelection(formatted.length());
            }

            this.updating = false;

        }
    }
}
