/*
 * Listens to chat list scrolling, but onScrolled ignores every event and changes nothing.
 */
package com.fendatec.openai.ui.chat

import androidx.recyclerview.widget.RecyclerView

class ChatScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

    }
}
