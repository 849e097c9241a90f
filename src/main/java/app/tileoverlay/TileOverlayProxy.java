/*
 * Wraps a remote delegate and turns each operation into a binder transaction. Each call gets a
 * request parcel from P1, writes any arguments, sends the parcel with a numeric code, then reads
 * and recycles the reply. A RemoteException from any call is rethrown as the unchecked
 * RuntimeRemoteException. equals and hashCode are both answered by the remote side, so each of
 * them costs one transaction.
 */
package app.tileoverlay;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import maps.BillingAgreementManager;
import maps.RemoteDelegate;
import maps.RemoteDelegateProxy;

import model.InvoiceDataModel;

import remote.RemoteObjectHandle;
import remote.RemoteObjects;

public final class TileOverlayProxy {
    public final RemoteDelegate remote;

    public TileOverlayProxy(@NonNull RemoteDelegate object) {
        com.google.android.play.core.appupdate.b_2.a0(object);
        this.remote = object;
    }

    public final LatLng getPosition() {
        try {
            RemoteDelegateProxy proxy = (RemoteDelegateProxy) this.remote;
            Parcel reply = proxy.w0(4, proxy.P1());
            Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
            int flag = BillingAgreementManager.flag;
            // A leading 0 means no position was sent, and null is returned. Otherwise the LatLng
            // is read from the rest of the reply.
            LatLng position = reply.readInt() == 0 ? null : creator.createFromParcel(reply);
            // The reply is recycled only after everything is read from it; nothing may touch it
            // afterwards.
            reply.recycle();
            return position;
        }
        catch(RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public final Object getTag() {
        try {
            RemoteDelegateProxy proxy = (RemoteDelegateProxy) this.remote;
            Parcel reply = proxy.w0(30, proxy.P1());
            // The tag comes back as a binder. It is returned after RemoteObjects unwraps the
            // handle built from that binder.
            RemoteObjectHandle handle = RemoteObjects.fromBinder(reply.readStrongBinder());
            reply.recycle();
            return RemoteObjects.unwrap(handle);
        }
        catch(RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public final void sendTile(@NonNull InvoiceDataModel proxy) {
        RemoteDelegate obj = this.remote;
        try {
            Parcel parcel = ((RemoteDelegateProxy)obj).P1();
            BillingAgreementManager.writeInterface(parcel, (RemoteObjectHandle) proxy.remoteObject);
            ((RemoteDelegateProxy)obj).J3(18, parcel);
        }
        catch(RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        boolean v = object instanceof TileOverlayProxy;
        // An object that is not a TileOverlayProxy is unequal without any remote call.
        if(!v) {
            return false;
        }

        try {
            RemoteDelegate own = this.remote;
            RemoteDelegate other = ((TileOverlayProxy)object).remote;
            Parcel data = ((RemoteDelegateProxy)own).P1();
            // The other delegate is written into the request, and this delegate's remote side
            // decides equality. A non-zero reply int means equal.
            BillingAgreementManager.writeInterface(data, other);
            boolean result = false;
            Parcel reply = ((RemoteDelegateProxy)own).w0(16, data);
            if(reply.readInt() != 0) {
                result = true;
            }

            reply.recycle();
            return result;
        }
        catch(RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override
    public final int hashCode() {
        try {
            RemoteDelegate own = this.remote;
            Parcel data = ((RemoteDelegateProxy)own).P1();
            Parcel reply = ((RemoteDelegateProxy)own).w0(17, data);
            // The hash is the int returned by the remote side, so it matches equals only as far as
            // the remote side keeps the two consistent.
            int hash = reply.readInt();
            reply.recycle();
            return hash;
        }
        catch(RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }
}
