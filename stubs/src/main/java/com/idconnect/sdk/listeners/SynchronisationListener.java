// Stand-in for the idconnect mobile-key SDK's key-synchronisation callback.
package com.idconnect.sdk.listeners;

import com.idconnect.params.Card;

import java.util.List;

public interface SynchronisationListener {
    void onSynchronisationSuccess(List<Card> cards);

    void onSynchronisationError(String error);
}
