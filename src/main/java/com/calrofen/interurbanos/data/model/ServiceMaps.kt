package com.calrofen.interurbanos.data.model

import java.util.ArrayList

/** Data model for service maps list
 *
 */

data class ServiceMaps(val serviceId: Int, val maps: ArrayList<ServiceMap>)
