package app.data.remote;

import android.content.Context;
import android.content.res.Resources;

import com.calrofen.barcelona.R;

/**
 * The app's client of the transit API. Its addresses and city come from the api_* string
 * resources.
 */
public class NetworkClient extends BaseApiClient {

    /**
     * BaseApiClient asks for the URLs from its constructor, before this class's fields are set, so
     * the resources are kept in a static field set while the super call's argument is evaluated.
     */
    private static Resources resources;

    public NetworkClient(Context context) {
        super(keepResources(context));
    }

    /**
     * Being static, this can run before the super call; it hands the context back unchanged.
     */
    private static Context keepResources(Context context) {
        // Each new client overwrites this, so every instance reads the resources of the most
        // recently constructed one.
        resources = context.getResources();
        return context;
    }

    @Override
    String getBaseUrl() {
        return resources.getString(R.string.api_base_url);
    }

    @Override
    String getCityUrl() {
        return resources.getString(R.string.api_city);
    }

    @Override
    String getNewsUrl() {
        return resources.getString(R.string.api_news_url);
    }

    @Override
    String getBikesUrl() {
        return resources.getString(R.string.api_bikes_url);
    }

    @Override
    String getScheduleUrl() {
        return resources.getString(R.string.api_schedule_url);
    }
}
