/*
 * Callback contract that receives a single boolean outcome of a preload step.
 */
package smart.resortuno.preload;

public interface Listener_Preload {
    public void resultPreload(boolean result);
}
