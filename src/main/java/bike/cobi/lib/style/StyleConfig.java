/*
 * Holds INVALID_RES, the -1 sentinel meaning that no resource is given.
 */
package bike.cobi.lib.style;

public class StyleConfig {

    public static final int INVALID_RES = -1;
}
