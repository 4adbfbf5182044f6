/*
 * Declares a BLE hub that sends typed protocol messages, streams the messages seen on its bus as
 * an RxJava Observable, and toggles automatic wake-up.
 */
package bike.cobi.domain.entities.connectivity.device.hub;

import bike.cobi.domain.entities.connectivity.device.IBLEPeripheral;
import bike.cobi.domain.spec.protocol.definitions.Message;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface ICOBIHub extends IBLEPeripheral
{
	void setAutoWakeUp(boolean autoWakeUp);

	<T> boolean sendMessage(@NotNull Message<T> message);

	Observable<Message<?>> observeBusMessages();

	boolean isUsable();
}
