/*
 * Binder interface through which a package's notifications are posted, or cancelled by id and tag
 * or all at once.
 */
package app.runtime;

import android.app.Notification;
import android.os.IInterface;
import android.os.RemoteException;

/** Binder interface for posting and cancelling a package's notifications. */
public interface NotificationService extends IInterface {
    /**
     * Token the binder calls carry to name this interface.
     */
    String DESCRIPTOR = "android.support.v4.app.INotificationSideChannel";

    void notify(String packageName, int id, String tag, Notification notification) throws RemoteException;

    void cancel(String packageName, int id, String tag) throws RemoteException;

    void cancelAll(String packageName) throws RemoteException;
}
