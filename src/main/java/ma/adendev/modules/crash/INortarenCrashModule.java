/*
 * Contract for crash reporting: print, custom key-value pairs, recording throwables.
 */
package ma.adendev.modules.crash;

public interface INortarenCrashModule {
    public void print();
    public void setCustomKey(String key, String val);
    public void recordException(Throwable t);
}
