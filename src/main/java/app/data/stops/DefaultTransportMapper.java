/*
 * Maps a transport id to the enum constant at that index: 3 gives METRO, 5 or -1 null.
 */
package app.data.stops;

public class DefaultTransportMapper implements TransportMapper {

    @Override
    public Transport map(int transportId) {
        Transport[] transports = Transport.values();
        return transportId >= 0 && transportId < transports.length ? transports[transportId] : null;
    }
}
