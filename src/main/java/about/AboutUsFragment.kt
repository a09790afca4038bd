/*
 * Builds the about screen's provider list from three resource arrays read in parallel, one entry
 * per index of the names array.
 */
package about

import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.InfoProvider

/** The about screen: the transport operators whose information the app shows. */
class AboutUsFragment : BaseAboutFragment() {
    override fun getInfoProviders(): List<InfoProvider> {
        val names = resources.getStringArray(R.array.info_provider_names)
        val descriptions = resources.getStringArray(R.array.info_provider_descriptions)
        val icons = resources.obtainTypedArray(R.array.info_provider_icons)
        val providers = names.indices.map { InfoProvider(icons.getResourceId(it, 0), names[it], descriptions[it]) }
        // Recycled once every icon id is read; getResourceId gives 0 where an index has no icon.
        icons.recycle()
        return providers
    }
}
