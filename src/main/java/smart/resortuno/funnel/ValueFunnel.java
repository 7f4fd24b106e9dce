package smart.resortuno.funnel;

/**
 * One choice of a booking-funnel spinner: the value sent and the label shown.
 */
public class ValueFunnel {
    private String value;
    private String label;

    public ValueFunnel(String value, String label) {
        this.value = value;
        this.label = label;
    }

    /**
     * A spinner shows only this label, and value has no getter.
     */
    public String getLabel() {
        return label;
    }
}
