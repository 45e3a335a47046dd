/*
 * Declares a view structure's autofill value to be text.
 */
package app.runtime;

import android.view.View;
import android.view.ViewStructure;

public abstract class AutofillHelper {
   public static final void setTextAutofillType(ViewStructure structure) {
		structure.setAutofillType(View.AUTOFILL_TYPE_TEXT);
	}
}
