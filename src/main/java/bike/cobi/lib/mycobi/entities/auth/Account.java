/*
 * Holds an account's first name and developer flag, which are filled by Gson or set through the
 * setters.
 */
package bike.cobi.lib.mycobi.entities.auth;

import com.google.gson.annotations.Expose;

public class Account {
  @Expose private String firstname;
  /**
   * This defaults to false when the JSON omits it, because it is a primitive boolean.
   */
  @Expose private boolean developer;

  public String getFirstname() {
    return firstname;
  }

  public boolean isDeveloper() {
    return developer;
  }

  public void setDeveloper(boolean developer) {
    this.developer = developer;
  }

  public void setFirstname(String firstname) {
    this.firstname = firstname;
  }
}
