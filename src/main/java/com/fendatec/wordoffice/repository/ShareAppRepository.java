/*
 * Empty final class with no state or behaviour.
 */
package com.fendatec.wordoffice.repository;

public final class ShareAppRepository {
}
