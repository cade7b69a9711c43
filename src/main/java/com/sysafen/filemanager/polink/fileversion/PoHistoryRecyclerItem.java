/*
 * Pairs one revision entry with a preformatted time string for a row in the history list.
 */
package com.sysafen.filemanager.polink.fileversion;

public class PoHistoryRecyclerItem {
    public String timeString;
    public PoFileHistoryData.HistoryData poFileHistoryData;

    public PoHistoryRecyclerItem(String timeString, PoFileHistoryData.HistoryData poFileHistoryData) {
        this.timeString = timeString;
        this.poFileHistoryData = poFileHistoryData;
    }
}
