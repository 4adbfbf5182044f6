/*
 * Mutable pair of a storage string and a list of theme strings. The constructor and setters keep
 * the caller's list reference, and the getter hands the same reference back.
 */
package bike.cobi.domain.entities.hub;

import java.util.List;

public class AvailableThemes
{
    private String storage;
    private List<String> themes;

    public AvailableThemes(String storage, List<String> themes)
    {
        this.storage = storage;
        this.themes = themes;
    }

    public String getStorage()
    {
        return storage;
    }

    public List<String> getThemes()
    {
        return themes;
    }

    public void setStorage(String storage)
    {
        this.storage = storage;
    }

    public void setThemes(List<String> themes)
    {
        this.themes = themes;
    }
}
