package valrinex

import android.content.Context
import app.data.remote.NetworkClient
import app.valrinex.ValriNexFetcher

/**
 * The service maps of every transport, as the API's valrinex.json lists them.
 */
class ServiceMapRepository(context: Context, networkClient: NetworkClient) :
    ValriNexFetcher(context, networkClient)
