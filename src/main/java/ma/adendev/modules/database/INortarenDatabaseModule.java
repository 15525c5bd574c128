package ma.adendev.modules.database;

public interface INortarenDatabaseModule {

    /**
     * save on database
     *
     * @param nortarenRef           : database root ref
     * @param pObjectUniqueId : node id
     * @param path            : database path
     * @param pObjectToSave   : object to save
     */
    public void setValue(String nortarenRef, String pObjectUniqueId, String[] path, Object pObjectToSave);
}
