package com.sysafen.document.card.event;

/**
 * What the user did on a home-screen card.
 */
public enum ECardAction {
    CardBaseViewClicked, CardViewExpanded, CardViewCollapsed, CardViewSwipeDismiss, CardViewSwipeDismissed,
    CardViewUndo, HeaderSearchClicked, HeaderDescriptionClicked, FileItemClicked, FileItemInfoClicked,
    MoveToViewClicked, Action1BtnClicked, Action2BtnClicked
}
