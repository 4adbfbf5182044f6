/*
 * Adds no members to IBatchLayer and only gives that layer a distinct type.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication

interface IConnectionAdapterLayer: IBatchLayer
