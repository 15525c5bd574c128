package ma.adendev.modules.app;

/**
 * Marks a splash activity, over which the app-open ad may show.
 */
public interface INortarenSplashActivity {
}
