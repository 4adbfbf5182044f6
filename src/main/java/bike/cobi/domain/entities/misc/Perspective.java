/*
 * Two view perspectives, 2D and 3D.
 */
package bike.cobi.domain.entities.misc;

public enum Perspective {

    PERSPECTIVE_2D,
    PERSPECTIVE_3D
}
