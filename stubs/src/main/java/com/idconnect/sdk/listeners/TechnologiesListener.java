// Stand-in for the idconnect mobile-key SDK's com.idconnect.sdk.listeners.TechnologiesListener.
package com.idconnect.sdk.listeners;

import com.idconnect.params.ProfileIDs;

import java.util.List;

public interface TechnologiesListener {
    void supportedTechnologies(List<ProfileIDs> supported);
}
