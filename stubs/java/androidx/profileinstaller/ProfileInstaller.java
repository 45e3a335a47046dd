// Stand-in for the androidx ProfileInstaller: reports results (a) and diagnostics (b) to a callback.
package androidx.profileinstaller;

public class ProfileInstaller {
    public static void a(DiagnosticsCallback callback, int code, Object data) {
        callback.onResultReceived(code, data);
    }

    public static void b(DiagnosticsCallback callback, int code, Object data) {
        callback.onDiagnosticReceived(code, data);
    }

    public interface DiagnosticsCallback {
        void onDiagnosticReceived(int code, Object data);

        void onResultReceived(int code, Object data);
    }
}
