/*
 * Single-method hook that ArrayListCallback calls after each list change.
 */
package bike.cobi.domain.entities;

public interface Updateable {

    void update();

}
