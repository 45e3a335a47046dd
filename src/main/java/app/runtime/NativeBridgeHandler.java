/*
 * One handler class serves six Android, AndroidX and Flutter callback interfaces. It casts its
 * single target object to whatever the invoked callback needs: a View, a key-event callback, a
 * LauncherActivity, a DropdownIconDelegate, an EventResponseHandler or a Class array. Most of the
 * code is onMethodCall, the launcher's Flutter method channel. It switches on the method name,
 * reads optional arguments, and acts through the activity, intents and the crash-log and
 * touch-bind helpers. It answers through success, error or notImplemented, and several cases catch
 * exceptions and return them as channel errors with a short code such as launch or install.
 */
package app.runtime;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.re3.game.CrashLogs;
import com.re3.game.GameActivity;
import com.re3.game.LauncherActivity;
import com.re3.game.NewestFirstComparator;
import com.re3.game.OverlayConfig;
import com.re3.game.ReportFileFilter;
import com.re3.game.TouchBindsManager;

import io.flutter.embedding.android.KeyboardManager;
import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class NativeBridgeHandler implements AccessibilityManagerCompat.TouchExplorationStateChangeListener, InputConnectionCompat.OnCommitContentListener, KeyEventChannel.EventResponseHandler, BasicMessageChannel.Reply, ViewUtils.ViewVisitor, MethodChannel.MethodCallHandler {
    /**
     * Each callback casts this to a different type, so it must match the interface through which
     * the instance is registered.
     */
    public final Object target;

    public NativeBridgeHandler(Object target) {
        this.target = target;
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        // Hands the commit to a static InputConnectionCompat helper, with the target as the View.
        return InputConnectionCompat.a((View) this.target, inputContentInfo, flags, opts);
    }

    /**
     * Passes the framework's handled flag straight to the target key-event callback.
     */
    @Override // io.flutter.embedding.engine.systemchannels.KeyEventChannel.EventResponseHandler
    public final void onFrameworkResponse(boolean isEventHandled) {
        ((KeyboardManager.Responder.OnKeyEventHandledCallback) this.target).onKeyEventHandled(isEventHandled);
    }

    @Override // io.flutter.plugin.common.MethodChannel.MethodCallHandler
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        String key;
        // The cast happens before the switch, so any call, even one with an unknown method, throws
        // ClassCastException when the target is not a LauncherActivity.
        LauncherActivity launcherActivity = (LauncherActivity) this.target;
        int flags = LauncherActivity.NO_FLAGS;
        String method = methodCall.method;
        method.getClass();
        String text = "";
        switch (method) {
            case "keepScreenOn":
                Boolean on = methodCall.argument("on");
                if (Boolean.TRUE.equals(on)) {
                    // Anything other than an explicit true clears FLAG_KEEP_SCREEN_ON.
                    launcherActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    launcherActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                result.success(null);
                return;
            case "getInfo":
                // Creates the game directory if needed, then replies with a map of the game and
                // config directory paths, a fixed version name and code, and the device SDK level.
                File gameDir = GameActivity.getGameDir(launcherActivity);
                gameDir.mkdirs();
                HashMap info = new HashMap();
                info.put("gameDir", gameDir.getAbsolutePath());
                info.put("configDir", launcherActivity.getFilesDir().getAbsolutePath());
                info.put("versionName", "0.6");
                info.put("versionCode", 170);
                info.put("sdkInt", Build.VERSION.SDK_INT);
                result.success(info);
                return;
            case "launchGame":
                try {
                    Intent intent = new Intent(launcherActivity, GameActivity.class);
                    // renderScale must be an Integer when present; any other type throws
                    // ClassCastException, which the catch below reports as a launch error.
                    Object renderScale = methodCall.argument("renderScale");
                    if (renderScale != null) {
                        intent.putExtra("net.libertyunited.RENDER_SCALE", ((Integer) renderScale).intValue());
                    }
                    Object overlay = methodCall.argument("overlay");
                    // An empty overlay string is treated like a missing one.
                    if (overlay != null && !((String) overlay).isEmpty()) {
                        intent.putExtra("net.libertyunited.OVERLAY", (String) overlay);
                    }
                    Object host = methodCall.argument("host");
                    // A non-empty host switches to a direct-connect launch: the running game
                    // process is killed first, and the connection extras are added.
                    if (host != null && !((String) host).isEmpty()) {
                        launcherActivity.killGameProcess();
                        Object port = methodCall.argument("port");
                        String hostName = (String) host;
                        // The port falls back to 2301 when absent; name and password are passed
                        // through even when null.
                        int portNumber = port != null ? ((Integer) port).intValue() : 2301;
                        Object nameArg = methodCall.argument("name");
                        String playerName = (String) nameArg;
                        Object passwordArg = methodCall.argument("password");
                        String password = (String) passwordArg;
                        intent.putExtra("net.libertyunited.HOST", hostName);
                        intent.putExtra("net.libertyunited.PORT", portNumber);
                        intent.putExtra("net.libertyunited.NAME", playerName);
                        intent.putExtra("net.libertyunited.PASSWORD", password);
                        // NEW_TASK is added only for direct-connect launches.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    launcherActivity.startActivity(intent);
                    result.success(null);
                    return;
                } catch (Exception e) {
                    result.error("launch", e.getMessage(), null);
                    return;
                }
            case "crashList":
                ArrayList crashes = new ArrayList();
                // Reports are the files accepted by ReportFileFilter(2); a null listing, as for a
                // missing directory, yields an empty list.
                File[] reports = CrashLogs.getCrashLogDir(launcherActivity).listFiles(new ReportFileFilter(2));
                if (reports != null) {
                    // The reports are sorted with NewestFirstComparator, and each file then
                    // becomes a map of its name, absolute path, size in bytes and last-modified
                    // time in milliseconds.
                    Arrays.sort(reports, new NewestFirstComparator());
                    for (File file : reports) {
                        HashMap entry = new HashMap();
                        entry.put("name", file.getName());
                        entry.put("path", file.getAbsolutePath());
                        entry.put("size", Long.valueOf(file.length()));
                        entry.put("time", Long.valueOf(file.lastModified()));
                        crashes.add(entry);
                    }
                }
                result.success(crashes);
                return;
            case "installApk":
                try {
                    Object apkPath = methodCall.argument("path");
                    File apkFile = apkPath != null ? new File((String) apkPath) : null;
                    // A missing path argument and a path that is not a regular file both end in
                    // the update-file-missing error.
                    if (apkFile != null && apkFile.isFile()) {
                        // From Android O, if the app may not install packages, it opens its own
                        // unknown-sources settings and replies needPermission instead of
                        // installing, so the caller has to ask again afterwards.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !launcherActivity.getPackageManager().canRequestPackageInstalls()) {
                            launcherActivity.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + launcherActivity.getPackageName())));
                            result.success("needPermission");
                            return;
                        }
                        // The authority is the package name plus .updates and must match a
                        // FileProvider declared for this app; otherwise getUriForFile throws, and
                        // the catch reports an install error.
                        Uri uriForFile = FileProvider.getUriForFile(launcherActivity, launcherActivity.getPackageName() + ".updates", apkFile);
                        Intent installIntent = new Intent("android.intent.action.VIEW");
                        installIntent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                        // The read-URI grant lets the installer open the provider file.
                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        launcherActivity.startActivity(installIntent);
                        result.success("started");
                        return;
                    }
                    result.error("install", "update file missing", null);
                    return;
                } catch (Exception e) {
                    result.error("install", e.getMessage(), null);
                    return;
                }
            case "crashRead":
                Object readPathArg = methodCall.argument("path");
                String readPath = (String) readPathArg;
                // A missing path is resolved as an empty string.
                if (readPathArg == null) {
                    readPath = "";
                }
                File reportFile = CrashLogs.resolveCrashLogFile(launcherActivity, readPath);
                // When the path resolves to no file, the reply is the empty initial text.
                if (reportFile != null) {
                    try {
                        text = CrashLogs.readFileText(reportFile);
                        // Text longer than 200000 characters is cut to its first 200000 and a note
                        // is appended, so 250000 characters become 200000 plus the note.
                        if (text.length() > 200000) {
                            text = text.substring(0, 200000) + "\n... (shortened, share the file for the full report)";
                        }
                    } catch (Exception e) {
                        text = "(could not read: " + e + ")";
                    }
                }
                result.success(text);
                return;
            case "crashDelete":
                int deleted = 0;
                Object deletePaths = methodCall.argument("paths");
                List deleteList = (List) deletePaths;
                // Without a paths argument, every file accepted by ReportFileFilter(4) is deleted.
                if (deletePaths == null) {
                    File[] deleteFiles = CrashLogs.getCrashLogDir(launcherActivity).listFiles(new ReportFileFilter(4));
                    if (deleteFiles != null) {
                        int length = deleteFiles.length;
                        int count = 0;
                        // Here deleted serves as the loop index and is then replaced by count, the
                        // number of successful deletions; three files with one failing give 2.
                        while (deleted < length) {
                            if (deleteFiles[deleted].delete()) {
                                count++;
                            }
                            deleted++;
                        }
                        deleted = count;
                    }
                } else {
                    // Each given path is resolved first; paths that do not resolve and deletions
                    // that fail are skipped and not counted.
                    Iterator deleteIterator = deleteList.iterator();
                    while (deleteIterator.hasNext()) {
                        File deleteFile = CrashLogs.resolveCrashLogFile(launcherActivity, (String) deleteIterator.next());
                        if (deleteFile != null && deleteFile.delete()) {
                            deleted++;
                        }
                    }
                }
                result.success(Integer.valueOf(deleted));
                return;
            case "crashShare":
                Object sharePaths = methodCall.argument("paths");
                List shareList = (List) sharePaths;
                ArrayList shareFiles = new ArrayList();
                // Without paths, every file accepted by ReportFileFilter(5) is shared; otherwise
                // only the paths that resolve are included.
                if (sharePaths == null) {
                    File[] allReports = CrashLogs.getCrashLogDir(launcherActivity).listFiles(new ReportFileFilter(5));
                    if (allReports != null) {
                        shareFiles.addAll(Arrays.asList(allReports));
                    }
                } else {
                    Iterator shareIterator = shareList.iterator();
                    while (shareIterator.hasNext()) {
                        File shareFile = CrashLogs.resolveCrashLogFile(launcherActivity, (String) shareIterator.next());
                        if (shareFile != null) {
                            shareFiles.add(shareFile);
                        }
                    }
                }
                // shareCrashLogs is called even when no file was collected, and its return value
                // is the reply.
                result.success(CrashLogs.shareCrashLogs(launcherActivity, shareFiles));
                return;
            case "touchBindsGet":
                // Loads the saved binds and replies with them serialized as JSON.
                result.success(TouchBindsManager.toJson(TouchBindsManager.loadBinds(launcherActivity)));
                return;
            case "touchBindsSet":
                Object json = methodCall.argument("json");
                // A missing json argument parses as an empty object. After the binds are saved,
                // the reply is the parsed binds serialized again, not the input text.
                OverlayConfig binds = TouchBindsManager.parseBinds(json == null ? "{}" : (String) json);
                TouchBindsManager.saveBinds(launcherActivity, binds);
                result.success(TouchBindsManager.toJson(binds));
                return;
            case "touchBindsKey":
                Object keyArg = methodCall.argument("key");
                if (keyArg != null) {
                    key = (String) keyArg;
                } else {
                    key = "";
                }
                // A missing key is normalized as an empty string.
                result.success(TouchBindsManager.normalizeKey(key));
                return;
            case "uninstallSelf":
                try {
                    // Opens the system uninstall screen for this app's own package.
                    Intent uninstallIntent = new Intent("android.intent.action.DELETE", Uri.parse("package:" + launcherActivity.getPackageName()));
                    uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launcherActivity.startActivity(uninstallIntent);
                    result.success(null);
                    return;
                } catch (Exception e) {
                    result.error("uninstall", e.getMessage(), null);
                    return;
                }
            case "freeBytes":
                try {
                    Object statPath = methodCall.argument("path");
                    // Replies with the bytes available on the filesystem holding the path; any
                    // exception from StatFs is reported as a statfs error.
                    result.success(Long.valueOf(new StatFs((String) statPath).getAvailableBytes()));
                    return;
                } catch (Exception e) {
                    result.error("statfs", e.getMessage(), null);
                    return;
                }
            case "openUrl":
                try {
                    String url = (String) methodCall.argument("url");
                    // Any failure, such as no activity able to view the URI, is reported as an
                    // openUrl error.
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launcherActivity.startActivity(viewIntent);
                    result.success(null);
                    return;
                } catch (Exception e) {
                    result.error("openUrl", e.getMessage(), null);
                    return;
                }
            default:
                result.notImplemented();
                return;
        }
    }

    @Override // androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // Here the target must be a DropdownIconDelegate; with no text view attached, nothing
        // changes.
        DropdownIconDelegate delegate = (DropdownIconDelegate) this.target;
        TextView textView = delegate.textView;
        if (textView != null) {
            // Only for non-editable text fields is the icon hidden from accessibility while touch
            // exploration is on.
            if (textView.getInputType() == InputType.TYPE_NULL) {
                // With touch exploration on, the icon is hidden from accessibility; with it off,
                // the icon is made important again.
                ViewCompat.setImportantForAccessibility(delegate.iconView, enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                return;
            }
            return;
        }
    }

    @Override // io.flutter.plugin.common.BasicMessageChannel.Reply
    public final void reply(Object reply) {
        // Casts the target to an EventResponseHandler and passes it, with the reply, to a static
        // KeyEventChannel helper.
        KeyEventChannel.a((KeyEventChannel.EventResponseHandler) this.target, reply);
    }

    @Override // io.flutter.util.ViewUtils.ViewVisitor
    public final boolean run(View view) {
        // Casts the target to a Class array and passes it, with the visited view, to a static
        // ViewUtils helper, returning that helper's result.
        return ViewUtils.a((Class[]) this.target, view);
    }
}
