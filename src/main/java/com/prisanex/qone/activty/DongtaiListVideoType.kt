/*
 * Captures the generic ArrayList<OssVideoJsonModel> type so Gson can parse category lists.
 */
package com.prisanex.qone.activty

import com.google.gson.reflect.TypeToken
import com.prisanex.qone.entity.OssVideoJsonModel
import java.util.ArrayList

class DongtaiListVideoType : TypeToken<ArrayList<OssVideoJsonModel>>() {
}
