/*
 * Keeps a list of theme names together with a storage string, both set by Gson or by the setters.
 */
package bike.cobi.lib.mycobi.entities.hub;

import com.google.gson.annotations.Expose;

import java.util.List;

public class AvailableThemes {

  @Expose private String storage;
  @Expose private List<String> themes;

  public String getStorage() {
    return storage;
  }

  /**
   * Returns the stored list itself, so a caller's changes show in this object; it is null when the
   * JSON had no themes.
   */
  public List<String> getThemes() {
    return themes;
  }

  public void setStorage(String storage) {
    this.storage = storage;
  }

  public void setThemes(List<String> themes) {
    this.themes = themes;
  }
}
