/*
 * Enum with no constants, so no value of this type exists.
 */
package ma.adendev.modules.ads;

public enum NortarenAdPosition {
}
