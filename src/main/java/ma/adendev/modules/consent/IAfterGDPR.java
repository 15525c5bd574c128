/*
 * Callback interface with one no-argument method, completed, for callers to implement.
 */
package ma.adendev.modules.consent;

public interface IAfterGDPR {
    void completed();
}
