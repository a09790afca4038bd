/*
 * Shows stops from a cursor as dropdown items in an autocomplete field. Each row becomes a Stop
 * through StopRepository.toStop, and its style is resolved to an icon. Its lines are drawn into a
 * services container. convertToString supplies the text that is put in the field when a row is
 * chosen.
 */
package stopsearch

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import app.binding.StopServiceItemBinding
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.data.model.Stop
import provider.DefaultStyleResolver
import provider.StyleResolver
import transit.provider.StopRepository

class StopListAdapter(context: Context, c: Cursor, private var onStopSelected: ((Stop) -> Unit)?) : CursorAdapter(context, c, 0) {
    private val styleMapper: StyleResolver
    override fun bindView(view: View, context: Context, cursor: Cursor) {
        // CursorAdapter moves the cursor to the row before calling bindView or convertToString, so
        // toStop reads that row.
        val stop = StopRepository.toStop(cursor)
        val style = styleMapper.resolve(stop.style)
        val binding = StopServiceItemBinding.bind(view)
        binding.serviceImageView.setImageResource(style.iconResource())
        binding.originStopNameTextView.text = stop.name
        // CursorAdapter reuses item views, so the service views left from the previous stop must
        // be cleared before this stop's lines are added.
        binding.servicesContainerList.removeAllViews()
        binding.servicesContainerList.setVisibility(View.VISIBLE)
        binding.servicesContainerList.serviceTextRightMargin = 16
        binding.servicesContainerList.serviceTextBottomMargin = 16
        binding.servicesContainerList.minWidth = context.resources.getDimensionPixelSize(R.dimen.timelist_stop_list_service_text_width)
        binding.servicesContainerList.addServices(style, stop.lines, 4)
    }

    /**
     * Convert result to string in order to show it on the auto complete text view.
     */
    override fun convertToString(cursor: Cursor): CharSequence {
        val stop = StopRepository.toStop(cursor)
        return stop.name
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return super.getView(position, convertView, parent)
    }

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.item_dropdown_autocomplete, parent, false)
    }

    init {
        // One resolver is created per adapter and used again for every row it binds.
        styleMapper = DefaultStyleResolver()
    }
}
