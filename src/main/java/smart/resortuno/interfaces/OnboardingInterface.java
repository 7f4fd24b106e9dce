/*
 * Callback that delivers one response string together with its HTTP status code.
 */
package smart.resortuno.interfaces;

public interface OnboardingInterface {
    void onboardingResponse(String resp, int httpcode);
}
