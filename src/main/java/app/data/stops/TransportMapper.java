package app.data.stops;

/**
 * Maps the app's transport ids to the transports the API names in its paths.
 */
public interface TransportMapper {

    /**
     * Null for an id the API has no transport for.
     */
    Transport map(int transportId);

    /**
     * In the order of the transport ids: bus 0, rodalies 1, bicing 2, metro 3, tram 4. Every code is
     * a path segment, so none is empty: the legacy times endpoint takes no transport, but routes,
     * journeys, schedules and incidents need one.
     */
    enum Transport {
        /**
         * DefaultTransportMapper maps ids by declaration order, so reordering these changes every
         * id; new transports belong at the end.
         */
        BUS("bus"), RODALIES("rodalies"), BICING("bicing"), METRO("metro"), TRAM("tram");

        private final String code;

        Transport(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
