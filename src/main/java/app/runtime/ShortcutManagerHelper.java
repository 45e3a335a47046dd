/*
 * Adds shortcuts through ShortcutManager.addDynamicShortcuts and discards its boolean result.
 */
package app.runtime;

import android.content.pm.ShortcutManager;

import java.util.List;

public abstract class ShortcutManagerHelper {
    public static void addShortcuts(ShortcutManager shortcutManager, List shortcuts) {
        shortcutManager.addDynamicShortcuts(shortcuts);
    }
}
