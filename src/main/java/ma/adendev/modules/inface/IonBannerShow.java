/*
 * Interface with no methods; implementing it adds no behaviour.
 */
package ma.adendev.modules.inface;

public interface IonBannerShow {
}
