// Stand-in for the idconnect mobile-key SDK's registration callback.
package com.idconnect.sdk.listeners;

public interface RegistrationListener {
    void onRegistrationSuccess();

    void onRegistrationError(String error);
}
