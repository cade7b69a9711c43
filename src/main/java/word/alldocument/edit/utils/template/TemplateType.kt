/*
 * Lists three document kinds, each constructed with a lowercase string label.
 */
package word.alldocument.edit.utils.template

enum class TemplateType(label: String) {
    TYPE_WORD("word"),
    TYPE_EXCEL("excel"),
    TYPE_POWERPOINT("powerpoint"),
}
