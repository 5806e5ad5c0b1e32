/*
 * Declares a binder interface that returns typed flag values by name, each call taking a default
 * value and a version number, plus an init call that receives a context handle.
 */
package app.flags;

import android.os.IInterface;
import android.os.RemoteException;

import remote.ContextHandle;

public interface FlagProvider extends IInterface {
    boolean getBooleanFlagValue(String name, boolean defaultValue, int version) throws RemoteException;

    int getIntFlagValue(String name, int defaultValue, int version) throws RemoteException;

    long getLongFlagValue(String name, long defaultValue, int version) throws RemoteException;

    String getStringFlagValue(String name, String defaultValue, int version) throws RemoteException;

    void init(ContextHandle context) throws RemoteException;
}
