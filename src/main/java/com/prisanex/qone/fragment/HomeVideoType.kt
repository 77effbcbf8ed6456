/*
 * Captures the generic ArrayList<OssVideoJsonModel> type so Gson can parse the home list.
 */
package com.prisanex.qone.fragment

import com.google.gson.reflect.TypeToken
import com.prisanex.qone.entity.OssVideoJsonModel
import java.util.ArrayList

class HomeVideoType : TypeToken<ArrayList<OssVideoJsonModel>>() {
}
