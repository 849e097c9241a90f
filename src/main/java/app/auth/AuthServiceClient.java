/*
 * Gives the ServiceClient base class what it needs to bind to a remote auth service: a fixed value
 * passed to its constructor, the interface descriptor and start action strings, a minimum APK
 * version, a shared extras bundle and a way to wrap the returned binder. requiresSignIn decides
 * from the client settings whether an account name and requested scopes are both present.
 */
package app.auth;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import app.navigation.AppEntryPoint;

import authapi.AuthApi;

import client.ApiClient;
import client.PendingRegistration;
import client.ResultHolder;

import gms.ClientSettings;
import gms.ServiceClient;

public final class AuthServiceClient extends ServiceClient {
    /**
     * getServiceRequestExtras returns this same instance, so entries put here are what the base
     * class receives as request extras.
     */
    public final Bundle extras = new Bundle();

    public AuthServiceClient(Context context, Looper looper, ClientSettings clientSettings, ApiClient apiClient, ResultHolder resultHolder) {
        super(context, looper, 16, clientSettings, apiClient, resultHolder);
    }

    @Override
    public final boolean requiresSignIn() {
        ClientSettings settings = this.clientSettings;
        Account account = settings.account;
        // A null account counts the same as an empty name, so the answer is false before scopes
        // are looked at.
        if (TextUtils.isEmpty(account != null ? account.name : null)) {
            return false;
        }
        PendingRegistration registration = AuthApi.REGISTRATION;
        AppEntryPoint.checkIsNull(settings.apiSettings.get(registration));
        // With an account present, sign-in is required only when at least one scope was requested.
        return !settings.scopes.isEmpty();
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        IInterface localInterface;
        // A null binder yields null. A local interface that is already an AuthServiceProxy is
        // reused, and any other case gets a new proxy around the binder.
        if (binder == null) {
            return null;
        }
        localInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        return localInterface instanceof AuthServiceProxy ? (AuthServiceProxy) localInterface : new AuthServiceProxy(binder);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        return this.extras;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }
}
