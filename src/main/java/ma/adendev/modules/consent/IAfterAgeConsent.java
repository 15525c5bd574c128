package ma.adendev.modules.consent;

/**
 * Receives the age once it is known, and whether it differs from the stored one.
 */
public interface IAfterAgeConsent {
    void ageOfConsent(int age, boolean changed);
}
