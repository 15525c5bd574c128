/*
 * Lists three banner size choices: plain banner, smart banner and adaptive banner.
 */
package ma.adendev.modules.ads;

public enum NortarenAdSize {
    BANNER, SMART_BANNER, ADAPTIVE_BANNER
}
