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
        Parcel data = Parcel.obtain();
        try {
            // The interface token goes first; the receiver checks it before reading any arguments.
            data.writeInterfaceToken(NotificationService.DESCRIPTOR);
            data.writeString(packageName);
            data.writeInt(id);
            data.writeString(tag);
            // Flag 1 is IBinder.FLAG_ONEWAY: no reply parcel, and the caller does not wait.
            this.remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycled in finally, so the parcel returns to the pool even when transact throws.
            data.recycle();
        }
    }

    @Override
    public final void cancelAll(String packageName) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(NotificationService.DESCRIPTOR);
            data.writeString(packageName);
            this.remote.transact(3, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void notify(String packageName, int id, String tag, Notification notification) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(NotificationService.DESCRIPTOR);
            data.writeString(packageName);
            data.writeInt(id);
            data.writeString(tag);
            // Presence marker: 1 followed by the notification, or 0 alone for null.
            if (notification != null) {
                data.writeInt(1);
                notification.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
