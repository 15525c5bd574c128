/*
 * Single-method callback, onReward, taking no arguments and returning nothing.
 */
package ma.adendev.modules.inface;

public interface IonRewardedShow {
     void onReward();
}
