package app.runtime;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy. Each call's write order must match the order in which the remote side reads.
 */
public final class NotificationManagerProxy implements NotificationService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void cancel(String packageName, int id, String tag) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // The interface token goes first; the receiver checks it before reading any arguments.
            obtain.writeInterfaceToken(NotificationService.DESCRIPTOR);
            obtain.writeString(packageName);
            obtain.writeInt(id);
            obtain.writeString(tag);
            // Flag 1 is IBinder.FLAG_ONEWAY: no reply parcel, and the caller does not wait.
            this.remote.transact(2, obtain, null, 1);
        } finally {
            // Recycled in finally, so the parcel returns to the pool even when transact throws.
            obtain.recycle();
        }
    }

    @Override
    public final void cancelAll(String packageName) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(NotificationService.DESCRIPTOR);
            obtain.writeString(packageName);
            this.remote.transact(3, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final void notify(String packageName, int id, String tag, Notification notification) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(NotificationService.DESCRIPTOR);
            obtain.writeString(packageName);
            obtain.writeInt(id);
            obtain.writeString(tag);
            // Presence marker: 1 followed by the notification, or 0 alone for null.
            if (notification != null) {
                obtain.writeInt(1);
                notification.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            this.remote.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
