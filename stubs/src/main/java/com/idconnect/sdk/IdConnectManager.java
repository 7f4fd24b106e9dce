// Stand-in for the idconnect mobile-key SDK's manager (a device SDK that no registry serves): tells
// which key technologies this device has, from Android's system features. Registration, the key
// cards and their activation are kept in memory: there is no key cloud, so a device holds no cards.
package com.idconnect.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.idconnect.params.Card;
import com.idconnect.params.ProfileIDs;
import com.idconnect.sdk.listeners.RegistrationListener;
import com.idconnect.sdk.listeners.SynchronisationListener;
import com.idconnect.sdk.listeners.TechnologiesListener;

import java.util.ArrayList;
import java.util.List;

public class IdConnectManager {
    private final Context context;
    private final List<Card> cards = new ArrayList<Card>();
    private String phoneNumber;
    private int activeCard = -1;

    public IdConnectManager(Context context) {
        this.context = context;
    }

    public void requestAvailableTechnologies(TechnologiesListener listener) {
        PackageManager pm = context.getPackageManager();
        List<ProfileIDs> supported = new ArrayList<ProfileIDs>();
        if (pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            supported.add(ProfileIDs.BLE);
        }
        if (pm.hasSystemFeature(PackageManager.FEATURE_NFC)) {
            supported.add(ProfileIDs.NFC);
        }
        listener.supportedTechnologies(supported);
    }

    /** Asks for a registration code for the phone number; no SMS cloud here, so it only keeps the number. */
    public void requestRegistrationCode(String phoneNumber, RegistrationListener listener) {
        this.phoneNumber = phoneNumber;
        listener.onRegistrationSuccess();
    }

    /** Registers this device with the code sent to the number asked for before. */
    public void register(String code, RegistrationListener listener) {
        if (phoneNumber != null && code != null && code.length() > 0) {
            listener.onRegistrationSuccess();
        } else {
            listener.onRegistrationError("REGISTRATION_CODE_NOT_REQUESTED");
        }
    }

    /** Hands over the key cards of this device; no key cloud here, so it holds none. */
    public void synchronise(SynchronisationListener listener) {
        listener.onSynchronisationSuccess(new ArrayList<Card>(cards));
    }

    public void activateCard(int index) {
        if (index < 0 || index >= cards.size()) {
            throw new IllegalArgumentException("No key card " + index);
        }
        activeCard = index;
    }

    public void deactivateCard(int index) {
        if (activeCard == index) {
            activeCard = -1;
        }
    }

    public void deactivateAllCards() {
        activeCard = -1;
    }
}
