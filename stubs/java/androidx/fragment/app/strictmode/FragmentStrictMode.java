// Stand-in for the androidx FragmentStrictMode: tells a policy's listener of a violation, or dies of it.
package androidx.fragment.app.strictmode;

import android.util.Log;

public final class FragmentStrictMode {
    /** The death penalty: logs and throws the violation. */
    public static void a(String fragmentName, Violation violation) {
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
        throw violation;
    }

    public static void b(Policy policy, Violation violation) {
        policy.listener.onViolation(violation);
    }

    public interface OnViolationListener {
        void onViolation(Violation violation);
    }

    public static final class Policy {
        public final OnViolationListener listener;

        public Policy(OnViolationListener listener) {
            this.listener = listener;
        }
    }
}
