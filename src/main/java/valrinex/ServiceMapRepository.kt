package valrinex

import android.content.Context
import app.data.remote.NetworkClient
import app.valrinex.ServiceMapFetcher

/**
 * The service maps of every transport, as the API's valrinex.json lists them.
 */
class ServiceMapRepository(context: Context, networkClient: NetworkClient) :
    ServiceMapFetcher(context, networkClient)
