/*
 * Mutable holder for two yes/no flags and a provider string, set together by the constructor and
 * changed one at a time by the setters; it has no logic of its own.
 */
package smart.resortuno.mobileKey.Class;

public class Class_CheckIn {

    private boolean hasCheckIn;
    private boolean hasMobileKeyIntegration;
    /**
     * Stored as given; nothing checks it against the two flags, so it may be null or set while the
     * integration flag is false.
     */
    private String mobileKeyProvider;

    public Class_CheckIn(boolean hasCheckIn, boolean hasMobileKeyIntegration, String mobileKeyProvider) {
        this.hasCheckIn = hasCheckIn;
        this.hasMobileKeyIntegration = hasMobileKeyIntegration;
        this.mobileKeyProvider = mobileKeyProvider;
    }

    public boolean isHasCheckIn() {
        return hasCheckIn;
    }

    public void setHasCheckIn(boolean hasCheckIn) {
        this.hasCheckIn = hasCheckIn;
    }

    public boolean isHasMobileKeyIntegration() {
        return hasMobileKeyIntegration;
    }

    public void setHasMobileKeyIntegration(boolean hasMobileKeyIntegration) {
        this.hasMobileKeyIntegration = hasMobileKeyIntegration;
    }

    public String getMobileKeyProvider() {
        return mobileKeyProvider;
    }

    public void setMobileKeyProvider(String mobileKeyProvider) {
        this.mobileKeyProvider = mobileKeyProvider;
    }

}
