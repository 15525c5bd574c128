package ma.adendev.modules.app;

/**
 * Marks the menu activity, over which the app-open ad may show.
 */
public interface INortarenMenuActivity {
}
