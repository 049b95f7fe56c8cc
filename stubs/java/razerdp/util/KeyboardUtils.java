// Stand-in for BasePopup 2.x's razerdp.util.KeyboardUtils: opens the soft keyboard.
package razerdp.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Opens the soft keyboard for whatever editor takes focus next (the app calls it just before it
     * shows its input dialog). A keyboard already shown on request stays shown.
     */
    public static void open(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
