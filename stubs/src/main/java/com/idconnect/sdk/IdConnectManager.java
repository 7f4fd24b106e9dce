// Stand-in for the idconnect mobile-key SDK's manager (a device SDK that no registry serves): tells
// which key technologies this device has, from Android's system features, and plays the key
// cloud's part. Asking for a registration code sends a six-digit code to the phone by SMS (it shows
// as a notification on this device); registering with that code registers the phone. Once it is
// registered, synchronising issues the key card of the logged-in guest's room for the stay's dates,
// read from the guest's data on the app's server through the app's own users/get call
// (WebServices.getInfoUser). Activating a card opens the lock: it only marks the card active.
package com.idconnect.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.idconnect.params.Card;
import com.idconnect.params.ProfileIDs;
import com.idconnect.sdk.listeners.RegistrationListener;
import com.idconnect.sdk.listeners.SynchronisationListener;
import com.idconnect.sdk.listeners.TechnologiesListener;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.webservices.WebServices;

public class IdConnectManager {
    private final Context context;
    private final List<Card> cards = new ArrayList<Card>();
    private String phoneNumber;
    private String code;
    private boolean registered;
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

    /** Sends a new registration code to the phone number by SMS (a notification on this device). */
    public void requestRegistrationCode(String phoneNumber, RegistrationListener listener) {
        this.phoneNumber = phoneNumber;
        code = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel("sms", "SMS", NotificationManager.IMPORTANCE_HIGH));
        nm.notify(phoneNumber.hashCode(), new Notification.Builder(context, "sms").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle(phoneNumber).setContentText("Your key registration code: " + code).build());
        listener.onRegistrationSuccess();
    }

    /** Registers this device with the code sent to the number asked for before. */
    public void register(String code, RegistrationListener listener) {
        if (phoneNumber == null || this.code == null) {
            listener.onRegistrationError("REGISTRATION_CODE_NOT_REQUESTED");
        } else if (!this.code.equals(code)) {
            listener.onRegistrationError("REGISTRATION_CODE_WRONG");
        } else {
            registered = true;
            listener.onRegistrationSuccess();
        }
    }

    /**
     * Hands over the key cards of this device: once registered, one for each stay the logged-in
     * user is the guest of (userType CLIENT with a room), valid from its check-in to its check-out.
     */
    public void synchronise(final SynchronisationListener listener) {
        if (!registered) {
            listener.onSynchronisationError("DEVICE_NOT_REGISTERED");
            return;
        }
        new WebServices(context, new NetworkInterface() {
            @Override
            public void onResponse(int status, String content, int whoIsCalling) {
                try {
                    JsonNode reply = new ObjectMapper().readTree(content);
                    if (status != 0 || !reply.path("success").asBoolean()) {
                        listener.onSynchronisationError(reply.path("errors").path(0).asText("SYNCHRONISATION_FAILED"));
                        return;
                    }
                    cards.clear();
                    for (JsonNode stay : reply.path("data").path("establishments")) {
                        if ("CLIENT".equals(stay.path("userType").asText()) && !stay.path("room").asText().isEmpty()) {
                            cards.add(new Card(stay.path("room").asText(), stay.path("checkIn").asText(), stay.path("checkOut").asText(), "ACTIVE"));
                        }
                    }
                    listener.onSynchronisationSuccess(new ArrayList<Card>(cards));
                } catch (Exception e) {
                    listener.onSynchronisationError("SYNCHRONISATION_FAILED");
                }
            }
        }).getInfoUser("0", Funciones.getDeviceKeyFunction(context));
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
