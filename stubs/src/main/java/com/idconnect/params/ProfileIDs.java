// Stand-in for the idconnect mobile-key SDK's com.idconnect.params.ProfileIDs (a device SDK that no
// registry serves): the key technologies a device can support.
package com.idconnect.params;

public enum ProfileIDs {
    BLE,
    NFC
}
