package com.privenex.httpmodule.requestdata.messaging;

/**
 * Stand-in for a message group's attendee as a request to the message server names it (the
 * server is not rebuilt).
 */
public class PoMessagingAttendeeData {
    public String attendeeName;
    public String email;
}
