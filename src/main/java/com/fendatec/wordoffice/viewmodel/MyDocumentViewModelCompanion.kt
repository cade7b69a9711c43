/*
 * Declares an empty private object with no members or behaviour.
 */
package com.fendatec.wordoffice.viewmodel

private object MyDocumentViewModelCompanion
