/*
 * Single callback receiving the new network availability as a boolean.
 */
package bike.cobi.domain.plugins.connectivity;

public interface INetworkChangedListener {
  void onNetworkChanged (boolean availability);
}
