/*
 * Receives one call per tick from PoScheduler or PoRXScheduler.
 */
package com.sysafen.document.schedule;

public interface PoScheduleListener {
    void OnTick();
}
