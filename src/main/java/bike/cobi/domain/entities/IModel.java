/*
 * Gives implementing models a boxed Long id, which permits null.
 */
package bike.cobi.domain.entities;

public interface IModel {
    Long getId();
}
