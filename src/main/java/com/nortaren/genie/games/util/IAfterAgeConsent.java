/*
 * Callback interface that receives an int age through ageOfConsent.
 */
package com.nortaren.genie.games.util;

public interface IAfterAgeConsent {
    void ageOfConsent(int age);
}
