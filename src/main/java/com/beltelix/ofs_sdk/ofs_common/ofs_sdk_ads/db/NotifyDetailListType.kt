/*
 * Gson type token that captures List<OfficeNotificationDetail>, so generic deserialization keeps
 * its element type despite erasure.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import com.google.gson.reflect.TypeToken
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeNotificationDetail

class NotifyDetailListType : TypeToken<List<OfficeNotificationDetail>>()
