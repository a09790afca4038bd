/*
 * Shows an about screen: it inflates the about-us layout, fills a recycler list with the info
 * providers a subclass supplies, and writes a version label. Subclasses only choose the provider
 * list; the screen name and top bar color are set here.
 */
package about

import android.os.Bundle
import android.view.View
import app.binding.FragmentAboutUsBinding
import app.ui.BaseBindingFragment
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.InfoProvider

abstract class BaseAboutFragment : BaseBindingFragment<FragmentAboutUsBinding>() {

    override fun getScreenName(): String = "about_us"

    override fun inflateBinding(): FragmentAboutUsBinding =
            FragmentAboutUsBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built on each view creation from whatever getInfoProviders returns at
        // that moment.
        val infoProviderAdapter = InfoProviderAdapter(getInfoProviders())

        binding.providersRecyclerView.adapter = infoProviderAdapter
        binding.versionTextView.text = getVersionName()
    }

    private fun getVersionName(): String {
        // Version name followed by the version code
        val versionCode = 30.toString()
        // Yields "5.14 (30)".
        return "5.14 ($versionCode)"
    }

    protected abstract fun getInfoProviders(): List<InfoProvider>

    override fun getTopBarColor(): Int = R.color.top_bar
}
