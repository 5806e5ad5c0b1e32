/*
 * Marshals the flag provider calls over Binder by hand. Each public call gets a Parcel headed by
 * the descriptor, writes its arguments in a fixed order, and goes through transact, which sends
 * it, rethrows any remote exception and hands back the reply. transact always recycles the
 * request; the caller recycles the reply once it has read the result. The argument order and the
 * transaction codes must match what the remote side reads.
 */
package app.flags;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import remote.ContextHandle;

/**
 * Client side of the flag provider's Binder interface: each call is written into a Parcel headed
 * by the interface descriptor, sent to the remote binder, and its reply read back. Transaction
 * codes: 1 init, 2 boolean, 3 int, 4 long, 5 string flag. A remote exception in the reply is
 * rethrown by readException.
 */
public class FlagProviderTransport implements IInterface {

    private static final int TRANSACTION_INIT = 1;
    private static final int TRANSACTION_GET_BOOLEAN = 2;
    private static final int TRANSACTION_GET_INT = 3;
    private static final int TRANSACTION_GET_LONG = 4;
    private static final int TRANSACTION_GET_STRING = 5;

    /**
     * The binder every call goes to; asBinder returns it, as IInterface requires.
     */
    private final IBinder remote;
    private final String descriptor;

    protected FlagProviderTransport(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * The interface token goes first so the remote side can check the descriptor before reading
     * any argument.
     */
    private Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the call and returns the reply; the caller recycles the reply. */
    private Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes a normal two-way call, so the reply is filled before this returns.
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply; the catches below then
            // recycle the reply before passing it on.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } catch (RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            // The request is recycled on success and on failure alike, so callers must not touch
            // data after transact.
            data.recycle();
        }
    }

    public void init(ContextHandle context) throws RemoteException {
        Parcel data = obtainData();
        // A null context is sent as a null binder rather than failing here.
        data.writeStrongBinder(context == null ? null : context.asBinder());
        // init has no result, so the reply is recycled at once.
        transact(TRANSACTION_INIT, data).recycle();
    }

    public boolean getBooleanFlagValue(String name, boolean defaultValue, int version) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(name);
        // The boolean travels as an int, 1 for true and 0 for false.
        data.writeInt(defaultValue ? 1 : 0);
        data.writeInt(version);
        Parcel reply = transact(TRANSACTION_GET_BOOLEAN, data);
        try {
            // Any non-zero int in the reply counts as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    public int getIntFlagValue(String name, int defaultValue, int version) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(name);
        data.writeInt(defaultValue);
        data.writeInt(version);
        Parcel reply = transact(TRANSACTION_GET_INT, data);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    public long getLongFlagValue(String name, long defaultValue, int version) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(name);
        // Written as a long, unlike the int and boolean defaults, so the remote side must read a
        // long here.
        data.writeLong(defaultValue);
        data.writeInt(version);
        Parcel reply = transact(TRANSACTION_GET_LONG, data);
        try {
            return reply.readLong();
        } finally {
            reply.recycle();
        }
    }

    public String getStringFlagValue(String name, String defaultValue, int version) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(name);
        // The default may be null; writeString writes a null string as such.
        data.writeString(defaultValue);
        data.writeInt(version);
        Parcel reply = transact(TRANSACTION_GET_STRING, data);
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }
}
