/*
 * Gson type token that keeps List<OfficeTemplateDto>'s element type despite erasure.
 */
package word.alldocument.edit.viewmodel

import com.google.gson.reflect.TypeToken
import word.alldocument.edit.custom_ads.OfficeTemplateDto

class TemplateListType : TypeToken<List<OfficeTemplateDto>>() {

}
