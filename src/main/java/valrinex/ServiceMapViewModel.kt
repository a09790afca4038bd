package valrinex

import com.calrofen.interurbanos.data.model.ServiceMap
import provider.TransportStyle

/**
 * One map of the service-map grid, with the transport it belongs to.
 */
class ServiceMapViewModel(val style: TransportStyle, val serviceMap: ServiceMap)
