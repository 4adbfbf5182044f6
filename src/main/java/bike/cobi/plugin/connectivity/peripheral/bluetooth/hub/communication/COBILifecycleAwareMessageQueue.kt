/*
 * Holds outgoing hub messages on top of an IBatchLayer until the hub reports a ride lifecycle
 * state other than AWAY. When the lower layer becomes available, the queue subscribes to incoming
 * messages and reads the hub's mode and lifecycle state. When availability is lost, that state
 * resets and the queue is dropped. Incoming NOTIFY messages update the state and flush the queue
 * once the hub turns awake, and every incoming message is republished through receive(). send()
 * stores each message under a packed key, starts a state read with a timed retry, and flushes at
 * once if the hub is already awake.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication

import bike.cobi.Mockable
import bike.cobi.domain.spec.SpecTools
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.Channel
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.types.enums.ApplicationMode
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import bike.cobi.lib.logger.Log
import bike.cobi.rx.neverDispose

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.LinkedHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

@Mockable
open class COBILifecycleAwareMessageQueue internal constructor(private val lowerLayer: IBatchLayer) : ILifecycleAwareMessageQueue {
    /**
     * Keyed by getMessageKey. A replaced entry keeps its original position, and a flush sends
     * messages in insertion order.
     */
    private val messageQueue = LinkedHashMap<Long, Message<*>>()

    private val timeOutExecutor = Executors.newSingleThreadScheduledExecutor()

    private val receivePublisher: PublishRelay<Message<*>> = PublishRelay.create()

    private var incomingDataDisposable: Disposable? = null

    private var isHubAwake = false
    /**
     * Set while a state read is pending, so repeat reads are blocked until a lifecycle NOTIFY
     * arrives or the timeout clears it.
     */
    private var wakeUpMessageSent = false
    private var wakeUpTimeOut: ScheduledFuture<*>? = null

    /**
     * When false, neither a state read nor a wake write is started, and messages just wait in the
     * queue.
     */
    private var wakeHubOnMessage = true

    private var applicationMode = ApplicationMode.APP

    init {
        // Never disposed, so availability is followed for the whole lifetime of this object.
        lowerLayer.observeAvailability().subscribe { available ->
            handleAvailability(available)
        }.neverDispose()
    }

    private fun getKey(message: Message<*>): Long {
        val action = message.action()
        val channel = message.property().channel()
        return getMessageKey(action, channel, message.property().byteValue())
    }

    // packs action, channel and property id into a single queue key
    private fun getMessageKey(action: Action, channel: Channel, propertyID: Byte): Long {
        // With C channels, ACTION_FACTOR is C*127 and CHANNEL_FACTOR is 127. Action 1, channel 2,
        // property 5 therefore gives C*127 + 254 + 5. The same triple always gives the same key,
        // which is how a newer WRITE replaces an older one in the queue.
        return action.byteValue() * ACTION_FACTOR + channel.byteValue() * CHANNEL_FACTOR + propertyID
    }

    private fun handleAvailability(available: Boolean) {
        if (available) {
            // Subscribing before readHubState lets the replies to those reads reach
            // handleMessageFromLowerLayer.
            this.incomingDataDisposable = lowerLayer.receive().subscribe { message ->
                handleMessageFromLowerLayer(message)
            }
            readHubState()
        } else {
            // Resets the hub to asleep and APP mode and drops all queued messages, while
            // wakeHubOnMessage keeps its value.
            incomingDataDisposable?.dispose()
            applicationMode = ApplicationMode.APP
            isHubAwake = false
            wakeUpMessageSent = false
            synchronized(messageQueue) {
                messageQueue.clear()
            }
        }
    }

    private fun handleHubLifecycleState(message: Message<*>) {
        if (message.property() == Hub.rideLifecycleState && message.action() == Action.NOTIFY) {
            // Any lifecycle NOTIFY counts as the answer to a pending read, so the retry timer is
            // cancelled and a new read may start.
            wakeUpTimeOut?.run {
                cancel(true)
                wakeUpTimeOut = null
            }
            wakeUpMessageSent = false
            val wasHubAwake = isHubAwake
            isHubAwake = (message.payload() as RideLifecycleState) != RideLifecycleState.AWAY
            // Awake to awake does nothing. Awake to AWAY, or AWAY to AWAY, may write NOT_RIDABLE
            // as a wake request, but only in APP mode with waking enabled and a non-empty queue.
            // Only AWAY to awake flushes the queue.
            if (wasHubAwake || !isHubAwake) {
                if (applicationMode == ApplicationMode.APP && wakeHubOnMessage && !isHubAwake && messageQueue.isNotEmpty()) {
                    Log.d(COBILifecycleAwareMessageQueue::class.java.simpleName, "waking up hub to deliver message...")
                    lowerLayer.send(Message(Action.WRITE, Hub.rideLifecycleState, RideLifecycleState.NOT_RIDABLE))
                }
            } else {
                Log.d(COBILifecycleAwareMessageQueue::class.java.simpleName, "hub did wake up, sending queued messages...")
                transmitQueueIfHubIsAwake(messageQueue, isHubAwake)
            }
        }
    }

    private fun handleMessageFromLowerLayer(message: Message<*>) {
        val action = message.action()
        val property = message.property()
        if (property == Hub.applicationMode && action == Action.NOTIFY) {
            applicationMode = message.payload() as ApplicationMode
        }
        handleHubLifecycleState(message)
        receivePublisher.accept(message)
    }

    /**
     * Only WRITE and READ are stored, so any other action given to send() is never sent. A READ is
     * skipped while a WRITE for the same property waits. A READ queued earlier stays beside a
     * later WRITE, because their keys differ by action.
     */
    private fun queueMessageIfNeeded(message: Message<*>, queue: LinkedHashMap<Long, Message<*>>) {
        if (message.action() == Action.WRITE) {
            queue[getKey(message)] = message
        } else if (message.action() == Action.READ) {
            if (!queue.containsKey(getMessageKey(Action.WRITE, message.property().channel(), message.property().byteValue()))) {
                queue[getKey(message)] = message
            } else {
                Log.i(COBILifecycleAwareMessageQueue::class.java.simpleName, "ignoring read of ${message.property().channel()}/${message.property().byteValue()} because there already is a write message for this property")
            }
        }
    }

    /**
     * Goes straight to the lower layer, and state changes only when NOTIFY messages for these
     * properties come back.
     */
    private fun readHubState() {
        lowerLayer.send(Message(Action.READ, Hub.applicationMode))
        lowerLayer.send(Message(Action.READ, Hub.rideLifecycleState))
    }

    private fun transmitQueueIfHubIsAwake(queue: MutableMap<Long, Message<*>>, isHubAwake: Boolean) {
        if (isHubAwake) {
            // Both callers pass messageQueue as queue. The lock is reentrant, so calling this from
            // inside send()'s synchronized block is allowed.
            synchronized(messageQueue) {
                queue.values.forEach(lowerLayer::send)
                queue.clear()
            }
            Log.v(COBILifecycleAwareMessageQueue::class.java.simpleName, "queue empty, done.")
        }
    }

    private fun wakeHubUpIfNeeded() {
        if (!isHubAwake && wakeHubOnMessage && !wakeUpMessageSent) {
            Log.d(COBILifecycleAwareMessageQueue::class.java.simpleName, "determining hub lifecycle state...")
            readHubState()
            wakeUpMessageSent = true
            // After 2 seconds with no answer, the flag is cleared and the state is read once more.
            // No new timer is set here, so any further retry needs another send().
            wakeUpTimeOut = timeOutExecutor.schedule({
                Log.w(COBILifecycleAwareMessageQueue::class.java.simpleName, "determining lifecycle state timed out")
                if (!isHubAwake && wakeUpMessageSent && wakeHubOnMessage) {
                    wakeUpMessageSent = false
                    Log.w(COBILifecycleAwareMessageQueue::class.java.simpleName, "reading again...")
                    readHubState()
                }
            }, HUB_LIFECYCLE_TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
        }
    }

    override fun observeAvailability(): Observable<Boolean> {
        return lowerLayer.observeAvailability()
    }

    override fun receive(): Observable<Message<*>> {
        return receivePublisher
    }

    override fun send(data: Message<*>) {
        // Mode and lifecycle messages, matched by identity, skip the queue because they are how
        // the hub is probed and woken.
        if (data.property() === Hub.rideLifecycleState) {
            Log.v(COBILifecycleAwareMessageQueue::class.java.simpleName, "sending ride lifecycle message regardless of hub state")
            lowerLayer.send(data)
            return
        }
        if (data.property() === Hub.applicationMode) {
            Log.v(COBILifecycleAwareMessageQueue::class.java.simpleName, "sending application mode message regardless of hub state")
            lowerLayer.send(data)
            return
        }
        // Queueing, waking and flushing run under one lock, and if the hub is already awake the
        // message leaves immediately.
        synchronized(messageQueue) {
            messageQueue.let {
                Log.v(COBILifecycleAwareMessageQueue::class.java.simpleName, "queueing message ${data.action()} ${data.property().path()}")
                queueMessageIfNeeded(data, it)
                wakeHubUpIfNeeded()
                transmitQueueIfHubIsAwake(it, isHubAwake)
            }
        }
    }

    override fun setWakeHubOnMessage(wakeHubOnMessage: Boolean) {
        // Clearing the flag lets the next send() start a fresh state read.
        this.wakeHubOnMessage = wakeHubOnMessage
        this.wakeUpMessageSent = false
    }

    companion object {
        private val KEYSPACE_SIZE = (Action.values().size * SpecTools.channels().size * Byte.MAX_VALUE).toLong()
        private val ACTION_FACTOR = KEYSPACE_SIZE / Action.values().size
        private val CHANNEL_FACTOR = ACTION_FACTOR / SpecTools.channels().size

        private const val HUB_LIFECYCLE_TIMEOUT_SECONDS = 2
    }
}
