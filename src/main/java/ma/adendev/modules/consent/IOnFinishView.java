package ma.adendev.modules.consent;

/**
 * Receives notice that the consent view has recorded the user's choice.
 */
public interface IOnFinishView {
    void onFinishView();
}
