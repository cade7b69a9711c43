/*
 * Package-wide mutable holder for one DialogEventEnum value, null until assigned.
 */
package word.alldocument.edit.extension

var eventShowEnum: DialogEventEnum? = null
